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

/**
 * One row per rate chart model, showing only its point-ten value.
 */
public class RateChartRecyclerViewAdapter extends RecyclerView.Adapter<RateChartRecyclerViewAdapter.ViewHolder>{

    private ArrayList<RateChartModel> mTodayList;
    private Context context;




    public RateChartRecyclerViewAdapter(Context context, ArrayList<RateChartModel> initialdelivery) {
        this.mTodayList = initialdelivery;
        this.context = context;
    }


    @Override
    public RateChartRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fragment_chartrate layout serves as the row, and its textSingle view holds the
        // value.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chartrate, parent, false);
        RateChartRecyclerViewAdapter.ViewHolder rcv = new RateChartRecyclerViewAdapter.ViewHolder(convertView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       // Only the amount text is bound. mShopImage is never looked up or set.
       holder.mAmount.setText(mTodayList.get(position).getPointTenValue());
    }

    @Override
    public int getItemCount() {
        return mTodayList.size();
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
