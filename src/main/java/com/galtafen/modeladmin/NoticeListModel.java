/*
 * Holds one notice answer decoded by Gson, which fills the two fields from the "status" and
 * "notice" JSON names.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeListModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("notice")
    @Expose
    private String notice;

    public String getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }
}
