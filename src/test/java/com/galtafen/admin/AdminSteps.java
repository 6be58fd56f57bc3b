/*
 * Holds UI steps used only by the admin tests.
 */
package com.galtafen.admin;

import android.app.Activity;
import android.view.View;

import com.galtafen.TestSupport;

/** Steps only the admin's tests take (the shared ones are in TestSupport). */
final class AdminSteps {

    private AdminSteps() {
    }

    /** Clicks the shown TextView (a button, a list row's button) that has exactly this text. */
    static boolean clickText(Activity activity, String text) {
        // Searches from the window's decor view, so buttons inside list rows are found too.
        // Returns false when no view has the text or its click ran no listener.
        View view = TestSupport.find(activity.getWindow().getDecorView(), text);
        return view != null && view.performClick();
    }
}
