/*
 * Lists games on the home screen as row_user_home rows, each showing a title, open time, close
 * time and result from a Product. onBindViewHolder fills the texts, points the row's play-now area
 * at MilanNightActivity and starts a wobble on the result text. Every row opens the same activity,
 * and nothing about the tapped product is put in the intent.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galtafen.Model.Product;
import com.galtafen.R;
import com.galtafen.adminactivity.MilanNightActivity;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ProductViewHolder> {


    Context mCtx;
    private List<Product> productList;

    public HomeAdapter(Context mCtx, List<Product> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView's layout manager supplies default
        // layout params when the row is attached.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.row_user_home, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        //getting the product of the specified position
        Product product = productList.get(position);

        //binding the data with the viewholder views
        holder.textViewTitle.setText(product.getTitle());
        holder.textViewShortDescOpenTime.setText(product.getOpentime());
        // String.valueOf makes sure the value reaches setText as text; an int passed straight to
        // setText would be read as a string resource id instead.
        holder.textViewRatingCloseTime.setText(String.valueOf(product.getClosetime()));
        holder.textViewResult.setText(String.valueOf(product.getStars()));
        // A new listener is set on each bind, replacing the one left by the holder's previous
        // item.
        holder.relativePlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, MilanNightActivity.class);
                mCtx.startActivity(intent);
            }
        });
        // Wobbles the result for 300 ms and repeats it 1000 times, so one run lasts about 300
        // seconds; it is started again every time the row is bound.
        YoYo.with(Techniques.Wobble)
                .duration(300)
                .repeat(1000)
                .playOn(holder.textViewResult);

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewShortDescOpenTime,textViewRatingCloseTime, textViewResult,textViewGameToday;
        GifImageView iv_Playnow;
        RelativeLayout relativePlayNow;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDescOpenTime = itemView.findViewById(R.id.textViewShortDescOpenTime);
            textViewRatingCloseTime = itemView.findViewById(R.id.textViewRatingCloseTime);
            textViewResult = itemView.findViewById(R.id.textViewResult);
            iv_Playnow = itemView.findViewById(R.id.iv_Playnow);
            relativePlayNow = itemView.findViewById(R.id.relativePlayNow);

        }
    }

}
