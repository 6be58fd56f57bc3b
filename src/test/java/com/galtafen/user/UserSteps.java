/*
 * Helper steps shared by the user tests. admin signs in the seeded admin and, the first time in
 * this class loader, sets a default notice and numbers. notice and numbers drive the admin's own
 * screens and wait for the backend's confirming toasts. player and home build a signed-in user on
 * top of these, and home calls admin first whenever the defaults are missing.
 */
package com.galtafen.user;

import android.app.Activity;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.adminactivity.BroadCastNoticActivity;
import com.galtafen.adminactivity.UpdateNumberActivity;

/**
 * Steps of the user jobs: the admin's part (a notice, the numbers) done through the admin's own
 * screens, then the user's sign-in (the shared steps are in TestSupport).
 */
final class UserSteps {

    private UserSteps() {
    }

    /**
     * Static, so the defaults are set once for every test class in the same class loader; the
     * backend keeps them for the process, so they need not be set again.
     */
    private static boolean noticeAndNumbersSet;

    /**
     * Signs in as the seeded admin; returns the admin home. The first time, the admin also sets a
     * notice and the numbers, so that the user home's replies fill its views (see home).
     */
    static Activity admin() {
        Activity admin = TestSupport.adminHome();
        if (!noticeAndNumbersSet) {
            noticeAndNumbersSet = true;
            notice(admin, "Welcome");
            numbers(admin, "9811111111", "9822222222");
        }
        return admin;
    }

    /** The admin broadcasts a notice (tile 12). */
    static void notice(Activity admin, String notice) {
        Activity screen = TestSupport.tile(admin, 12, BroadCastNoticActivity.class);
        TestSupport.type(screen, R.id.tv_notice, notice);
        TestSupport.click(screen, R.id.tv_broadcast_notice);
        // Waiting for this toast keeps the next step from running before the backend has stored
        // the notice.
        TestSupport.waitForToast("Notice sent to all users");
    }

    /** The admin sets the app's contact number and the withdraw number (tile 5). */
    static void numbers(Activity admin, String contact, String withdraw) {
        Activity screen = TestSupport.tile(admin, 5, UpdateNumberActivity.class);
        TestSupport.type(screen, R.id.editTextUpdateNumber1, contact);
        TestSupport.click(screen, R.id.btnUpdate1);
        TestSupport.waitForToast("App number set to " + contact);
        TestSupport.type(screen, R.id.editTextUpdateNumber2, withdraw);
        TestSupport.click(screen, R.id.btnUpdate2);
        TestSupport.waitForToast("Withdraw number set to " + withdraw);
    }

    /**
     * A new user for whom the admin has added a new game of this name and this much money; the
     * user signs in last. Returns the user's home.
     */
    static Activity player(String name, String game, String amount) {
        // The user signs up first so the admin can add money by this mobile, and signs in last so
        // the home already sees the game and the balance.
        String mobile = TestSupport.signUp(name);
        Activity admin = admin();
        TestSupport.addGame(admin, game);
        TestSupport.addMoney(admin, mobile, amount);
        return home(mobile);
    }

    /**
     * Signs the user in (password "pass1") and waits for the home's notice and contact number.
     */
    static Activity home(String mobile) {
        // Without a notice the backend returns an empty one, and without an app number an empty
        // number, so the wait below could never end.
        if (!noticeAndNumbersSet) {
            admin();
        }
        Activity home = TestSupport.signIn(mobile, "pass1");
        TestSupport.waitUntil(() -> !TestSupport.text(home, R.id.tv_title).isEmpty()
                && !TestSupport.text(home, R.id.textMobilenum).isEmpty());
        return home;
    }
}
