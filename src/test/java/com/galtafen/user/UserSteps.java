package com.galtafen.user;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.modeladmin.GameModel;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the user jobs: the admin's part (a game, money) done through the admin's own screens,
 * then the user's sign-in, Play now and the game hub's tiles.
 */
final class UserSteps {

    private UserSteps() {
    }

    private static boolean noticeAndNumbersSet;

    /**
     * Signs in as the seeded admin; returns the admin home. The first time, the admin also sets a
     * notice and the numbers, so that the user home's replies fill its views (see home).
     */
    static Activity admin() {
        Activity admin = TestSupport.signIn(TestSupport.ADMIN_MOBILE, TestSupport.ADMIN_PASSWORD);
        if (!noticeAndNumbersSet) {
            noticeAndNumbersSet = true;
            notice(admin, "Welcome");
            numbers(admin, "9811111111", "9822222222");
        }
        return admin;
    }

    /** Taps the admin dashboard tile at this position (a touch, as RecyclerItemClickListener reads it). */
    static Activity adminTile(Activity admin, int position) {
        RecyclerView grid = admin.findViewById(R.id.rv_home);
        grid.scrollToPosition(position);
        TestSupport.waitUntil(() -> !grid.isLayoutRequested() && grid.getLayoutManager().findViewByPosition(position) != null);
        View child = grid.getLayoutManager().findViewByPosition(position);
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        // A tap soon after the last one at the same place reads as a double tap, which opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        return TestSupport.open(admin);
    }

    /** The admin adds a game (AddGameActivity, tile 14). */
    static void addGame(Activity admin, String name) {
        Activity add = adminTile(admin, 14);
        TestSupport.type(add, R.id.ed_game_name, name);
        TestSupport.type(add, R.id.ed_order_id, "1");
        TestSupport.click(add, R.id.tv_add_game);
        TestSupport.waitForToast(name + " added");
    }

    /** The admin adds money to the user of this mobile (AddMoneysActivity, tile 6). */
    static void addMoney(Activity admin, String mobile, String amount) {
        Activity add = adminTile(admin, 6);
        TestSupport.type(add, R.id.ed_search_number, mobile);
        TestSupport.click(add, R.id.tv_search);
        TestSupport.waitUntil(() -> add.findViewById(R.id.ll_amount).getVisibility() == View.VISIBLE);
        TestSupport.type(add, R.id.edittxt_amount, amount);
        TestSupport.click(add, R.id.tv_add_money);
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Added " + amount));
    }

    /** The admin broadcasts a notice (BroadCastNoticActivity, tile 12). */
    static void notice(Activity admin, String notice) {
        Activity screen = adminTile(admin, 12);
        TestSupport.type(screen, R.id.tv_notice, notice);
        TestSupport.click(screen, R.id.tv_broadcast_notice);
        TestSupport.waitForToast("Notice sent to all users");
    }

    /** The admin sets the app's contact number and the withdraw number (UpdateNumberActivity, tile 5). */
    static void numbers(Activity admin, String contact, String withdraw) {
        Activity screen = adminTile(admin, 5);
        TestSupport.type(screen, R.id.editTextUpdateNumber1, contact);
        TestSupport.click(screen, R.id.btnUpdate1);
        TestSupport.waitForToast("App number set to " + contact);
        TestSupport.type(screen, R.id.editTextUpdateNumber2, withdraw);
        TestSupport.click(screen, R.id.btnUpdate2);
        TestSupport.waitForToast("Withdraw number set to " + withdraw);
    }

    /** The admin sets today's status of a game (TodayGameStatusActivity, tile 9). */
    static void gameStatus(Activity admin, String game, String status) {
        Activity screen = adminTile(admin, 9);
        chooseGame(screen, game);
        TestSupport.type(screen, R.id.ed_message, status);
        TestSupport.click(screen, R.id.tv_update);
        TestSupport.waitForToast(game + " status set to " + status);
    }

    /** The admin declares a game's open result (UpdateResultActivity, tile 4): its open session is over. */
    static void openResult(Activity admin, String game, String panel, String ank) {
        Activity screen = adminTile(admin, 4);
        chooseGame(screen, game);
        ((RadioButton) screen.findViewById(R.id.rb_open)).setChecked(true);
        TestSupport.type(screen, R.id.editTextPanel, panel);
        TestSupport.type(screen, R.id.editTextAnk, ank);
        TestSupport.click(screen, R.id.tv_update);
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(game + " open result"));
    }

    /** Chooses the game of this name in an admin screen's game spinner, once the list has come. */
    private static void chooseGame(Activity screen, String game) {
        Spinner spinner = screen.findViewById(R.id.sp_game_type);
        TestSupport.waitUntil(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (game.equals(((GameModel) spinner.getAdapter().getItem(i)).getGameName())) {
                spinner.setSelection(i);
                TestSupport.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no game " + game);
    }

    /**
     * A new user for whom the admin has added a new game of this name and this much money; the
     * user signs in last. Returns the user's home.
     */
    static Activity player(String name, String game, String amount) {
        String mobile = TestSupport.signUp(name);
        Activity admin = admin();
        addGame(admin, game);
        addMoney(admin, mobile, amount);
        return home(mobile);
    }

    /**
     * Signs the user in (password "pass1") and waits for the home's notice and contact number; a
     * reply reaching the home after the drawer has replaced it would toast on a null context.
     */
    static Activity home(String mobile) {
        if (!noticeAndNumbersSet) {
            admin();
        }
        Activity home = TestSupport.signIn(mobile, "pass1");
        TestSupport.waitUntil(() -> !text(home, R.id.tv_title).isEmpty() && !text(home, R.id.textMobilenum).isEmpty());
        return home;
    }

    /** Clicks Play now in the home list's row of this game; returns the game hub it opens. */
    static Activity playNow(Activity home, String game) {
        RecyclerView list = home.findViewById(R.id.gamelistRecyclerView);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (game.equals(text(row, R.id.textViewTitle))) {
                View play = row.findViewById(R.id.relativePlayNow);
                if (play.getVisibility() != View.VISIBLE) return null;
                play.performClick();
                return TestSupport.open(home);
            }
        }
        throw new AssertionError("no game " + game + " on the home screen");
    }

    /** Picks this item of the user home's drawer. */
    static void drawer(Activity home, int item) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        TestSupport.waitUntil(() -> true);
    }

    /** The tile of the game hub's grid at this position, once laid out. */
    static View hubTile(Activity hub, int position) {
        RecyclerView grid = hub.findViewById(R.id.my_recycler_view);
        grid.scrollToPosition(position);
        TestSupport.waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the hub's tile at this position and opens the bet screen it starts. */
    static Activity betScreen(Activity hub, int position) {
        View tile = hubTile(hub, position);
        tile.findViewById(R.id.card_view).performClick();
        return TestSupport.open(hub);
    }

    /**
     * Waits for the bet screen's balance and for its DataBaseHelper's own balance fetch (read by
     * reflection: nothing shows it), without which an Add stores nothing.
     */
    static void ready(Activity screen, int balanceId, String balance) {
        TestSupport.waitUntil(() -> balance.equals(text(screen, balanceId)) && storeBalance(screen) != null);
    }

    private static Object storeBalance(Activity screen) {
        try {
            Field store = screen.getClass().getDeclaredField("dataBaseHelper");
            store.setAccessible(true);
            Field balance = store.getType().getDeclaredField("balance");
            balance.setAccessible(true);
            return balance.get(store.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** True when a shown TextView of this view tree (list rows included) has exactly this text. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
