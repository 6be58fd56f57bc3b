/*
 * Holds a single total, as text, that Gson reads from the reply's total key.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameTotalModel {

    @SerializedName("total")
    @Expose
    private String total;

    public String getTotal() {
        return total;
    }
}
