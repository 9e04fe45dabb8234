/*
 * Gson fills the four fields by their SerializedName keys and the getters only read them.
 * Serializable lets an entry travel in an Intent or Bundle.
 */
package com.example.myextras.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One income entry: a user who registered with this user's referral code.
 */
public class UserIncome implements Serializable {
    @SerializedName("user")
    @Expose
    private UserProfilePersonal user;

    /**
     * Kept as the text the server sends, not as a number, so any sum or comparison must parse it
     * first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    @SerializedName("created_on")
    @Expose
    private String createdOn;

    public UserProfilePersonal getUser() {
        return user;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
