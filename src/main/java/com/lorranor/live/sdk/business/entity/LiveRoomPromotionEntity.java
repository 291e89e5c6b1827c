/*
 * Holds the room's promotion caption and a list of promoted products, each with activity ids,
 * prices, stock and display flags; the class has no behavior.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 直播间优惠信息
 */
@Keep
public class LiveRoomPromotionEntity {
    // 文案提示
    public String deliverDesc;
    /**
     * list has no initializer, so it is null unless it is set.
     */
    @Keep
    public List<LiveRoomPromotionBean> list;

    /**
     * Each bean's mshopVipPriceMap uses LiveShopVipPriceMap, whose JSON keys run from "1" to "6".
     * isUpScreen and sortNum carry the same names as the fields in LiveProductModel.
     */
    @Keep
    public static class LiveRoomPromotionBean {
        // 商品编码
        public String productCode;
        public String spuId;
        // 活动Id
        public String activityId;
        public String activityName;
        // 活动商品id
        public String activityProductId;
        public String akcProductCode;
        public String akcActivityId;
        public String status;// 活动可用的状态
        public String mshopActivityId;// Mshop活动id
        public String mshopProductCoe;// mshop型号
        /**
         * Prices here are ints, unlike the Double and double prices in LiveProductSKUCurrentPrice,
         * and earnPrice is a long.
         */
        public int tagPrice;// 活动吊牌价
        public int salePrice;// 活动价
        public String overseaType;
        public int productType;
        public String thirdProductCode;
        public String productName;
        public String ossUrl;
        public int polyFlag;
        public int polyNum;
        public String combinationNum;
        public String isCombination;
        public LiveActivityProductResp liveActivityProductResp;
        public int highestSalePrice;
        public long earnPrice;
        public int countStock;//自定义活动库存

        /**
         * 直播店铺会员价格
         */
        public LiveShopVipPriceMap mshopVipPriceMap;

        /**
         * 商品仓库
         */
        public String storeCode;
        /**
         * 控制商品是否展示
         */
        public int hide;
        /** 初始上屏 */
        public boolean isUpScreen;
        /** 商品排序号 */
        public int sortNum;
    }
}
