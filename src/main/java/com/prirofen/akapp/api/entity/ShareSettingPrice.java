package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** One choice of a forward's style list: its value (the page it stands for) and its name. */
public class ShareSettingPrice implements Serializable {

    private float price;
    private String name;

    public ShareSettingPrice() {
    }

    public ShareSettingPrice(float price, String name) {
        this.price = price;
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
