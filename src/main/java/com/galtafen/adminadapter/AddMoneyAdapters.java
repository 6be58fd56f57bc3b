/*
 * Shows users as rows of name and mobile number and lets a search text narrow them by mobile. The
 * constructor stores the given list both as the full list and as the shown list, so until a filter
 * runs both fields point to the same list object. getFilter builds a Filter whose performFiltering
 * picks rows from the full list and whose publishResults swaps in the shown list and redraws.
 * onBindViewHolder and getItemCount read only the shown list.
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

public class AddMoneyAdapters extends RecyclerView.Adapter<AddMoneyAdapters.ViewHolder> implements Filterable {

    /**
     * mArrayList is the full list the filter searches; mFilteredList is what the rows show and
     * count.
     */
    private ArrayList<BlockUnblockUserModel> mArrayList,mFilteredList;
    private Context mContext;

    public AddMoneyAdapters(Context context, ArrayList<BlockUnblockUserModel> arrayList) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_add_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the shown list, so after filtering row 0 is the first match, not the
        // first user.
        holder.tv_name.setText(mFilteredList.get(position).getUserName());
        holder.tv_mobile.setText(mFilteredList.get(position).getMobile());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                ArrayList<BlockUnblockUserModel> shownList;

                // An empty query brings back the full list object itself rather than a copy.
                if (charString.isEmpty()) {

                    shownList = mArrayList;
                } else {

                    ArrayList<BlockUnblockUserModel> filteredList = new ArrayList<>();

                    for (BlockUnblockUserModel user : mArrayList) {

                        // A user is kept when the query appears anywhere in the mobile number:
                        // query "98" keeps "9876543210" and "1298" but drops "1234".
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers this on the main thread; every row is redrawn because the
                // matches can be any subset of the full list.
                mFilteredList = (ArrayList<BlockUnblockUserModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private MyTextView tv_android, mGetDirection, mItemQty, mMenuTitle;
        private CardView mCardView;
        private TextView tv_api_level,tv_name,tv_mobile;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_mobile =  itemView.findViewById(R.id.tv_mobile);
        }
    }
}
