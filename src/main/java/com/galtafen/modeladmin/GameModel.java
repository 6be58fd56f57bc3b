/*
 * Gson holder for one game record from the server. Every value is kept as a String, including ids,
 * order and times, so callers parse them as needed. Each field maps to the key named in its
 * @SerializedName, for example "opentime_status" to opentimeStatus and "game_id" to gameId.
 * @Expose only matters when the Gson instance is built to skip unannotated fields. A key missing
 * from the JSON leaves its field null.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("game_id")
    @Expose
    private String gameId;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("sub_name")
    @Expose
    private String subName;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("game_status")
    @Expose
    private String gameStatus;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("opentime_status")
    @Expose
    private String opentimeStatus;

    public String getStatus() {
        return status;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getSubName() {
        return subName;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResult() {
        return result;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getTime() {
        return time;
    }

    public String getOpentimeStatus() {
        return opentimeStatus;
    }
}
