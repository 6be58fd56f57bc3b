/*
 * Holds a withdrawn-money answer decoded by Gson, which fills the fields from the "status" and
 * "message" JSON names.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawnMoneyModels {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
