/*
 * Holds a result update reply: a status and message plus the amount sent, the game name, the
 * result and the game status. Gson fills each field from the snake_case key in its annotation, so
 * amount_send lands in amountSend and game_status in gameStatus; absent keys leave null.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResultModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("amount_send")
    @Expose
    private String amountSend;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("game_status")
    @Expose
    private String gameStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAmountSend() {
        return amountSend;
    }

    public String getGameName() {
        return gameName;
    }

    public String getResult() {
        return result;
    }

    public String getGameStatus() {
        return gameStatus;
    }
}
