/*
 * Holds a status and a number string read from the status and number keys of a reply.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsAppModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("number")
    @Expose
    private String number;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }
}
