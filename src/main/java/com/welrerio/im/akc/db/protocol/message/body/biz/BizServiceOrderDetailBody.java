/*
 * After-sales service card adapted to the AbsOrder display contract. Brand, price, state and order
 * number come from brandUrl, realPay, statusName and serviceNumber; the description is merName and
 * the count getter returns the size text. The first image is the first comma-separated entry of
 * proofImageUrl, extra images are always empty, and the order time is null. Level 2, order source
 * 1 and modify support -1 are fixed.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BizServiceOrderDetailBody extends AbsOrder implements IBizBody, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizServiceOrderDetailBody>>(){}.getType();

    /** 非必须 品牌的url  */
    public String brandUrl;
    /** 非必须 品牌的名称  */
    public String brandName;
    /** 非必须 图片url，以逗号分隔 */
    public String proofImageUrl;
    /** 非必须 商品规格 */
    public String size;
    /** 非必须 商户描述 */
    public String merDesc;
    /**  非必须 商品名称 */
    public String merName;
    /** 非必须 商品价格 */
    public String realPay;
    /**  非必须 售后类型 */
    public String asTypeName;
    /**  非必须 售后类型 */
    public int asType;

    /**  非必须 状态 */
    public String statusName;
    /**  非必须 状态 */
    public int status;

    /**  非必须 售后单号 */
    public String serviceNumber;

    public String twoOrderNo;
    public String threeOrderId;
    public String threeOrderNo;
    public String businessId;

    /** 是否延迟，默认为true */
    public boolean delay = true;
    /**  是否已发送，这个字段用于 UI展示*/
    public boolean hasSend;
    /**   是否显示详情文本，这个字段用于 UI展示*/
    public boolean showMore;

    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getFirstProductUrl() {
        // An empty or comma-only proofImageUrl gives an empty string, and 'p1.jpg,p2.jpg' gives
        // 'p1.jpg'.
        if(TextUtils.isEmpty(proofImageUrl)) return "";
        String[] images= proofImageUrl.split(",");
        return images.length == 0 ? "" : images[0];
    }

    @Override
    public String getOrderTime() {
        // Callers must handle a null order time for this card.
        return null;
    }

    @Override
    public List<String> getMoreImages() {
        return new ArrayList<>(0);
    }

    @Override
    public String getDesc() {
        return merName;
    }

    @Override
    public String getCount() {
        // The count slot shows the product size text, while the specification getter below always
        // returns an empty string.
        return size;
    }

    @Override
    public String getPrice() {
        return realPay;
    }

    @Override
    public String getSpecification() {
        return "";
    }

    @Override
    public String getState() {
        return statusName;
    }

    @Override
    public String getOrderNo() {
        return serviceNumber;
    }

    @Override
    @Support
    public int isSupportModify() {
        return -1;
    }

    @Override
    public String getDescription() {
        return "[售后卡片]";
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    @Level
    public int getLevel() {
        return 2;
    }

    @Override
    @OrderSource
    public int getOrderSource() {
        return 1;
    }
}
