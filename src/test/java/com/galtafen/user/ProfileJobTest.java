/*
 * Robolectric tests of the user's drawer screens: each test signs up a new user, has the admin add
 * money, games, a notice or numbers, signs in through UserSteps.home and checks what a screen
 * shows once its reply has arrived. Expected strings such as Added by admin, the rates and the
 * toasts are the ones BackendStub sends. The withdraw test reads the real India clock, so its
 * sending part runs only inside the morning window.
 */
package com.galtafen.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.utils.UserSessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalTime;
import java.time.ZoneId;

import static com.galtafen.TestSupport.shows;
import static com.galtafen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, game history, transactions, rate chart, withdraw request and notice. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void profileShowsTheAccount() {
        String mobile = TestSupport.signUp("Neha Gupta");
        Activity home = UserSteps.home(mobile);
        TestSupport.drawer(home, R.id.nav_profile);
        TestSupport.waitUntil(() -> mobile.equals(text(home, R.id.textMobile)));
        assertEquals("Neha Gupta", text(home, R.id.textFullname));
        assertEquals("Neha.Gupta@mail.example", text(home, R.id.textEmail));
        // Both values are the same user id number in BackendStub: login returns it as user_id,
        // which the session keeps, and user_profile returns it as uniqueid.
        assertEquals(new UserSessionManager(home).getUserDetails().get("userid"), text(home, R.id.textUniqueId));
    }

    @Test
    public void historyAndTransactionsShowTheSavedBidAndTheAddedMoney() {
        String game = TestSupport.newGame("HISTORY");
        Activity home = UserSteps.player("Sunil Rao", game, "500");
        Activity single = TestSupport.betScreen(TestSupport.playNow(home, game), 0);
        // Waiting for the 500 makes sure the screen's balance has loaded before the bid is typed.
        TestSupport.ready(single, R.id.textSingleDigitBalance, "500");
        TestSupport.type(single, R.id.editTextDigits, "5");
        TestSupport.type(single, R.id.editTextPoints, "50");
        TestSupport.click(single, R.id.buttonAdd);
        TestSupport.save(single);

        TestSupport.drawer(home, R.id.nav_game_history);
        // BackendStub's history builds this label from the type's display name and the bid's
        // session, so it confirms the bid was stored as an open-session single digit.
        TestSupport.waitShows(home, "Single Digit (open)");
        View row = TestSupport.row(home.findViewById(R.id.rv_game_history), game);
        assertEquals("Number: 5", TestSupport.labelled(row, R.id.tv_amount));
        assertEquals("Points: 50", TestSupport.labelled(row, R.id.tv_user_Status));

        TestSupport.drawer(home, R.id.nav_transaction);
        // Added by admin is BackendStub's comment for admin credits; the bid's debit comment is
        // the type name and the count, here 1 bid.
        TestSupport.waitShows(home, "Added by admin");
        assertTrue(shows(home, "Credit") && shows(home, "500"));
        assertTrue(shows(home, "Single Digit, 1 bid") && shows(home, "Debit"));
    }

    @Test
    public void historyLeftBeforeItsReplyIsOpenedAgain() {
        Activity home = UserSteps.home(TestSupport.signUp("Mohan Lal"));
        // Leaving history for the profile before its reply arrives, then reopening it, checks that
        // the second visit still ends in the no-games toast.
        TestSupport.drawer(home, R.id.nav_game_history);
        TestSupport.drawer(home, R.id.nav_profile);
        TestSupport.waitShows(home, "Mohan Lal");
        TestSupport.drawer(home, R.id.nav_game_history);
        TestSupport.waitForToast("No games played yet");
    }

    @Test
    public void rateChartAndNoticeShowTheServersValues() {
        String mobile = TestSupport.signUp("Farah Ali");
        UserSteps.notice(UserSteps.admin(), "Results at 9 PM " + mobile);
        Activity home = UserSteps.home(mobile);
        assertEquals("Results at 9 PM " + mobile, text(home, R.id.tv_title));
        TestSupport.drawer(home, R.id.nav_rate_chart);
        // All rates arrive in one reply, so once the last one, full sangam at 100000, shows, the
        // others are set too; every value matches BackendStub's TYPES.
        TestSupport.waitUntil(() -> "100000".equals(text(home, R.id.textFullSangam)));
        int[] rates = {R.id.textSingle, R.id.textJodi, R.id.textSinglePatti, R.id.textDoublePatti,
                R.id.textTriplePatti, R.id.textHalfSangam};
        String[] values = {"95", "950", "1400", "2800", "6000", "10000"};
        for (int i = 0; i < rates.length; i++) {
            assertEquals(values[i], text(home, rates[i]));
        }
        TestSupport.drawer(home, R.id.nav_notice);
        TestSupport.waitUntil(() -> ("Results at 9 PM " + mobile).equals(text(home, R.id.textNotice)));
    }

    @Test
    public void withdrawKeepsAccountDetailsAndSendsOnlyInItsWindowBelowTheBalance() {
        String mobile = TestSupport.signUp("Imran Sheikh");
        Activity admin = UserSteps.admin();
        TestSupport.addMoney(admin, mobile, "500");
        // The second number is the withdraw number; the WhatsApp link below uses it with 91 in
        // front.
        UserSteps.numbers(admin, "9811111111", "9822222222");
        Activity home = UserSteps.home(mobile);
        TestSupport.drawer(home, R.id.nav_withdraw);
        // The accountbalance log marks that the withdraw screen's reply has arrived, so typing
        // below is not overwritten by late values.
        TestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("accountbalance").isEmpty());
        TestSupport.type(home, R.id.editHolderName, "Imran Sheikh");
        TestSupport.type(home, R.id.editAccountNo, "123456789");
        TestSupport.type(home, R.id.editIfscCode, "SBIN0000123");
        TestSupport.type(home, R.id.editPhonePeNumber, "9833333333");
        TestSupport.click(home, R.id.btnEditDetails);
        TestSupport.waitForToast("Account details updated");

        // Reopening the screen shows the details only if the backend kept them, since the fields
        // are filled anew from its reply.
        TestSupport.drawer(home, R.id.nav_withdraw);
        TestSupport.waitUntil(() -> "123456789".equals(text(home, R.id.editAccountNo)));
        assertEquals("SBIN0000123", text(home, R.id.editIfscCode));

        // The window is read from the real clock: the button shows only between 06:00 and 09:00
        // India time, and the send part below can run only then.
        LocalTime now = LocalTime.now(ZoneId.of("Asia/Kolkata")).withNano(0);
        // Both bounds are strict, so exactly 06:00:00 and 09:00:00 count as closed; withNano(0)
        // drops fractions of a second first.
        boolean open = now.isAfter(LocalTime.of(6, 0)) && now.isBefore(LocalTime.of(9, 0));
        View send = home.findViewById(R.id.btnSendRequest);
        assertEquals(open ? View.VISIBLE : View.INVISIBLE, send.getVisibility());
        if (!open) return;
        TestSupport.click(home, R.id.btnSendRequest);
        assertEquals("Please enter amount", TestSupport.error(home, R.id.editAmount));
        // 500 is the whole balance and is still refused, so only an amount below the balance
        // passes, as 200 does next.
        TestSupport.type(home, R.id.editAmount, "500");
        TestSupport.click(home, R.id.btnSendRequest);
        TestSupport.waitForToast("Insufficient amount ");
        TestSupport.type(home, R.id.editAmount, "200");
        TestSupport.click(home, R.id.btnSendRequest);
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        // The link carries the withdraw number with 91 before it and the saved details one per
        // line, ending with the amount.
        assertEquals("http://api.whatsapp.com/send?phone=919822222222&text=Account holder Name-Imran Sheikh\n"
                + "Account Number-123456789\nIFSC CODE-SBIN0000123\nPhonePe-9833333333\nAmount-200", whatsApp.getDataString());
    }
}
