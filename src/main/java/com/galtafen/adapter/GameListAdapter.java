/*
 * RecyclerView adapter that lists games with name, open and close time and result. It shows a Play
 * Now area only when the game's status and time flag are both "on". Tapping that area writes the
 * chosen game's id, name, status and open-time status to the "myKey" preferences and then starts
 * MilanNightActivity. Anything reading those keys afterwards sees the last game tapped.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.adminactivity.MilanNightActivity;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GameModel> mOpenGameList;
    private String mGameStatusOpenClose = "";


    public GameListAdapter(Context context, ArrayList<GameModel> dataModelArrayList) {
        this.mOpenGameList = dataModelArrayList;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_user_home, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.textViewTitle.setText(mOpenGameList.get(position).getGameName());
        viewHolder.textViewOpenTime.setText(mOpenGameList.get(position).getOpenTime());
        viewHolder.textViewCloseTime.setText(mOpenGameList.get(position).getCloseTime());
        viewHolder.textViewResult.setText(mOpenGameList.get(position).getResult());
        String timeStatus = mOpenGameList.get(position).getTime();

        // Both values must equal "on" exactly (case-sensitive); any other value hides the area.
        // INVISIBLE keeps its space so rows stay the same height, and an invisible view receives
        // no clicks.
        if (mOpenGameList.get(position).getGameStatus().equals("on") && timeStatus.equals("on")) {
            viewHolder.relativePlayNow.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.relativePlayNow.setVisibility(View.INVISIBLE);
        }
        // The listener captures the bind-time position, so the tap reads the game that row was
        // last bound to.
        viewHolder.relativePlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenGameList.get(position).getOpenTime();
                String opentimeStatus = mOpenGameList.get(position).getOpentimeStatus();
                String gameName = mOpenGameList.get(position).getGameName();
                String gameId = mOpenGameList.get(position).getGameId();
                String gameStatus = mOpenGameList.get(position).getGameStatus();

                // Each tap overwrites the same four keys, so only one selected game is stored at a
                // time.
                android.content.SharedPreferences shared = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = shared.edit();
                editor.putString("openTimeGameStatus", opentimeStatus);
                editor.putString("gameName", gameName);
                editor.putString("gameId", gameId);
                editor.putString("gameStatus", gameStatus);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the activity started next reads the new values.
                editor.apply();

                Intent intent = new Intent(context, MilanNightActivity.class);
                context.startActivity(intent);


            }
        });

    }


    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    /**
     * Looks up the row's views once per inflated item so onBindViewHolder only sets text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView textViewTitle, textViewOpenTime, textViewCloseTime, textViewResult, textViewGameToday;
        GifImageView iv_Playnow;
        RelativeLayout relativePlayNow;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewOpenTime = (TextView) itemView.findViewById(R.id.textViewOpenTime);
            textViewCloseTime = (TextView) itemView.findViewById(R.id.textViewCloseTime);
            textViewResult = (TextView) itemView.findViewById(R.id.textViewResult);
            iv_Playnow = itemView.findViewById(R.id.iv_Playnow);
            relativePlayNow = itemView.findViewById(R.id.relativePlayNow);
        }
    }
}
