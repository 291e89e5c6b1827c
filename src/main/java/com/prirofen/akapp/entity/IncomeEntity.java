/*
 * Carries one income record: a numeric type and amount, plus activity name, item count, order
 * number and date as text. It is Serializable, so it can be passed as an extra.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class IncomeEntity implements Serializable {

    private int type;
    private String activityName;
    private String itemCount;
    private String orderNo;
    /**
     * An int, so it defaults to 0 and cannot be null, unlike the String amount of
     * AwardDetailEntity.
     */
    private int amount;
    private String addDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
