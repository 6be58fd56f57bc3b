/*
 * Fetches the game list once and binds it twice: to an OpenPlayedGamesAdapter on the first page
 * and to a ClosePlayedGamesAdapter on the second. onCreate inflates both pages up front and keeps
 * them in mPages. It hands them to a PagerAdapter that only attaches and detaches those same
 * views, links the tabs, and then starts getGameList. When the answer comes, showList puts each
 * adapter on its page and swaps the list for a no-result text when there are no games.
 */
package com.galtafen.temp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.ClosePlayedGamesAdapter;
import com.galtafen.adminadapter.OpenPlayedGamesAdapter;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Admin "View Played games" screen. Two tabs list the same games: a row's button opens the
 * open-session report on the "Open" tab and the close-session report on the "Close" tab.
 */
public class MainActivity extends AppCompatActivity {

    private Context mContext;
    private ImageView mBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * This order sets the order of the tabs and of mPages, and getGameList relies on index 0 being
     * Open and index 1 being Close.
     */
    private final String[] mTitles = {"Open", "Close"};
    /**
     * One page per tab, each the list layout of OpenFragment.
     */
    private final View[] mPages = new View[mTitles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_played_game_admin);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;

        viewPager = findViewById(R.id.viewpager);
        for (int i = 0; i < mPages.length; i++) {
            // attachToRoot is false because instantiateItem adds the page to the ViewPager itself;
            // adding a view that already has a parent would throw.
            mPages[i] = getLayoutInflater().inflate(R.layout.fragment_open_admin, viewPager, false);
            RecyclerView recyclerView = mPages[i].findViewById(R.id.card_recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // Pages are never rebuilt: destroyItem only detaches a view and instantiateItem reattaches
        // the same one, so a list keeps its adapter and rows when it is swiped away and back.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check
                // matches a page to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages[position]);
                return mPages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager below takes each tab's label from this title.
                return mTitles[position];
            }
        });
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        mBack = toolbar.findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts the admin dashboard as a new activity and finishes this one, so this
                // screen does not stay on the back stack.
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Called last so that both pages exist before an answer can reach showList.
        getGameList();
    }

    private void getGameList() {
        // Every call to getGameList builds a new Retrofit client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.gameList().enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                // Only status 200 binds the lists; any other code leaves both pages without an
                // adapter and shows a toast.
                if (response.code() == 200) {
                    ArrayList<GameModel> gameList = (ArrayList<GameModel>) response.body();
                    showList(mPages[0], new OpenPlayedGamesAdapter(mContext, gameList), gameList.isEmpty());
                    // Both adapters get the same list object, so the two tabs always show the same
                    // games.
                    showList(mPages[1], new ClosePlayedGamesAdapter(mContext, gameList), gameList.isEmpty());
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
                // Network and decoding failures both end here and show the throwable's message.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With no games the page shows its "no result" text instead of the list.
     */
    private void showList(View page, RecyclerView.Adapter<?> adapter, boolean empty) {
        RecyclerView recyclerView = page.findViewById(R.id.card_recycler_view);
        TextView resultNotFound = page.findViewById(R.id.tv_no_result_found);
        recyclerView.setAdapter(adapter);
        // For example, an empty list hides the RecyclerView and shows tv_no_result_found, while
        // three games show the list and hide the text.
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        resultNotFound.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
