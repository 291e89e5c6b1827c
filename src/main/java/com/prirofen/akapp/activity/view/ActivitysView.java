/*
 * Callbacks through which the activities screen is driven: tabs, resource entries, one page of
 * activities with optional banners, error messages, and a loading indicator that is shown and
 * later hidden.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.entity.TabBean;
import com.google.gson.JsonArray;

import java.util.List;

public interface ActivitysView {

    void showTabs(List<TabBean> actTabBeans);

    void showResources(List<ResourceInfo> resourceInfos);

    void showActivityList(int pageIndex, JsonArray activities, JsonArray bannerList, boolean containBanner);

    void showErrorMessage(String msg);

    void showLoading();

    void hideLoading();
}
