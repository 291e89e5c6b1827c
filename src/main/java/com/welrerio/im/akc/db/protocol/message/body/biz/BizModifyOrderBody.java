/*
 * Order-modification payload that feeds the AbsOrder display contract from its flat fields. The
 * product image is the first entry of the comma-separated productUrl, and extra images are always
 * an empty list. The time, state and order-number getters all return the fixed preview label. It
 * reports itself as a single-item order with modify support -1, level 3 and the order source read
 * from the message.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BizModifyOrderBody extends AbsOrder implements IBizBody, Serializable {
    @SuppressWarnings("all")
    public static final java.lang.reflect.Type BIZ_TYPE = new com.google.gson.reflect.TypeToken<CustomBody<BizModifyOrderBody>>(){}.getType();

    /** 非必须 品牌的url  */
    public String brandUrl;
    /** 非必须 品牌的名称  */
    public String brandName;
    /** 非必须 商品信息url */
    public String productUrl;
    /**  非必须 规格  */
    public String specification;
    /**  非必须 商品名称 */
    public String productName;
    /** 非必须 商品价格 */
    public String realPay;
    /**  非必须 订单业务来源 */
    public int orderSource;
    public int inputOrderSource;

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
        // Null or empty input gives an empty string, and 'a.jpg,b.jpg' gives 'a.jpg'. A value of
        // only commas such as ',,' splits to a zero-length array, which the length check turns
        // into an empty string.
        if(TextUtils.isEmpty(productUrl)) return "";
        String[] images = productUrl.split(",");
        return images.length == 0 ? "" : images[0];
    }

    @Override
    public List<String> getMoreImages() {
        // Each call returns a new empty list, never null.
        return new ArrayList<>(0);
    }

    @Override
    public String getOrderTime() {
        return getDescription();
    }

    @Override
    public String getState() {
        return getDescription();
    }

    @Override
    public String getOrderNo() {
        return getDescription();
    }

    @Override
    public String getDesc() {
        return productName;
    }

    @Override
    public String getCount() {
        return "";
    }

    @Override
    public int isSupportModify() {
        return -1;
    }

    @Override
    public String getPrice() {
        return realPay;
    }

    @Override
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public String getDescription() {
        return "[修改订单]";
    }

    @Override
    public int getLevel() {
        return 3;
    }
}
