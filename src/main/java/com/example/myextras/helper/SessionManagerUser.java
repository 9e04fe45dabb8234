package com.example.myextras.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.Gson;

/**
 * The signed-in user and the login flag, kept in the app's SharedPreferences.
 */
public class SessionManagerUser {

    private static final String PREF_NAME = "session_user";
    private static final String KEY_USER = "user";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";

    private final SharedPreferences preferences;

    public SessionManagerUser(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setUserProfilePersonal(UserProfilePersonal user) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    private UserProfilePersonal getUserProfilePersonal() {
        return new Gson().fromJson(preferences.getString(KEY_USER, null), UserProfilePersonal.class);
    }

    /**
     * The stored user's id, 0 with no user.
     */
    public int getId() {
        UserProfilePersonal user = getUserProfilePersonal();
        return user == null ? 0 : user.getId();
    }

    /**
     * The device token that the server recorded for the stored user at login.
     */
    public String getDeviceToken() {
        UserProfilePersonal user = getUserProfilePersonal();
        return user == null ? null : user.getDeviceToken();
    }

    public void setLogin(boolean isLoggedIn) {
        preferences.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).apply();
    }
}
