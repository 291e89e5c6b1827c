/*
 * Sends an image-search request through CaptureSearchManager and turns the reply into view calls.
 * The Context given to the constructor becomes the request tag. The keys of the returned JSON
 * object decide whether the view shows products, a list of LiveInfo activities or an empty state.
 * The progress dialog is dismissed on both success and failure.
 */
package com.prirofen.akapp.activity.search.presenter.impl;

import android.content.Context;

import com.prirofen.akapp.activity.search.manager.CaptureSearchManager;
import com.prirofen.akapp.activity.search.presenter.CaptureSearchPresenter;
import com.prirofen.akapp.activity.search.view.CaptureSearchView;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CaptureSearchResult;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * 描   述 : 拍照搜索Presenter实现类
 */
public class CaptureSearchPresenterImpl implements CaptureSearchPresenter {
    private CaptureSearchView view;
    private Context context;

    public CaptureSearchPresenterImpl(CaptureSearchView view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    /**
     * pageNo and pageSize travel as strings in the JSON body that searchByImage builds, next to
     * the Base64 image and the user id.
     */
    public void requestImageSearch(String base64, int pageNo, int pageSize){
        CaptureSearchManager.searchByImage(context, base64, pageNo, pageSize, new JsonDataCallback() {
            @Override
            public void onApiFailed(String message, int code) {
                super.onApiFailed(message, code);
                view.dismissProgressDialog();
                view.showProgress();
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(data, call, apiResponse);
                // The productList key is checked first, so a response carrying both productList
                // and recommendActivityList shows only products. A key that is present but parses
                // to null or an empty list still ends in showEmptyState.
                view.dismissProgressDialog();
                //判断返回结果类型
                if (data != null && data.containsKey("productList")){
                    //如果是商品数据
                    CaptureSearchResult result = JSON.parseObject(data.getString("productList"), CaptureSearchResult.class);
                    if (result != null && result.getData() != null && result.getData().size() > 0){
                        view.showSearchResult(result);
                    }else {
                        view.showEmptyState();
                    }
                }else if (data != null && data.containsKey("recommendActivityList")){
                    //推荐活动数据
                    List<LiveInfo> list = JSON.parseArray(data.getString("recommendActivityList"), LiveInfo.class);
                    if (list != null && list.size() > 0){
                        view.showLiveList(list);
                    }else {
                        view.showEmptyState();
                    }
                }else {
                    // Reached when data is null or carries neither key.
                    view.showEmptyState();
                }
            }
        });
    }
}
