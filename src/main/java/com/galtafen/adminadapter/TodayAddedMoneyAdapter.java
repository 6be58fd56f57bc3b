/*
 * Lists today's money additions, one row per TodayAddedMoney, showing amount, date, name and
 * number. Each bind copies the four model strings into the text views of admin_row_todayadded.
 * Rows are display-only, and the item count follows the list passed in, which the adapter keeps by
 * reference.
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
import com.galtafen.modeladmin.TodayAddedMoney;

import java.util.ArrayList;

public class TodayAddedMoneyAdapter extends RecyclerView.Adapter<TodayAddedMoneyAdapter.ViewHolder> {
    private ArrayList<TodayAddedMoney> mTodayList;
    private Context context;

    public TodayAddedMoneyAdapter(Context context, ArrayList<TodayAddedMoney> mTodayList) {
        this.mTodayList = mTodayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_row_todayadded, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Every field is set on each bind, because a reused holder keeps showing the previous
        // row's values until they are overwritten.
        viewHolder.mAmount.setText(mTodayList.get(position).getAmount());
        viewHolder.mDate.setText(mTodayList.get(position).getDate());
        viewHolder.mName.setText(mTodayList.get(position).getName());
        viewHolder.mNumber.setText(mTodayList.get(position).getNumber());

    }

    @Override
    public int getItemCount() {
        return mTodayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mShopImage;
        private TextView mAmount, mDate, mTime,
                mNumber, mName;

        /**
         * Four views are looked up, one for each field written in onBindViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            mAmount = view.findViewById(R.id.tv_amount);
            mName = view.findViewById(R.id.tv_name);
            mDate = view.findViewById(R.id.tv_date);
            mNumber = view.findViewById(R.id.tv_number);

        }
    }

}
