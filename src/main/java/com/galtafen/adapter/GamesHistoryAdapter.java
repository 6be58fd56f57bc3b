/*
 * Shows a list of past game entries in a RecyclerView, one row_game_history row per model in the
 * list passed in. onCreateViewHolder inflates a row, and its holder looks up the row's text views
 * once; onBindViewHolder then fills five of them from the model at the bound position. The adapter
 * keeps the caller's list itself, so the count and the bound rows follow whatever that list holds
 * when the RecyclerView next asks.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.GameHistoryModel;
import com.galtafen.R;

import java.util.ArrayList;

public class GamesHistoryAdapter extends RecyclerView.Adapter<GamesHistoryAdapter.ViewHolder>{

    private ArrayList<GameHistoryModel> mGameHistoryList;
    private Context context;
    private String mGameStatusOpenClose = "";


    public GamesHistoryAdapter(Context context, ArrayList<GameHistoryModel> dataModelArrayList) {
        this.mGameHistoryList = dataModelArrayList;
        this.context = context;
    }


    @Override
    public GamesHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView while the RecyclerView itself attaches the view.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_game_history, parent, false);
        return new GamesHistoryAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_game_type.setText(mGameHistoryList.get(position).getGameName());
        holder.tv_type.setText(mGameHistoryList.get(position).getGameType());
        // The date is shown in tv_email, the number in tv_amount and the point in tv_user_Status.
        holder.tv_email.setText(mGameHistoryList.get(position).getDate());
        holder.tv_amount.setText(mGameHistoryList.get(position).getNumber());
        holder.tv_user_Status.setText(mGameHistoryList.get(position).getPoint());
    }

    @Override
    public int getItemCount() {
        return mGameHistoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_game_type,tv_type,tv_email,tv_amount,tv_user_Status;
        RelativeLayout relativePlayNow;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_game_type = itemView.findViewById(R.id.tv_game_type);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_email = itemView.findViewById(R.id.tv_email);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_user_Status = itemView.findViewById(R.id.tv_user_Status);
        }
    }
}
