/*
 * Lists users by name and mobile in admin_row_blockunblock rows and narrows them with a search on
 * the mobile number. The full list and the shown list start as the same object. getFilter's
 * performFiltering builds the matches from the full list, and publishResults makes them the shown
 * list and redraws. Binding and the item count both follow the shown list only.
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

public class BlockUnblockUserAdapters extends RecyclerView.Adapter<BlockUnblockUserAdapters.ViewHolder> implements Filterable {

    /**
     * The full list is the search source; the shown list drives binding and the count.
     */
    private ArrayList<BlockUnblockUserModel> mArrayList,mFilteredList;
    private Context mContext;

    public BlockUnblockUserAdapters(Context context, ArrayList<BlockUnblockUserModel> arrayList) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout is the block/unblock row, but only its name and mobile views are
        // filled here, and no click handler is set.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_row_blockunblock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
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

                // A null constraint would throw here, so an empty string is what resets the list.
                String charString = constraint.toString();
                ArrayList<BlockUnblockUserModel> shownList;

                if (charString.isEmpty()) {

                    shownList = mArrayList;
                } else {

                    ArrayList<BlockUnblockUserModel> filteredList = new ArrayList<>();

                    for (BlockUnblockUserModel user : mArrayList) {

                        // Substring match on the mobile: query "55" keeps "5550001" and "0155" but
                        // not "1234".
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
                // The shown list is replaced wholesale and every row is rebound, since the matches
                // can be any subset of the full list.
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
