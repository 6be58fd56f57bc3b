/*
 * Shows a rate chart in a RecyclerView, one fragment_chartrate row per RateChartModel. Each row
 * has a single looked-up text view, textSingle, which onBindViewHolder fills with the model's
 * getPointTenValue. The count is the size of the list given to the constructor, which the adapter
 * keeps by reference.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.RateChartModel;
import com.galtafen.R;

import java.util.ArrayList;

public class RateChartRecyclerViewAdapter extends RecyclerView.Adapter<RateChartRecyclerViewAdapter.ViewHolder>{

    private ArrayList<RateChartModel> mRateChartList;
    private Context context;




    public RateChartRecyclerViewAdapter(Context context, ArrayList<RateChartModel> rateChartList) {
        this.mRateChartList = rateChartList;
        this.context = context;
    }


    @Override
    public RateChartRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, leaving attachment to the RecyclerView.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chartrate, parent, false);
        return new RateChartRecyclerViewAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       holder.mAmount.setText(mRateChartList.get(position).getPointTenValue());
    }

    @Override
    public int getItemCount() {
        return mRateChartList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mAmount;
        private ImageView mShopImage ;

        public ViewHolder(View itemView) {
            super(itemView);
            mAmount = itemView.findViewById(R.id.textSingle);
        }
    }
}
