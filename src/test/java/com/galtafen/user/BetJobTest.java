/*
 * Tests the seven bet screens a player reaches from a game hub, each opened by a new player in a
 * new game so balances are known. Bids are typed and added to a list on the screen, where they can
 * be deleted. They are then submitted to a summary dialog whose Save sends them, and the reopened
 * screen must show the balance after the deduction. Later tests check the list's rules: entries
 * capped by the balance, duplicates refused, deleted points freed, each field's checks, and bids
 * kept after a refused Save.
 */
package com.galtafen.user;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.TriplePanaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galtafen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The seven bet screens from the game hub: add entries, list and delete them, the summary
 * dialog, Save; then the rules they rest on (the local store's cap and duplicates, the fields' checks).
 */
@RunWith(RobolectricTestRunner.class)
public class BetJobTest {

    /**
     * Marks that the triple pana screen is wanted. That screen opens from its own card on the hub
     * rather than from a bet screen position, so open() checks for this value.
     */
    private static final int TRIPLE_CARD = -1;
    /** The single digit, jodi and triple pana bet screens: balance, number field, a bid. */
    private static final int[] DIGIT_JODI_TRIPLE_BALANCES = {R.id.textSingleDigitBalance, R.id.textJodiDigitBalance, R.id.textTriplePanaBalance};
    /**
     * Parallel to the balance array: index 0 is single digit, 1 is jodi and 2 is triple pana,
     * whose number goes in an autocomplete field. Loops treat index 2 as the triple card.
     */
    private static final int[] DIGIT_JODI_TRIPLE_NUMBERS = {R.id.editTextDigits, R.id.editTextDigits, R.id.autoComplete};
    /**
     * One valid number per screen in the same order, used for a first bid and then its duplicate.
     */
    private static final String[] DIGIT_JODI_TRIPLE_BIDS = {"4", "45", "444"};

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A new player with 500 in a new game opens the hub's tile at this position, ready for bids. */
    private static Activity open(int tile, int balanceId) {
        Activity hub = hub("Ravi Shah", "500");
        // Any other value is passed to betScreen as a position, and the screen is used only once
        // its balance reads 500.
        Activity screen = tile == TRIPLE_CARD ? tripleCard(hub) : TestSupport.betScreen(hub, tile);
        TestSupport.ready(screen, balanceId, "500");
        return screen;
    }

    /** A new player with this much money in a new game opens its game hub. */
    private static Activity hub(String name, String money) {
        String game = TestSupport.newGame("GAME");
        // The game name is made unique before the player is set up, then Play now opens that
        // game's hub.
        return TestSupport.playNow(UserSteps.player(name, game, money), game);
    }

    private static Activity tripleCard(Activity hub) {
        TestSupport.click(hub, R.id.card_viewTrple);
        return TestSupport.open(hub, TriplePanaActivity.class);
    }

    /** Types into the given fields (ids and texts alternate) and clicks Add. */
    private static void add(Activity screen, Object... fields) {
        // Fields come in pairs of an id and the text to type, so an odd count would fail on
        // fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            TestSupport.type(screen, (Integer) fields[i], (String) fields[i + 1]);
        }
        TestSupport.click(screen, R.id.buttonAdd);
    }

    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.show_list);
        // Before the first add the list may have no adapter, which counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void delete(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.show_list);
        // Builds the row's view from the adapter and clicks its delete icon, so row is a position
        // in the adapter's current order.
        list.getAdapter().getView(row, null, list).findViewById(R.id.img_delete).performClick();
    }

    /**
     * Submit, then checks the summary (games, amount, balance before and after), Save, and waits
     * for the server's answer and for the reopened screen to show the new balance.
     */
    private static void submitAndSave(Activity screen, int balanceId, String games, String amount,
                                          String before, String after) {
        TestSupport.click(screen, R.id.buttonSubmit);
        // The summary is the latest dialog, the one Submit opened.
        View summary = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(games, text(summary, R.id.textViewTotalGames));
        assertEquals(amount, text(summary, R.id.textViewTotalAmount));
        assertEquals(before, text(summary, R.id.textViewBalanceBeforeDeduction));
        assertEquals(after, text(summary, R.id.textViewBalanceAfterDeduction));
        summary.findViewById(R.id.dialogSaveBtn).performClick();
        // The message says "bid" for one and "bids" otherwise; for example, 2 and 450 give "2 bids
        // saved, balance 450..!".
        String saved = games + (games.equals("1") ? " bid" : " bids") + " saved, balance " + after + "..!";
        TestSupport.waitUntil(() -> saved.equals(TestSupport.customToast()));
        // Reopening the same screen class shows whether the deducted balance now comes back from
        // the server.
        Activity again = TestSupport.open(screen, screen.getClass());
        TestSupport.waitUntil(() -> after.equals(text(again, balanceId)));
    }

    @Test
    public void singleDigitBidsAreListedDeletedAndSaved() {
        Activity screen = open(0, R.id.textSingleDigitBalance);
        add(screen, R.id.editTextDigits, "5", R.id.editTextPoints, "50");
        ((RadioButton) screen.findViewById(R.id.radioButtonClose)).setChecked(true);
        // This bid is made with the close session chosen above.
        add(screen, R.id.editTextDigits, "7", R.id.editTextPoints, "20");
        assertEquals(2, rows(screen));
        // Deleting row 0 removes the 50-point bid. After 30 more are added, the two rows total 20
        // + 30 = 50, which the summary shows with 500 - 50 = 450 after.
        delete(screen, 0);
        assertEquals(1, rows(screen));
        add(screen, R.id.editTextDigits, "3", R.id.editTextPoints, "30");
        assertEquals(2, rows(screen));
        submitAndSave(screen, R.id.textSingleDigitBalance, "2", "50", "500", "450");
    }

    @Test
    public void jodiBidsAreSaved() {
        Activity screen = open(1, R.id.textJodiDigitBalance);
        add(screen, R.id.editTextDigits, "38", R.id.editTextPoints, "25");
        add(screen, R.id.editTextDigits, "50", R.id.editTextPoints, "10");
        assertEquals(2, rows(screen));
        // 25 + 10 = 35 points, leaving 465.
        submitAndSave(screen, R.id.textJodiDigitBalance, "2", "35", "500", "465");
    }

    @Test
    public void triplePanaBidsAreSaved() {
        Activity screen = open(TRIPLE_CARD, R.id.textTriplePanaBalance);
        add(screen, R.id.autoComplete, "777", R.id.editTextPoints, "10");
        add(screen, R.id.autoComplete, "000", R.id.editTextPoints, "15");
        assertEquals(2, rows(screen));
        // 10 + 15 = 25 points, leaving 475.
        submitAndSave(screen, R.id.textTriplePanaBalance, "2", "25", "500", "475");
    }

    @Test
    public void singlePanaSuggestsNumbersAndSavesBids() {
        Activity screen = open(2, R.id.textSinglePanaBalance);
        AutoCompleteTextView number = screen.findViewById(R.id.autoComplete);
        number.requestFocus();
        number.setText("12");
        // Typing "12" gives 8 suggestions, the first being "123"; the wait lets the filter's
        // result arrive.
        TestSupport.waitUntil(() -> number.getAdapter().getCount() == 8);
        assertEquals("123", number.getAdapter().getItem(0));
        add(screen, R.id.autoComplete, "128", R.id.editTextPoints, "10");
        assertEquals(1, rows(screen));
        // One bid of 10 leaves 490.
        submitAndSave(screen, R.id.textSinglePanaBalance, "1", "10", "500", "490");
    }

    @Test
    public void doublePanaBidsAreSaved() {
        Activity screen = open(3, R.id.textDoublePanaBalance);
        add(screen, R.id.editTextDigits, "112", R.id.editTextPoints, "10");
        add(screen, R.id.editTextDigits, "550", R.id.editTextPoints, "20");
        assertEquals(2, rows(screen));
        // 10 + 20 = 30 points, leaving 470.
        submitAndSave(screen, R.id.textDoublePanaBalance, "2", "30", "500", "470");
    }

    @Test
    public void halfSangamBidsAreSaved() {
        Activity screen = open(4, R.id.textHalfSangamBalance);
        add(screen, R.id.editTextOpenPana, "128", R.id.editTextCloseDigit, "5", R.id.editTextPoints, "40");
        assertEquals(1, rows(screen));
        // A half sangam entry joins an open pana and a close digit; one bid of 40 leaves 460.
        submitAndSave(screen, R.id.textHalfSangamBalance, "1", "40", "500", "460");
    }

    @Test
    public void fullSangamBidsAreSaved() {
        Activity screen = open(5, R.id.textFullSangamBalance);
        add(screen, R.id.editTextOpenPana, "128", R.id.editTextClosePana, "579", R.id.editTextPoints, "10");
        add(screen, R.id.editTextOpenPana, "370", R.id.editTextClosePana, "460", R.id.editTextPoints, "5");
        assertEquals(2, rows(screen));
        // 10 + 5 = 15 points, leaving 485.
        submitAndSave(screen, R.id.textFullSangamBalance, "2", "15", "500", "485");
    }

    /** Adds with these fields and checks the screen's own refusal message and that nothing was stored. */
    private static void refused(Activity screen, String message, Object... fields) {
        // Toasts are cleared first so showedToast answers for this add only.
        ShadowToast.reset();
        add(screen, fields);
        assertTrue(message, ShadowToast.showedToast(message));
        // Expects an empty list, so refused() is only called while the screen has no accepted bid.
        assertEquals(0, rows(screen));
    }

    @Test
    public void storeCapsEntriesAtTheBalanceRefusesDuplicatesAndFreesDeletedPoints() {
        // A balance of 100 makes the cap easy to reach.
        Activity hub = hub("Uma Pillai", "100");
        Activity single = TestSupport.betScreen(hub, 0);
        TestSupport.ready(single, R.id.textSingleDigitBalance, "100");
        add(single, R.id.editTextDigits, "1", R.id.editTextPoints, "60");
        ShadowToast.reset();
        // The same digit in the same open session is a duplicate and is refused with "Data exit".
        add(single, R.id.editTextDigits, "1", R.id.editTextPoints, "10");
        assertTrue(ShadowToast.showedToast("Data exit"));
        ((RadioButton) single.findViewById(R.id.radioButtonClose)).setChecked(true);
        // The same digit in the close session counts as a new entry, giving two rows that total 60
        // + 10 = 70.
        add(single, R.id.editTextDigits, "1", R.id.editTextPoints, "10");
        assertEquals(2, rows(single));
        ShadowToast.reset();
        add(single, R.id.editTextDigits, "2", R.id.editTextPoints, "40");
        // 70 + 40 = 110 exceeds 100 and is refused, while 70 + 30 = 100 fits exactly.
        assertTrue(ShadowToast.showedToast("Insufficient amount"));
        add(single, R.id.editTextDigits, "2", R.id.editTextPoints, "30");
        assertEquals(3, rows(single));
        delete(single, 0);
        // The 60 fits again only because the deleted first row was the 60-point bid: 10 + 30 + 60
        // = 100.
        add(single, R.id.editTextDigits, "3", R.id.editTextPoints, "60");
        assertEquals(3, rows(single));

        Activity half = TestSupport.betScreen(hub, 4);
        TestSupport.ready(half, R.id.textHalfSangamBalance, "100");
        add(half, R.id.editTextOpenPana, "128", R.id.editTextCloseDigit, "5", R.id.editTextPoints, "60");
        ShadowToast.reset();
        add(half, R.id.editTextOpenPana, "128", R.id.editTextCloseDigit, "5", R.id.editTextPoints, "10");
        // The half sangam screen refuses the same open pana and close digit with "Data exists",
        // and refuses 60 + 50 = 110 by the same cap.
        assertTrue(ShadowToast.showedToast("Data exists"));
        add(half, R.id.editTextOpenPana, "129", R.id.editTextCloseDigit, "6", R.id.editTextPoints, "50");
        assertTrue(ShadowToast.showedToast("Insufficient amount"));
        assertEquals(1, rows(half));
        delete(half, 0);
        assertEquals(0, rows(half));
    }

    @Test
    public void digitJodiAndTripleSayNoDataOnAnEmptySubmitAndDoNotCallARefusedBidInserted() {
        Activity hub = hub("Neha Joshi", "500");
        for (int i = 0; i < DIGIT_JODI_TRIPLE_BIDS.length; i++) {
            Activity screen = i == 2 ? tripleCard(hub) : TestSupport.betScreen(hub, i);
            ShadowToast.reset();
            TestSupport.click(screen, R.id.buttonSubmit);
            // Submitting an empty list shows a toast instead of the summary.
            assertTrue(ShadowToast.showedToast("No data found in table"));
            TestSupport.ready(screen, DIGIT_JODI_TRIPLE_BALANCES[i], "500");
            add(screen, DIGIT_JODI_TRIPLE_NUMBERS[i], DIGIT_JODI_TRIPLE_BIDS[i], R.id.editTextPoints, "10");
            ShadowToast.reset();
            add(screen, DIGIT_JODI_TRIPLE_NUMBERS[i], DIGIT_JODI_TRIPLE_BIDS[i], R.id.editTextPoints, "10");
            assertTrue(ShadowToast.showedToast("Data exit"));
            // A refused duplicate must not also report an insert, and the list keeps its single
            // row.
            assertFalse(ShadowToast.showedToast("Data Inserted successfully"));
            assertEquals(1, rows(screen));
        }
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheBidsForAnotherTry() {
        String mobile = TestSupport.signUp("Meera Iyer");
        String game = TestSupport.newGame("GAME");
        // The admin's screens stay open beside the player's hub, so a withdrawal can be made
        // between adding a bid and saving it.
        Activity admin = UserSteps.admin();
        TestSupport.addGame(admin, game);
        TestSupport.addMoney(admin, mobile, "900");
        Activity hub = TestSupport.playNow(UserSteps.home(mobile), game);
        Activity withdraw = TestSupport.tile(admin, 7);
        TestSupport.search(withdraw, mobile);
        TestSupport.waitShows(withdraw, "Meera Iyer");
        for (int i = 0; i < DIGIT_JODI_TRIPLE_BIDS.length; i++) {
            // Each screen bids the full balance: 900 first, then 800 and 700 after each earlier
            // withdrawal of 100.
            String balance = String.valueOf(900 - 100 * i);
            Activity screen = i == 2 ? tripleCard(hub) : TestSupport.betScreen(hub, i);
            TestSupport.ready(screen, DIGIT_JODI_TRIPLE_BALANCES[i], balance);
            add(screen, DIGIT_JODI_TRIPLE_NUMBERS[i], DIGIT_JODI_TRIPLE_BIDS[i], R.id.editTextPoints, balance);
            // The admin takes 100 before the user saves, so the server refuses the bid.
            TestSupport.type(withdraw, R.id.ed_amount, "100");
            TestSupport.click(withdraw, R.id.tv_withdrawn_money);
            TestSupport.waitForToast("Withdrawn 100, balance " + (800 - 100 * i));
            TestSupport.click(screen, R.id.buttonSubmit);
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogSaveBtn).performClick();
            // customToast can be null before the answer arrives, hence String.valueOf; the test
            // waits for the refusal.
            TestSupport.waitUntil(() -> String.valueOf(TestSupport.customToast()).startsWith("Insufficient balance"));
            assertFalse(screen.isFinishing());
            TestSupport.click(screen, R.id.buttonSubmit);
            // Submitting again still counts one bid, so the refused Save kept it for another try.
            assertEquals("1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textViewTotalGames));
        }
    }

    @Test
    public void betScreensRefuseEmptyNumbersLowPointsWrongLengthsAndInvalidPanas() {
        Activity hub = hub("Joseph Dsouza", "500");
        Activity single = TestSupport.betScreen(hub, 0);
        TestSupport.ready(single, R.id.textSingleDigitBalance, "500");
        refused(single, "digit can't be empty", R.id.editTextDigits, "", R.id.editTextPoints, "10");
        // 4 points are refused and 5 are accepted.
        refused(single, "Bidding point must be greater than 5 ", R.id.editTextDigits, "4", R.id.editTextPoints, "4");
        add(single, R.id.editTextDigits, "4", R.id.editTextPoints, "5");
        assertEquals(1, rows(single));

        refused(TestSupport.betScreen(hub, 1), "Enter Jodi number", R.id.editTextDigits, "3", R.id.editTextPoints, "10");
        // Single pana refuses 112, and double pana refuses both 123 and 111.
        refused(TestSupport.betScreen(hub, 2), "Invalid panel", R.id.autoComplete, "112", R.id.editTextPoints, "10");
        Activity doublePana = TestSupport.betScreen(hub, 3);
        refused(doublePana, "Invalid panel", R.id.editTextDigits, "123", R.id.editTextPoints, "10");
        refused(doublePana, "Invalid panel", R.id.editTextDigits, "111", R.id.editTextPoints, "10");
        Activity half = TestSupport.betScreen(hub, 4);
        // Half sangam needs a three-digit open pana and a close digit, and full sangam needs a
        // three-digit close pana.
        refused(half, "Enter open pana", R.id.editTextOpenPana, "12", R.id.editTextCloseDigit, "5", R.id.editTextPoints, "10");
        refused(half, "Enter close digit", R.id.editTextOpenPana, "128", R.id.editTextCloseDigit, "", R.id.editTextPoints, "10");
        refused(TestSupport.betScreen(hub, 5), "Enter close pana",
                R.id.editTextOpenPana, "128", R.id.editTextClosePana, "12", R.id.editTextPoints, "10");

        Activity triple = tripleCard(hub);
        AutoCompleteTextView number = triple.findViewById(R.id.autoComplete);
        number.requestFocus();
        number.setText("123");
        ShadowToast.reset();
        triple.findViewById(R.id.editTextPoints).requestFocus();
        // On the triple card, moving focus away from a typed 123 shows "Invalid panel" and clears
        // the field, so the next add finds the number empty.
        assertTrue(ShadowToast.showedToast("Invalid panel"));
        assertEquals("", number.getText().toString());
        refused(triple, "digit can't be empty", R.id.editTextPoints, "10");
    }
}
