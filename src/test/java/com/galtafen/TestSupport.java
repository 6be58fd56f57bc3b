/*
 * Drives the app's screens under Robolectric the way a person would, so job tests read as a series
 * of steps. Network answers arrive on another thread, so every helper that waits goes through
 * waitUntil, which idles the main looper and polls a condition for up to 15 seconds. Screens are
 * chained through open, which takes the Intent the last activity started and builds that activity.
 * The admin helpers depend on the dashboard's tile positions (4 result, 6 money, 9 status, 14
 * game) and on the exact toast texts the screens show.
 */
package com.galtafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.activity.SignInActivity;
import com.galtafen.activity.SignUpActivity;
import com.galtafen.adminactivity.AddGameActivity;
import com.galtafen.adminactivity.AddMoneysActivity;
import com.galtafen.adminactivity.TodayGameStatusActivity;
import com.galtafen.adminactivity.UpdateResultActivity;
import com.galtafen.modeladmin.GameModel;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the backend stand-in, waiting for Retrofit's answers, reading a
 * screen, the sign-up and sign-in a user goes through before any other job, the admin's dashboard
 * steps both sides need (a game, money, a status, a result) and the user's way to a bet screen.
 */
public final class TestSupport {

    /**
     * The admin account that adminHome signs in with; any helper that uses it works only if the
     * backend from startBackend accepts this pair.
     */
    public static final String ADMIN_MOBILE = "9000000000";
    public static final String ADMIN_PASSWORD = "admin123";
    /**
     * Seeded from the clock modulo 100000000 so that separate runs tend to start at different
     * numbers; the atomic increment gives each call within a run its own value, even across
     * threads.
     */
    private static final AtomicLong MOBILES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private TestSupport() {
    }

    public static void startBackend() {
        BackendStub.ensureStarted();
    }

    /** Retrofit answers on OkHttp's thread and posts to the main looper: idle it until done. */
    public static void waitUntil(BooleanSupplier done) {
        // The deadline is fixed once, so the whole wait, not each poll, is limited to 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs any callbacks posted since the last poll, so an answer that
            // arrived between polls is handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that becomes true
            // on the last poll still passes.
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause gives OkHttp's thread time to deliver before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast shows the given text. */
    public static void waitForToast(String text) {
        // The match is on the exact text of the latest toast only; an earlier toast with the same
        // text would also satisfy it.
        waitUntil(() -> text.equals(toast()));
    }

    /** The text of the latest toast when it is the screens' own (custom_toast) kind. */
    public static String customToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet or the toast has no custom view.
        View view = toast == null ? null : toast.getView();
        return view == null ? null : text(view, R.id.text);
    }

    /** A mobile number no earlier test has registered. */
    public static String newMobile() {
        // Example: a counter value of 12345679 stays 12345679 modulo 800000000, and adding
        // 9100000000 gives 9112345679. Every result lies between 9100000000 and 9899999999, so it
        // always has ten digits, passes Validation.isContactNo and never equals ADMIN_MOBILE.
        return String.valueOf(9100000000L + MOBILES.incrementAndGet() % 800000000L);
    }

    /** A game name no earlier test has used. */
    public static String newGame(String base) {
        // The name takes the last four digits of a fresh mobile: 9112345679 turns "Star" into
        // "Star 5679".
        return base + " " + newMobile().substring(6);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener ran, so this assertion catches a
        // view that has no handler.
        assertTrue(view.performClick());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // getError is null when no error is set; that null is passed on rather than turned into
        // text.
        return error == null ? null : error.toString();
    }

    /** The shown TextView of this view tree (list rows included) that has exactly this text, or null. */
    public static TextView find(View view, String text) {
        // A hidden or gone view ends the search of its whole subtree, so text inside it never
        // counts as shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The comparison is on the whole text, so "500" does not match a view showing "Rs 500".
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

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static void waitShows(Activity activity, String text) {
        waitUntil(() -> shows(activity, text));
    }

    /** A row's value with the label shown before it, as "Label: value". */
    public static String labelled(View row, int id) {
        TextView value = row.findViewById(id);
        // The label is taken to be the first child of the value's parent: "Amount:" and "500" give
        // "Amount: 500".
        TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
        return label.getText() + " " + value.getText();
    }

    /** The row of a list (scrolled into view) that shows this text somewhere in it. */
    public static View row(RecyclerView list, String text) {
        // The adapter is set only once the list's data has come back, so the loop below waits for
        // it first.
        waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // RecyclerView binds only rows near the screen, so each position is scrolled to before
            // its holder can be found.
            list.scrollToPosition(position);
            waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (shows(row, text)) return row;
        }
        // Every row was checked without a match.
        throw new AssertionError("no row shows " + text);
    }

    /** Fills the sign-up form (e-mail made from the name) and taps Register; returns the form. */
    public static SignUpActivity register(String name, String mobile, String password, boolean terms) {
        SignUpActivity form = Robolectric.setupActivity(SignUpActivity.class);
        type(form, R.id.ed_full_name, name);
        type(form, R.id.ed_email, name.trim().replace(' ', '.') + "@mail.example");
        type(form, R.id.ed_mobile, mobile);
        type(form, R.id.ed_password, password);
        ((CheckBox) form.findViewById(R.id.chbox_terms_conditions)).setChecked(terms);
        click(form, R.id.tv_register);
        return form;
    }

    /** Registers a new user through the sign-up screen, which returns to sign in; returns its mobile (password "pass1"). */
    public static String signUp(String name) {
        String mobile = newMobile();
        SignUpActivity form = register(name, mobile, "pass1", true);
        // The sign-up screen finishes itself only after a successful registration, so finishing is
        // the success signal.
        waitUntil(form::isFinishing);
        // The sign-in screen it started is built, which checks its class, and is then dropped;
        // only the mobile is returned.
        open(form, SignInActivity.class);
        return mobile;
    }

    /** Fills the launcher's sign-in form and taps sign in; returns the form. */
    public static SignInActivity submitSignIn(String mobile, String password) {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, R.id.ed_user_name, mobile);
        type(activity, R.id.ed_password, password);
        // textView5 is the sign-in button of this form.
        click(activity, R.id.textView5);
        return activity;
    }

    /** Signs in through the launcher and opens the screen it starts (user or admin home). */
    public static Activity signIn(String mobile, String password) {
        SignInActivity activity = submitSignIn(mobile, password);
        // A refused sign-in never finishes, so with wrong credentials this wait times out; signIn
        // is only for valid pairs.
        waitUntil(activity::isFinishing);
        return open(activity);
    }

    /** Signs in from the launcher as the seeded admin; returns AdminNavigationDrawerActivity. */
    public static Activity adminHome() {
        return signIn(ADMIN_MOBILE, ADMIN_PASSWORD);
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static Activity open(Activity from) {
        // Passing Activity.class accepts whatever screen was started.
        return open(from, Activity.class);
    }

    /** Opens the activity that the given one started last, which must be of the expected class. */
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each started screen
        // can be opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            // The class named in the Intent's component is loaded, so the Intent has to name its
            // target class explicitly.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            assertTrue("started " + type.getName() + ", not " + expected.getName(), expected.isAssignableFrom(type));
            // The screen is built with the original Intent, so its extras reach it, and it is
            // taken through create, start and resume before it is returned.
            return expected.cast(Robolectric.buildActivity(type, next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity tile(Activity home, int position) {
        return tile(home, position, Activity.class);
    }

    /** Taps the admin dashboard tile at this position (a touch, as RecyclerItemClickListener reads it). */
    public static <T extends Activity> T tile(Activity home, int position, Class<T> expected) {
        // A tap soon after the last one at the same place reads as a double tap, which opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView grid = home.findViewById(R.id.rv_home);
        grid.scrollToPosition(position);
        // The wait lasts until layout has finished and the tile at this position has a view, since
        // the touch point comes from that view.
        waitUntil(() -> !grid.isLayoutRequested() && grid.getLayoutManager().findViewByPosition(position) != null);
        View child = grid.getLayoutManager().findViewByPosition(position);
        // The centre of the tile, in the grid's own coordinates, which is where dispatchTouchEvent
        // expects the point.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point, so the listener reads the
        // pair as one short tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        return open(home, expected);
    }

    /** Picks this item of a home's drawer. */
    public static void drawer(Activity home, int item) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler directly, without opening the drawer.
        drawer.getMenu().performIdentifierAction(item, 0);
        // An always-true condition still idles the main looper once, so any work the item posted
        // runs before returning.
        waitUntil(() -> true);
    }

    /** Chooses the game of this name in an admin screen's game spinner, once the list has come. */
    public static void chooseGame(Activity screen, String game) {
        Spinner spinner = screen.findViewById(R.id.sp_game_type);
        waitUntil(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The spinner's items are GameModel objects, and the game is matched on its exact
            // name.
            if (game.equals(((GameModel) spinner.getAdapter().getItem(i)).getGameName())) {
                spinner.setSelection(i);
                // Idling once lets the selection's listener run before the caller goes on.
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no game " + game);
    }

    /** Types the number into an admin screen's search field and taps Search. */
    public static void search(Activity screen, String number) {
        type(screen, R.id.ed_search_number, number);
        click(screen, R.id.tv_search);
    }

    /** From the dashboard: adds a game of this name (order id 1). */
    public static void addGame(Activity home, String name) {
        // The tile at position 14 must open AddGameActivity; the expected class makes a changed
        // dashboard order fail here.
        Activity add = tile(home, 14, AddGameActivity.class);
        type(add, R.id.ed_game_name, name);
        type(add, R.id.ed_order_id, "1");
        click(add, R.id.tv_add_game);
        waitForToast(name + " added");
    }

    /** From the dashboard: finds the user of this mobile and adds this amount. */
    public static void addMoney(Activity home, String mobile, String amount) {
        Activity add = tile(home, 6, AddMoneysActivity.class);
        search(add, mobile);
        // The amount row becomes visible only after the search has found the user, so typing waits
        // for it.
        waitUntil(() -> add.findViewById(R.id.ll_amount).getVisibility() == View.VISIBLE);
        type(add, R.id.edittxt_amount, amount);
        click(add, R.id.tv_add_money);
        // String.valueOf turns a missing toast into "null", so polling before any toast appears
        // cannot throw.
        waitUntil(() -> String.valueOf(toast()).startsWith("Added " + amount));
    }

    /** From the dashboard: sets today's status of a game. */
    public static void gameStatus(Activity home, String game, String status) {
        Activity screen = tile(home, 9, TodayGameStatusActivity.class);
        chooseGame(screen, game);
        type(screen, R.id.ed_message, status);
        click(screen, R.id.tv_update);
        // The toast text has to be exactly the game, " status set to " and the status.
        waitForToast(game + " status set to " + status);
    }

    /** From the dashboard: declares a game's open result (its open session is over); returns the screen. */
    public static Activity openResult(Activity home, String game, String panel, String ank) {
        Activity screen = tile(home, 4, UpdateResultActivity.class);
        chooseGame(screen, game);
        ((RadioButton) screen.findViewById(R.id.rb_open)).setChecked(true);
        type(screen, R.id.editTextPanel, panel);
        type(screen, R.id.editTextAnk, ank);
        click(screen, R.id.tv_update);
        // Only the start of the toast is compared, so any text after "open result" is accepted.
        waitUntil(() -> String.valueOf(toast()).startsWith(game + " open result"));
        return screen;
    }

    /** Clicks Play now in the user home list's row of this game; returns the game hub it opens, or null when hidden. */
    public static Activity playNow(Activity home, String game) {
        View play = row(home.findViewById(R.id.gamelistRecyclerView), game).findViewById(R.id.relativePlayNow);
        // A hidden Play now means the game cannot be played, and the caller receives null instead
        // of a screen.
        if (play.getVisibility() != View.VISIBLE) return null;
        assertTrue(play.performClick());
        return open(home);
    }

    /** The tile of the game hub's grid at this position, once laid out. */
    public static View hubTile(Activity hub, int position) {
        RecyclerView grid = hub.findViewById(R.id.my_recycler_view);
        grid.scrollToPosition(position);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the hub's tile at this position and opens the bet screen it starts. */
    public static Activity betScreen(Activity hub, int position) {
        // The click listener sits on the card_view inside the tile, not on the tile's root view.
        assertTrue(hubTile(hub, position).findViewById(R.id.card_view).performClick());
        return open(hub);
    }

    /**
     * Waits for the bet screen's balance and for its DataBaseHelper's own balance fetch (read by
     * reflection: nothing shows it), without which an Add stores nothing.
     */
    public static void ready(Activity screen, int balanceId, String balance) {
        // Both conditions must hold together: the shown balance must equal the expected text, and
        // the store's balance must have been fetched.
        waitUntil(() -> balance.equals(text(screen, balanceId)) && storeBalance(screen) != null);
    }

    private static Object storeBalance(Activity screen) {
        Class<?> type = screen.getClass();
        try {
            // A bet screen may inherit its store from another bet screen.
            while (Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals("dataBaseHelper"))) {
                type = type.getSuperclass();
                assertNotNull("no dataBaseHelper in " + screen.getClass(), type);
            }
            Field store = type.getDeclaredField("dataBaseHelper");
            store.setAccessible(true);
            // The balance field is looked up on the declared type of the store field, so it has to
            // be declared on that class itself.
            Field balance = store.getType().getDeclaredField("balance");
            balance.setAccessible(true);
            // The value stays null until the store's own fetch has finished.
            return balance.get(store.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Submit, then Save in the bet screen's summary; waits for the server's "saved" answer. */
    public static void save(Activity screen) {
        click(screen, R.id.buttonSubmit);
        // Submit opens the summary dialog, and its Save button is pressed through the latest
        // dialog Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSaveBtn).performClick());
        // The server's answer arrives as a custom toast, and any text containing "saved" counts as
        // success.
        waitUntil(() -> String.valueOf(customToast()).contains("saved"));
    }
}
