/*
 * Backs a ListView in HalfSangamActivity with saved half sangam entries, showing each entry's
 * point, open pana and close single. getView reuses the holder tagged on a recycled row and
 * inflates and tags a new row otherwise. A row's delete icon removes the entry from the database
 * by its id, then from the in-memory list, then calls notifyDataSetChanged so the ListView redraws
 * from the shorter list.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtafen.Model.OpenCloseModel;
import com.galtafen.R;
import com.galtafen.adminactivity.HalfSangamActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class HalfSangamAdapter extends BaseAdapter {

    HalfSangamActivity activity;
    LayoutInflater layoutInflater = null;
    private List<OpenCloseModel> dataModelArrayList;
    /**
     * Scratch holder for the row being built in getView; each row keeps its own holder in its tag,
     * so this field matters only during a single call.
     */
    ViewHolder viewHolder = null;


    public HalfSangamAdapter(HalfSangamActivity a, List<OpenCloseModel> dataModelArrayList) {
        activity = a;
        this.dataModelArrayList = dataModelArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id, so ids shift whenever an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View v = convertView;

        if (null == convertView) {
            viewHolder = new ViewHolder();
            v = layoutInflater.inflate(R.layout.user_row_half_sangam, null);
            viewHolder.txt_point = (TextView) v.findViewById(R.id.txt_point);
            viewHolder.txt_open = (TextView) v.findViewById(R.id.txt_open);
            viewHolder.txt_close = (TextView) v.findViewById(R.id.txt_close);
            viewHolder.img_delete = (ImageView)v.findViewById(R.id.img_delete);
            v.setTag(viewHolder);
        } else {
            viewHolder = (HalfSangamAdapter.ViewHolder) convertView.getTag();
        }

        // Rebound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper databaseHelper = new DataBaseHelper(v.getContext());
                // Database first, then list: the id must be read from the item before remove(pos)
                // drops it.
                databaseHelper.deleteSangam(dataModelArrayList.get(pos).getId());
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();
            }
        });

        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_open.setText(dataModelArrayList.get(pos).getOpenPana());
        // The close column is filled from getCloseSingle, while the open column uses getOpenPana.
        viewHolder.txt_close.setText(dataModelArrayList.get(pos).getCloseSingle());

        return v;
    }

    public class ViewHolder {
        TextView txt_point, txt_open, txt_close;
        ImageView img_delete;
    }}
