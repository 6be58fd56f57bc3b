/*
 * Holds one digit string that Gson reads from the reply's digit key; it is null when the key is
 * absent.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoTextModel {

    @SerializedName("digit")
    @Expose
    private String digit;

    public String getDigit() {
        return digit;
    }
}
