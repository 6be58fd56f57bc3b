/*
 * Feeds a BaseAdapter-backed list for SinglePanaActivity with RegistrationDataModel records,
 * showing each one's digit, point and game status. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag, so child lookups happen only when no view is recycled. The
 * delete icon removes the record from the local database by id, then removes it from the shared
 * list. It then tells the list to redraw from the new count.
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
import com.galtafen.adminactivity.SinglePanaActivity;
import com.galtafen.constants.DataBaseHelper;

import java.util.List;

public class SinglePanaAdapter extends BaseAdapter {

    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    SinglePanaActivity activity;
    /**
     * Points at the holder of the row most recently handled by getView; it is reassigned on every
     * call, so its value only means something inside that call.
     */
    ViewHolder viewHolder = null;

    public SinglePanaAdapter(SinglePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // The id is simply the position, so after a delete every later row gets a new id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout parameters declared on the row's root element
            // are not applied.
            convertView = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = convertView.findViewById(R.id.txt_point);
            viewHolder.txt_status = convertView.findViewById(R.id.txt_status);
            viewHolder.txt_number = convertView.findViewById(R.id.txt_number);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);
            // Storing the holder in the tag lets a recycled view skip the four findViewById
            // lookups on later calls.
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
                dataModelArrayList.remove(position);
                notifyDataSetChanged();
            }
        });

        // All three texts are set on every call, so a recycled row never keeps text from the
        // record it showed before.
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        return convertView;
    }

    /**
     * Caches the delete icon and the three text views of one row.
     */
    public class ViewHolder {
        ImageView img_delete;
        TextView txt_number, txt_point, txt_status;
    }
}
