package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * The shop of the logged-in user as the shop-info answer gives it (kept as JSON under
 * KEY_SHOP_USER_INFO): the owner's avatar and WeChat name, the shop's logo and name.
 */
public class LiveShopInfo implements Serializable {

    private String avatar;
    private String wechatName;
    private String mShopLogo;
    private String mShopName;

    public String getAvatar() {
        return avatar;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getmShopLogo() {
        return mShopLogo;
    }

    public String getmShopName() {
        return mShopName;
    }
}
