package com.galtafen.admin;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.AddGameActivity;
import com.galtafen.adminactivity.AddMoneysActivity;
import com.galtafen.modeladmin.GameModel;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the admin takes: sign in, tap a dashboard tile, find text on a screen, add a game or money. */
final class AdminSteps {

    private AdminSteps() {
    }

    /** Signs in from the launcher as the seeded admin; returns AdminNavigationDrawerActivity. */
    static Activity home() {
        return TestSupport.signIn(TestSupport.ADMIN_MOBILE, TestSupport.ADMIN_PASSWORD);
    }

    /** Taps the dashboard tile at this position (a touch, as RecyclerItemClickListener reads it). */
    static Activity tile(Activity home, int position) {
        // A second tap on the same spot within the double-tap timeout would not count as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = home.findViewById(R.id.rv_home);
        grid.scrollToPosition(position);
        TestSupport.waitUntil(() -> !grid.isLayoutRequested() && grid.getLayoutManager().findViewByPosition(position) != null);
        View child = grid.getLayoutManager().findViewByPosition(position);
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        return TestSupport.open(home);
    }

    /** True when a shown TextView of the screen (list rows included) has exactly this text. */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the shown TextView (a button, a list row's button) that has exactly this text. */
    static boolean clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        return view != null && view.performClick();
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list (scrolled into view) that shows this text somewhere in it. */
    static View row(RecyclerView list, String text) {
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.waitUntil(() -> true);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && find(row, text) != null) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    static void waitShows(Activity activity, String text) {
        TestSupport.waitUntil(() -> shows(activity, text));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Chooses the game of this name in the screen's game spinner, once the list has come. */
    static void chooseGame(Activity activity, String name) {
        Spinner spinner = activity.findViewById(R.id.sp_game_type);
        TestSupport.waitUntil(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(((GameModel) spinner.getAdapter().getItem(i)).getGameName())) {
                spinner.setSelection(i);
                TestSupport.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no game " + name);
    }

    /** A16 from the dashboard: adds a game of this name (order id 1). */
    static void addGame(Activity home, String name) {
        Activity add = tile(home, 14);
        assertTrue(add instanceof AddGameActivity);
        TestSupport.type(add, R.id.ed_game_name, name);
        TestSupport.type(add, R.id.ed_order_id, "1");
        TestSupport.click(add, R.id.tv_add_game);
        TestSupport.waitForToast(name + " added");
    }

    /** A8 from the dashboard: finds the user and adds this amount; returns the screen. */
    static Activity addMoney(Activity home, String mobile, String amount) {
        Activity add = tile(home, 6);
        assertTrue(add instanceof AddMoneysActivity);
        TestSupport.type(add, R.id.ed_search_number, mobile);
        TestSupport.click(add, R.id.tv_search);
        TestSupport.waitUntil(() -> add.findViewById(R.id.ll_amount).getVisibility() == View.VISIBLE);
        TestSupport.type(add, R.id.edittxt_amount, amount);
        TestSupport.click(add, R.id.tv_add_money);
        TestSupport.waitUntil(() -> String.valueOf(toast()).startsWith("Added " + amount));
        return add;
    }
}
