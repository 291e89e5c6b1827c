/*
 * An order-status tile whose label and drawable resource id are set by the constructor, while
 * state and msgCount start at 0 until they are assigned.
 */
package com.prirofen.akapp.fragment.model;

import java.io.Serializable;

public class MyOrder implements Serializable {
    public String orderState;//订单名称
    public int imageResourceId;//订单图标
    public int state;
    public int msgCount;
    public MyOrder(String orderState, int imageResourceId) {
        this.orderState = orderState;
        this.imageResourceId = imageResourceId;
    }
}
