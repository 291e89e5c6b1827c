package com.prirofen.akapp;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.prirofen.protocol.share.IShareProtocol;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.ILinkSharer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WxShareUtil {
    private IShareProtocol iShareProtocol;

    @Retention(RetentionPolicy.CLASS)
    public @interface ShareType { }

    public WxShareUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WxShareUtil(Context context, String appId) {
        // -1 is passed when the caller gives no icon.
        this(context, appId, -1);
    }

    /**
     * 构造一个WxShareUtil对象，传入当前上下文，自定义分享APP_ID，分享图标资源
     * @param context 当前上下文
     * @param appId 分享APP_ID
     * @param icon 分享图标资源样式
     */
    public WxShareUtil(Context context, String appId, @DrawableRes int icon) {
        // If the service is missing or is not an IShareProtocol, nothing is initialised and no
        // error is raised. share() does not depend on it.
        IRouterService routerService = RouterManager.getInstance().getService("LIB_SHARE", IRouterService.class);
        if(routerService instanceof IShareProtocol) {
            iShareProtocol = (IShareProtocol) routerService;
            iShareProtocol.init(context, appId, icon);
        }
    }

    /**
     *
     * @param context 当前上下文
     * @param title 分享标题
     * @param url 网页链接
     * @param desc 分享描述
     * @param linkUrl 分享链接
     * @param shareType 分享类型：0 对应渠道 1，其余对应渠道 2
     */
    public void share(
            Context context,
            String title,
            String url,
            String desc,
            String linkUrl,
            @ShareType int shareType) {
        // Only a FragmentActivity can host the share. Any other context just logs a warning and
        // shares nothing.
        if(context instanceof FragmentActivity) {
            WXEntryActivity.sharePage = getShareSource();
            // Note the swap: url goes to webpageUrl and linkUrl goes to url.
            ILinkSharer sharer = (ILinkSharer) ((ILinkSharer.IBuilder) MXShareRouter.get()
                    .createShareLinkBuilder()
                    .channel(shareType == 0 ? 1 : 2))
                    .title(title)
                    .description(desc)
                    .url(linkUrl)
                    .webpageUrl(url)
                    .build();
            sharer.share((FragmentActivity) context, null);
        } else {
            MXLog.w("WxShareUtil", "context is not Fragment!");
        }


    }

    /**
     * 分享来源，微信的分享结果回到 WXEntryActivity 时按它记录；邀请分享为 "invite"
     */
    String getShareSource() {
        return null;
    }
}
