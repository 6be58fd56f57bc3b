/*
 * Holds withdraw details read by Gson from six reply keys, among them account_holder, account_no,
 * ifsccode and balance, all as text. The account number stays a string, so leading zeros and long
 * values survive. The balance must be parsed before it is compared with any amount.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawAccountDetailModel {

    @SerializedName("account_holder")
    @Expose
    private String accountHolder;
    @SerializedName("account_no")
    @Expose
    private String accountNo;
    @SerializedName("ifsccode")
    @Expose
    private String ifsccode;
    @SerializedName("phonepe")
    @Expose
    private String phonepe;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("number")
    @Expose
    private String number;

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getPhonepe() {
        return phonepe;
    }

    public String getBalance() {
        return balance;
    }

    public String getNumber() {
        return number;
    }
}
