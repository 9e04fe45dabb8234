package com.example.myextras.model;

import java.io.Serializable;

/**
 * A job site: its title and the page FindJobActivity opens.
 */
public class Job implements Serializable {
    private String title;
    private String url;

    public Job(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
