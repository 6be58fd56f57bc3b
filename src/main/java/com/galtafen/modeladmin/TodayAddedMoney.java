/*
 * Holds one added-money row decoded by Gson, with all six values kept as strings under the JSON
 * names given. TodayWithdrawnMoneyModel extends this class without adding fields, so
 * withdrawn-money rows decode into the same shape.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodayAddedMoney {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The date is kept as the raw string the server sends; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
