/*
 * Admin screen listing users in a vertical RecyclerView, with a toolbar search box whose text is
 * handed to the list adapter's filter on every change. The list is built in memory from fixed
 * entries, each with a user name and a mobile number, and given to AddMoneyAdapters. onCreate must
 * call initViews before loadJSON, because loadJSON uses the RecyclerView that initViews looks up.
 * Pressing back first collapses an expanded search view before leaving the screen.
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
import com.galtafen.adminadapter.AddMoneyAdapters;
import com.galtafen.modeladmin.BlockUnblockUserModel;

import java.util.ArrayList;

public class AddMoneyActvity extends AppCompatActivity {
    private RecyclerView mBlockUnblockUserListRecyclerView;
    /**
     * Shared by reference with the adapter built in loadJSON, which reads its entries from this
     * list.
     */
    private ArrayList<BlockUnblockUserModel> mBlockUnblockUserList;
    /**
     * Used as a scratch variable: each block in loadJSON creates a fresh instance before filling
     * it, so every list entry is a separate object.
     */
    private BlockUnblockUserModel mBlockUnblockUserModel;
    private AddMoneyAdapters mBlockAdapter;
    private AddMoneyActvity mContext;
    private ImageView mBack;
    private SearchView searchView;
    String address;
    private TextView time_textview, textView_AddNewAddess, chekoutBtn, gpsBtn;
    private int REQUEST_LOCATION;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mBack = (ImageView) findViewById(R.id.back_imageview);
        mContext = this;
        initViews();
        loadJSON();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    private void loadJSON() {
        // Seven entries are added; some user names repeat, but every mobile number is different.
        mBlockUnblockUserList = new ArrayList<>();
        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Ravi Mehta");
        mBlockUnblockUserModel.setMobile("5550100001");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Neha Joshi");
        mBlockUnblockUserModel.setMobile("5550100002");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("anita rao");
        mBlockUnblockUserModel.setMobile("5550100003");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Pooja Sen");
        mBlockUnblockUserModel.setMobile("5550100004");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Ravi Mehta");
        mBlockUnblockUserModel.setMobile("5550100005");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("Ravi Mehta");
        mBlockUnblockUserModel.setMobile("5550100006");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        mBlockUnblockUserModel = new BlockUnblockUserModel();
        mBlockUnblockUserModel.setUserName("vikram Mehta");
        mBlockUnblockUserModel.setMobile("5550100007");
        mBlockUnblockUserList.add(mBlockUnblockUserModel);

        // Replaces the layout manager set in initViews with one built from the application
        // context.
        mBlockUnblockUserListRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is created only here, so mBlockAdapter stays null until loadJSON has run;
        // the search listener checks for that.
        mBlockAdapter = new AddMoneyAdapters(mContext, mBlockUnblockUserList);
        mBlockUnblockUserListRecyclerView.setAdapter(mBlockAdapter);
    }

    private void initViews() {
        mBlockUnblockUserListRecyclerView = findViewById(R.id.rv_block_unblock);
        mBlockUnblockUserListRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mBlockUnblockUserListRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search widget is the action view of the menu's search item.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Opens the search view right away, then clears its focus so the field shows expanded
        // without taking input focus.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Enter 10 digit mobile No.");
        searchView.clearFocus();
        // The query listener is attached only after the view is set up.
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An expanded search view is collapsed and the press consumed; the next back press leaves
        // the screen.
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
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // search filter here
                if (mBlockAdapter != null) {
                    // Each change, including clearing the query to an empty string, is passed on
                    // to the adapter's filter.
                    mBlockAdapter.getFilter().filter(s);
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
    }
}
