/*
 * Displays user search results, one row per SearchUserModel, by inflating admin_search_user and
 * filling its amount, email, status, mobile and name text views. Bind copies the model getters
 * directly into the views, with no click handling. The view ids are the same ones the transaction
 * search rows use.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.SearchUserModel;
import com.galtafen.R;

import java.util.ArrayList;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {
    private ArrayList<SearchUserModel> mUserList;
    private Context context;

    public SearchUserAdapter(Context context, ArrayList<SearchUserModel> mUserList) {
        this.mUserList = mUserList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_search_user, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Rows are refilled on every bind, since holders are reused for other positions.
        viewHolder.mAmount.setText(mUserList.get(position).getAmount());
        viewHolder.mEmail.setText(mUserList.get(position).getEmail());
        viewHolder.mUserStatus.setText(mUserList.get(position).getPassword());
        viewHolder.mMobile.setText(mUserList.get(position).getMobile());
        viewHolder.mName.setText(mUserList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mShopImage;
        private TextView mAmount, mEmail, mName, mUserStatus, mMobile;

        /**
         * Lookups are done once per holder. If the layout lacked one of these ids, that field
         * would be null and setText on it would throw during bind.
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
