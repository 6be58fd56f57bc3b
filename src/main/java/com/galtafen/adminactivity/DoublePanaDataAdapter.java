/*
 * Binds a list of played rows to a RecyclerView, inflating one table_doublepana_list row per item
 * and showing that item's pana1 value. The constructor stores the given list without copying, so
 * the row count follows that list's size.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.SingleDigitModel;
import com.galtafen.R;

import java.util.ArrayList;

public class DoublePanaDataAdapter extends RecyclerView.Adapter<DoublePanaDataAdapter.ViewHolder>{

    private ArrayList<SingleDigitModel> mOpenGameList;
    private String mGameStatusOpenClose = "";
    private Context context;

    public DoublePanaDataAdapter(Context context, ArrayList<SingleDigitModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_doublepana_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only pana1 is bound; other fields of the row's item are not displayed.
        holder.txtDoublePanaDigit.setText(mOpenGameList.get(position).getPana1());
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDoublePanaDigit,textViewResult,textViewOpenTime,textViewCloseTime,textViewGameToday;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only this text view is looked up, matching the single value onBindViewHolder sets.
            txtDoublePanaDigit = itemView.findViewById(R.id.txtDoublePanaDigit);
        }
    }
}
