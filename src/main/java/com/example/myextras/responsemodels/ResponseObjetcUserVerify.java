package com.example.myextras.responsemodels;

import com.example.myextras.model.VerifyUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of verify: the OTP and the user that has the number, if any.
 */
public class ResponseObjetcUserVerify {

    @SerializedName("data")
    @Expose
    private VerifyUser data;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("message")
    @Expose
    private String message;

    public VerifyUser getData() {
        return data;
    }

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
