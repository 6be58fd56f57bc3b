/*
 * Holds a status and two amounts, played and won, as text from the played_amount and win_amount
 * keys; parse them before comparing or subtracting.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalPaymentModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("played_amount")
    @Expose
    private String playedAmount;
    @SerializedName("win_amount")
    @Expose
    private String winAmount;

    public String getStatus() {
        return status;
    }

    public String getPlayedAmount() {
        return playedAmount;
    }

    public String getWinAmount() {
        return winAmount;
    }
}
