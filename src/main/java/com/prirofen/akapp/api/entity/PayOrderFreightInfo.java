package com.prirofen.akapp.api.entity;

/**
 * isLast is an int but canShip is a String, so test canShip with "1".equals(...).
 */
public class PayOrderFreightInfo {

    /**
     * isLast == 2,没有地址
     * isLast == 1,需要单个地址
     * isLast == 0,批量发货,yunfeijine ==0,不额外收取邮费
     * isLast == 0,批量发货,yunfeijine ==600,额外收取6元邮费
     */
    public int isLast;
    /**
     * canShip,0 不可以发货
     * canShip,1 可以发货
     */
    public String canShip;

    public String activityId;
    /**
     * 运费金额
     */
    public int yunfeijine;

    /**
     * Starts null until assigned.
     */
    public FreightInfoVO.PgsBean.CartproductsBean cartproducts;
}
