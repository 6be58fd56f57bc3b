/*
 * Holds one bid row as strings: an id, the digit, its points, a game status, and the batch's game
 * count and total amount. The setters let a screen build rows field by field, and Gson maps every
 * field to its @SerializedName key.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationDataModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("digit")
    @Expose
    private String digit;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("game_status")
    @Expose
    private String game_status;
    @SerializedName("total_game_number")
    @Expose
    private String total_Game_number;
    @SerializedName("total_amount")
    @Expose
    private String total_Amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    /**
     * The two batch totals have setters but no getters; Gson reads the fields directly, so they
     * appear as total_game_number and total_amount when a row is turned into JSON.
     */
    public void setTotal_Game_number(String total_Game_number) {
        this.total_Game_number = total_Game_number;
    }

    public void setTotal_Amount(String total_Amount) {
        this.total_Amount = total_Amount;
    }
}
