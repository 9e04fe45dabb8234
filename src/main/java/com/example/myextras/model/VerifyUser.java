/*
 * Holds the verify reply that Gson maps from JSON: the one-time code, when it was generated, and
 * the nested user object. It implements Serializable, so Java serialization also needs
 * UserProfilePersonal to be serializable whenever that field is non-null.
 */
package com.example.myextras.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyUser implements Serializable {
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * Kept exactly as the string the server sends; nothing here parses it into a date or time.
     */
    @SerializedName("otp_generated_on")
    @Expose
    private String otpGeneratedOn;

    @SerializedName("user")
    @Expose
    private UserProfilePersonal userProfilePersonal;

    public String getOtpGeneratedOn() {
        return otpGeneratedOn;
    }

    public void setOtpGeneratedOn(String otpGeneratedOn) {
        this.otpGeneratedOn = otpGeneratedOn;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
    public UserProfilePersonal getUserProfilePersonal() {
        return userProfilePersonal;
    }

    public void setUserProfilePersonal(UserProfilePersonal userProfilePersonal) {
        this.userProfilePersonal = userProfilePersonal;
    }
}
