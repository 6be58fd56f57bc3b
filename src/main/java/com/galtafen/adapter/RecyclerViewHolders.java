/*
 * Holds a game tile's name and image views, looked up once from textSingleDigit and
 * imageSingleDigit, and registers itself as the click listener for the whole tile view.
 */
package com.galtafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView gameName;
    public ImageView gamePhoto;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        gameName = (TextView)itemView.findViewById(R.id.textSingleDigit);
        gamePhoto = (ImageView)itemView.findViewById(R.id.imageSingleDigit);

    }

    @Override
    public void onClick(View view) {
    }
}
