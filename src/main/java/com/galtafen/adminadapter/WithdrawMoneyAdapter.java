/*
 * Shows a list of users with name and mobile and lets the user search it by mobile number.
 * mArrayList keeps the full list and mFilteredList the rows on display, and the count and every
 * bind read mFilteredList. The Filter from getFilter builds a new list of matching users off the
 * UI thread, then publishResults installs it and asks the RecyclerView to redraw.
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

import com.galtafen.R;
import com.galtafen.customfonts.MyTextView;
import com.galtafen.modeladmin.BlockUnblockUserModel;

import java.util.ArrayList;

public class WithdrawMoneyAdapter extends RecyclerView.Adapter<WithdrawMoneyAdapter.ViewHolder> implements Filterable {

    private ArrayList<BlockUnblockUserModel> mArrayList;
    private ArrayList<BlockUnblockUserModel> mFilteredList;
    private Context mContext;

    public WithdrawMoneyAdapter(Context context, ArrayList<BlockUnblockUserModel> arrayList) {

        // Both fields refer to the same list object at first, so every user shows until a query is
        // applied.
        mArrayList = arrayList;
        mFilteredList = arrayList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.admin_add_money, viewGroup, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Position i indexes the filtered list, so after a search row 0 is the first matching
        // user.
        viewHolder.tv_name.setText(mFilteredList.get(i).getUserName());
        viewHolder.tv_mobile.setText(mFilteredList.get(i).getMobile());

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<BlockUnblockUserModel> shownList;

                // Empty text returns the full list itself, which undoes any earlier narrowing.
                if (charString.isEmpty()) {

                    shownList = mArrayList;
                } else {

                    ArrayList<BlockUnblockUserModel> filteredList = new ArrayList<>();

                    for (BlockUnblockUserModel user : mArrayList) {

                        // The match is a substring test on the lowercased mobile, so the query 123
                        // keeps 9812345 and drops 9876543.
                        if (user.getMobile().toLowerCase().contains(charString)) {

                            filteredList.add(user);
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
                // This runs on the UI thread after performFiltering finishes, so the displayed
                // list only changes where the RecyclerView reads it.
                mFilteredList = (ArrayList<BlockUnblockUserModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mCardView;
        private MyTextView mItemQty, mGetDirection, mMenuTitle, tv_android;
        private TextView tv_name, tv_api_level, tv_mobile;

        public ViewHolder(View view) {

            super(view);
            // init the widgets
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        }
    }

}
