package com.galtafen.user;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galtafen.R;
import com.galtafen.TestSupport;
import com.galtafen.activity.SignInActivity;
import com.galtafen.activity.SignUpActivity;
import com.galtafen.utils.UserSessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U1 sign-up with its form checks (Validation), and what U2's sign-in writes and sends. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static SignUpActivity fill(String name, String mobile, String password, boolean terms) {
        SignUpActivity form = Robolectric.setupActivity(SignUpActivity.class);
        TestSupport.type(form, R.id.ed_full_name, name);
        TestSupport.type(form, R.id.ed_email, "user@mail.example");
        TestSupport.type(form, R.id.ed_mobile, mobile);
        TestSupport.type(form, R.id.ed_password, password);
        ((CheckBox) form.findViewById(R.id.chbox_terms_conditions)).setChecked(terms);
        TestSupport.click(form, R.id.tv_register);
        return form;
    }

    private static String error(Activity form, int id) {
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void signUpReturnsToSignInAndATakenMobileIsRefused() {
        String mobile = TestSupport.newMobile();
        SignUpActivity form = fill("Pooja Nair", mobile, "pass1", true);
        TestSupport.waitUntil(form::isFinishing);
        assertTrue(TestSupport.open(form) instanceof SignInActivity);
        assertEquals("Registration successful, please sign in", ShadowToast.getTextOfLatestToast());

        SignUpActivity again = fill("Pooja N", mobile, "other", true);
        TestSupport.waitForToast("Mobile number " + mobile + " is already registered");
        assertFalse(again.isFinishing());
    }

    @Test
    public void signUpFormChecksEachFieldAndTheTerms() {
        String mobile = TestSupport.newMobile();
        assertEquals("Please enter Full Name", error(fill(" ", mobile, "pass1", true), R.id.ed_full_name));
        assertEquals("Please enter valid Full Name", error(fill("...", mobile, "pass1", true), R.id.ed_full_name));
        assertEquals("Please enter Mobile No", error(fill("Raj", "", "pass1", true), R.id.ed_mobile));
        assertEquals("Please enter valid Mobile No", error(fill("Raj", "98765", "pass1", true), R.id.ed_mobile));
        assertEquals("Please enter valid Mobile No", error(fill("Raj", "98765abcde", "pass1", true), R.id.ed_mobile));
        assertEquals("Please enter Password", error(fill("Raj", mobile, "", true), R.id.ed_password));
        SignUpActivity unticked = fill("Raj", mobile, "pass1", false);
        assertEquals("Please select Terms & Conditions", ShadowToast.getTextOfLatestToast());
        assertFalse(unticked.isFinishing());
    }

    @Test
    public void signInWritesTheSessionAndSendsTheToken() {
        String mobile = TestSupport.signUp("Arjun Mehta");
        Activity home = TestSupport.signIn(mobile, "pass1");
        HashMap<String, String> session = new UserSessionManager(home).getUserDetails();
        assertEquals(mobile, session.get("mobile"));
        assertTrue(session.get("userid").matches("\\d+"));
        TestSupport.waitUntil(() -> ShadowToast.showedToast("Token saved"));
    }
}
