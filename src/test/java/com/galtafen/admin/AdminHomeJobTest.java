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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A1: the admin home, its seventeen tiles, the drawer and every screen's back arrow. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeJobTest {

    private static final Class<?>[] TILES = {TodayAddedMoneyActivity.class, TodayWithdrawnMoneyActivity.class,
            BlockUnBlockActivity.class, MainActivity.class, UpdateResultActivity.class, UpdateNumberActivity.class,
            AddMoneysActivity.class, WithdrawnMoneysActivity.class, SearchTranscationActivity.class,
            TodayGameStatusActivity.class, TimeSettingActivity.class, TodayWinnerListActvity.class,
            BroadCastNoticActivity.class, ApplicationDetailsActivity.class, AddGameActivity.class,
            EditGameActivity.class, SearchUserActivity.class};

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void eachTileOpensItsScreenWhoseBackArrowReturnsHome() {
        Activity home = AdminSteps.home();
        for (int position = 0; position < TILES.length; position++) {
            Activity screen = AdminSteps.tile(home, position);
            assertEquals("tile " + position, TILES[position], screen.getClass());
            TestSupport.click(screen, R.id.back_imageview);
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals("back of tile " + position, AdminNavigationDrawerActivity.class.getName(),
                    back.getComponent().getClassName());
        }
    }
}
