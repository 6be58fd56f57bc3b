/*
 * Static checks on an EditText's trimmed text for the forms.
 */
package com.galtafen.utils;

import android.widget.EditText;

/**
 * Field checks used by the forms. Each returns true when the field fails the check.
 */
public class Validation {

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /** True when the text is made of dots (and spaces) only, e.g. "...". */
    public static boolean isDotOnly(EditText editText) {
        String text = editText.getText().toString().trim();
        // Example: "..." becomes "" and gives true; "1.5" becomes "15" and gives false; a blank
        // field gives false and is left to isEmpty.
        return !text.isEmpty() && text.replace(".", "").trim().isEmpty();
    }

    /** True when the text is not a 10 digit mobile number. */
    public static boolean isContactNo(EditText editText) {
        // The text is trimmed first, so surrounding spaces still pass, while a "+91" prefix or any
        // separator fails the match.
        return !editText.getText().toString().trim().matches("\\d{10}");
    }
}
