/*
 * Lists games with their name, open time, close time and result, and opens the closed-game screen
 * for the game whose button is tapped. A tap writes that game's id and name to the private
 * preferences file "myKeyadmin" and then starts ClosePlayedGameActivity. The hand-off to that
 * screen therefore goes through preferences, not intent extras. The list is kept by reference and
 * is read both at bind time and at click time.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.adminactivity.ClosePlayedGameActivity;
import com.galtafen.modeladmin.GameModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ClosePlayedGamesAdapter extends RecyclerView.Adapter<ClosePlayedGamesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GameModel> mOpenGameList;
    /**
     * This one field is shared by all rows: each bind overwrites it, so it holds the status of the
     * most recently bound row only.
     */
    private String mGameStatusOpenClose="";

    public ClosePlayedGamesAdapter(Context context, ArrayList<GameModel> openGameList) {
        this.mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_row_oppne_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mGameName.setText(mOpenGameList.get(position).getGameName());
        holder.mOpenTime.setText(mOpenGameList.get(position).getOpenTime());
        holder.mCloseTime.setText(mOpenGameList.get(position).getCloseTime());
        holder.mResult.setText(mOpenGameList.get(position).getResult());

        mGameStatusOpenClose = mOpenGameList.get(position).getGameStatus();

        // A new listener is set on each bind, replacing the one a recycled row had from its
        // previous position.
        holder.btnViewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id and name are read at click time using the position captured at bind, so
                // they come from whatever record sits at that index when the button is tapped.
                String   mGameId = mOpenGameList.get(position).getGameId();
                String  mGameName = mOpenGameList.get(position).getGameName();

                SharedPreferences sharedPreferences = context.getSharedPreferences("myKeyadmin", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("gameId", mGameId);
                editor.putString("gamename", mGameName);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the activity started next already sees these values.
                editor.apply();
                Intent intent = new Intent(context, ClosePlayedGameActivity.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mGameName,mOpenTime,mCloseTime,mResult,mGameStatus;
        private ImageView imgViewIcon,img_mOpenGameList;
        private CircleImageView mPlay;
        private Button btnViewGame;
        private CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);

            mGameName = itemView.findViewById(R.id.tv_title);
            mOpenTime = itemView.findViewById(R.id.tv_open_time);
            mCloseTime = itemView.findViewById(R.id.tv_close_time);
            mResult = itemView.findViewById(R.id.tv_result);

            btnViewGame = itemView.findViewById(R.id.btnViewGame);
            mCardView = itemView.findViewById(R.id.cv_open_game);

        }
    }

}
