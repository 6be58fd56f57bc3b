/*
 * Stores four user values in a private SharedPreferences file named UserSession and reads them
 * back. createUserLoginSession writes all four at once. getUserDetails copies them into a new map
 * keyed by the KEY_ constants, so callers must look values up with those same constants.
 */
package com.galtafen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the signed-in user's details in SharedPreferences. getUserDetails returns them under the
 * keys the screens read ("userid" and so on).
 */
public class UserSessionManager {
    private static final String PREF_NAME = "UserSession";
    public static final String KEY_FULLNAME = "fullname";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_USERID = "userid";

    private SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String fullname, String email, String mobile, String userId) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_FULLNAME, fullname);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_USERID, userId);
        // commit writes synchronously, so a getUserDetails call right after this sees the new
        // values.
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // A value that was never saved comes back as a null entry in the map, not as a missing
        // key.
        user.put(KEY_FULLNAME, pref.getString(KEY_FULLNAME, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));
        return user;
    }
}
