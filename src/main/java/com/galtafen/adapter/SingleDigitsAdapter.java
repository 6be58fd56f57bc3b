/*
 * Shows a list of OpenGameModel entries in a RecyclerView and lets the user delete rows. Each row
 * shows the entry's name after the word "Number ". A delete removes the record from the local
 * database by its id. It then drops the entry from the list the caller passed in and redraws every
 * row. The list is held by reference, so the caller sees each removal.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.OpenGameModel;
import com.galtafen.R;
import com.galtafen.constants.DataBaseHelper;

import java.util.ArrayList;

public class SingleDigitsAdapter extends RecyclerView.Adapter<SingleDigitsAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so removals made in the delete handler change the caller's
     * list, and getItemCount follows its current size.
     */
    private ArrayList<OpenGameModel> openGameList;
    private Context context;
    DataBaseHelper databaseHelper;

    public SingleDigitsAdapter(Context context, ArrayList<OpenGameModel> openGameList) {
        this.openGameList = openGameList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_single_digits, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // For an entry named "5" the row reads "Number 5".
        holder.txt_number.setText("Number " + openGameList.get(position).getName());

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper helper = new DataBaseHelper(v.getContext());
                // The database record is deleted before the list entry is removed, because the id
                // is read from the list at this position; removing first would shift the list and
                // read the following entry's id.
                helper.deleteRegistrationData(openGameList.get(position).getId());
                openGameList.remove(position);
                // Redraws every visible row, so each row's delete handler is bound again with its
                // position in the shortened list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return openGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_number;
        private ImageView img_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_number = (TextView) itemView.findViewById(R.id.txt_number);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
        }

    }
}
