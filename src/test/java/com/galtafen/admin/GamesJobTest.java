/*
 * Exercises the admin's game screens against the shared backend. It covers adding a game with its
 * field checks, renaming and removing it from the edit list, setting a game's status and open and
 * close times, and updating the app's numbers and the broadcast notice. Each game name comes from
 * newGame, so it doesn't clash with rows other tests leave behind. Server work is confirmed
 * through the toasts the tests wait for.
 */
package com.galtafen.admin;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.EditGameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galtafen.TestSupport.error;
import static com.galtafen.TestSupport.newGame;
import static com.galtafen.TestSupport.row;
import static com.galtafen.TestSupport.text;
import static com.galtafen.TestSupport.tile;
import static com.galtafen.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Games, their status and times, the app's numbers and the notice. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void addGameChecksItsFieldsThenEditRenamesAndRemoves() {
        Activity home = TestSupport.adminHome();
        Activity add = tile(home, 14);
        TestSupport.click(add, R.id.tv_add_game);
        // Clicking Add with empty fields marks both the name and order id fields, and no game is
        // added.
        assertEquals("Enter Game Name", error(add, R.id.ed_game_name));
        assertEquals("Enter OrderId", error(add, R.id.ed_order_id));
        String game = newGame("KALYAN");
        TestSupport.type(add, R.id.ed_game_name, game);
        // Typing a game name copies the same text into the sub game name, which is overwritten
        // next.
        assertEquals(game, text(add, R.id.ed_sub_game_name));
        TestSupport.type(add, R.id.ed_sub_game_name, "Main Bazar");
        TestSupport.type(add, R.id.ed_order_id, "3");
        TestSupport.click(add, R.id.tv_add_game);
        TestSupport.waitForToast(game + " added");
        // A successful add clears the name field, leaving the form ready for another game.
        assertEquals("", text(add, R.id.ed_game_name));

        Activity edit = tile(home, 15);
        // The edit list's row for the new game must also show the sub name entered above.
        View row = row(edit.findViewById(R.id.rv_edit_game), game);
        assertEquals("Main Bazar", text(row, R.id.ed_sub_name));
        EditText name = row.findViewById(R.id.ed_name);
        name.setText("");
        // The last toast is saved so the empty-name update can be shown to raise no new toast.
        String before = toast();
        assertTrue(row.findViewById(R.id.tv_update_game).performClick());
        // The condition is already true, so the call only lets waitUntil run its cycle before the
        // error and toast are read.
        TestSupport.waitUntil(() -> true);
        assertEquals("Enter Game Name", name.getError().toString());
        assertEquals(before, toast());
        String renamed = newGame("KALYAN NIGHT");
        name.setText(renamed);
        assertTrue(row.findViewById(R.id.tv_update_game).performClick());
        TestSupport.waitForToast(renamed + " updated");
        // The renamed row is looked up on a freshly opened edit screen, so the remove acts on what
        // the server now lists.
        Activity again = TestSupport.open(edit, EditGameActivity.class);
        row = row(again.findViewById(R.id.rv_edit_game), renamed);
        assertTrue(row.findViewById(R.id.tv_remove_game).performClick());
        TestSupport.waitForToast(renamed + " removed");
    }

    /**
     * Opens the time picker behind a time field, sets the hour and minute, and presses its
     * positive button. The field then shows the time in 24-hour form; for example, 23 and 45 give
     * "23:45".
     */
    private static void pickTime(Activity screen, int id, int hour, int minute) {
        TestSupport.click(screen, id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        assertTrue(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void statusAndTimesAreSetForTheChosenGame() {
        Activity home = TestSupport.adminHome();
        String game = newGame("SRIDEVI");
        TestSupport.addGame(home, game);
        // The game gets a status before its times are set.
        TestSupport.gameStatus(home, game, "holiday");

        Activity times = tile(home, 10);
        TestSupport.chooseGame(times, game);
        pickTime(times, R.id.tv_open_time, 10, 30);
        pickTime(times, R.id.tv_close_time, 23, 45);
        assertEquals("10:30", text(times, R.id.tv_open_time));
        assertEquals("23:45", text(times, R.id.tv_close_time));
        TestSupport.click(times, R.id.tv_update);
        TestSupport.waitForToast(game + " times set to 10:30 - 23:45");

        // Tile 3 lists each game with its times, so the new times are read back from the game's
        // row there.
        Activity played = tile(home, 3);
        View row = row(played.findViewById(R.id.card_recycler_view), game);
        assertEquals("10:30", text(row, R.id.tv_open_time));
        assertEquals("23:45", text(row, R.id.tv_close_time));
    }

    @Test
    public void numbersAndNoticeAreSent() {
        Activity home = TestSupport.adminHome();
        Activity numbers = tile(home, 5);
        // Field and button 1 set the app number, and field and button 3 set the admin login
        // number; each update has its own toast.
        TestSupport.type(numbers, R.id.editTextUpdateNumber1, "9812345678");
        TestSupport.click(numbers, R.id.btnUpdate1);
        TestSupport.waitForToast("App number set to 9812345678");
        TestSupport.type(numbers, R.id.editTextUpdateNumber3, "9000000001");
        TestSupport.click(numbers, R.id.btnUpdate3);
        TestSupport.waitForToast("Admin login number set to 9000000001");

        Activity notice = tile(home, 12);
        TestSupport.click(notice, R.id.tv_broadcast_notice);
        // An empty notice is refused with an error on the field before anything is sent, while a
        // sent notice clears the field.
        assertEquals("Enter Notice", error(notice, R.id.tv_notice));
        TestSupport.type(notice, R.id.tv_notice, "Results at 9 pm");
        TestSupport.click(notice, R.id.tv_broadcast_notice);
        TestSupport.waitForToast("Notice sent to all users");
        assertEquals("", text(notice, R.id.tv_notice));
    }
}
