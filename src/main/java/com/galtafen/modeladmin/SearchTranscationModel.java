/*
 * Holds one user found by a transaction search: Gson fills the seven string fields from the JSON
 * names in each SerializedName. Only amount and userstatus also have setters, so code that holds a
 * decoded row can overwrite those two and nothing else.
 */
package com.galtafen.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchTranscationModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The amount arrives as text, so any sum or comparison has to parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("userstatus")
    @Expose
    private String userstatus;

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }
}
