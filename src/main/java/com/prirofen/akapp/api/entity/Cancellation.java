/*
 * Carries two order counts as ints, one for orders awaiting shipment and one for after-sale cases,
 * each 0 until set and never checked for negatives.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Cancellation implements Serializable {
    /**
     * 待发货
     */
    private int unShippedCnt;

    /**
     * 售后（退款/退货）
     */
    private int afterSaleCnt;


    public int getUnShippedCnt() {
        return unShippedCnt;
    }

    public void setUnShippedCnt(int unShippedCnt) {
        this.unShippedCnt = unShippedCnt;
    }

    public int getAfterSaleCnt() {
        return afterSaleCnt;
    }

    public void setAfterSaleCnt(int afterSaleCnt) {
        this.afterSaleCnt = afterSaleCnt;
    }
}
