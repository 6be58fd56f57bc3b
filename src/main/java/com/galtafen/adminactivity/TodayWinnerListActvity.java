/*
 * Fetches today's winner list from the server when the screen opens and shows it in a vertical
 * scrolling list, with a toolbar search field that filters the rows on screen. onCreate wires the
 * back button, then sets up the list in initViews, then starts the request in todaysWinList. Its
 * callback builds the adapter and stores it in mWinnerListAdapter, which the search listener reads
 * later. Each row of the response carries its own status and message, and the last row decides
 * whether the list is shown or its message is toasted.
 */
package com.galtafen.adminactivity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.TodaysWinListModel;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.TodayWinnerListAdapters;
import com.galtafen.modeladmin.BlockUnblockUserModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayWinnerListActvity extends AppCompatActivity {
    private RecyclerView mWinnerListRecyclerView;
    private TodayWinnerListActvity mContext;
    private ArrayList<TodaysWinListModel> mTodaysWinList;
    private String mStauts, mMessage;
    private BlockUnblockUserModel mBlockUnblockUserModel;
    private TodayWinnerListAdapters mWinnerListAdapter;
    private SearchView searchView;
    private LocationManager locationManager;
    private ImageView mBack;
    private TextView gpsBtn, chekoutBtn, textView_AddNewAddess, time_textview;
    private EditText editTextSearch;
    private int REQUEST_LOCATION;
    String address;
    SearchView search;

    /**
     * The layout and toolbar are set before any view lookup, and initViews runs before
     * todaysWinList so the list already has its layout manager when the callback attaches an
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_winner_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mBack = findViewById(R.id.back_imageview);
        mContext = this;
        // Opens the admin drawer screen as a new activity instead of finishing this one, so this
        // screen stays below it on the back stack.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoAdminNavigationDrawerActivity = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(gotoAdminNavigationDrawerActivity);
            }
        });
        mContext = this;
        initViews();
        todaysWinList();
    }

    /**
     * Builds a Retrofit client with a Gson converter on every call and queues the request, so the
     * result arrives later through the callback, on the main thread, after onCreate has returned.
     */
    private void todaysWinList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<TodaysWinListModel>> res = apiServices.getTodaysWinList();
        res.enqueue(new Callback<List<TodaysWinListModel>>() {
            @Override
            public void onResponse(Call<List<TodaysWinListModel>> call, Response<List<TodaysWinListModel>> response) {
                // isSuccessful is true for any 2xx code, but only 200 goes on; a 204 reply, for
                // example, shows neither a list nor a toast.
                if (!(response.isSuccessful())) {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 200) {
                    // The cast relies on the converter producing an ArrayList for the list body.
                    mTodaysWinList = (ArrayList<TodaysWinListModel>) response.body();
                    // Each pass overwrites the fields, so only the last row's status and message
                    // remain; rows with status "1", "1", "0" leave "0" and the list is not shown.
                    // On an empty list the fields keep their earlier values, null on the first
                    // load, so the else branch runs.
                    for (int i = 0; i < mTodaysWinList.size(); i++) {
                        mStauts = mTodaysWinList.get(i).getStatus();
                        mMessage = mTodaysWinList.get(i).getMessage();
                    }
                    // With the literal first, a null status gives false instead of throwing.
                    if ("1".equalsIgnoreCase(mStauts)) {
                        mTodaysWinList = (ArrayList<TodaysWinListModel>) response.body();
                        mWinnerListAdapter = new TodayWinnerListAdapters(mContext, mTodaysWinList);
                        mWinnerListRecyclerView.setAdapter(mWinnerListAdapter);
                    } else {
                        Toast.makeText(getApplicationContext(), mMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Network and conversion failures end here; the throwable's message is toasted and the
            // list stays empty.
            @Override
            public void onFailure(Call<List<TodaysWinListModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        mWinnerListRecyclerView = findViewById(R.id.recyclerViewRateChart);
        mWinnerListRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyceLayoutManager = new LinearLayoutManager(this);
        mWinnerListRecyclerView.setLayoutManager(recyceLayoutManager);
    }

    /**
     * The search field is expanded at once, focus is then cleared so the keyboard does not open,
     * and the query listener is attached last.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem); // get my searchView
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Enter 10 digit mobile No.");
        searchView.clearFocus();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * While the search field is expanded, the first back press only collapses it and a second
     * press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();

    }

    private void search(SearchView searchView) {
        // filter the winner list as the query changes
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's own handling, since
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Until the server list arrives there is no adapter, so text typed earlier filters
                // nothing and is not applied when the list loads.
                if (mWinnerListAdapter != null) {
                    mWinnerListAdapter.getFilter().filter(s);
                }


                return true;
            }
        });
    }
}
