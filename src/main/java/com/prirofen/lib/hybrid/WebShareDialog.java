/*
 * Bottom-anchored share sheet for the hybrid web layer. showShareDialog takes a JsShareDialog,
 * builds one equal-width icon-and-label cell per JsSharePlatform, and shows the dialog. Tapping a
 * cell runs performShare, which routes by shareType either to shareWebPage or to shareImageData.
 * shareWebPage hands a ShareRequestVO to the IShareProtocol fetched from the router during
 * construction; shareImageData decodes Base64 into a file for shareImageFile. The result reaches
 * the optional Callback as onSuccess2 or as a JSException, and the dialog dismisses itself after
 * every tap. The dialog is also the IPlatformShareListener given to the protocol, so protocol
 * errors show up as a short toast.
 */
package com.prirofen.lib.hybrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.lib.hybrid.exctpion.JSException;
import com.prirofen.lib.hybrid.provides.model.JsShareDialog;
import com.prirofen.lib.hybrid.provides.model.JsSharePlatform;
import com.prirofen.lib.hybrid.util.Base64Util;
import com.prirofen.protocol.share.IPlatformShareListener;
import com.prirofen.protocol.share.IShareProtocol;
import com.prirofen.protocol.share.ShareRequestVO;
import com.bumptech.glide.Glide;
import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;

public class WebShareDialog extends Dialog implements IPlatformShareListener {

        /**
         * shareContainer and titleView are looked up once in initView. shareDialog holds the
         * request from the latest showShareDialog call and is read by every share path, so
         * showShareDialog must run before any tap.
         */
        private LinearLayout shareContainer;
    private Callback callback;
    private JsShareDialog shareDialog;
    /**
     * Stays null when the router has no LIB_SHARE service or that service is not an
     * IShareProtocol; shareWebPage then logs and returns without sharing.
     */
    private IShareProtocol shareProtocol;
    private TextView titleView;

    public WebShareDialog(@NonNull Context context) {
                // initView runs from the constructor, so the content view, window layout and share
                // protocol are set up before showShareDialog is called.
                super(context, R.style.akc_hybrid_share_dialog);
        initView();
    }

    @Override
    public void onError(ErrorDTO error) {
        ToastUtils.getInstance().showShort(error.getErrorMessage());
    }

        /**
         * Each cell has width 0 and weight 1, so N platforms split the row into N equal columns;
         * with three platforms, each takes a third. A non-empty remote icon URL is loaded through
         * Glide and takes precedence over the built-in drawable. Likewise, a non-empty title takes
         * precedence over the built-in string.
         */
        protected View createPlatformView(Context context, final JsSharePlatform platform) {
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.weight = 1;
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        icon.setLayoutParams(iconParams);
        if (!TextUtils.isEmpty(platform.icon)) {
            Glide.with(context)
                    .load(platform.icon)
                    .into(icon);
        } else {
            icon.setImageResource(getIconRes(platform.platform));
        }
        int iconPadding = DisplayUtils.dp2px(context, 10);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        TextView text = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtils.dp2px(context, 6);
        text.setLayoutParams(textParams);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setTextSize(12);
        if (!TextUtils.isEmpty(platform.title)) {
            text.setText(platform.title);
        } else if (getTitleRes(platform.platform) != -1) {
            text.setText(getTitleRes(platform.platform));
        }
        root.addView(icon);
        root.addView(text);
        return root;
    }

    // 1: WeChat friend, 2: WeChat moments, 3: save to album
    protected int getIconRes(@PlatformType int platform) {
        switch (platform) {
            case 1:
                return R.drawable.akc_hybrid_share_wx_session;
            case 2:
                return R.drawable.akc_hybrid_share_wx_timeline;
            case 3:
                return R.drawable.akc_hybrid_share_down;
        }
        return -1;
    }

    protected int getTitleRes(@PlatformType int platform) {
        switch (platform) {
            case 1:
                return R.string.akc_hybrid_txt_shareToWechatFriend;
            case 2:
                return R.string.akc_hybrid_txt_shareToWechat;
            case 3:
                return R.string.akc_hybrid_txt_saveToLocal;
        }
        return -1;
    }

    /**
     * Keeps the LIB_SHARE router service only if it implements IShareProtocol, and initialises it
     * with the dialog's context.
     */
    protected void initShareProtocol() {
        IRouterService service = RouterManager.getInstance()
                .getService("LIB_SHARE", IRouterService.class);
        if (service instanceof IShareProtocol) {
            shareProtocol = ((IShareProtocol) service);
            shareProtocol.init(getContext());
        }
    }

    protected void initView() {
        setContentView(R.layout.akc_hybrid_share_dialog);
        shareContainer = findViewById(R.id.llPlatform);
        titleView = findViewById(R.id.tvTitle);
        // Cancel only dismisses; no Callback method is called.
        findViewById(R.id.share_cancel_txt).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim);
            // Full width and content height, pinned to the bottom edge with its own window
            // animation.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        initShareProtocol();
    }

    // shareType 1: web page, 2: base64 image data
    protected void performShare(View v, Activity activity, JsSharePlatform platform) {
        // The tapped view is disabled while the share runs and re-enabled in finally, which also
        // dismisses the dialog on every outcome. A JSException from either path reaches the
        // callback unchanged. Any other exception is logged and replaced by a JSException with
        // code 104. onSuccess2 fires as soon as the chosen share call returns without throwing.
        try {
            v.setEnabled(false);
            if (shareDialog.shareType == 1) {
                shareWebPage(activity, platform);
            } else if (shareDialog.shareType == 2) {
                shareImageData(activity, platform.platform, shareDialog.shareDesc, shareDialog.shareImageData);
            } else {
                throw new JSException(103, "\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u6b64\u7c7b\u578b\u5206\u4eab\uff01");
            }
            if (callback != null) {
                callback.onSuccess2(platform.platform);
            }
        } catch (JSException e) {
            if (callback != null) {
                callback.onError(e);
            }
        } catch (Exception e) {
            LoggerUtil.logException("WebShareDialog", e);
            if (callback != null) {
                callback.onError(new JSException(104, "\u5206\u4eab\u5931\u8d25\uff01"));
            }
        } finally {
            v.setEnabled(true);
            dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Platform 1 passes the file path straight to shareMutiPicsToWxFriends. Platform 2 copies the
     * file to DCIM, saves the copy to the photo album, then shares the copy through
     * shareMutiPicsToWxCycles; it throws 104 if saving fails. Platform 3 only saves to the album
     * and shows a toast. A null file throws 101, and any other platform number throws 103.
     */
    protected void shareImageFile(Activity activity,
                                  @PlatformType int platform,
                                  String description,
                                  @Nullable File imageFile) throws JSException {
        if (imageFile == null) {
            throw new JSException(101, "\u65e0\u6548\u7684\u56fe\u7247\uff01");
        } else if (platform == 1) {
            shareProtocol.shareMutiPicsToWxFriends(activity, description,
                    Collections.singletonList(imageFile.getAbsolutePath()),
                    1001,
                    this);
        } else if (platform == 2) {
            File dst = Base64Util.copyFileToDcim(imageFile);
            if (Base64Util.saveToPhotoAlbum(activity, dst)) {
                ToastUtils.getInstance().showShort("\u7d20\u6750\u5df2\u4fdd\u5b58\u5230\u76f8\u518c\uff0c\u8bf7\u9009\u62e9\u53d1\u9001\uff01");
                shareProtocol.shareMutiPicsToWxCycles(activity, description,
                        Collections.singletonList(dst.getAbsolutePath()),
                        1001,
                        this);
            } else {
                throw new JSException(104, "\u5206\u4eab\u5230\u670b\u53cb\u5708\u5931\u8d25\uff01");
            }
        } else if (platform == 3) {
            File dst = Base64Util.copyFileToDcim(imageFile);
            if (dst != null && Base64Util.saveToPhotoAlbum(activity, dst)) {
                ToastUtils.getInstance().showShort("\u4fdd\u5b58\u6210\u529f\uff01");
            } else {
                throw new JSException(104, "\u56fe\u7247\u4fdd\u5b58\u5230\u76f8\u518c\u5931\u8d25\uff01");
            }
        } else {
            throw new JSException(103, "\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u6b64\u5e73\u53f0\u5206\u4eab\uff01");
        }
    }

    /**
     * Decodes the Base64 string into a file through Base64Util and reuses the file-based path, so
     * every platform rule of shareImageFile applies.
     */
    protected void shareImageData(Activity activity,
                                  @PlatformType int platform,
                                  String description,
                                  String imageData) throws JSException {
        shareImageFile(activity, platform, description, Base64Util.decodeBase64ToHybridFile(imageData));
    }

    /**
     * A non-empty appId re-initialises the protocol with that id before sharing. Title, URL,
     * description and image URL are each set on the builder only when non-empty. Only platforms 1
     * and 2 are sent; any other platform throws 103 after the builder is filled.
     */
    protected void shareWebPage(Activity activity, JsSharePlatform platform) throws JSException {
        if (shareProtocol == null) {
            LoggerUtil.d("WebShareDialog", "platform \"" + platform.platform + "\" not support!");
            return;
        }
        if (!TextUtils.isEmpty(shareDialog.appId)) {
            shareProtocol.init(getContext(), shareDialog.appId, -1);
        }
        ShareRequestVO.Builder share = new ShareRequestVO.Builder();
        if (!TextUtils.isEmpty(shareDialog.shareTitle)) {
            share.setShareTitle(shareDialog.shareTitle);
        }
        if (!TextUtils.isEmpty(shareDialog.shareUrl)) {
            share.setShareUrl(shareDialog.shareUrl);
        }
        if (!TextUtils.isEmpty(shareDialog.shareDesc)) {
            share.setShareContent(shareDialog.shareDesc);
        }
        if (!TextUtils.isEmpty(shareDialog.shareImageUrl)) {
            share.setLogoUrl(shareDialog.shareImageUrl);
        }
        switch (platform.platform) {
            case 1:
                shareProtocol.shareToWxFriends(activity, share, this);
                break;
            case 2:
                shareProtocol.shareToWxCycles(activity, share, this);
                break;
            default:
                throw new JSException(103, "platform \"" + platform.platform + "\" not support!");
        }
    }

    /**
     * Stores the request first so that later taps read it. Replaces the title only when one is
     * given, then appends one clickable cell per platform to the container before showing. Each
     * click lambda captures the activity passed here and uses it for the share.
     */
    public void showShareDialog(Activity activity, JsShareDialog shareDialog) {
        this.shareDialog = shareDialog;
        if (!TextUtils.isEmpty(shareDialog.title)) {
            titleView.setText(shareDialog.title);
        }
        for (final JsSharePlatform platform : shareDialog.platforms) {
            View view = createPlatformView(getContext(), platform);
            view.setOnClickListener(v -> performShare(v, activity, platform));
            shareContainer.addView(view);
        }
        super.show();
    }

    /**
     * Nothing is done on protocol success; callers learn of the tap through Callback.onSuccess2
     * from performShare.
     */
    @Override
    public void onSuccess() {
    }

    /**
     * Source-retained marker for the platform numbers 1 to 3 used by the icon, title and share
     * methods; it declares no allowed values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * onSuccess2 receives the platform number of the tapped cell. onError receives either the
     * thrown JSException or the code-104 wrapper built in performShare.
     */
    public interface Callback {
        void onSuccess2(@PlatformType int platform);
        void onError(JSException exception);
    }
}
