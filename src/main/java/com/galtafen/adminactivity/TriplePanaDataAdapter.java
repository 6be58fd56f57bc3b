/*
 * Supplies RecyclerView rows from a list of SingleDigitModel objects. Each row is inflated from
 * table_triplepana_list, and only its triple-pana digit text is filled, taken from getPana2 at
 * that position. The item count follows the list's size, and the list is the one given to the
 * constructor, not a copy.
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

public class TriplePanaDataAdapter extends RecyclerView.Adapter<TriplePanaDataAdapter.ViewHolder> {

    private ArrayList<SingleDigitModel> mOpenGameList;
    private Context context;
    private String mGameStatusOpenClose = "";



    /**
     * Keeps the caller's list reference, so changes to that list show up after the adapter is
     * notified.
     */
    public TriplePanaDataAdapter(Context context, ArrayList<SingleDigitModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTriplepanaDigit, textViewResult, textViewOpenTime, textViewCloseTime, textViewGameToday;

        public ViewHolder(View view) {
            super(view);

           txtTriplepanaDigit = (TextView)view.findViewById(R.id.txtTriplepanaDigit);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from( parent.getContext()).inflate( R.layout.table_triplepana_list, parent, false);

        // create ViewHolder

        return new ViewHolder( itemLayoutView );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row gets only the pana2 value. The other holder fields are never looked up, so they
        // are not set.
        holder.txtTriplepanaDigit.setText(mOpenGameList.get( position ).getPana2());


    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }


}
