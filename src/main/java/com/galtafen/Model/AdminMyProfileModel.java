/*
 * Carries an admin summary reply. Gson copies the status, the counts of users with zero and with
 * nonzero amounts, and the total amount from the keys in @SerializedName. All values are strings,
 * so callers parse them before arithmetic, and a key absent from the reply leaves its getter
 * returning null.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminMyProfileModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total_user")
    @Expose
    private String totalUser;
    @SerializedName("zero_amount_user")
    @Expose
    private String zeroAmountUser;
    @SerializedName("nonzero_amount_user")
    @Expose
    private String nonzeroAmountUser;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

    public String getStatus() {
        return status;
    }

    public String getTotalUser() {
        return totalUser;
    }

    public String getZeroAmountUser() {
        return zeroAmountUser;
    }

    public String getNonzeroAmountUser() {
        return nonzeroAmountUser;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
