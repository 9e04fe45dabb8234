/*
 * Envelope that Gson fills for the "user" list call: a message, a status, an error flag and the
 * users under "data". There are no setters; Gson writes the package-private fields by reflection.
 */
package com.example.myextras.responsemodels;

import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListUser {

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    /**
     * Stays false when the JSON has no "error" key, so such a reply reads as success.
     */
    @SerializedName("error")
    boolean error;

    /**
     * Null, not an empty list, when "data" is absent from the reply.
     */
    @SerializedName("data")
    List<UserProfilePersonal> data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfilePersonal> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
