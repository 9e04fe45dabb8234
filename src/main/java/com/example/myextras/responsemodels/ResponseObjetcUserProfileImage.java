package com.example.myextras.responsemodels;

import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of profile_image_update: the user with the new url_profile.
 */
public class ResponseObjetcUserProfileImage {

    @SerializedName("data")
    @Expose
    private UserProfilePersonal data;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
