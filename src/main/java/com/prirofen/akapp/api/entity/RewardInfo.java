package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class RewardInfo implements Serializable {

    private PayLoad payload;

    public PayLoad getPayload() {
        return payload;
    }

    public void setPayload(PayLoad payload) {
        this.payload = payload;
    }
}
