/*
 * Envelope that Gson fills for both feed list calls: a message, a status, an error flag and the
 * posts under "data". The fields are package-private and read only through the getters.
 */
package com.example.myextras.responsemodels;

import com.example.myextras.model.UserPost;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListUserFeed {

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
     * Null, not an empty list, when "data" is absent or null in the reply.
     */
    @SerializedName("data")
    List<UserPost> data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<UserPost> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
