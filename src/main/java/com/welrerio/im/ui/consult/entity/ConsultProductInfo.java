/*
 * Holds one product row of the consult list as TYPE_GOODS. toCardBizBody builds a BizProductBody
 * that carries only the first image URL.
 */
package com.welrerio.im.ui.consult.entity;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;

import java.io.Serializable;

/**
 *
 * 订单商品数据
 */
public class ConsultProductInfo extends ItemData implements Serializable {

    public String brandName;

    public String labelType;

    public String productId;

    public String productUrl;

    public String productPrice;

    public String productName;

    public String businessId;

    public String activityId;

    public String brandUrl;

    public String size;


    /**
     *
     * @return 取第一张图片
     */
    public String getProductUrl() {
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        }
        // productUrl can hold several comma-separated URLs. For example, "a.jpg,b.jpg" yields
        // "a.jpg".
        String[] urls = productUrl.split(",");
        // A string of only commas, such as ",", splits to a zero-length array because trailing
        // empty parts are dropped, so this check is needed.
        if (urls.length == 0) {
            return "";
        }
        return urls[0];
    }

    public BizProductBody toCardBizBody() {
        BizProductBody bizBody = new BizProductBody();
        bizBody.brandName = brandName;
        // Uses the getter so the card receives a single URL, never the comma-joined list.
        bizBody.productUrl = getProductUrl();
        bizBody.productId = productId;
        bizBody.productPrice = productPrice;
        bizBody.productName = productName;
        bizBody.activityId = activityId;
        bizBody.brandUrl = brandUrl;
        bizBody.size = size;
        return bizBody;
    }

    @Override
    public int getViewType() {
        return ItemData.TYPE_GOODS;
    }

}
