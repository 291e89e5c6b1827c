/*
 * Callbacks for a logout screen that show a list of reasons, receive a link with an int key or a
 * refund key string, and hide progress.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.LogoutReason;

import java.util.List;

public interface LogoutView {
    void showData(List<LogoutReason> reasonList);
    void getWechatLink(int logoffKey,String url);

    void getUserRefund(String userRefundKey);

    void dismissProgress();
}
