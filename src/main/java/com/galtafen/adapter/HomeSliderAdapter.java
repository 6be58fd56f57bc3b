/*
 * Supplies the home slider's ViewPager pages, one ImageView page per drawable resource id in the
 * array. instantiateItem inflates a page, sets its image, adds it to the container and returns the
 * page view itself, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.galtafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.galtafen.R;

public class HomeSliderAdapter extends PagerAdapter {

    private Context context;
    private Integer[] images;
    private LayoutInflater layoutInflater;

    public HomeSliderAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    /**
     * With this constructor there are no images, so the pager has no pages.
     */
    public HomeSliderAdapter(Context context) {
        this.context = context;
        this.images = new Integer[0];
    }

    @Override
    public int getCount() {
        // For example, three ids give pages 0, 1 and 2.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.row_tem_home_slider, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);


        // The Integer entry is unboxed here, so a null entry in the array throws a
        // NullPointerException.
        imageView.setImageResource(images[position]);


        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }
}
