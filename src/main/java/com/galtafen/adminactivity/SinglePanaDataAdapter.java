/*
 * Feeds a RecyclerView with one table_singlepana_list row per SingleDigitModel, showing only the
 * model's pana value in txtSinglePanaDigit. The adapter keeps a reference to the list it was
 * given, so getItemCount follows that list's current size, and later changes to the list appear
 * once the RecyclerView is told to refresh. onCreateViewHolder inflates a row, the ViewHolder
 * looks up the pana view once, and onBindViewHolder fills it for each position.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.SingleDigitModel;
import com.galtafen.R;

import java.util.ArrayList;

public class SinglePanaDataAdapter extends RecyclerView.Adapter<SinglePanaDataAdapter.ViewHolder> {
    private String mGameStatusOpenClose = "";
    private ArrayList<SingleDigitModel> mOpenGameList;
    private Context context;

    public SinglePanaDataAdapter(Context context, ArrayList<SingleDigitModel> arrayList) {
        this.mOpenGameList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_singlepana_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtSinglePanaDigit.setText(mOpenGameList.get(position).getPana());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewGameToday, textViewOpenTime, textViewCloseTime, textViewResult , txtSinglePanaDigit;

        public ViewHolder(View view) {
            super(view);

            txtSinglePanaDigit = view.findViewById(R.id.txtSinglePanaDigit);
        }
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }
}
