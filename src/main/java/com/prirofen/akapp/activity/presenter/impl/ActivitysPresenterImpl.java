/*
 * Sends network requests through the home and live models and hands each parsed result to the
 * ActivitysView passed to the constructor. Each method subscribes an AKCNetObserver whose
 * callbacks turn the response into view calls. Where data is missing or the request failed, they
 * usually pass null, zero or an empty string. The view field is package-visible, so
 * ResourceInfoObserver in the same package can reach it through its presenter.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.content.Context;

import com.prirofen.akapp.activity.presenter.ActivitysPresener;
import com.prirofen.akapp.activity.view.ActivitysView;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.home.entity.TabsBean;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.utils.log.AKLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** @noinspection ALL*/
public class ActivitysPresenterImpl implements ActivitysPresener {

    ActivitysView view;

    public ActivitysPresenterImpl(ActivitysView view) {
        this.view = view;
    }

    @Override
    public void changeAppHomeVersion(Context context, String appId) {
        // appId is already a String, so String.valueOf changes nothing except that a null appId is
        // sent as the text "null".
        HomeModel.Companion.get().changeAppHomeVersion(String.valueOf(appId)).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.e("ActivitysPresenterImpl", "HTTP - Failed : " + e.getMessage());
                // The view gets an empty message on failure, and the failure detail goes only to
                // the log.
                view.showErrorMessage("");
            }

            @Override
            public void onSuccess(@Nullable JsonObject response) {
                String currentVersion = null;
                try {
                    if (response != null) {
                        // The server's currentVersion is delivered through showErrorMessage. If
                        // the key is absent, get returns null and the resulting exception is
                        // caught below, so the view is not called.
                        currentVersion = response.get("currentVersion").getAsString();
                        view.showErrorMessage(currentVersion);
                    }
                } catch (Exception e) {
                    AKLog.e("ActivitysPresenterImpl", "changeAppHomeVersion error! ",e);
                }
            }
        });
    }

    @Override
    public void loadSortTabs(Context context, String type) {
        HomeModel.Companion.get().getSortTabs(type).subscribe(new AKCNetObserver<TabsBean>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                List<TabBean> list = null;
                AKLog.d("ActivitysPresenterImpl", "获取排序tab=======================" + e.getMessage());
                // Failure reports null tabs, the same value success reports for a null response,
                // so the view must treat null as no tabs.
                view.showTabs(list);
            }

            @Override
            public void onSuccess(@Nullable TabsBean response) {
                List<TabBean> list = null;
                if (response != null) {
                    list = response.sortList;
                    // The first tab is marked with click state 1, which changes the response's own
                    // list in place; an empty or null list is passed on untouched.
                    if (list!=null && list.size() > 0){
                        list.get(0).setClickState(1);
                    }
                }
                view.showTabs(list);
            }
        });
    }

    @Override
    public void loadLiveLikes(Context context, String liveId, String userId, int page, boolean isRefresh) {
        // The interface's liveNum and type arrive here as userId and page, and they are passed to
        // getHeraldActivityIds in that order.
        LiveModel.Companion.get().getHeraldActivityIds(liveId,userId,page).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // A failure only turns the loading indicator on and then off; no list is
                // delivered.
                view.showLoading();
                view.hideLoading();
            }

            @Override
            public void onSuccess(@Nullable JsonObject response) {
                view.showLoading();
                int total = 0;
                JsonArray activityArray = null;
                JsonArray likeIdArray = null;
                // Each absent key keeps its default. For example, {"total":3,"list":[...]} yields
                // showActivityList(3, null, list, isRefresh), and a null response yields (0, null,
                // null, isRefresh).
                if (response != null) {
                    if (response.has("total")) {
                        total = response.get("total").getAsInt();
                    }
                    if (response.has("likeIdList")) {
                        likeIdArray = response.getAsJsonArray("likeIdList");
                    }
                    if (response.has("list")) {
                        activityArray = response.getAsJsonArray("list");
                    }
                }
                view.showActivityList(total, likeIdArray,activityArray,isRefresh);
            }
        });
    }

}
