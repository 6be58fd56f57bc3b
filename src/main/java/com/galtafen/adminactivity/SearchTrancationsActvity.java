/*
 * Shows a fixed in-memory list of seven user entries in a vertical RecyclerView and narrows it as
 * the admin types in a toolbar search field. onCreate finds the list view in initViews before
 * loadJSON builds the entries and attaches SearchUserTractionAdapter, because loadJSON uses that
 * view. The search field exists only once onCreateOptionsMenu runs. search then sends each text
 * change to the adapter's filter, and onBackPressed collapses the field before leaving the screen.
 */
package com.galtafen.adminactivity;

import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.adminadapter.SearchUserTractionAdapter;
import com.galtafen.modeladmin.BlockUnblockUserModel;

import java.util.ArrayList;

public class SearchTrancationsActvity extends AppCompatActivity  {
    private ImageView mBack;
    private SearchView searchView;
    String address;

    private ArrayList<BlockUnblockUserModel> mBlockUnblockUserList;
    private SearchUserTractionAdapter mBlockAdapter;
    private BlockUnblockUserModel mBlockUnblockUserModel;

    private TextView textView_AddNewAddess, gpsBtn, chekoutBtn, time_textview;
    private RecyclerView mBlockUnblockUserListRecyclerView;
    private int REQUEST_LOCATION;
    private SearchTrancationsActvity mContext;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transcations);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        mBack = findViewById(R.id.back_imageview);
        mContext = this;

        // Must run before loadJSON, which sets the adapter on the RecyclerView found here.
        initViews();

        loadJSON();


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds the list from hard-coded values with no network or file access. The user names 8000
     * and 3000 each appear twice, so the seven rows include duplicates.
     */
    private void loadJSON() {

        mBlockUnblockUserList = new ArrayList<>();
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("7000");
        mBlockUnblockUserModel.setMobile("5550100001");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("8000");
        mBlockUnblockUserModel.setMobile("55501000002");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("6000");
        mBlockUnblockUserModel.setMobile("5550100003");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("3000");
        mBlockUnblockUserModel.setMobile("55501000004");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("18000");
        mBlockUnblockUserModel.setMobile("9000");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("8000");
        mBlockUnblockUserModel.setMobile("5550100005");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("3000");
        mBlockUnblockUserModel.setMobile("55501000006");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        // Replaces the layout manager set in initViews with one built on the application context.
        mBlockUnblockUserListRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Created after the list is complete, so the adapter starts with all seven rows; the
        // search listener filters through this field.
        mBlockAdapter = new SearchUserTractionAdapter(mContext, mBlockUnblockUserList);
        mBlockUnblockUserListRecyclerView.setAdapter(mBlockAdapter);
    }

    private void initViews() {
        mBlockUnblockUserListRecyclerView = findViewById(R.id.rv_block_unblock);
        mBlockUnblockUserListRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBlockUnblockUserListRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem search = menu.findItem(R.id.search);
        // Takes the SearchView that main_menu declares as the search item's action view.
        searchView = (SearchView) MenuItemCompat.getActionView(search);
        // Expanding here shows the text field without a tap, and the clearFocus call that follows
        // keeps the keyboard from opening on entry.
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

    @Override
    public void onBackPressed() {
        // The field starts expanded, so the first back press only collapses it and returns; a
        // press with the field already collapsed leaves the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submission itself, since filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change, including clearing to an empty string, goes to the adapter's
                // filter; the null check covers changes that arrive before the adapter exists.
                if (mBlockAdapter != null) {
                    mBlockAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }
}
