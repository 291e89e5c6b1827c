/*
 * Holds a first-level cart entry, made of two String ids and a float money amount, with plain
 * accessors and a readable toString.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 购物车一级的model
 */
public class CartCreaterModel implements Serializable {
    private String brandid;
    private String corpid;
    private float money;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    @Override
    public String toString() {
        // Quotes money like the ids: brandid b1, corpid c2 and money 12.5 print as
        // CartCreaterModel{brandid='b1', corpid='c2', money='12.5'}, and a null id prints as null.
        return "CartCreaterModel{" +
                "brandid='" + brandid + '\'' +
                ", corpid='" + corpid + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
