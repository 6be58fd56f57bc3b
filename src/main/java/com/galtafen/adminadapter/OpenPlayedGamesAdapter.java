/*
 * Shows admin rows for games with their name, open time, close time and result, and lets the admin
 * pick one to manage. Binding copies those four strings from GameModel into the row. The View Game
 * button stores the chosen game's id and name in the "myKeyadmin" preferences and then starts
 * CloseandOpenActivity with a plain intent that carries no extras. The preferences are therefore
 * the only hand-off of the selection, so any screen that reads it must use the same file name and
 * the keys "gameId" and "gamename".
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.adminactivity.CloseandOpenActivity;
import com.galtafen.modeladmin.GameModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OpenPlayedGamesAdapter extends RecyclerView.Adapter<OpenPlayedGamesAdapter.ViewHolder> {
    /**
     * Overwritten on every bind, so it holds the status of whichever row was bound last.
     */
    private String mGameStatusOpenClose = "";
    private ArrayList<GameModel> mOpenGameList;
    private Context context;

    public OpenPlayedGamesAdapter(Context context, ArrayList<GameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_row_oppne_game, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mGameName.setText(mOpenGameList.get(position).getGameName());
        viewHolder.mOpenTime.setText(mOpenGameList.get(position).getOpenTime());
        viewHolder.mCloseTime.setText(mOpenGameList.get(position).getCloseTime());
        viewHolder.mResult.setText(mOpenGameList.get(position).getResult());
        mGameStatusOpenClose = mOpenGameList.get(position).getGameStatus();

        viewHolder.btnViewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and name are read at click time from the captured position, not taken
                // from the text views.
                String gameId = mOpenGameList.get(position).getGameId();
                String gameName = mOpenGameList.get(position).getGameName();
                SharedPreferences sharedPreferences = context.getSharedPreferences("myKeyadmin", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("gameId", gameId);
                editor.putString("gamename", gameName);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the values can be read as soon as the next activity starts.
                editor.apply();
                Intent intent = new Intent(context, CloseandOpenActivity.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    /**
     * Holds the text views and button of admin_row_oppne_game, looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgViewIcon;
        private ImageView img_mOpenGameList;
        private TextView mGameName, mOpenTime, mCloseTime, mResult, mGameStatus;
        private CircleImageView mPlay;
        private RelativeLayout relativePlayNow;
        private CardView mCardView;
        private Button btnViewGame;


        public ViewHolder(View view) {
            super(view);
            mGameName = view.findViewById(R.id.tv_title);
            mOpenTime = view.findViewById(R.id.tv_open_time);
            mCloseTime = view.findViewById(R.id.tv_close_time);
            mResult = view.findViewById(R.id.tv_result);
            btnViewGame = view.findViewById(R.id.btnViewGame);
            mCardView = view.findViewById(R.id.cv_open_game);
            relativePlayNow = view.findViewById(R.id.relativePlayNow);
        }
    }


}
