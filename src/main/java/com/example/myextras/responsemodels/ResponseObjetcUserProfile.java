/*
 * The common reply envelope; the login, registration, update and image subclasses add no fields.
 * Callers read error first and use data only when it is false.
 */
package com.example.myextras.responsemodels;

import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of profile and verify_mobile: the user that was asked for.
 */
public class ResponseObjetcUserProfile {

    @SerializedName("data")
    @Expose
    private UserProfilePersonal data;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * A primitive boolean, so a reply without "error" reads as success.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("message")
    @Expose
    private String message;

    public UserProfilePersonal getData() {
        return data;
    }

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
