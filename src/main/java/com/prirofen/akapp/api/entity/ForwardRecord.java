/*
 * Serializable holder for three share texts: a general one, one for shop goods and one for
 * ordinary brand goods. Each getter returns "" whenever StringUtils.isEmpty accepts the stored
 * value, so callers can use the result without a null check.
 */
package com.prirofen.akapp.api.entity;

import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;

/**
 * 转发记录中关于分享的类
 */
public class ForwardRecord implements Serializable {

    private String text;//分享内容

    private String shopText;//分享内容 设置为店铺的商品传此字段

    private String commonText;//分享内容 设置为普通品牌的商品传此字段

    public String getText() {
        return StringUtils.isEmpty(text) ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShopText() {
        return StringUtils.isEmpty(shopText) ? "" : shopText;
    }

    public void setShopText(String shopText) {
        this.shopText = shopText;
    }

    public String getCommonText() {
        return StringUtils.isEmpty(commonText) ? "" : commonText;
    }

    public void setCommonText(String commonText) {
        this.commonText = commonText;
    }
}
