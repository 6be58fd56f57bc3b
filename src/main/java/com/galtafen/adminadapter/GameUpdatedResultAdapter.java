/*
 * Feeds a spinner with game names from a list of GameModel, using one layout for the closed
 * spinner and another for each drop-down entry. Both views are inflated fresh on each call instead
 * of reusing convertView, and getItemId simply returns the position.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galtafen.R;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;

public class GameUpdatedResultAdapter extends BaseAdapter implements SpinnerAdapter {
    private ArrayList<GameModel> mGameList;
    Context context;
    String[] colorsback = {"#FF000000", "#FFF5F1EC", "#ea950d"};
    String[] colors = {"#13edea", "#e20ecd", "#15ea0d"};

    public GameUpdatedResultAdapter(Context context, ArrayList<GameModel> mGameList) {
        this.mGameList = mGameList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mGameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the inflater does not apply layout params declared on
        // the root of spinner_item.
        View view = View.inflate(context, R.layout.spinner_item, null);
        TextView tv_game_name = view.findViewById(R.id.tv_game_name);
        tv_game_name.setText(mGameList.get(i).getGameName());
        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each drop-down entry writes the game name into tv_updte_game_status of its own layout.
        View view = View.inflate(context, R.layout.row_game_update_result, null);
        TextView tv_game_name = view.findViewById(R.id.tv_updte_game_status);
        tv_game_name.setText(mGameList.get(position).getGameName());
        return view;
    }

}
