/*
 * One shape serves every user reply: profile, login, registration, update and image update all
 * carry it as data. SessionManagerUser also saves the whole object to SharedPreferences as Gson
 * JSON and reads it back to answer getId and getDeviceToken, so the JSON key names also fix what
 * is stored there.
 */
package com.example.myextras.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user as the server sends it. Gson maps the snake_case JSON keys to these fields.
 * Serializable lets it pass through an Intent.
 */
public class UserProfilePersonal implements Serializable {
    /**
     * A primitive int, so a reply without "id" leaves 0. SessionManagerUser.getId also returns 0
     * when no user is stored, so 0 reads as "no user" in both cases.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Server text in the yyyy-MM-dd form. Helper.dbDateFromString turns an unreadable value into
     * today, while Helper.dateFormatExchange returns it unchanged.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("education")
    @Expose
    private String education;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("bank_account")
    @Expose
    private String bankAccount;

    @SerializedName("bank_ifsc")
    @Expose
    private String bankIfsc;

    @SerializedName("user_token")
    @Expose
    private String userToken;

    /**
     * Set by the server at login and read back from the stored session through
     * SessionManagerUser.getDeviceToken.
     */
    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    /**
     * The profile_image_update reply carries the new value here.
     */
    @SerializedName("url_profile")
    @Expose
    private String urlProfile;

    /**
     * Text as the server computes it, e.g. "2.5 km".
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getEducation() {
        return education;
    }

    public String getUserType() {
        return userType;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUrlProfile() {
        return urlProfile;
    }

    public String getDistance() {
        return distance;
    }
}
