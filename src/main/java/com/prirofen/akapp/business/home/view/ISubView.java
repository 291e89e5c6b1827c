/*
 * Display callbacks for a sub-page of a home category: its live list, an empty state, sub-tabs
 * from raw JSON or a TabBean, and a share poster.
 */
package com.prirofen.akapp.business.home.view;

import com.prirofen.akapp.activity.view.BaseView;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.entity.TabBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public interface ISubView extends BaseView {


    /**
     * 显示活动列表
     */
    void showLives(List<Live> liveInfos);

    /**
     * 页面为空
     */
    void showEmptyState();

    /**
     * 显示子标签数据
     */
    void showJsonTabs(JsonArray dynamicList);
    /**
     * 显示子标签栏
     */
    void showTab(TabBean tabBean);
    /**
     * 转发海报
     */
    void showPosterDialog(HomeTranInfoEntitiy homeTranInfoEntitiy, int productType, int shareType, String productName, String imageUrl, JsonObject reportJson);
}
