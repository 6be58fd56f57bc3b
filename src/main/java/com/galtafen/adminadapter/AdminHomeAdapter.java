/*
 * Renders a list of home items for the admin screen, showing only each item's title in a
 * row_home_admin row. The constructor keeps the given list by reference, and getItemCount and
 * onBindViewHolder both index that same list, so its size must not change without the adapter
 * being notified.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.HomeModel;
import com.galtafen.R;

import java.util.ArrayList;

public class AdminHomeAdapter extends RecyclerView.Adapter<AdminHomeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HomeModel> mHomeList;

    public AdminHomeAdapter(Context context, ArrayList<HomeModel> mHomeList) {
        this.mHomeList = mHomeList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_admin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.tv_title.setText(mHomeList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return mHomeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private ImageView imgViewIcon,img_android;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only the title view is looked up, so the icon fields stay null and binding code must
            // not touch them.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
