/*
 * Displays transactions in a RecyclerView as read-only rows inflated from row_transcation_details.
 * Each row shows one TransactionDetailsModel's amount, status, comment, date and game name. The
 * item count follows the list passed to the constructor. That list is kept by reference, so
 * changes the caller makes to it appear once the adapter is notified.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.TransactionDetailsModel;
import com.galtafen.R;

import java.util.ArrayList;

public class TranscationDetailsAdapter extends RecyclerView.Adapter<TranscationDetailsAdapter.ViewHolder> {

    /**
     * Kept by reference; this adapter only reads it and never adds or removes entries.
     */
    private ArrayList<TransactionDetailsModel> mTransactionList;
    private Context context;
    private String mGameStatusOpenClose = "";

    public TranscationDetailsAdapter(Context context, ArrayList<TransactionDetailsModel> transactionList) {
        this.mTransactionList = transactionList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transcation_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // All five fields are written on every bind, so a reused holder shows only the transaction
        // at its current position.
        holder.tv_amount.setText(mTransactionList.get(position).getAmount());
        holder.tv_Status.setText(mTransactionList.get(position).getStatus());
        holder.tv_Comment.setText(mTransactionList.get(position).getComment());
        holder.tv_date.setText(mTransactionList.get(position).getDate());
        holder.tv_gameName.setText(mTransactionList.get(position).getGameName());
    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_gameName, tv_date, tv_Comment, tv_Status, tv_amount;
        RelativeLayout relativePlayNow;


        /**
         * The five text views are looked up once per holder; each later bind only sets their text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_gameName = (TextView) itemView.findViewById(R.id.tv_gameName);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_Comment = (TextView) itemView.findViewById(R.id.tv_Comment);
            tv_Status = (TextView) itemView.findViewById(R.id.tv_Status);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }

    }
}
