/*
 * Holds one user lookup reply that Gson fills from its keys: a status, the name, email, mobile,
 * amount and password, all as text. Nothing here checks or converts them, so an absent key makes
 * its getter return null, and amount must be parsed before use.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchUserModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("password")
    @Expose
    private String password;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getPassword() {
        return password;
    }
}
