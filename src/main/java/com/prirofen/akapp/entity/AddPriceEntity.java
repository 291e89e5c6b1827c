/*
 * Serializable bean holding three ints, addPrice, addPriceType and type, each read and written
 * through a plain getter and setter. Each int stays 0 until it is set.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class AddPriceEntity implements Serializable {
    private int addPrice;

    private int addPriceType;

    private int type;

    public int getAddPrice() {
        return addPrice;
    }

    public int getAddPriceType() {
        return addPriceType;
    }

    public int getType() {
        return type;
    }

    public void setAddPrice(int addPrice) {
        this.addPrice = addPrice;
    }

    public void setAddPriceType(int addPriceType) {
        this.addPriceType = addPriceType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
