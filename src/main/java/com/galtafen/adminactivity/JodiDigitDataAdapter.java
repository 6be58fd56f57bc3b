/*
 * A RecyclerView adapter that shows one row per SingleDigitModel, each inflated from
 * table_jodi_list. Each row holds a single TextView set to the item's getJodi value. The list
 * passed to the constructor is kept as the backing data, and getItemCount reports its size.
 * Changes to that list appear only after the caller notifies the adapter.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.SingleDigitModel;
import com.galtafen.R;

import java.util.ArrayList;

public class JodiDigitDataAdapter extends RecyclerView.Adapter<JodiDigitDataAdapter.ViewHolder> {


	private Context context;
	private String mGameStatusOpenClose = "";

	private ArrayList<SingleDigitModel> mOpenGameList;

	public JodiDigitDataAdapter(Context context, ArrayList<SingleDigitModel> mOpenGameList) {
		this.mOpenGameList=mOpenGameList;
		this.context = context;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Only txtJodiDigit is looked up and bound; the other declared TextViews stay null.
		 */
		TextView txtJodiDigit,textViewOpenTime,textViewCloseTime,textViewResult,textViewGameToday;

		public ViewHolder(View itemView) {
			super(itemView);
			txtJodiDigit=itemView.findViewById(R.id.txtJodiDigit);

		}
	}


	@Override
	public JodiDigitDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself, while the parent still
		// supplies the layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_jodi_list, parent, false);
		return new JodiDigitDataAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		holder.txtJodiDigit.setText((mOpenGameList.get(position)).getJodi());


	}



	@Override
	public int getItemCount() {
		return mOpenGameList.size();
	}

}
