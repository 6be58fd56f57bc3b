package com.galtafen;

import android.app.Activity;
import android.widget.EditText;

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
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        assertNotNull(activity.findViewById(R.id.ed_user_name));
        assertNotNull(activity.findViewById(R.id.ed_password));
        assertTrue(activity.findViewById(R.id.textView5).isShown());
    }

    @Test
    public void userAndAdminOpenTheirHomes() {
        String mobile = TestSupport.signUp("Ravi Kumar");
        Activity home = TestSupport.signIn(mobile, "pass1");
        assertTrue(home instanceof NavigationDrawerActivity);
        Activity admin = TestSupport.signIn(TestSupport.ADMIN_MOBILE, TestSupport.ADMIN_PASSWORD);
        assertTrue(admin instanceof AdminNavigationDrawerActivity);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        TestSupport.click(activity, R.id.textView5);
        assertEquals("Please enter Mobile", ((EditText) activity.findViewById(R.id.ed_user_name)).getError().toString());
        TestSupport.type(activity, R.id.ed_user_name, TestSupport.ADMIN_MOBILE);
        TestSupport.type(activity, R.id.ed_password, "wrong");
        TestSupport.click(activity, R.id.textView5);
        TestSupport.waitForToast("Wrong Mobile/Password");
        assertFalse(activity.isFinishing());
    }
}
