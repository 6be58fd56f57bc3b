/*
 * Binds a list of transaction records into block/unblock rows but fills in only the name. The
 * other views in the layout stay as they were inflated. The list is kept by reference, and both
 * the count and each bind read from it directly.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.modeladmin.SearchTranscationModel;

import java.util.ArrayList;

public class BlocksandUnblockAdapter extends RecyclerView.Adapter<BlocksandUnblockAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchTranscationModel> mTransactionList;

    public BlocksandUnblockAdapter(Context context, ArrayList<SearchTranscationModel> transactionList) {
        this.mTransactionList = transactionList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_row_blockunblock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the name is set, so every other view in the row keeps its layout default.
        holder.mName.setText(mTransactionList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        private TextView mName,mDate,mTime,mAmount,mNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only tv_name is found, so the other text fields in the holder stay null.
            mName = itemView.findViewById(R.id.tv_name);

        }
    }
}
