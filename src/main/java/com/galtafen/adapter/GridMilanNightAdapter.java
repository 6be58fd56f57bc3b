/*
 * Fills a grid of game tiles for MilanNightActivity, where a tile's list position, not its model,
 * picks its icon and the activity its click opens: 0 single digit, 1 jodi digit, 2 single pana, 3
 * double pana, 4 half sangam, 5 full sangam. The model supplies only the tile's name. On every
 * bind the adapter rereads "openTimeGameStatus" from the "myKey" shared preferences, and when it
 * is "off" the tiles at positions 1, 4 and 5 are disabled and a toast is shown. Each of the six
 * tiles gets the same shake animation on its icon.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.GridIMilanNightItem;
import com.galtafen.R;
import com.galtafen.adminactivity.DoublePanaActivity;
import com.galtafen.adminactivity.FullSangamActivity;
import com.galtafen.adminactivity.HalfSangamActivity;
import com.galtafen.adminactivity.JodiDigitActivity;
import com.galtafen.adminactivity.MilanNightActivity;
import com.galtafen.adminactivity.SignleDigitActivity;
import com.galtafen.adminactivity.SinglePanaActivity;

import java.util.List;

public class GridMilanNightAdapter extends RecyclerView.Adapter<GridMilanNightAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<GridIMilanNightItem> dataModelArrayList;
    Context context;
    /**
     * Holds the status read at the most recent bind; each onBindViewHolder call overwrites it.
     */
    String openTimeGameStatus;




    /**
     * Takes MilanNightActivity rather than any Context, so the activity is both the inflater's
     * source and the context that starts the game activities.
     */
    public GridMilanNightAdapter(MilanNightActivity ctx, List<GridIMilanNightItem> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.milan_night_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Read on each bind rather than once in the constructor, so a status saved to preferences
        // shows up when tiles are rebound. A missing key gives "", which is not "off" and leaves
        // the tiles enabled.
        SharedPreferences prefences = context.getSharedPreferences("myKey", context.MODE_PRIVATE);
        openTimeGameStatus = prefences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus",openTimeGameStatus);
        holder.gameName.setText(dataModelArrayList.get(position).getName());
        // A recycled holder may have been disabled by a closed tile; only the checks below close one.
        holder.card_view.setEnabled(true);
        // Each position from 0 to 5 matches exactly one of the six blocks below; a position above
        // 5 matches none and only gets its name set.
        if (position == 0) {
            // Loaded fresh for each bind and attached with setAnimation, which sets the animation
            // for the view's next draw rather than starting it at once.
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.singledigits);
            holder.gamePhoto.setAnimation(shake);
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SignleDigitActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (position == 1) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.icondoublewhite);
            holder.gamePhoto.setAnimation(shake);
            // Only the exact string "off" closes the tile; any other value, including "", keeps it
            // enabled. The toast is raised at bind time, so it appears again each time this tile
            // is rebound.
            if(openTimeGameStatus.equals("off")){
                // A disabled CardView does not perform clicks, so the listener set below stays
                // attached but does not fire until a later bind re-enables the card.
                holder.card_view.setEnabled(false);
                Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
            } else {
                holder.card_view.setEnabled(true);
            }
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JodiDigitActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (position == 2) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.singlepatti);
            holder.gamePhoto.setAnimation(shake);
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SinglePanaActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (position == 3) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.doublepatti);
            holder.gamePhoto.setAnimation(shake);
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DoublePanaActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (position == 4) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.halfsangam);
            holder.gamePhoto.setAnimation(shake);
            // Same "off" check as the jodi tile at position 1, so the half sangam tile closes with
            // it.
            if(openTimeGameStatus.equals("off")){
                holder.card_view.setEnabled(false);
                Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
            } else {
                holder.card_view.setEnabled(true);
            }

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HalfSangamActivity.class);
                    context.startActivity(intent);
                }
            });

        }
        if (position == 5) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation);
            holder.gamePhoto.setImageResource(R.drawable.fullsangam);
            holder.gamePhoto.setAnimation(shake);
            // Full sangam follows the same status; the tiles at positions 0, 2 and 3 never read
            // it.
            if(openTimeGameStatus.equals("off")){
                holder.card_view.setEnabled(false);
                Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
            } else {
                holder.card_view.setEnabled(true);
            }
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullSangamActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list, but tile content depends on position, so a list of six
        // items gives the six games above.
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView gameName;
        public ImageView gamePhoto;
        public CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            gameName = (TextView) itemView.findViewById(R.id.textSingleDigit);
            gamePhoto = (ImageView) itemView.findViewById(R.id.imageSingleDigit);
            card_view = (CardView) itemView.findViewById(R.id.card_view);

        }
    }


}
