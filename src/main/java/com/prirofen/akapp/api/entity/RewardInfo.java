package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * A reward the server hands out ("Draw"): its payload says which kind, how much and its id.
 */
public class RewardInfo implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /** amount is counted in units of unit when unit is positive. */
    public static class Payload implements Serializable {
        private int type;
        private double amount;
        private double unit;
        private String id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getUnit() {
            return unit;
        }

        public void setUnit(double unit) {
            this.unit = unit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
