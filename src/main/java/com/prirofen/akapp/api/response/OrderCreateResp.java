package com.prirofen.akapp.api.response;

import java.io.Serializable;

/** An order placed: the number of its order group, which the pay page takes. */
public class OrderCreateResp implements Serializable {

    private String orderGroupNo;

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }
}
