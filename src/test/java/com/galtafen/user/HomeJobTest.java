/*
 * Robolectric tests of the user side: each test signs up a fresh user, uses the admin's screens
 * through UserSteps and TestSupport to set games, money, notices and numbers, then signs in and
 * checks the home, the drawer screens and the game hub. Game names, notices and contact numbers
 * carry the new mobile. BackendStub keeps all data in memory for the life of the process and
 * refuses a second game of the same name, so values from earlier tests would otherwise clash.
 * Screens fill from replies that arrive later, so each check first polls with waitUntil.
 */
package com.galtafen.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.DoublePanaActivity;
import com.galtafen.adminactivity.FullSangamActivity;
import com.galtafen.adminactivity.HalfSangamActivity;
import com.galtafen.adminactivity.JodiDigitActivity;
import com.galtafen.adminactivity.MilanNightActivity;
import com.galtafen.adminactivity.SignleDigitActivity;
import com.galtafen.adminactivity.SinglePanaActivity;
import com.galtafen.adminactivity.TriplePanaActivity;
import com.galtafen.constants.BalanceService;
import com.galtafen.fragments.AboutsUsFragment;
import com.galtafen.fragments.EmergencyNoticeFragment;
import com.galtafen.fragments.FragmentWithdrawRequest;
import com.galtafen.fragments.GameHistoryFragment;
import com.galtafen.fragments.MyProfileFragment;
import com.galtafen.fragments.RateChartFragment;
import com.galtafen.fragments.TestingHomeFragment;
import com.galtafen.fragments.TranscationDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.galtafen.TestSupport.shows;
import static com.galtafen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user home and drawer, the home screen, the game hub, about us and the balance service. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Runs once before all tests of the class, so every test shares one backend and whatever data
     * earlier tests left in it.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void homeShowsGamesNoticeContactSliderAndRefreshedBalance() {
        String mobile = TestSupport.signUp("Meena Das");
        // The contact is the mobile with its first two digits replaced by 98 (a mobile 9123456789
        // gives 9823456789), so it is new to each sign-up and the wait below cannot pass on a
        // number set earlier.
        String open = "KALYAN " + mobile, shut = "MAIN " + mobile, contact = "98" + mobile.substring(2);
        Activity admin = UserSteps.admin();
        TestSupport.addGame(admin, open);
        TestSupport.addGame(admin, shut);
        // Switching the second game off is why playNow is expected to return null for it, while
        // the first game opens its hub.
        TestSupport.gameStatus(admin, shut, "off");
        // The home shows only the latest notice sent, so putting the mobile in the text keeps an
        // earlier test's notice from satisfying the wait.
        UserSteps.notice(admin, "Holiday on " + mobile);
        UserSteps.numbers(admin, contact, "9811111111");
        Activity home = TestSupport.signIn(mobile, "pass1");

        // Both views fill from replies that arrive after sign-in; polling until both hold keeps
        // the later steps from reading empty views.
        TestSupport.waitUntil(() -> shows(home, "Holiday on " + mobile) && contact.equals(text(home, R.id.textMobilenum)));
        assertTrue(TestSupport.playNow(home, open) instanceof MilanNightActivity);
        assertNull(TestSupport.playNow(home, shut));

        // The money is added only after the home is open, so the 300 can appear only through a
        // later balance fetch, not the one made at sign-in.
        TestSupport.addMoney(UserSteps.admin(), mobile, "300");
        // Robolectric runs delayed main-looper work only when its clock is advanced, so without
        // this any refresh the home has posted for later would never run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitUntil(() -> "300".equals(text(home, R.id.textBalance)));

        TestSupport.click(home, R.id.relativeClickAdminContact);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout).getVisibility());
        TestSupport.click(home, R.id.imgwhatsCall);
        // getNextStartedActivity hands back intents in the order they were started, so one click
        // is expected to start the WhatsApp intent first and the dial intent second.
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals("tel:" + contact, dial.getDataString());
        assertEquals("smsto:" + contact, whatsApp.getDataString());
        assertEquals("com.whatsapp", whatsApp.getPackage());

        // The slider must hold five pages and turn by itself: the wait passes only once the
        // current page differs from the one read here.
        ViewPager slider = home.findViewById(R.id.viewPager);
        assertEquals(5, slider.getAdapter().getCount());
        int shown = slider.getCurrentItem();
        TestSupport.waitUntil(() -> slider.getCurrentItem() != shown);
    }

    @Test
    public void drawerOpensEachUserScreenAndTheBalanceServiceLogsTheBalance() {
        String mobile = TestSupport.signUp("Kiran Bose");
        // The 250 is added before sign-in, so the balance the service logs below can already
        // include it.
        TestSupport.addMoney(UserSteps.admin(), mobile, "250");
        FragmentActivity home = (FragmentActivity) UserSteps.home(mobile);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TestingHomeFragment);

        // Robolectric records a started service without running it, so the test takes the intent
        // the home started and creates the service itself; the wait then looks for its newuserbal
        // log of 250.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BalanceService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BalanceService.class, service).create();
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("newuserbal").stream().anyMatch(l -> l.msg.equals("250")));

        // Each screen's reply is awaited before the next opens.
        int[] items = {R.id.nav_profile, R.id.nav_game_history, R.id.nav_transaction, R.id.nav_rate_chart,
                R.id.nav_withdraw, R.id.nav_notice, R.id.nav_about, R.id.nav_home};
        Class<?>[] screens = {MyProfileFragment.class, GameHistoryFragment.class, TranscationDetailsFragment.class,
                RateChartFragment.class, FragmentWithdrawRequest.class, EmergencyNoticeFragment.class,
                AboutsUsFragment.class, TestingHomeFragment.class};
        String[] titles = {"My Profile", "Games History", "Transaction Details", "Rate Chart", "Withdraw Request",
                "Emergency Notice", "About Us", "Home"};
        // Each check, matched by index with items, screens and titles, marks that screen's reply:
        // the name, the empty-history toast, the 250's Added by admin comment, the single-digit
        // rate 95 from BackendStub's TYPES, an accountbalance log and a filled notice; Home waits
        // for nothing.
        BooleanSupplier[] answered = {() -> shows(home, "Kiran Bose"),
                () -> ShadowToast.showedToast("No games played yet"), () -> shows(home, "Added by admin"),
                () -> shows(home, "95"), () -> !ShadowLog.getLogsForTag("accountbalance").isEmpty(),
                () -> !text(home, R.id.textNotice).isEmpty(),
                () -> shows(home, home.getString(R.string.about_us)), () -> true};
        for (int i = 0; i < items.length; i++) {
            TestSupport.drawer(home, items[i]);
            TestSupport.waitUntil(answered[i]);
            assertEquals(screens[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
            assertEquals(titles[i], home.getTitle().toString());
        }
    }

    @Test
    public void playNowOpensTheGameHubWithBalanceNameAndEveryBetScreen() {
        String game = TestSupport.newGame("MILAN");
        // player signs up the user, adds the game and 500 through the admin and signs in last, so
        // the hub can show both at once.
        Activity hub = TestSupport.playNow(UserSteps.player("Asif Khan", game, "500"), game);
        TestSupport.waitUntil(() -> "500".equals(text(hub, R.id.milanGetBalance)));
        assertEquals(game, text(hub, R.id.textGameName));

        // names and screens follow the order of the hub's first six tiles; the triple tile is
        // reached through its own card below.
        String[] names = {"Single Digits", "Jodi Digits", "Single Patti", "Double Patti", "Half Sangam", "Full Sangam"};
        Class<?>[] screens = {SignleDigitActivity.class, JodiDigitActivity.class, SinglePanaActivity.class,
                DoublePanaActivity.class, HalfSangamActivity.class, FullSangamActivity.class};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(TestSupport.hubTile(hub, i), R.id.textSingleDigit));
            Activity screen = TestSupport.betScreen(hub, i);
            assertEquals(screens[i], screen.getClass());
            assertEquals(game, text(screen, R.id.textGameName));
        }
        TestSupport.click(hub, R.id.card_viewTrple);
        assertEquals(TriplePanaActivity.class, TestSupport.open(hub).getClass());
    }

    @Test
    public void jodiAndSangamTilesCloseOnceTheOpenSessionIsOver() {
        String mobile = TestSupport.signUp("Lata Iyer");
        String game = "SRIDEVI " + mobile;
        Activity admin = UserSteps.admin();
        TestSupport.addGame(admin, game);
        // 128 with ank 1 passes BackendStub's check (1+2+8 = 11, last digit 1); declaring it
        // before sign-in ends the open session in the game list.
        TestSupport.openResult(admin, game, "128", "1");
        Activity hub = TestSupport.playNow(TestSupport.signIn(mobile, "pass1"), game);

        // Tiles in hub order: single digits and single and double patti stay usable for the close
        // session, while jodi, half and full sangam are off, as BackendStub books those bids only
        // in the open session.
        boolean[] open = {true, false, true, true, false, false};
        for (int i = 0; i < open.length; i++) {
            assertEquals("tile " + i, open[i], TestSupport.hubTile(hub, i).isEnabled());
        }
        assertTrue(ShadowToast.showedToast("This game is closed for today"));
        // With the open session over, the single-digit screen must hide the open choice and
        // preselect close.
        Activity single = TestSupport.betScreen(hub, 0);
        assertEquals(View.INVISIBLE, single.findViewById(R.id.radioButtonOpen).getVisibility());
        assertTrue(((RadioButton) single.findViewById(R.id.radioButtonClose)).isChecked());
    }
}
