/*
 * Describes one game history entry read by Gson: a status and message, then the game name and
 * type, the date, the number played and the points. Each field maps to the snake_case key in its
 * @SerializedName, so renaming a Java field is harmless but changing an annotation breaks parsing.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameHistoryModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("game_type")
    @Expose
    private String gameType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("point")
    @Expose
    private String point;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getPoint() {
        return point;
    }
}
