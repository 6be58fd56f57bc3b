/*
 * Displays search results for user transactions, one row per SearchTranscationModel, showing
 * amount, email, user status, mobile and name. Each bind copies the five model strings straight
 * into the matching text views, and nothing is clickable. The row count is the list size, so an
 * empty list shows no rows. The list is held by reference, so the caller must call a notify method
 * after changing it.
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

public class SearchTranscationAdapter extends RecyclerView.Adapter<SearchTranscationAdapter.ViewHolder> {
    private ArrayList<SearchTranscationModel> mTransactionList;
    private Context context;

    public SearchTranscationAdapter(Context context, ArrayList<SearchTranscationModel> mTransactionList) {
        this.mTransactionList = mTransactionList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_search_user_trancation, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Values are shown exactly as the getters return them, with no formatting. A null value
        // shows as empty text, because TextView treats null as empty.
        viewHolder.mAmount.setText(mTransactionList.get(position).getAmount());
        viewHolder.mEmail.setText(mTransactionList.get(position).getEmail());
        viewHolder.mUserStatus.setText(mTransactionList.get(position).getUserstatus());
        viewHolder.mMobile.setText(mTransactionList.get(position).getMobile());
        viewHolder.mName.setText(mTransactionList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mShopImage;
        private TextView mAmount, mEmail, mName, mUserStatus, mMobile;

        /**
         * Views are looked up once per holder from admin_search_user_trancation and reused on
         * every rebind.
         */
        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mAmount = view.findViewById(R.id.tv_amount);
            mEmail = view.findViewById(R.id.tv_email);
            mMobile = view.findViewById(R.id.tv_mobile);
            mUserStatus = view.findViewById(R.id.tv_user_Status);
        }
    }

}
