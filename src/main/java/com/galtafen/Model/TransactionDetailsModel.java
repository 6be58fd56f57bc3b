/*
 * Holds one transaction line that Gson fills from its keys: status, amount, comment, date and game
 * name, all strings. The date is kept as sent, so any sorting or formatting needs the caller to
 * parse it.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("game_name")
    @Expose
    private String gameName;

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getGameName() {
        return gameName;
    }
}
