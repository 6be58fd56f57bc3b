/*
 * Gson holder for a reply with "status", "message" and "userstatus" strings. It has only getters,
 * and any field missing from the JSON stays null.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockUnblockStatusModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userstatus")
    @Expose
    private String userstatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserstatus() {
        return userstatus;
    }
}
