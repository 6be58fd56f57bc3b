/*
 * Fills a BaseAdapter-backed list for TriplePanaActivity with RegistrationDataModel records, using
 * the same row layout as the single-digit screens. Each row shows a record's digit, point and game
 * status. A row view is inflated only when none is offered for reuse, and its ViewHolder travels
 * in the view's tag. Tapping the delete icon removes the record from the local database by id and
 * then from the shared list. It then asks the list to rebuild from the new count.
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
import com.galtafen.adminactivity.TriplePanaActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class TriplePanaActivityAdapter extends BaseAdapter {

    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    TriplePanaActivity activity;
    /**
     * Reassigned on each getView call to the holder of the row being built or recycled, so it
     * holds no meaning between calls.
     */
    ViewHolder viewHolder = null;

    public TriplePanaActivityAdapter(TriplePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids equal positions, so deleting one record changes the id of every row after it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // No parent is passed to inflate, so the root layout parameters from the row's XML are
            // dropped.
            convertView = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = convertView.findViewById(R.id.txt_point);
            viewHolder.txt_status = convertView.findViewById(R.id.txt_status);
            viewHolder.txt_number = convertView.findViewById(R.id.txt_number);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);
            // The tag keeps the holder with the view, so recycling a view avoids looking up its
            // children again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper databaseHelper = new DataBaseHelper(v.getContext());
                databaseHelper.deleteRegistrationData(dataModelArrayList.get(position).getId());
                // The id was already read at this position before removal; reversing these two
                // steps would delete the next record's data from the database.
                dataModelArrayList.remove(position);
                notifyDataSetChanged();
            }
        });

        // Text is reset on every call so a recycled row never keeps values from an earlier record.
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        return convertView;
    }

    /**
     * Holds the delete icon and the three text views of one row.
     */
    public class ViewHolder {
        ImageView img_delete;
        TextView txt_number, txt_point, txt_status;
    }
}
