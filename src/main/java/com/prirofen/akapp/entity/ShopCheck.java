package com.prirofen.akapp.entity;

import androidx.annotation.Keep;

@Keep
public class ShopCheck {

    /**
     * -1 means never set for all three flags, which is distinct from both 0 and 1.
     */
    public int openShop = -1;//状态，是否开店 1：已开店 0:待开店

    public int bindWechat = -1;//1：已绑定微信 0:未绑定微信

    public int recruitmentAgencies = -1;//1：不拉合伙人 0:拉合伙人

    public String openShopUrl;
    public String investmentUrl;

}
