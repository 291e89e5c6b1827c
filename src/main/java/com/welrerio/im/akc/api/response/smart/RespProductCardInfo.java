/*
 * Holds a product card from a response; toBody copies its fields into a new BizProductBody.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;

import java.io.Serializable;

@Keep
public class RespProductCardInfo implements Serializable {
    /**
     * 商品ID
     * */
    public String productId;
    /**
     * 活动ID
     * */
    public String activityId;
    /**
     * 品牌名称
     * */
    public String brandName;
    /**
     * 品牌Url
     * */
    public String brandUrl;
    /**
     * 尺码
     * */
    public String size;
    /**
     * 商品名称
     * */
    public String productName;
    /**
     * 商品URL
     * */
    public String productUrl;
    /**
     * 商品价格
     * */
    public String productPrice;
    /**
     * 是否SPU
     * */
    public boolean isSpu;


    /**
     * Copies all nine fields one to one into a fresh body on each call, so a false isSpu and null
     * strings come through as they are, with no defaults filled in.
     */
    public BizProductBody toBody(){
        BizProductBody body = new BizProductBody();
        body.productId = productId;
        body.activityId = activityId;
        body.brandName = brandName;
        body.brandUrl = brandUrl;
        body.size = size;
        body.productName = productName;
        body.productUrl = productUrl;
        body.productPrice = productPrice;
        body.isSpu = isSpu;
        return body;
    }

}
