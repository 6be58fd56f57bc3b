/*
 * Plain mutable pair of a user name and a mobile number, set and read through its accessors. It
 * has no Gson annotations.
 */
package com.galtafen.modeladmin;

public class BlockUnblockUserModel {

    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
