package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class EmptyLive implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
