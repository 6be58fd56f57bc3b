/*
 * Runs the admin shell. onCreate wires the toolbar, the drawer toggle and the navigation listener,
 * then shows the dashboard fragment on a fresh start. Each drawer tap builds a new fragment, swaps
 * it into frame_container and closes the drawer. Back closes an open drawer before it leaves the
 * activity.
 */
package com.galtafen.activity;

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
import com.galtafen.adminfragment.AdminHomeFragment;
import com.galtafen.adminfragment.GameFragment;
import com.galtafen.adminfragment.MyProfileFragment;

/**
 * Admin home. Same shape as the user home: a toolbar, a drawer with the admin fragments, and the
 * dashboard shown at start. Every admin screen's back arrow starts this activity again.
 */
public class AdminNavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's menu icon to the drawer; registering it as a drawer
        // listener keeps the icon in step while the drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the icon to the drawer's current open or closed state, which matters
        // after a recreation with the drawer open.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null bundle means a first start; on recreation the fragment manager brings back the
        // fragment that was shown, and adding one here would replace it.
        if (savedInstanceState == null) {
            displayFragment(new AdminHomeFragment());
            navigationView.setCheckedItem(R.id.nav_admin_home);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.nav_admin_profile) {
            fragment = new MyProfileFragment();
        } else if (id == R.id.nav_admin_games) {
            fragment = new GameFragment();
        } else {
            // Any other id, nav_admin_home among them, falls back to the dashboard.
            fragment = new AdminHomeFragment();
        }
        // replace without addToBackStack drops the old fragment, so back never returns to it.
        displayFragment(fragment);
        drawer.closeDrawer(GravityCompat.START);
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
