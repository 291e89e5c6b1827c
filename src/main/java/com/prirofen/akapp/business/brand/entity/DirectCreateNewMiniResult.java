/*
 * Plain data holder for an order result: an order id, a freight message and four int totals, each
 * read and written through a matching getter and setter with no checks or conversion. @Keep stops
 * code shrinking from removing or renaming these members, so any reflection-based mapping by field
 * name keeps finding them.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

@Keep
public class DirectCreateNewMiniResult {

    private String freightMessage;
    private String orderid;
    /**
     * The four totals are ints, so an unset total reads as 0 and can't be told from a real zero;
     * they also hold no fractional part.
     */
    private int total_amount;
    private int total_dikoujine;
    private int total_shangpinjine;
    private int total_yunfeijine;

    public String getFreightMessage() {
        return freightMessage;
    }

    public void setFreightMessage(String freightMessage) {
        this.freightMessage = freightMessage;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getTotal_dikoujine() {
        return total_dikoujine;
    }

    public void setTotal_dikoujine(int total_dikoujine) {
        this.total_dikoujine = total_dikoujine;
    }

    public int getTotal_shangpinjine() {
        return total_shangpinjine;
    }

    public void setTotal_shangpinjine(int total_shangpinjine) {
        this.total_shangpinjine = total_shangpinjine;
    }

    public int getTotal_yunfeijine() {
        return total_yunfeijine;
    }

    public void setTotal_yunfeijine(int total_yunfeijine) {
        this.total_yunfeijine = total_yunfeijine;
    }
}
