package com.prirofen.protocol.share;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.github.galnobex.router_service.IRouterService;

import java.util.List;

/**
 * Shares links and pictures to WeChat friends and moments; registered as "LIB_SHARE".
 */
public interface IShareProtocol extends IRouterService {

    @Override
    default String getModuleName() {
        return "LIB_SHARE";
    }

    /**
     * Registers the app with WeChat under appId; defaultResId is the logo of links without one.
     */
    void init(Context context, String appId, @DrawableRes int defaultResId);

    void shareToWxFriends(Context context, ShareRequestVO.Builder builder, IPlatformShareListener callback);

    void shareToWxCycles(Context context, ShareRequestVO.Builder builder, IPlatformShareListener callback);

    void shareMutiPicsToWxFriends(Context context, String title, List<String> imgPaths, int requestCode, IPlatformShareListener callback);

    void shareMutiPicsToWxCycles(Context context, String title, List<String> imgPaths, int requestCode, IPlatformShareListener callback);
}
