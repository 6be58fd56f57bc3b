/*
 * Lists open games by name in a RecyclerView, where each row has a status label that blinks.
 * Binding sets the title from OpenGameModel.getName and starts the blinking animation on the
 * status view. The animation is loaded again on every bind, so a reused holder restarts it for its
 * new row.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.OpenGameModel;
import com.galtafen.R;
import com.galtafen.customfonts.MyTextView;

import java.util.ArrayList;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder> {
    private ArrayList<OpenGameModel> mOpenGameList;
    private Context context;

    public GamesAdapter(Context context, ArrayList<OpenGameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_game, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tv_title.setText(mOpenGameList.get(position).getName());
        // loadAnimation returns a new Animation on each call, so rows do not share one running
        // animation instance.
        final Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.blinking_animation);
        viewHolder.blink.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    /**
     * Caches the title and blinking status views of row_game so that binding avoids repeated
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgViewIcon;
        private ImageView img_mOpenGameList;
        private MyTextView tv_title, blink;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            blink = view.findViewById(R.id.status_of_game);
        }
    }
}
