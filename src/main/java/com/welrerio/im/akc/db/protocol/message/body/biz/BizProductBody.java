/*
 * Product-card payload exposed through IProduct, mapping its Gson-filled fields onto the product
 * getters. The image getter returns the first entry of the comma-separated productUrl, and the
 * specification getter reads the size field. The price is returned as the raw productPrice text.
 * The preview text is a fixed product-card label.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BizProductBody implements IBizBody, IProduct, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizProductBody>>(){}.getType();

    /** 非必须 商品的id */
    public String productId;
    /** 非必须 秀品的id */
    public String activityId;
    /** 非必须 品牌的名称  */
    public String brandName;
    /** 非必须 品牌的url  */
    public String brandUrl;
    /** 非必须 规格大小  */
    public String size;
    /**  非必须 商品名称 */
    public String productName;
    /** 非必须 商品信息url */
    public String productUrl;
    /**  非必须 商品价格  */
    public String productPrice;
    /**  非必须 商品的id  */
    public String businessId;
    /**  非必须 是否为是商品/秀品: true/false  */
    public boolean isSpu;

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
        // 'x.png,y.png' yields 'x.png'. Null, empty or comma-only values yield an empty string
        // rather than null.
        if(TextUtils.isEmpty(productUrl)) return "";
        String[] images = productUrl.split(",");
        return images.length == 0 ? "" : images[0];
    }

    @Override
    public String getProductPrice() {
        return productPrice;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public String getSpecification() {
        // The specification comes from size, because this class has no specification field of its
        // own.
        return size;
    }

    @Override
    public String toString() {
        // The label reads ProductBody rather than the class name, and isSpu is quoted like the
        // string fields.
        return "ProductBody{" +
                "productId='" + productId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", size='" + size + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", businessId='" + businessId + '\'' +
                ", isSpu='" + isSpu + '\'' +
                '}';
    }

    @Override
    public String getDescription() {
        return "[商品卡片]";
    }
}
