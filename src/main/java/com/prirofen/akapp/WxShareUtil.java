/*
 * Shares web pages to WeChat by two routes: share() goes through the share router's link builder,
 * while the shareWebPage methods call a WechatShareManager configured with this object's app id.
 * The constructor looks up the routed "LIB_SHARE" service and initialises it with the app id and
 * icon only when that service implements IShareProtocol.
 */
package com.prirofen.akapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.wxapi.WXEntryActivity;
import app.component.platform.share.WechatShareManager;
import com.prirofen.protocol.share.IShareProtocol;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.ILinkSharer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WxShareUtil {
    /**
     * Stays null unless the router service found at construction implements IShareProtocol.
     */
    private IShareProtocol iShareProtocol;
    private final String appId;

    @Retention(RetentionPolicy.CLASS)
    public @interface ShareType { }

    public WxShareUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WxShareUtil(Context context, String appId) {
        this(context, appId, -1);
    }

    /**
     * 构造一个WxShareUtil对象，传入当前上下文，自定义分享APP_ID，分享图标资源
     * @param context 当前上下文
     * @param appId 分享APP_ID
     * @param icon 分享图标资源样式
     */
    public WxShareUtil(Context context, String appId, @DrawableRes int icon) {
        this.appId = appId;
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
        if(context instanceof FragmentActivity) {
            // Set before sharing starts, because the result arrives later in WXEntryActivity
            // through this static field.
            WXEntryActivity.sharePage = getShareSource();
            // linkUrl goes to the builder's url and url goes to webpageUrl, so swapping the two
            // arguments changes what is shared.
            ILinkSharer sharer = (ILinkSharer) ((ILinkSharer.IBuilder) MXShareRouter.get()
                    .createShareLinkBuilder()
                    .channel(shareType == 0 ? 1 : 2))
                    .title(title)
                    .description(desc)
                    .url(linkUrl)
                    .webpageUrl(url)
                    .build();
            // Only a FragmentActivity can host this share, which is why other contexts are only
            // logged.
            sharer.share((FragmentActivity) context, null);
        } else {
            MXLog.w("WxShareUtil", "context is not Fragment!");
        }


    }

    /**
     * 通过微信 SDK 分享网页，缩略图取自图标资源
     * @param scene 分享场景：0 会话，1 朋友圈
     */
    public void shareWebPageWithIcon(Context context, String title, String desc, String url, @DrawableRes int icon, int scene) {
        // The file name includes the resource id so different icons do not overwrite each other;
        // the same icon's file is rewritten on each call.
        File thumb = new File(context.getCacheDir(), "share_icon_" + icon + ".png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            BitmapFactory.decodeResource(context.getResources(), icon).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            MXLog.w("WxShareUtil", "share icon not saved: " + e.getMessage());
        }
        wechat(context).shareWebPageWithSDK(context, scene, url, title, desc, thumb);
    }

    /**
     * 通过微信 SDK 分享网页，缩略图从 imageUrl 下载
     * @param scene 分享场景：0 会话，1 朋友圈
     */
    public void shareWebPageWithImage(Context context, String title, String desc, String url, String imageUrl, int scene) {
        // The thumbnail is passed as a URL string for the manager to download, unlike
        // shareWebPageWithIcon, which writes a local file first.
        wechat(context).shareWebPageWithSDK(context, scene, url, title, desc, imageUrl);
    }

    private WechatShareManager wechat(Context context) {
        // A new manager is created for each share and switched to this object's appId before it is
        // used.
        WechatShareManager manager = new WechatShareManager();
        manager.changeWechatAPIInfo(context, appId);
        return manager;
    }

    /**
     * 分享来源，微信的分享结果回到 WXEntryActivity 时按它记录；邀请分享为 "invite"
     */
    String getShareSource() {
        return null;
    }
}
