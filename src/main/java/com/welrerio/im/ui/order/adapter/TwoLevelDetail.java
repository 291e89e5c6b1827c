/*
 * Row model for a second-level order, built from a TwoLevelOrderRes.OrderDetail response or as a
 * bare view-type marker, and exposed through the AbsOrder display getters. Price, state and brand
 * name turn null into empty strings. Values that only apply at the third level, specification and
 * size modification, return fixed defaults. It also implements IEvent, so an instance can be used
 * as an event object.
 */
package com.welrerio.im.ui.order.adapter;

import android.text.TextUtils;

import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.AbsOrder;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.ui.order.holder.IViewHolder;

import java.util.List;

public class TwoLevelDetail extends AbsOrder implements IEvent, IViewHolder {

    private int viewType;

    public TwoLevelDetail() {
        super();
    }

    /**
     * Only viewType is set; every order field stays null or 0.
     */
    public TwoLevelDetail(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Copies the response fields and fixes viewType at 0, the order-row kind.
     */
    public TwoLevelDetail(TwoLevelOrderRes.OrderDetail detail) {
        super();
        viewType = 0;
        adOrderNo = detail.adOrderNo;
        brandName = detail.brandName;
        brandUrl = detail.brandUrl;
        liveId = detail.liveId;
        merchantCode = detail.merchantCode;
        merchantName = detail.merchantName;
        orderTime = detail.orderTime;
        productCount = detail.productCount;
        activityName = detail.activityName;
        productPic = detail.productPic;
        realPay = detail.realPay;
        statusDoc = detail.statusDoc;
        twoOrderNo = detail.twoOrderNo;
        inputOrderSource = detail.inputOrderSource;
        orderSource = detail.orderSource;
    }

    /*
     * brandUrl         父级品牌logo
     * liveId           直播间
     * orderTime        下单时间
     * productCount     数量 多少
     * productPic       图片
     * realPay          付款
     * statusDoc        订单状态
     * twoOrderNo       二级订单
     */

    public String adOrderNo;
    public String activityName;
    public String brandName;
    public String brandUrl;
    public String liveId;
    public String merchantCode;
    public String merchantName;
    public String orderTime;
    public int productCount;
    public List<String> productPic;
    public String realPay;
    public String statusDoc;
    public String twoOrderNo;
    public int inputOrderSource;
    public int orderSource;

    /**
     * 二级订单
     *
     * @return String
     */
    @Override
    public String getOrderNo() {
        return twoOrderNo;
    }

    @Override
    public List<String> getMoreImages() {
        return productPic;
    }

    @Override
    public String getDesc() {
        return activityName;
    }

    @Override
    public String getCount() {
        // Converts the int count to text, so 3 becomes "3" and 0 becomes "0" rather than an empty
        // string.
        return String.valueOf(productCount);
    }

    /**
     * 支付金额
     */
    @Override
    public String getPrice() {
        // Null and empty realPay both yield "", never null.
        if (TextUtils.isEmpty(realPay)) return "";
        return realPay;
    }

    @Override
    public String getOrderTime() {
        // Unlike getPrice and getState, this returns orderTime unchanged, which may be null.
        return orderTime;
    }

    /**
     * 订单状态
     */
    @Override
    public String getState() {
        if (TextUtils.isEmpty(statusDoc)) return "";
        return statusDoc;
    }

    /**
     * 多图还是1
     *
     * @return true 1张  false多张
     */
    @Override
    public boolean isSingle() {
        // True when there are fewer than two images, including a null or empty productPic.
        return getMoreImages() == null || getMoreImages().isEmpty() || getMoreImages().size() < 2;
    }

    @Override
    public int isSupportModify() {
        // Second-level orders always report 0, meaning not modifiable.
        return 0;
    }

    @Override
    public String getSpecification() {
        return "";
    }

    @Override
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    public String getBrandName() {
        return TextUtils.isEmpty(brandName) ? "" : brandName;
    }

    @Override
    public String getFirstProductUrl() {
        if (getMoreImages() == null || getMoreImages().isEmpty()) return "";
        return getMoreImages().get(0);
    }


    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getLevel() {
        // The fixed level 2 tells this type apart from ThreeLevelDetail, which reports 3.
        return 2;
    }
}
