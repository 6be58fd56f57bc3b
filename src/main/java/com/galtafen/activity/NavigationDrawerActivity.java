/*
 * Runs the user shell. onCreate builds the toolbar and drawer, starts BalanceService, and on a
 * fresh start shows TestingHomeFragment with nav_home checked. Drawer taps go through
 * onNavigationItemSelected, which maps the item id to a new fragment, replaces the content of
 * frame_container and closes the drawer. Back first closes an open drawer and otherwise leaves the
 * activity.
 */
package com.galtafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.galtafen.R;
import com.galtafen.constants.BalanceService;
import com.galtafen.fragments.AboutsUsFragment;
import com.galtafen.fragments.EmergencyNoticeFragment;
import com.galtafen.fragments.FragmentWithdrawRequest;
import com.galtafen.fragments.GameHistoryFragment;
import com.galtafen.fragments.MyProfileFragment;
import com.galtafen.fragments.RateChartFragment;
import com.galtafen.fragments.TestingHomeFragment;
import com.galtafen.fragments.TranscationDetailsFragment;

/**
 * User home. A toolbar and a drawer whose items swap the user fragments in the frame below; it
 * opens with the home fragment. Each fragment sets the toolbar title itself.
 */
public class NavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // Passing the toolbar lets its navigation icon open and close the drawer; the two strings
        // are the accessibility descriptions for those actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the icon to the drawer's present state, so the icon and the drawer agree
        // after a restart.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The service reads the user id from the session, which sign-in has written by now.
        startService(new Intent(this, BalanceService.class));

        // After a recreation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            displayFragment(new TestingHomeFragment());
            navigationView.setCheckedItem(R.id.nav_home);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        // Each branch creates a fresh instance, so a fragment keeps no state between visits; the
        // MyProfileFragment used here is the one in the fragments package, not the admin one.
        if (id == R.id.nav_profile) {
            fragment = new MyProfileFragment();
        } else if (id == R.id.nav_game_history) {
            fragment = new GameHistoryFragment();
        } else if (id == R.id.nav_transaction) {
            fragment = new TranscationDetailsFragment();
        } else if (id == R.id.nav_rate_chart) {
            fragment = new RateChartFragment();
        } else if (id == R.id.nav_withdraw) {
            fragment = new FragmentWithdrawRequest();
        } else if (id == R.id.nav_notice) {
            fragment = new EmergencyNoticeFragment();
        } else if (id == R.id.nav_about) {
            fragment = new AboutsUsFragment();
        } else {
            // Unlisted ids, nav_home among them, show the home fragment.
            fragment = new TestingHomeFragment();
        }
        // The transaction is not added to the back stack, so back leaves this activity instead of
        // stepping through earlier fragments.
        displayFragment(fragment);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    private void displayFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
