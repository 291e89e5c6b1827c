/*
 * Order-detail card payload identified by four order numbers, exposed as a product through
 * IProduct and also typed as an IEvent. Brand, name and specification map straight through, and
 * the price comes from realPay. The image is the first entry of the comma-separated productUrl.
 * The preview text is the same order-card label used by the two-level order body.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IEvent;

import java.io.Serializable;

public class BizThreeOrderDetailBody implements IBizBody, IProduct, IEvent, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizThreeOrderDetailBody>>(){}.getType();

    public String adOrderNo;
    public String twoOrderNo;
    public String threeOrderId;
    public String threeOrderNo;

    public String brandUrl;
    public String brandName;
    public String specification;
    public String productName;
    /** url = xx,yy,zz */
    public String productUrl;
    /** 实付 金额 */
    public String realPay;

    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getProductUrl() {
        // 'xx,yy,zz' yields 'xx'. Null, empty or comma-only input yields an empty string.
        if(TextUtils.isEmpty(productUrl)) return "";
        String[] images = productUrl.split(",");
        return images.length == 0 ? "" : images[0];
    }

    @Override
    public String getProductPrice() {
        // The product price shown is the amount actually paid, not a list price.
        return realPay;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String toString() {
        // threeOrderNo is printed before threeOrderId, the reverse of their field order.
        return "ThreeOrderDetailBody{" +
                "adOrderNo='" + adOrderNo + '\'' +
                ", twoOrderNo='" + twoOrderNo + '\'' +
                ", threeOrderNo='" + threeOrderNo + '\'' +
                ", threeOrderId='" + threeOrderId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", specification='" + specification + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", realPay='" + realPay + '\'' +
                '}';
    }

    @Override
    public String getDescription() {
        return "[订单卡片]";
    }
}
