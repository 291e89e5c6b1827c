/*
 * Carries the data for one share or forward action. That covers the live session, the products
 * involved, the link, the activity text, and integer codes for channel, source page, share type,
 * model and option. It is Serializable so it can be passed whole between screens or stored, and it
 * has only plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 封装分享用户跟转发奖励信息
 */
public class ForwardAnchorPoint implements Serializable {

    /**
     * 名片活动文案
     */
    private String activityMarkup;

    /**
     * 用于生成高清与 微信 朋友圈等
     */
    private String link;

    /**
     * 直播的 ID
     */
    private String liveid;

    /**
     * 直播的模式 0，单商品，1多商品，2.特卖会
     */
    private int model;

    /**
     * 是否是无货源 1 无货源，0 非无货源
     */
    private int option;

    /**
     * 商品信息 ID
     */
    private List<ForwardRecode> productList;

    /**
     * 分享渠道 ：0：无货源高清图，1：分享到腕上铺子，2.分享到微信朋友圈，
     */
    private int shareChannel;


    /**
     * 直播的位置，1直播间 2直播预告，3直播回放，4特卖会，5大屏直播 ; 21:直播间商品详情（原直播间预热）
     */
    private int srcPage;

    /**
     * 分享类型，0商品分享，1直播间分享，2回看分享，3直播预告 , 4 特卖会
     */
    private int type;

    public String getActivityMarkup() {
        return activityMarkup;
    }

    public void setActivityMarkup(String activityMarkup) {
        this.activityMarkup = activityMarkup;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    /**
     * An unset int code reads as 0. The field comments list 0 as a real value for model, option,
     * shareChannel and type, so an object that was never filled in looks like a valid choice.
     */
    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    /**
     * Returns the stored list itself, which stays null until setProductList is called.
     */
    public List<ForwardRecode> getProductList() {
        return productList;
    }

    public void setProductList(List<ForwardRecode> productList) {
        this.productList = productList;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public int getSrcPage() {
        return srcPage;
    }

    public void setSrcPage(int srcPage) {
        this.srcPage = srcPage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
