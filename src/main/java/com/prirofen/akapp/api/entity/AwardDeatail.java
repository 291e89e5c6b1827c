/*
 * Holds one award as get/set properties: an int rebateMoney, name, time and content strings, and a
 * list of OrderRebates, with no checks or derived values.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class AwardDeatail implements Serializable {

    /**
     * An int, so no fractional amount is kept here.
     */
    private int rebateMoney;
    private String name;
    private String time;
    private String content;
    /**
     * The getter returns this same list, not a copy, and null until set.
     */
    private List<OrderRebates> orderRebates;

    public int getRebateMoney() {
        return rebateMoney;
    }

    public void setRebateMoney(int rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OrderRebates> getOrderRebates() {
        return orderRebates;
    }

    public void setOrderRebates(List<OrderRebates> orderRebates) {
        this.orderRebates = orderRebates;
    }
}
