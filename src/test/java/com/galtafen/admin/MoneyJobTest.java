/*
 * Covers the admin's money screens against the shared backend. These screens add and withdraw
 * money for a user found by mobile number, show a balance preview while an amount is typed, and
 * list today's additions and withdrawals. The tests also check a user's transaction history and
 * details and blocking a user from sign-in. Every test signs up its own user first, so searches
 * find a known name and balances start at zero. Today's lists, however, hold rows from all tests
 * and are read at their last row.
 */
package com.galtafen.admin;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.activity.SignInActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galtafen.TestSupport.error;
import static com.galtafen.TestSupport.search;
import static com.galtafen.TestSupport.shows;
import static com.galtafen.TestSupport.text;
import static com.galtafen.TestSupport.tile;
import static com.galtafen.TestSupport.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Money in and out, today's lists, a user's transactions and details. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** Scrolls a list to its last row (today's lists hold every test's rows, newest last). */
    private static void lastRow(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // The adapter is only set once the list's data arrives; scrolling before then would fail
        // on a null adapter.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        // Scrolling to the last position lays out the newest row, so shows() can find it however
        // many rows earlier tests added.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> true);
    }

    @Test
    public void addPreviewsAndCreditsTwiceThenTodayAddedListsIt() {
        String mobile = TestSupport.signUp("Asha Rao");
        Activity home = TestSupport.adminHome();
        Activity add = tile(home, 6);
        search(add, mobile);
        waitShows(add, "Asha Rao");
        TestSupport.type(add, R.id.edittxt_amount, "500");
        // The preview updates as the amount is typed, before anything is sent: 0 + 500 shows
        // "Balance : 500". After the first credit, 500 + 100 shows 600.
        assertEquals("Balance : 500", text(add, R.id.tv_balance));
        TestSupport.click(add, R.id.tv_add_money);
        TestSupport.waitForToast("Added 500, balance 500");
        // Waits for the found user's row to show the new balance, so the next preview starts from
        // 500.
        waitShows(add, "500");
        TestSupport.type(add, R.id.edittxt_amount, "100");
        assertEquals("Balance : 600", text(add, R.id.tv_balance));
        TestSupport.click(add, R.id.tv_add_money);
        TestSupport.waitForToast("Added 100, balance 600");
        waitShows(add, "600");

        Activity today = tile(home, 0);
        lastRow(today, R.id.rv_today_added_money);
        // The newest row of today's additions must be this user's second credit of 100.
        assertTrue(shows(today, mobile) && shows(today, "100"));
    }

    @Test
    public void searchesRefuseShortAndUnknownNumbersAndAnEmptyAmount() {
        Activity home = TestSupport.adminHome();
        Activity add = tile(home, 6);
        // A five-digit number fails the length check on the screen. A ten-digit number no user has
        // gets a toast and leaves the amount section hidden.
        search(add, "98765");
        assertEquals("Enter 10 Digit Number", error(add, R.id.ed_search_number));
        search(add, "1111111111");
        TestSupport.waitForToast("Mobile Number is Not Correct");
        assertEquals(View.GONE, add.findViewById(R.id.ll_amount).getVisibility());

        Activity block = tile(home, 2);
        search(block, "12");
        assertEquals("Enter 10 Digit Number", error(block, R.id.ed_search_number));

        Activity withdraw = tile(home, 7);
        search(withdraw, "12");
        // The withdraw screen checks the same length but shows its own message text.
        assertEquals("Enter 10 Digist Number", error(withdraw, R.id.ed_search_number));

        String mobile = TestSupport.signUp("Empty Amount");
        search(add, mobile);
        waitShows(add, "Empty Amount");
        // With a user found but no amount, Add shows an error on the amount field.
        TestSupport.click(add, R.id.tv_add_money);
        assertEquals("Enter Amount", error(add, R.id.edittxt_amount));
    }

    @Test
    public void withdrawPreviewsDebitsAndRefusesAboveTheBalance() {
        String mobile = TestSupport.signUp("Dev Patel");
        Activity home = TestSupport.adminHome();
        TestSupport.addMoney(home, mobile, "200");
        Activity withdraw = tile(home, 7);
        search(withdraw, mobile);
        waitShows(withdraw, "Dev Patel");
        TestSupport.type(withdraw, R.id.ed_amount, "75");
        // Preview: the 200 added earlier, less the 75 typed, gives 125.
        assertEquals("Balance : 125", text(withdraw, R.id.tv_balance));
        TestSupport.click(withdraw, R.id.tv_withdrawn_money);
        TestSupport.waitForToast("Withdrawn 75, balance 125");
        waitShows(withdraw, "125");
        TestSupport.type(withdraw, R.id.ed_amount, "500");
        TestSupport.click(withdraw, R.id.tv_withdrawn_money);
        // 500 exceeds the 125 left, so the withdrawal is refused and the toast names the current
        // balance.
        TestSupport.waitForToast("Insufficient balance: 125");

        Activity today = tile(home, 1);
        lastRow(today, R.id.rv_today_withdrawn_money);
        assertTrue(shows(today, mobile) && shows(today, "75"));

        Activity history = tile(home, 8);
        search(history, mobile);
        // The history shows the withdrawal as a debit and the earlier addition as a credit, each
        // with its admin wording.
        waitShows(history, "Withdrawn by admin");
        assertTrue(shows(history, "Debit") && shows(history, "Added by admin") && shows(history, "Credit"));

        Activity user = tile(home, 16);
        search(user, mobile);
        waitShows(user, "Dev Patel");
        assertTrue(shows(user, "125"));
        View row = TestSupport.row(user.findViewById(R.id.rv_block_unblock), "Dev Patel");
        // The details row shows the password the user signed up with.
        assertEquals("Password: pass1", TestSupport.labelled(row, R.id.tv_user_Status));
        search(user, "1111111111");
        TestSupport.waitForToast("Mobile Number is Not Correct");
    }

    @Test
    public void blockedUserCannotSignInUntilUnblocked() {
        String mobile = TestSupport.signUp("Kiran Das");
        Activity home = TestSupport.adminHome();
        Activity block = tile(home, 2);
        search(block, mobile);
        waitShows(block, "Block");
        // Blocking turns the row's button text from Block to Unblock.
        assertTrue(AdminSteps.clickText(block, "Block"));
        TestSupport.waitForToast("Kiran Das blocked");
        assertTrue(shows(block, "Unblock"));

        // While the user is blocked, the right password gets the same message as a wrong one and
        // the sign-in screen stays open.
        SignInActivity signIn = TestSupport.submitSignIn(mobile, "pass1");
        TestSupport.waitForToast("Wrong Mobile/Password");
        assertFalse(signIn.isFinishing());

        assertTrue(AdminSteps.clickText(block, "Unblock"));
        TestSupport.waitForToast("Kiran Das unblocked");
        assertTrue(shows(block, "Block"));
        // After unblocking, the same credentials sign in.
        TestSupport.signIn(mobile, "pass1");
    }

    @Test
    public void aUserFoundAgainIsToggledFromItsOwnStatus() {
        String mobile = TestSupport.signUp("Nisha Menon");
        Activity home = TestSupport.adminHome();
        Activity block = tile(home, 2);
        search(block, mobile);
        waitShows(block, "Block");
        assertTrue(AdminSteps.clickText(block, "Block"));
        TestSupport.waitForToast("Nisha Menon blocked");

        RecyclerView list = block.findViewById(R.id.rv_block_unblock);
        // The current adapter is kept so the wait below can tell when the second search has
        // replaced the list.
        RecyclerView.Adapter<?> first = list.getAdapter();
        search(block, mobile);
        // The second search loads the user's status again, so the row offers Unblock. The toggle
        // must act on this fresh status, not on the first search's row.
        TestSupport.waitUntil(() -> list.getAdapter() != first && shows(block, "Unblock"));
        assertTrue(AdminSteps.clickText(block, "Unblock"));
        TestSupport.waitForToast("Nisha Menon unblocked");
        assertTrue(shows(block, "Block"));
        assertTrue(AdminSteps.clickText(block, "Block"));
        waitShows(block, "Unblock");
        // The third toggle blocks the user again, confirmed through its toast.
        assertEquals("Nisha Menon blocked", TestSupport.toast());
    }
}
