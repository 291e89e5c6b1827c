/*
 * Holds amount, unit and type as ints and an id string, with plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class PayLoad implements Serializable {

    /**
     * amount and unit are separate ints, and nothing here relates one to the other.
     */
    private int amount;
    private int unit;
    private int type;
    /**
     * id is a String, unlike the int fields, and stays null until set.
     */
    private String id;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
