/*
 * Holds an update reply; as in SendDataModel, the message key is stored in mesg next to status.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAccountDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String mesg;

    public String getStatus() {
        return status;
    }

    public String getMesg() {
        return mesg;
    }
}
