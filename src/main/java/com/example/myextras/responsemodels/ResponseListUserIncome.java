/*
 * Envelope that Gson fills for the income list call: a message, a status, an error flag and the
 * income rows under "data". The fields are package-private and set only by reflection.
 */
package com.example.myextras.responsemodels;

import com.example.myextras.model.UserIncome;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListUserIncome {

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
    List<UserIncome> data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<UserIncome> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
