/*
 * Envelope for a single-post reply from feed_update, returned by setFeed and both
 * updateFeedWithImage calls. AddPostActivity reads isError first, then either getMessage for a
 * toast or getData for the saved post.
 */
package com.example.myextras.responsemodels;

import com.example.myextras.model.UserPost;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseObjetcUserFeed {

    /**
     * A single UserPost, not a list; null when the reply omits "data".
     */
    @SerializedName("data")
    @Expose
    private UserPost data;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Defaults to false when the key is missing, so callers treat such a reply as success.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public UserPost getData() {
        return data;
    }

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
