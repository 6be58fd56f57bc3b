/*
 * Hosts two swipeable tabs titled Open and Close under a toolbar, and each page is a separate
 * OpenFragment instance. The pager adapter keeps fragments and titles in two parallel lists filled
 * by addFrag, and the tab strip reads its titles from that adapter. For this reason setupViewPager
 * has to install the adapter before tabLayout is linked to the pager.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminfragment.OpenFragment;

import java.util.ArrayList;
import java.util.List;

public class PlayedGameActivity extends AppCompatActivity {

    private Context mContext;
    private boolean mTwoPane;
    private Toolbar toolbar;
    private ImageView mBack,mCart;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    int mCartItemCount=10;
    private Toolbar mToolbar;
    private TextView textCartItemCount;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_played_game_admin);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);

        mBack = (ImageView) toolbar.findViewById(R.id.back_imageview);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
                // Finishing here removes this screen, so pressing back from the drawer does not
                // return to it.
                finish();

            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        PlayedGameActivity.ViewPagerAdapter adapter = new PlayedGameActivity.ViewPagerAdapter(getSupportFragmentManager());
        // Both pages get the same fragment class with no arguments; only the tab title tells them
        // apart.
        adapter.addFrag(new OpenFragment(), "Open");
        adapter.addFrag(new OpenFragment(), "Close");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles at matching indices, because getItem and getPageTitle read their
     * lists with the same position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together; adding to only one would shift the titles against their
         * pages.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
