/*
 * Drives the admin home through Robolectric against the backend that startBackend brings up once
 * for the class. One test walks every tile in the order of TILES. For each tile it checks that
 * tile(home, position) opens the expected screen and that the screen's back arrow starts the
 * drawer activity. The other test reads the user and money counters from the drawer's App Details
 * page, signs up one more user, and checks that the details tile shows those counters moved by
 * exactly that user.
 */
package com.galtafen.admin;

import android.app.Activity;
import android.content.Intent;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminactivity.AddGameActivity;
import com.galtafen.adminactivity.AddMoneysActivity;
import com.galtafen.adminactivity.ApplicationDetailsActivity;
import com.galtafen.adminactivity.BlockUnBlockActivity;
import com.galtafen.adminactivity.BroadCastNoticActivity;
import com.galtafen.adminactivity.EditGameActivity;
import com.galtafen.adminactivity.SearchTranscationActivity;
import com.galtafen.adminactivity.SearchUserActivity;
import com.galtafen.adminactivity.TimeSettingActivity;
import com.galtafen.adminactivity.TodayAddedMoneyActivity;
import com.galtafen.adminactivity.TodayGameStatusActivity;
import com.galtafen.adminactivity.TodayWinnerListActvity;
import com.galtafen.adminactivity.TodayWithdrawnMoneyActivity;
import com.galtafen.adminactivity.UpdateNumberActivity;
import com.galtafen.adminactivity.UpdateResultActivity;
import com.galtafen.adminactivity.WithdrawnMoneysActivity;
import com.galtafen.temp.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galtafen.TestSupport.drawer;
import static com.galtafen.TestSupport.text;
import static com.galtafen.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The admin home, its seventeen tiles, the drawer and every screen's back arrow. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeJobTest {

    /**
     * Indexed by tile position: entry n is the activity tile n must open, so a change in the home
     * grid's order needs the same change here. For example, position 3 opens MainActivity and
     * position 13 the application details.
     */
    private static final Class<?>[] TILES = {TodayAddedMoneyActivity.class, TodayWithdrawnMoneyActivity.class,
            BlockUnBlockActivity.class, MainActivity.class, UpdateResultActivity.class, UpdateNumberActivity.class,
            AddMoneysActivity.class, WithdrawnMoneysActivity.class, SearchTranscationActivity.class,
            TodayGameStatusActivity.class, TimeSettingActivity.class, TodayWinnerListActvity.class,
            BroadCastNoticActivity.class, ApplicationDetailsActivity.class, AddGameActivity.class,
            EditGameActivity.class, SearchUserActivity.class};

    @BeforeClass
    public static void backend() {
        // Runs once, before any test. Data from earlier tests stays in this shared backend, which
        // is why counters are compared with values read first rather than with fixed numbers.
        TestSupport.startBackend();
    }

    @Test
    public void eachTileOpensItsScreenWhoseBackArrowReturnsHome() {
        Activity home = TestSupport.adminHome();
        for (int position = 0; position < TILES.length; position++) {
            Activity screen = tile(home, position);
            assertEquals("tile " + position, TILES[position], screen.getClass());
            // The back arrow is expected to start the drawer activity rather than only finish the
            // screen, so the next started intent is read from the screen's shadow.
            TestSupport.click(screen, R.id.back_imageview);
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals("back of tile " + position, AdminNavigationDrawerActivity.class.getName(),
                    back.getComponent().getClassName());
        }
    }

    @Test
    public void drawerAndAppDetailsShowTheServersCounters() {
        // Makes sure at least one user exists before the counters are read.
        TestSupport.signUp("Meena Iyer");
        Activity home = TestSupport.adminHome();
        drawer(home, R.id.nav_admin_profile);
        // The counters arrive after the page is shown, so the test waits for the total users field
        // to exist and hold text before parsing it.
        TestSupport.waitUntil(() -> home.findViewById(R.id.textTotalUser) != null && !text(home, R.id.textTotalUser).isEmpty());
        assertEquals("App Details", home.getTitle().toString());
        int users = Integer.parseInt(text(home, R.id.textTotalUser));
        int zero = Integer.parseInt(text(home, R.id.textZeroAmountUser));
        // The with-balance count and total amount are kept as text because the user signed up
        // below has no money and must leave both unchanged.
        String withBalance = text(home, R.id.textNonZeroAmountUser), amount = text(home, R.id.textTotalAmount);

        TestSupport.signUp("Vikram Shah");
        drawer(home, R.id.nav_admin_home);
        TestSupport.waitUntil(() -> home.findViewById(R.id.rv_home) != null);
        Activity details = tile(home, 13, ApplicationDetailsActivity.class);
        // Example: if the drawer showed 40 users with 12 at zero, the details tile must show 41
        // and 13 after the second sign-up, while the other two values stay as read.
        TestSupport.waitUntil(() -> text(details, R.id.textTotalUser).equals(String.valueOf(users + 1)));
        assertEquals(String.valueOf(zero + 1), text(details, R.id.textZeroAmountUser));
        assertEquals(withBalance, text(details, R.id.textNonZeroAmountUser));
        assertEquals(amount, text(details, R.id.textTotalAmount));

        drawer(home, R.id.nav_admin_games);
        // Waits for a game name in the list before checking the toolbar title, since the list
        // fills after the page opens.
        TestSupport.waitShows(home, "TIME BAZAR");
        assertEquals("Games", home.getTitle().toString());
    }
}
