/*
 * Shows a fixed list of user transaction records, one row per record, with amount, email, mobile,
 * name and user status as text. The constructor keeps the list by reference, so changes made to it
 * elsewhere appear only after the caller notifies the adapter. Each row's views are looked up once
 * in the ViewHolder and reused on every later bind.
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

public class AddMoneysAdapter extends RecyclerView.Adapter<AddMoneysAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchTranscationModel> mTransactionList;
    String mMobile,mUserStatus;

    public AddMoneysAdapter(Context context, ArrayList<SearchTranscationModel> mTransactionList) {
        this.mTransactionList = mTransactionList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_search_user_trancation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Every field is read fresh from the list at bind time, so a recycled row shows the record
        // at its new position.
        viewHolder.mAmount.setText(mTransactionList.get(position).getAmount());
        viewHolder.mEmail.setText(mTransactionList.get(position).getEmail());
        viewHolder.mMobile.setText(mTransactionList.get(position).getMobile());
        viewHolder.mName.setText(mTransactionList.get(position).getName());
        // The status is shown as the raw value from the record, with no mapping to a label.
        viewHolder.mBlockUnBlockStatus.setText(mTransactionList.get(position).getUserstatus());

    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        private TextView mName,mMobile,mEmail,mAmount,mUserStatus;
        private TextView mBlockUnBlockStatus;
        public ViewHolder(View itemView) {
            super(itemView);

            mName = itemView.findViewById(R.id.tv_name);
            mAmount =  itemView.findViewById(R.id.tv_amount);
            mEmail =  itemView.findViewById(R.id.tv_email);
            mMobile =  itemView.findViewById(R.id.tv_mobile);
            // The status text goes into the view with id tv_user_Status, which is held as
            // mBlockUnBlockStatus.
            mBlockUnBlockStatus = itemView.findViewById(R.id.tv_user_Status);

        }
    }
}
