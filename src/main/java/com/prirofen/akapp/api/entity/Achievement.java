/*
 * Holds one row of display values in public fields. The first two constructors set amount, and the
 * third sets dataType and moneyValue instead, leaving amount at 0. isOpen starts true unless a
 * constructor passes false, and showTips starts false.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Achievement implements Serializable {

    public String time;
    public String type;
    public int amount;
    public int dataType;
    public String moneyValue;
    /**
     * The initializer runs before each constructor body, so the three-argument constructor leaves
     * isOpen true.
     */
    public boolean isOpen = true;
    public boolean showTips = false;//展示tips
    public Achievement(String time, String type, int amount) {
        this.time = time;
        this.type = type;
        this.amount = amount;
    }

    public Achievement(String time, String type, int amount, boolean isOpen) {
        this.time = time;
        this.type = type;
        this.amount = amount;
        this.isOpen = isOpen;
    }
    public Achievement(String time, String type, int dataType, String moneyValue, boolean isOpen) {
        this.time = time;
        this.type = type;
        this.dataType = dataType;
        this.moneyValue = moneyValue;
        this.isOpen = isOpen;
    }
}
