/*
 * Holds one user profile reply: status, full name, mobile, email and uniqueid, each copied by Gson
 * from the key of the same spelling. It has getters only, so code reads these values after parsing
 * but has no method to change them.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserprofileModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;

    public String getStatus() {
        return status;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUniqueid() {
        return uniqueid;
    }
}
