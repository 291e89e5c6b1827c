package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class RewardInfo implements Serializable {

    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
