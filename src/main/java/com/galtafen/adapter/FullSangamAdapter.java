/*
 * ListView adapter that shows point, open pana and close single for each OpenCloseModel row of
 * FullSangamActivity. Each row's delete icon calls deleteSangam in the database, drops the item
 * from the list and refreshes. The constructor keeps the caller's list reference, not a copy, so a
 * deletion here also shrinks the activity's list.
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
import com.galtafen.adminactivity.FullSangamActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class FullSangamAdapter extends BaseAdapter {

    FullSangamActivity activity;
    private List<OpenCloseModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * Overwritten on each getView call; it refers only to the holder of the last row bound.
     */
    FullSangamAdapter.ViewHolder viewHolder = null;

    public FullSangamAdapter(FullSangamActivity activity, List<OpenCloseModel> dataModelArrayList) {
        this.activity = activity;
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
        // The position serves as the id, so after a delete every later row's id drops by one.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {

        // A new row is inflated and tagged with its holder only when no recycled view is offered;
        // recycled rows reuse the tag's cached views.
        if (view == null) {
            viewHolder = new FullSangamAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.user_row_full_sangam, null);
            viewHolder.txt_point = (TextView) view.findViewById(R.id.txt_point);
            viewHolder.txt_open = (TextView) view.findViewById(R.id.txt_open);
            viewHolder.txt_close = (TextView) view.findViewById(R.id.txt_close);
            viewHolder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FullSangamAdapter.ViewHolder) view.getTag();
        }
        // Bound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database delete uses the item's id before the list entry at pos is removed;
                // notifying afterwards rebinds the rows so each listener holds its current
                // position.
                DataBaseHelper db_delete = new DataBaseHelper(v.getContext());
                db_delete.deleteSangam(dataModelArrayList.get(pos).getId());
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();

            }
        });


        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_open.setText(dataModelArrayList.get(pos).getOpenPana());
        viewHolder.txt_close.setText(dataModelArrayList.get(pos).getCloseSingle());

        return view;
    }

    /**
     * Holds the three text views and delete icon found once when the row is inflated.
     */
    public class ViewHolder {
        TextView txt_point, txt_open, txt_close;
        ImageView img_delete;
    }

}
