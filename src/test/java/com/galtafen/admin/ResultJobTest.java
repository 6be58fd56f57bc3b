/*
 * Follows a game from a user's bets to the admin's result. The test checks the played-games
 * reports for open and close bids, the declared result and payout, the winners list, and the home
 * dashboard totals moving by the bets and the payout. bet() signs in as the user and plays single
 * digits from the game hub, so the admin home is opened again afterwards. A second test checks the
 * result form's refusals and that a close result needs an open one first.
 */
package com.galtafen.admin;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.ClosePlayedGameActivity;
import com.galtafen.adminactivity.CloseandOpenActivity;
import com.galtafen.adminactivity.MilanNightActivity;
import com.galtafen.adminactivity.SignleDigitActivity;
import com.galtafen.temp.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galtafen.TestSupport.row;
import static com.galtafen.TestSupport.shows;
import static com.galtafen.TestSupport.text;
import static com.galtafen.TestSupport.tile;
import static com.galtafen.TestSupport.toast;
import static com.galtafen.TestSupport.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's bets, their reports, the result, the payout, the winners and the dashboard totals. */
@RunWith(RobolectricTestRunner.class)
public class ResultJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The user plays single digits on the game from the home screen's Play now. */
    private static void bet(String mobile, String game, String balance, String[][] bids) {
        // Signs in with the user's password, then opens the game's hub through Play now. The hub
        // must be a MilanNightActivity and its first bet screen a SignleDigitActivity.
        Activity hub = TestSupport.playNow(TestSupport.signIn(mobile, "pass1"), game);
        assertTrue(hub instanceof MilanNightActivity);
        Activity digits = TestSupport.betScreen(hub, 0);
        assertTrue(digits instanceof SignleDigitActivity);
        // Waits until the screen shows the expected balance, so bids are entered only after it has
        // loaded.
        TestSupport.ready(digits, R.id.textSingleDigitBalance, balance);
        for (String[] bid : bids) {
            TestSupport.type(digits, R.id.editTextDigits, bid[0]);
            TestSupport.type(digits, R.id.editTextPoints, bid[1]);
            // Each bid's third value picks the session: "open" chooses open, and any other value
            // chooses close.
            digits.findViewById(bid[2].equals("open") ? R.id.radioButtonOpen : R.id.radioButtonClose).performClick();
            TestSupport.click(digits, R.id.buttonAdd);
        }
        TestSupport.save(digits);
    }

    /**
     * Turns the played-games pager to page 0 for open bids or page 1 for close bids. It then finds
     * the game's row on that page, presses its View button, and returns the report screen, which
     * must be of the expected class.
     */
    private static Activity report(Activity played, int page, String game, Class<? extends Activity> expected) {
        ViewPager pager = played.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        View row = row(((ViewGroup) pager.getChildAt(page)).findViewById(R.id.card_recycler_view), game);
        assertTrue(row.findViewById(R.id.btnViewGame).performClick());
        return TestSupport.open(played, expected);
    }

    @Test
    public void reportsResultPayoutWinnersAndTotalsFollowTheBets() {
        Activity home = TestSupport.adminHome();
        String game = TestSupport.newGame("MILAN");
        TestSupport.addGame(home, game);
        String mobile = TestSupport.signUp("Lakshmi Nair");
        TestSupport.addMoney(home, mobile, "500");
        // The dashboard totals are read before betting because other tests' bets and payouts are
        // already in them; only the difference is checked at the end.
        long played = Long.parseLong(text(home, R.id.textTotalPayment));
        long won = Long.parseLong(text(home, R.id.textPayWin));

        // Three bids: 10 and 20 points open on digits 5 and 3, and 15 points close on digit 7.
        // That is 45 in all, leaving 455 of the 500 added.
        bet(mobile, game, "500", new String[][]{{"5", "10", "open"}, {"3", "20", "open"}, {"7", "15", "close"}});

        // Reopens the admin home after the user's sign-in.
        home = TestSupport.adminHome();
        Activity list = tile(home, 3);
        Activity open = report(list, 0, game, CloseandOpenActivity.class);
        waitShows(open, "5 = 10");
        assertTrue(shows(open, "3 = 20") && shows(open, game));
        // The open report totals the two open bids, 10 + 20 = 30, in both its total fields; the
        // close report below totals 15.
        TestSupport.waitUntil(() -> text(open, R.id.textTotalPayment).equals("30"));
        assertEquals("30", text(open, R.id.textSingledigitTotal));
        TestSupport.click(open, R.id.imgBack);
        // Both reports' back arrows start MainActivity, the played-games list.
        assertEquals(MainActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        Activity close = report(list, 1, game, ClosePlayedGameActivity.class);
        waitShows(close, "7 = 15");
        TestSupport.waitUntil(() -> text(close, R.id.textTotalPayment).equals("15"));
        TestSupport.click(close, R.id.imgBack);
        assertEquals(MainActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());

        // Open result 140-5 makes the 10-point bid on digit 5 the one winning bid, and the payout
        // section appears with 95 to send.
        Activity result = TestSupport.openResult(home, game, "140", "5");
        assertEquals(game + " open result 140-5: 1 winning bid", toast());
        assertEquals(View.VISIBLE, result.findViewById(R.id.linearShowHide).getVisibility());
        assertEquals("95", text(result, R.id.textTotalAmt));
        TestSupport.click(result, R.id.btnSendMoney);
        TestSupport.waitForToast("Sent 95 to 1 winning bid");
        // Sending the payout hides its section again.
        assertFalse(result.findViewById(R.id.linearShowHide).isShown());

        Activity winners = tile(home, 11);
        RecyclerView rows = winners.findViewById(R.id.recyclerViewRateChart);
        TestSupport.waitUntil(() -> rows.getAdapter() != null);
        MenuItem search = ((Toolbar) winners.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        assertTrue(search.expandActionView());
        ((SearchView) search.getActionView()).setQuery(mobile, false);
        // Searching by the user's mobile shows the balance after payout, 455 + 95 = 550, beside
        // 455 and the 95 won. An unknown number then empties the list.
        waitShows(winners, "550");
        assertTrue(shows(winners, "Lakshmi Nair") && shows(winners, "455") && shows(winners, "95"));
        ((SearchView) search.getActionView()).setQuery("9999999999", false);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 0);

        Activity after = TestSupport.adminHome();
        // The totals must have grown by exactly this test's 45 played and 95 won.
        TestSupport.waitUntil(() -> text(after, R.id.textTotalPayment).equals(String.valueOf(played + 45))
                && text(after, R.id.textPayWin).equals(String.valueOf(won + 95)));
    }

    @Test
    public void resultChecksThePanelAndTheAnk() {
        Activity home = TestSupport.adminHome();
        String game = TestSupport.newGame("RAJDHANI");
        TestSupport.addGame(home, game);
        Activity result = tile(home, 4);
        TestSupport.chooseGame(result, game);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_update).getVisibility());
        // A two-digit panel is refused with the panel message.
        TestSupport.type(result, R.id.editTextPanel, "12");
        TestSupport.type(result, R.id.editTextAnk, "3");
        TestSupport.click(result, R.id.tv_update);
        assertEquals("panel can't be empty", toast());
        TestSupport.type(result, R.id.editTextPanel, "123");
        TestSupport.type(result, R.id.editTextAnk, "");
        TestSupport.click(result, R.id.tv_update);
        // With a three-digit panel, an empty ank is refused with the bidding point message.
        assertEquals("Bidding point can't be empty ", toast());
        TestSupport.type(result, R.id.editTextAnk, "5");
        TestSupport.click(result, R.id.tv_update);
        // Panel 123 with ank 5 is refused with a toast naming 6 as that panel's ank, and no payout
        // section appears.
        TestSupport.waitForToast("The ank of panel 123 is 6");
        assertFalse(result.findViewById(R.id.linearShowHide).isShown());
        // In the close session, a matching panel and ank are still refused because this game has
        // no open result yet.
        result.findViewById(R.id.rb_close).performClick();
        TestSupport.type(result, R.id.editTextPanel, "123");
        TestSupport.type(result, R.id.editTextAnk, "6");
        TestSupport.click(result, R.id.tv_update);
        TestSupport.waitForToast("Declare the open result of " + game + " first");
    }
}
