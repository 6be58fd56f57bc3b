/*
 * Holds one winning entry read by Gson: a status and message, the winner's full name and mobile,
 * the date, game type and number, and three balances. Every value is text keyed by its
 * @SerializedName, and a missing key leaves null.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodaysWinListModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("game_type")
    @Expose
    private String gameType;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * previous_balance, win_amount and after_win_balance are kept as sent; nothing here checks
     * that the first plus the second equals the third (for example 200 plus 50 against 250).
     */
    @SerializedName("previous_balance")
    @Expose
    private String previousBalance;
    @SerializedName("win_amount")
    @Expose
    private String winAmount;
    @SerializedName("after_win_balance")
    @Expose
    private String afterWinBalance;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }

    public String getGameType() {
        return gameType;
    }

    public String getNumber() {
        return number;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public String getAfterWinBalance() {
        return afterWinBalance;
    }
}
