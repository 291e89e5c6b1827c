/*
 * Three text values, content, title and photo, each with a plain getter and setter and no checks;
 * any value not set stays null, and the class can go through Java serialization.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class CustomService implements Serializable {

    private String content;
    private String title;
    private String photo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
