/*
 * Shows a list of transaction records in a RecyclerView, filling each admin_search_user_trancation
 * row with name, amount, email, mobile and block status. The caller's list is read directly with
 * no filtering, so row i shows entry i and the item count is the list size.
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

public class WithdrawnMoneysAdapter extends RecyclerView.Adapter<WithdrawnMoneysAdapter.ViewHolder> {
    private ArrayList<SearchTranscationModel> mTransactionList;
    private Context context;
    String mMobile,mUserStatus;

    public WithdrawnMoneysAdapter(Context context, ArrayList<SearchTranscationModel> transcationArrayList) {
        // This stores a reference rather than a copy, so the caller's later edits appear after the
        // adapter is notified.
        mTransactionList = transcationArrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_search_user_trancation, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {


        viewHolder.mAmount.setText(mTransactionList.get(i).getAmount());
        viewHolder.mEmail.setText(mTransactionList.get(i).getEmail());
        viewHolder.mMobile.setText(mTransactionList.get(i).getMobile());
        viewHolder.mName.setText(mTransactionList.get(i).getName());
        // The status text is set exactly as getUserstatus returns it, with no mapping to another
        // label here.
        viewHolder.mBlockUnBlockStatus.setText(mTransactionList.get(i).getUserstatus());

    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        private TextView mName,mAmount,mEmail,mMobile,mUserStatus,mBlockUnBlockStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is found once per inflated row, so binding only has to set text.
            mName=(TextView)itemView.findViewById(R.id.tv_name);
            mAmount=(TextView)itemView.findViewById(R.id.tv_amount);
            mEmail=(TextView)itemView.findViewById(R.id.tv_email);
            mMobile=(TextView)itemView.findViewById(R.id.tv_mobile);
            mBlockUnBlockStatus=(TextView)itemView.findViewById(R.id.tv_user_Status);

        }
    }
}
