/*
 * Shows today's winners in a RecyclerView with a search by mobile number. mArrayList holds the
 * full data and mFilteredList holds the rows on display, and every count and bind reads
 * mFilteredList. The Filter from getFilter and the filterList method both replace mFilteredList
 * and then call notifyDataSetChanged so the list redraws.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.TodaysWinListModel;
import com.galtafen.R;
import com.galtafen.customfonts.MyTextView;

import java.util.ArrayList;

public class TodayWinnerListAdapters extends RecyclerView.Adapter<TodayWinnerListAdapters.ViewHolder> implements Filterable {
    private ArrayList<TodaysWinListModel> mArrayList;
    private ArrayList<TodaysWinListModel> mFilteredList;
    private Context mContext;

    public TodayWinnerListAdapters(Context context, ArrayList<TodaysWinListModel> arrayList) {

        // Both fields start as the same list object, so until a filter runs the displayed rows are
        // exactly the caller's list, including the caller's later edits to it.
        mArrayList = arrayList;
        mFilteredList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.admin_row_today_winner_list, viewGroup, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Position i indexes the displayed list, not the full one, so after a search row 0 is the
        // first match.
        viewHolder.tv_name.setText(mFilteredList.get(i).getFullname());
        viewHolder.tv_mob.setText(mFilteredList.get(i).getMobile());
        viewHolder.textDate.setText(mFilteredList.get(i).getDate());
        viewHolder.textGameType.setText(mFilteredList.get(i).getGameType());
        viewHolder.textAnk.setText(mFilteredList.get(i).getNumber());
        viewHolder.textPrevBal.setText(mFilteredList.get(i).getPreviousBalance());
        viewHolder.textWinAmount.setText(mFilteredList.get(i).getWinAmount());
        viewHolder.textAfterWinAmount.setText(mFilteredList.get(i).getAfterWinBalance());

    }

    @Override
    public int getItemCount() {
        // Counting the displayed list keeps RecyclerView positions in step with what
        // onBindViewHolder reads.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Android runs this on a worker thread; it only builds a result and leaves
                // mFilteredList to publishResults.
                String charString = charSequence.toString();
                ArrayList<TodaysWinListModel> shownList;

                // An empty query hands back the full list itself, restoring every row.
                if (charString.isEmpty()) {

                    shownList = mArrayList;
                } else {

                    ArrayList<TodaysWinListModel> filteredList = new ArrayList<>();

                    for (TodaysWinListModel winner : mArrayList) {

                        // A row is kept when its lowercased mobile contains the query, so for
                        // mobiles 98765 and 91234 the query 987 keeps only the first.
                        if (winner.getMobile().toLowerCase().contains(charString)) {

                            filteredList.add(winner);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android calls this on the UI thread, so the displayed list changes on the thread
                // the RecyclerView reads from.
                mFilteredList = (ArrayList<TodaysWinListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mCardView;
        private MyTextView mItemQty, mGetDirection, mMenuTitle, tv_android;
        private TextView tv_name, tv_mob, textDate, textGameType, textAnk, textPrevBal,textWinAmount,textAfterWinAmount;

        public ViewHolder(View view) {

            super(view);
            // init the widgets
            tv_name = view.findViewById(R.id.tv_name);
            tv_mob = view.findViewById(R.id.tv_mob);
            textDate = view.findViewById(R.id.textDate);
            textGameType = view.findViewById(R.id.textGameType);
            textAnk = view.findViewById(R.id.textAnk);
            textPrevBal = view.findViewById(R.id.textPrevBal);
            textWinAmount = view.findViewById(R.id.textWinAmount);
            textAfterWinAmount = view.findViewById(R.id.textAfterWinAmount);

        }
    }

    /**
     * Shows a caller-built list without touching mArrayList, so a later empty-query filter still
     * brings back the full list.
     */
    public void filterList(ArrayList<TodaysWinListModel> filterdNames) {
        this.mFilteredList = filterdNames;
        notifyDataSetChanged();
    }

}
