/*
 * Checks the user's account screens against the shared backend. The tests cover sign-up, the
 * form's field and terms checks, and the refusal of a mobile number already in use. They also
 * check what a successful sign-in leaves in the UserSessionManager session and that it saves a
 * token.
 */
package com.galtafen.user;

import android.app.Activity;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.activity.SignUpActivity;
import com.galtafen.utils.UserSessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.galtafen.TestSupport.error;
import static com.galtafen.TestSupport.register;
import static com.galtafen.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-up with its form checks (Validation), and what sign-in writes and sends. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void signUpReturnsToSignInAndATakenMobileIsRefused() {
        // A successful sign-up returns to the sign-in screen and shows the registration toast.
        String mobile = TestSupport.signUp("Pooja Nair"); // fails unless the form opens SignInActivity
        assertEquals("Registration successful, please sign in", toast());

        // Registering the same mobile again, with another name and password, is refused and the
        // form stays open.
        SignUpActivity again = register("Pooja N", mobile, "other", true);
        TestSupport.waitForToast("Mobile number " + mobile + " is already registered");
        assertFalse(again.isFinishing());
    }

    @Test
    public void signUpFormChecksEachFieldAndTheTerms() {
        // A fresh mobile keeps the mobile field valid while other fields are tested. Each register
        // call opens its own form, so each error is read from its own screen.
        String mobile = TestSupport.newMobile();
        assertEquals("Please enter Full Name", error(register(" ", mobile, "pass1", true), R.id.ed_full_name));
        assertEquals("Please enter valid Full Name", error(register("...", mobile, "pass1", true), R.id.ed_full_name));
        assertEquals("Please enter Mobile No", error(register("Raj", "", "pass1", true), R.id.ed_mobile));
        assertEquals("Please enter valid Mobile No", error(register("Raj", "98765", "pass1", true), R.id.ed_mobile));
        // Ten characters that include letters fail like a short number.
        assertEquals("Please enter valid Mobile No", error(register("Raj", "98765abcde", "pass1", true), R.id.ed_mobile));
        assertEquals("Please enter Password", error(register("Raj", mobile, "", true), R.id.ed_password));
        // With every field valid but the terms unticked, a toast is shown instead of a field error
        // and the form stays open.
        SignUpActivity unticked = register("Raj", mobile, "pass1", false);
        assertEquals("Please select Terms & Conditions", toast());
        assertFalse(unticked.isFinishing());
    }

    @Test
    public void signInWritesTheSessionAndSendsTheToken() {
        String mobile = TestSupport.signUp("Arjun Mehta");
        Activity home = TestSupport.signIn(mobile, "pass1");
        HashMap<String, String> session = new UserSessionManager(home).getUserDetails();
        assertEquals(mobile, session.get("mobile"));
        // The stored user id must be digits only.
        assertTrue(session.get("userid").matches("\\d+"));
        // The token toast can come after sign-in returns, so the test waits for it.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("Token saved"));
    }
}
