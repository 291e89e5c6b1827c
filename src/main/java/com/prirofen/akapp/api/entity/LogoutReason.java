package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LogoutReason implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
