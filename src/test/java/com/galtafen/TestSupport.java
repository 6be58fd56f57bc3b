package com.galtafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galtafen.activity.SignInActivity;
import com.galtafen.activity.SignUpActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the backend stand-in, waiting for Retrofit's answers, and the
 * sign-up and sign-in a user goes through before any other job.
 */
public final class TestSupport {

    public static final String ADMIN_MOBILE = "9000000000";
    public static final String ADMIN_PASSWORD = "admin123";
    private static final AtomicLong MOBILES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private TestSupport() {
    }

    public static void startBackend() {
        BackendStub.ensureStarted();
    }

    /** Retrofit answers on OkHttp's thread and posts to the main looper: idle it until done. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast shows the given text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A mobile number no earlier test has registered. */
    public static String newMobile() {
        return String.valueOf(9100000000L + MOBILES.incrementAndGet() % 800000000L);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    /** Registers a new user through the sign-up screen and returns its mobile (password "pass1"). */
    public static String signUp(String name) {
        String mobile = newMobile();
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        type(activity, R.id.ed_full_name, name);
        type(activity, R.id.ed_email, name.replace(' ', '.') + "@mail.example");
        type(activity, R.id.ed_mobile, mobile);
        type(activity, R.id.ed_password, "pass1");
        ((CheckBox) activity.findViewById(R.id.chbox_terms_conditions)).setChecked(true);
        click(activity, R.id.tv_register);
        waitUntil(activity::isFinishing);
        return mobile;
    }

    /** Signs in through the launcher and opens the screen it starts (user or admin home). */
    public static Activity signIn(String mobile, String password) {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, R.id.ed_user_name, mobile);
        type(activity, R.id.ed_password, password);
        click(activity, R.id.textView5);
        waitUntil(activity::isFinishing);
        return open(activity);
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
