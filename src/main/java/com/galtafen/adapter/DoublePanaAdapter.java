/*
 * ListView adapter that shows digit, point and game status for each RegistrationDataModel row of
 * DoublePanaActivity. Each row's delete icon removes the entry from the database through
 * DataBaseHelper and from the list, then refreshes. The constructor keeps the caller's list
 * reference rather than a copy, so removals made here are visible to whoever passed it.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtafen.Model.RegistrationDataModel;
import com.galtafen.R;
import com.galtafen.adminactivity.DoublePanaActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class DoublePanaAdapter extends BaseAdapter {
    DoublePanaActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * Reassigned on each getView call, so it holds only the holder of the row bound most recently.
     */
    DoublePanaAdapter.ViewHolder viewHolder = null;

    public DoublePanaAdapter(DoublePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // The id is the position, so ids of later rows shift down by one after a delete.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {

        // A null view means a fresh row is inflated and its holder tagged onto it; otherwise the
        // recycled row's tag supplies the cached views.
        if (view == null) {
            viewHolder = new DoublePanaAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = (TextView) view.findViewById(R.id.txt_point);
            viewHolder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            viewHolder.txt_number = (TextView) view.findViewById(R.id.txt_number);
            viewHolder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DoublePanaAdapter.ViewHolder) view.getTag();
        }
        // Bound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the database row by the item's id, then removes the list entry at pos
                // and notifies, which rebinds every row so each listener captures its new
                // position.
                DataBaseHelper db_delete = new DataBaseHelper(v.getContext());
                db_delete.deleteRegistrationData(dataModelArrayList.get(pos).getId());
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();

            }
        });


        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());

        return view;
    }

    /**
     * Caches the row's three text views and delete icon so findViewById runs only when a row is
     * first inflated.
     */
    public class ViewHolder {
        TextView txt_point, txt_number, txt_status;
        ImageView img_delete;
    }
}
