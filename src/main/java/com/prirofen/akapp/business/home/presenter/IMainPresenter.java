package com.prirofen.akapp.business.home.presenter;

import com.google.gson.JsonObject;

/**
 * Home screen presenter contract. Each call starts an asynchronous request and reports the result
 * back to the view.
 */
public interface IMainPresenter {
    /**
     * 获取首页风格
     * @param showLoading
     * @param pullRefresh
     */
    void getHomePageType(boolean showLoading, boolean pullRefresh);

    /**
     * 获取浮窗数据
     */
    void getBuoy();

    /**
     * Asks whether the forward button should be hidden.
     */
    void forwardStatus();

    /**
     * 获取店铺信息
     */
    void getLiveShopInfo();

    /**
     * 获取搜索默认黑词
     */
    void getDarkWords();

    /**
     * 获取类目转发信息
     * @param channelId
     * @param dataType
     * @param data
     */
    void getTabTranspondInfo(String channelId, int dataType, JsonObject data);

    /**
     * 获取会场复制链接的地址
     */
    void getForwardConferenceCopyLink(String uid, String shareType, JsonObject data);

    /**
     * 刷新未读消息总数
     */
    void refreshMessageUnreadCount();


    /**
     * Fetches the four-step task summary. The task detail and the brand list are separate
     * requests.
     */
    void getNew4StepTask();


    void getNew4StepTaskDetail();//获取四步任务的信息

    void getNewConsumerRecommendList();//获取第四步的品牌
}
