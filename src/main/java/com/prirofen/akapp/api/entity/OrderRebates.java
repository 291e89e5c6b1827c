/*
 * Holds one order's rebate details: brand name and URL, order id and time, rule text, two int
 * money amounts, and spPromotion. The money fields are raw integers that are never scaled or
 * formatted here. spPromotion is stored separately and never applied to the amounts inside this
 * class, so display code must combine the two itself.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 获取订单返佣明细信息
 */
public class OrderRebates implements Serializable {

    /**
     * brandName : 00123
     * orderRebateMoney : 3000
     * orderId
     * settleMoney : 3000
     * ruleContent
     * brandUrl
     */

    /**
     * 0正常，两位小数点
     * 1独家，3位小数点
     */
    private int spPromotion;

    /**
     * brandName is a String, so a value like the sample 00123 keeps its leading zeros.
     */
    private String brandName;
    private int orderRebateMoney;
    private String orderId;
    private int settleMoney;
    /**
     * orderTime is kept as an unparsed string, and nothing here checks its format.
     */
    private String orderTime;
    private String ruleContent;
    private String brandUrl;

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public int getSpPromotion() {
        return spPromotion;
    }

    public void setSpPromotion(int spPromotion) {
        this.spPromotion = spPromotion;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getOrderRebateMoney() {
        return orderRebateMoney;
    }

    public void setOrderRebateMoney(int orderRebateMoney) {
        this.orderRebateMoney = orderRebateMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSettleMoney() {
        return settleMoney;
    }

    public void setSettleMoney(int settleMoney) {
        this.settleMoney = settleMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
