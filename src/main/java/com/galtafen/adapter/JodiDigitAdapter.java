/*
 * Backs a ListView in JodiDigitActivity with saved jodi entries, using the same row layout as the
 * single digit list and showing each entry's digit, point and game status. getView inflates and
 * tags a holder for a new row or takes the holder from a recycled row's tag, rebinds the delete
 * listener and fills the texts. A delete removes the record by id through DataBaseHelper, drops it
 * from the list shared with the activity and asks the ListView to redraw.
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
import com.galtafen.adminactivity.JodiDigitActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class JodiDigitAdapter extends BaseAdapter {

    JodiDigitActivity activity;
    LayoutInflater layoutInflater = null;
    private List<RegistrationDataModel> dataModelArrayList;
    /**
     * Reassigned at the start of each getView; the holder that belongs to a row lives in that
     * row's tag.
     */
    ViewHolder viewHolder = null;


    public JodiDigitAdapter(JodiDigitActivity a, List<RegistrationDataModel> dataModelArrayList) {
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
        // Ids are list positions, not the record ids that the delete uses.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View v = convertView;

        if (null == convertView) {
            viewHolder = new ViewHolder();
            // user_row_single_digits is shared with the single digit list, so both adapters look
            // up the same txt_number, txt_point and txt_status ids.
            v = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = (TextView) v.findViewById(R.id.txt_point);
            viewHolder.txt_status = (TextView) v.findViewById(R.id.txt_status);
            viewHolder.txt_number = (TextView) v.findViewById(R.id.txt_number);
            viewHolder.img_delete = (ImageView)v.findViewById(R.id.img_delete);
            v.setTag(viewHolder);
        } else {
            viewHolder = (JodiDigitAdapter.ViewHolder) convertView.getTag();
        }

        // Rebound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper databaseHelper = new DataBaseHelper(v.getContext());
                // Removed through deleteRegistrationData, the same call the single digit list uses. pos
                // stays correct only because notifyDataSetChanged rebinds every visible row with
                // its new position.
                databaseHelper.deleteRegistrationData(dataModelArrayList.get(pos).getId());
                // For example, deleting the row at position 2 of five leaves four items, and the
                // item that was at 3 is bound next as position 2.
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();
            }
        });

        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());

        return v;
    }

    public class ViewHolder {
        TextView txt_point, txt_status, txt_number;
        ImageView img_delete;
    }}
