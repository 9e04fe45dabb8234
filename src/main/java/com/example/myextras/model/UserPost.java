/*
 * Gson maps a feed reply item onto these fields, and the getters only read them. Serializable lets
 * a post be handed to another screen in an Intent.
 */
package com.example.myextras.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A feed post with its author.
 */
public class UserPost implements Serializable {
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Address of the post's picture, as the server sends it.
     */
    @SerializedName("url_image")
    @Expose
    private String urlImage;

    /**
     * "general" or "help".
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("created_on")
    @Expose
    private String createdOn;

    /**
     * The author arrives nested in the post, so each row can show the author's name and picture
     * without a separate profile call.
     */
    @SerializedName("user")
    @Expose
    private UserProfilePersonal user;

    public String getDescription() {
        return description;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getType() {
        return type;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public UserProfilePersonal getUser() {
        return user;
    }
}
