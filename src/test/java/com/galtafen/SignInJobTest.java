/*
 * Checks sign-in end to end under Robolectric, against the backend that backend() starts once for
 * the class. Each test drives the screens through TestSupport. One checks that the launcher's form
 * is there, one registers a fresh user and checks that user and admin each reach their own home,
 * and one checks that empty or wrong input keeps the user on the form.
 */
package com.galtafen;

import android.app.Activity;

import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.activity.NavigationDrawerActivity;
import com.galtafen.activity.SignInActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void launcherShowsTheSignInForm() {
        // setupActivity runs the activity through create, start and resume, so the button's
        // isShown reflects the laid-out screen.
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        assertNotNull(activity.findViewById(R.id.ed_user_name));
        assertNotNull(activity.findViewById(R.id.ed_password));
        assertTrue(activity.findViewById(R.id.textView5).isShown());
    }

    @Test
    public void userAndAdminOpenTheirHomes() {
        // The fresh mobile from signUp keeps this registration from clashing with a number already
        // stored.
        String mobile = TestSupport.signUp("Ravi Kumar");
        Activity home = TestSupport.signIn(mobile, "pass1");
        assertTrue(home instanceof NavigationDrawerActivity);
        // The admin account is never registered here, so the backend has to hold it already.
        assertTrue(TestSupport.adminHome() instanceof AdminNavigationDrawerActivity);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        // Empty input is refused locally, and the refusal shows up as the field's error text
        // rather than as a toast.
        SignInActivity empty = TestSupport.submitSignIn("", "");
        assertEquals("Please enter Mobile", TestSupport.error(empty, R.id.ed_user_name));
        SignInActivity wrong = TestSupport.submitSignIn(TestSupport.ADMIN_MOBILE, "wrong");
        TestSupport.waitForToast("Wrong Mobile/Password");
        // The form must not finish, because a finishing sign-in is how TestSupport detects
        // success.
        assertFalse(wrong.isFinishing());
    }
}
