/*
 * Holds a second-level order card from a response; toBody converts it into a
 * BizTwoOrderDetailBody, copying scalar fields directly and the product images into a new list.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单二级订单
 */
@Keep
public class RespTwoOrderCardInfo implements Serializable {
    /**
     * 二级订单号
     */
    public String twoOrderNo;
    /**
     * 活动外单号
     */
    public String adOrderNo;
    /**
     * 二级订单状态文案
     */
    public String orderStatusDesc;
    /**
     * 二级订单实付金额，单位分
     */
    public String amount;
    /**
     * 品牌商家图片
     */
    public String brandLogo;
    /**
     * 品牌商家名称
     */
    public String brandName;
    /**
     * 下单活动名
     */
    public String activityName;
    /**
     * 秒杀|下单任务|推客
     * 秒杀：productType:1,outerOrderNo:活动订单id,orderChannel:"01"
     * 下单任务：productType:2,outerOrderNo:activityId,orderChannel:"02"
     * 推客-ALPHA:  productType:3,outerOrderNo:splitAlphaOrders,orderChannel:"06"
     * 推客-金速:  productType:4,outerOrderNo:twoOrderNo,orderChannel:"06"
     */
    public int inputOrderSource;
    /**
     * 1.代表秒杀，2.下单任务，3.ALPHA推客，4.“跟蜜”推客
     */
    public int orderSource;
    /**
     * 二级订单对应的商品集合
     */
    public List<BizTwoOrderDetailBody.Image> products;
    /**
     * 下单时间
     */
    public String orderTime;
    /**
     * 二级订单内商品数量
     */
    public int productCount;

    @Keep
    public static class ProductItem implements Serializable {
        public String brandName;
    }


    /**
     * Builds a fresh body on each call; productCount is stored as body.count, while the other
     * scalar fields keep their names.
     */
    public BizTwoOrderDetailBody toBody(){
        BizTwoOrderDetailBody body = new BizTwoOrderDetailBody();
        body.twoOrderNo = twoOrderNo;
        body.adOrderNo = adOrderNo;
        body.orderStatusDesc = orderStatusDesc;
        body.amount = amount;
        body.brandLogo = brandLogo;
        body.brandName = brandName;
        body.activityName= activityName;
        // A new list is made before copying, so body.products is never null, and later adds or
        // removes on the response list don't reach the body; the Image objects themselves are
        // shared. Example: null or empty products give an empty list, and three images give a new
        // list holding those same three.
        body.products = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            body.products.addAll(products);
        }
        body.orderTime = orderTime;
        body.count = productCount;
        body.inputOrderSource = inputOrderSource;
        body.orderSource= orderSource;
        return body;
    }

}
