/*
 * Holds the reply's balance key as text; HalfSangamActivity shows it and later parses it as an
 * int.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceModel {

    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }
}
