/*
 * Shows a filterable list of users, drawing each row as a prefixed user name and narrowing the
 * list by mobile number as the admin types. The full list and the shown list start as the same
 * ArrayList. getFilter builds a new shown list from the full list, and publishResults swaps it in
 * and redraws. Binding and the item count read only the shown list, so positions always refer to
 * the current filter result.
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

public class SearchUserTractionAdapter extends RecyclerView.Adapter<SearchUserTractionAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<BlockUnblockUserModel> mArrayList;
    private ArrayList<BlockUnblockUserModel> mFilteredList;

    public SearchUserTractionAdapter(Context context, ArrayList<BlockUnblockUserModel> arrayList) {
        this.mArrayList = arrayList;
        // Until a filter has run, both fields point at one list object, so changes to the caller's
        // list show here as well.
        this.mFilteredList = arrayList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_search_user_trancation, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_amount.setText("\u0930  " + mFilteredList.get(position).getUserName());

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyTextView mMenuTitle, tv_android, mItemQty, mGetDirection;
        private TextView tv_api_level, tv_mobile, tv_amount;
        private CardView mCardView;

        public ViewHolder(View view) {
            super(view);
            tv_amount = view.findViewById(R.id.tv_amount);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so the shown list is only replaced on the main thread.
                String charString = charSequence.toString();
                ArrayList<BlockUnblockUserModel> shownList;
                // An empty query brings back the full list rather than an empty one.
                if (charString.isEmpty()) {
                    shownList = mArrayList;
                } else {
                    ArrayList<BlockUnblockUserModel> filterList = new ArrayList<>();
                    for (BlockUnblockUserModel user : mArrayList) {
                        // Only the stored mobile is lowercased, not the query, and digits match as
                        // typed. For example, query "98" keeps mobile "9876543210" and drops
                        // "8899001122".
                        if (user.getMobile().toLowerCase().contains(charString)) {
                            filterList.add(user);
                        }
                    }

                    shownList = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<BlockUnblockUserModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
