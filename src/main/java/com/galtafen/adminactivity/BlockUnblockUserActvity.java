/*
 * Shows a fixed in-memory list of sample users through BlockUnblockUserAdapters, with no network
 * access, and filters it from a SearchView in the toolbar menu. onCreate sets the toolbar as the
 * action bar, fills the list in loadJSON and then hands it to the adapter in initViews.
 * onCreateOptionsMenu expands the search field and sends each text change to the adapter's filter.
 * The back key first collapses the search view before leaving.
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
import com.galtafen.adminadapter.BlockUnblockUserAdapters;
import com.galtafen.modeladmin.BlockUnblockUserModel;

import java.util.ArrayList;

public class BlockUnblockUserActvity extends AppCompatActivity {
    private RecyclerView mBlockUnblockUserListRecyclerView;
    private BlockUnblockUserAdapters mBlockAdapter;
    /**
     * Filled only by loadJSON and passed by reference to the adapter.
     */
    private ArrayList<BlockUnblockUserModel> mBlockUnblockUserList;
    /**
     * Scratch reference reused for each entry; after loadJSON it points at the last one.
     */
    private BlockUnblockUserModel mBlockUnblockUserModel;
    /**
     * Set in onCreateOptionsMenu and read by onBackPressed.
     */
    private SearchView searchView;
    String address;
    private TextView chekoutBtn, textView_AddNewAddess;
    private LocationManager locationManager;
    private int REQUEST_LOCATION;
    private TextView gpsBtn;
    private ImageView mBack;
    private TextView time_textview;
    private BlockUnblockUserActvity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockunblock);
        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mBack = findViewById(R.id.back_imageview);
        mContext = this;
        // Must run before initViews, because the adapter is built with this list field and would
        // otherwise receive null.
        loadJSON();
        initViews();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Builds seven entries, each a new model object, so no two list positions share an instance.
     * Several entries share a mobile number and one name repeats, so a filter by number or name
     * can leave more than one row.
     */
    private void loadJSON() {
        mBlockUnblockUserList = new ArrayList<BlockUnblockUserModel>();
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Arun Kumar");
        mBlockUnblockUserModel.setMobile("9000000001");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Nisha Rao");
        mBlockUnblockUserModel.setMobile("9000000001");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("lata singh");
        mBlockUnblockUserModel.setMobile("9000000002");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Priya Sen");
        mBlockUnblockUserModel.setMobile("9000000001");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Arun Kumar");
        mBlockUnblockUserModel.setMobile("9000000003");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Arun Kumar");
        mBlockUnblockUserModel.setMobile("9000000004");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("ravi Mehta");
        mBlockUnblockUserModel.setMobile("9000000005");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

    }

    private void initViews() {

        mBlockUnblockUserListRecyclerView = findViewById(R.id.rv_block_unblock);
        mBlockUnblockUserListRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mBlockUnblockUserListRecyclerView.setLayoutManager(layoutManager);
        // This second call replaces the layout manager set just above, so the list uses one built
        // from the application context.
        mBlockUnblockUserListRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives the activity and the list; filtering is done inside the adapter.
        mBlockAdapter = new BlockUnblockUserAdapters(mContext, mBlockUnblockUserList);
        mBlockUnblockUserListRecyclerView.setAdapter(mBlockAdapter);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        final MenuItem item = menu.findItem(R.id.search);
        // The cast needs the menu item's action view to be an androidx SearchView, or it throws
        // ClassCastException.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Expanding shows the query field at once, and clearFocus then removes the focus so the
        // keyboard does not open straight away.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Enter 10 digit mobile No.");
        searchView.clearFocus();


        search(searchView);

        // Returning true makes the inflated menu visible.
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu items are handled here; all go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the search view is expanded, the first back press only collapses it.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            // Not going back to previous activity
            return;
        }
        super.onBackPressed();
    }
    private void search(SearchView searchView) {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submission itself; filtering already
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing to empty, goes to the adapter's filter; the
                // null check skips filtering when no adapter is set.
                if (mBlockAdapter != null) {
                    mBlockAdapter.getFilter().filter(newText);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
    }
}
