/*
 * Shows today's withdrawals in a RecyclerView, inflating one admin_row_todayadded row per entry
 * with its amount, date, name and number. The adapter reads the caller's list directly, with no
 * filtering.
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
import com.galtafen.modeladmin.TodayWithdrawnMoneyModel;

import java.util.ArrayList;

public class TodayWithdrawnMoneyAdapter extends RecyclerView.Adapter<TodayWithdrawnMoneyAdapter.ViewHolder> {
    private ArrayList<TodayWithdrawnMoneyModel> mTodayList;
    private Context context;

    public TodayWithdrawnMoneyAdapter(Context context, ArrayList<TodayWithdrawnMoneyModel> transcationArrayList) {
        // This stores a reference, not a copy, so the count and the bindings follow the caller's
        // later changes once the adapter is notified.
        mTodayList = transcationArrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_row_todayadded, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {


        // Position i maps straight to the same list index because nothing here filters or reorders
        // the list.
        viewHolder.mAmount.setText(mTodayList.get(i).getAmount());
        viewHolder.mDate.setText(mTodayList.get(i).getDate());
        viewHolder.mName.setText(mTodayList.get(i).getName());
        viewHolder.mNumber.setText(mTodayList.get(i).getNumber());

    }

    @Override
    public int getItemCount() {
        return mTodayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        private TextView mTime,mAmount,mDate,mName,mNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once when the holder is built and reused each time the row is
            // rebound.
            mAmount=(TextView)itemView.findViewById(R.id.tv_amount);
            mName=(TextView)itemView.findViewById(R.id.tv_name);
            mDate=(TextView)itemView.findViewById(R.id.tv_date);
            mNumber=(TextView)itemView.findViewById(R.id.tv_number);


        }
    }
}
