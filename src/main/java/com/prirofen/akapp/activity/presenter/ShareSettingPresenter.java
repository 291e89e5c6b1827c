/*
 * Declares the steps of the share-setting screen's presenter: short-parameter and forward-link
 * fetching, submitting forwards, reading the last, lowest and activity add price, updating the add
 * price, and reset.
 */
package com.prirofen.akapp.activity.presenter;

import android.app.Activity;

import com.prirofen.akapp.api.entity.ForwardRecode;

import java.util.List;

/**
 * 转发方式设置PRESENTER
 */

public interface ShareSettingPresenter {
    void init();
    void fetchEncryption(String url);//分享短参
    void loadForwardUrl(String productId);//获取转发信息
    void submitForward(Activity activity, String productId, List<ForwardRecode> forwards, String remarks);//转发
    void loadAddPrice(String productId);//获取上次加价
    void loadLowestPrice(String productId, int productType, boolean second);//获取最低价格
    void updateAddPrice(String productId, int productType, int percentage);//更新加价
    void reset();//重置
}
