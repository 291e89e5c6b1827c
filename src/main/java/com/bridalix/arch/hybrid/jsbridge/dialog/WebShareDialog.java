/*
 * Presents a bottom share panel whose title and platform buttons are built from a JsShareDialog
 * passed to show. Construction inflates the layout, sizes the window and looks up the share
 * service from the router under "LIB_SHARE". Without that service, web-page shares and WX_* image
 * shares fail with code 103, while saving to photos still works. Tapping a platform routes by
 * shareType to a URL share or a base64 image share, reports the outcome through the optional
 * Callback and dismisses the panel. The dialog also listens to the share service and shows its
 * errors as toasts.
 */
package com.bridalix.arch.hybrid.jsbridge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.prirofen.protocol.share.IPlatformShareListener;
import com.prirofen.protocol.share.IShareProtocol;
import com.prirofen.protocol.share.ShareRequestVO;
import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsSharePlatform;
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;

public class WebShareDialog extends Dialog implements IPlatformShareListener {

    private JsShareDialog mParams;

    /**
     * Null when the router has no service under that key, or returns one that does not implement
     * IShareProtocol; shareByURL and shareByPhoto check it before calling into it.
     */
    private IShareProtocol iShareProtocol;

    private Callback callback;

    private LinearLayout llPlatform;
    private TextView tvTitle;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public WebShareDialog(@NonNull Context context) {
        // Layout and share service are set up in the constructor, so tvTitle and llPlatform
        // already exist when show fills them.
        super(context, R.style.akc_hybrid_share_dialog);
        initViews();
    }

    protected void initViews(){
        setContentView(R.layout.akc_hybrid_share_dialog);
        llPlatform = findViewById(R.id.llPlatform);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.share_cancel_txt).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        initService();
    }

    protected void initService(){
        IRouterService routerService = RouterManager.getInstance().getService("LIB_SHARE", IRouterService.class);
        if (routerService instanceof IShareProtocol){
            iShareProtocol = (IShareProtocol) routerService;
            // Initialised here with the context only; shareByURL initialises it again with an app
            // id when the page supplies one.
            iShareProtocol.init(getContext());
        }
    }

    /**
     * params and its platforms list must be non-null; an empty list shows only the title and
     * cancel. Each platform gets its own view, whose click handler captures that platform and the
     * activity. The stored params are read again when the click happens.
     */
    public void show(final Activity activity, JsShareDialog params) {
        mParams = params;
        // An empty title keeps whatever text the layout already has.
        if(!TextUtils.isEmpty(params.title)){
            tvTitle.setText(params.title);
        }
        for (JsSharePlatform platform : params.platforms) {
            View shareView = createShareView(getContext(), platform);
            shareView.setOnClickListener(v -> onShared(v, activity, platform));
            llPlatform.addView(shareView);
        }
        super.show();
    }

    protected View createShareView(Context context, JsSharePlatform platform) {
        LinearLayout shareView = new LinearLayout(context);
        // Zero width with weight 1 makes the cells share the row equally; with three platforms,
        // each cell takes a third of the width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        shareView.setLayoutParams(lp);
        shareView.setOrientation(LinearLayout.VERTICAL);

        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An icon URL from the page wins; otherwise the built-in drawable for the platform type is
        // used.
        if (!TextUtils.isEmpty(platform.icon)) {
            MXImageLoader.get().with(context).load(platform.icon).into(iconView);
        } else {
            iconView.setImageResource(getShareIcon(platform.platform));
        }
        int padding = DisplayUtils.dip2px(context, 10);
        iconView.setPadding(padding, padding, padding, padding);

        TextView labelView = new TextView(context);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.topMargin = DisplayUtils.dip2px(context, 6);
        labelView.setLayoutParams(labelLp);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.BLACK);
        labelView.setTextSize(12);
        if (!TextUtils.isEmpty(platform.title)) {
            labelView.setText(platform.title);
        } else {
            // -1 marks a platform type with no built-in label, and the label is then left empty.
            int titleRes = getShareTitle(platform.platform);
            if (titleRes != -1) {
                labelView.setText(titleRes);
            }
        }

        shareView.addView(iconView);
        shareView.addView(labelView);
        return shareView;
    }

    /**
     * Maps the three PlatformType values to built-in label strings; any other value yields -1.
     */
    @StringRes
    protected int getShareTitle(int platform) {
        switch (platform) {
            case PlatformType.WX_SESSION:
                return R.string.akc_hybrid_txt_shareToWechatFriend;
            case PlatformType.WX_TIMELINE:
                return R.string.akc_hybrid_txt_shareToWechat;
            case PlatformType.PHOTO:
                return R.string.akc_hybrid_txt_saveToLocal;
        }
        return -1;
    }

    @DrawableRes
    protected int getShareIcon(int platform) {
        switch (platform) {
            case PlatformType.WX_SESSION:
                return R.drawable.akc_hybrid_share_wx_session;
            case PlatformType.WX_TIMELINE:
                return R.drawable.akc_hybrid_share_wx_timeline;
            case PlatformType.PHOTO:
                return R.drawable.akc_hybrid_share_down;
        }
        return -1;
    }

    protected void onShared(View v, Activity activity, JsSharePlatform platform) {
        try {
            // The clicked cell is disabled while the share is dispatched. The finally block
            // enables it again and dismisses the panel, whatever the outcome.
            v.setEnabled(false);
            switch (mParams.shareType) {
                case ShareType.URL:
                    shareByURL(activity, platform);
                    break;
                case ShareType.PHOTO:
                    shareByPhoto(activity, platform.platform, mParams.shareDesc, mParams.shareImageData);
                    break;
                default:
                    throw new HybridException(103, "抱歉，暂不支持此类型分享！");
            }
            // Success is reported once the request has been handed off without throwing; for photo
            // shares, the save and share finish later in the media store callback.
            if (callback != null) {
                callback.onShareSucceed(platform.platform);
            }
        } catch (HybridException exc) {
            if (callback != null) {
                this.callback.onShareFailed(exc);
            }
        } catch (Exception exc) {
            MXLog.e(WebShareDialog.class.getSimpleName(), exc);
            if (callback != null) {
                this.callback.onShareFailed(new HybridException(104, "分享失败！"));
            }
        } finally {
            v.setEnabled(true);
            dismiss();
        }
    }

    /**
     * 网页分享
     */
    protected void shareByURL(Activity activity, JsSharePlatform platform) throws HybridException {
        // With no share service this path logs and fails with code 103.
        if (iShareProtocol == null) {
            MXLog.e(WebShareDialog.class.getSimpleName(), "platform \"" + platform.platform + "\" not support!");
            throw new HybridException(103, "platform \"" + platform.platform + "\" not support!");
        }
        // When the page supplies an app id, the service is initialised with it before each share;
        // otherwise the initialisation done at construction stands.
        if (!TextUtils.isEmpty(mParams.appId)) {
            iShareProtocol.init(getContext(), mParams.appId, -1);
        }
        // Only non-empty fields are copied into the request, so blank values leave the builder's
        // defaults in place.
        ShareRequestVO.Builder builder = new ShareRequestVO.Builder();
        if (!TextUtils.isEmpty(mParams.shareTitle)) {
            builder.setShareTitle(mParams.shareTitle);
        }
        if (!TextUtils.isEmpty(mParams.shareUrl)) {
            builder.setShareUrl(mParams.shareUrl);
        }
        if (!TextUtils.isEmpty(mParams.shareDesc)) {
            builder.setShareContent(mParams.shareDesc);
        }
        if (!TextUtils.isEmpty(mParams.shareImageUrl)) {
            builder.setLogoUrl(mParams.shareImageUrl);
        }
        // URL shares support only the two WX_* platforms; PHOTO or any other value fails with code
        // 103.
        switch (platform.platform) {
            case PlatformType.WX_SESSION:
                iShareProtocol.shareToWxFriends(activity, builder, this);
                break;
            case PlatformType.WX_TIMELINE:
                iShareProtocol.shareToWxCycles(activity, builder, this);
                break;
            default:
                throw new HybridException(103, "platform \"" + platform.platform + "\" not support!");
        }
    }

    /**
     * 图片分享
     *
     * @param data base64 图片数据
     */
    protected void shareByPhoto(Activity activity, @PlatformType int platform, String desc, String data) throws HybridException {
        // Only a null payload is rejected here; an empty string is passed on to the media store.
        if (data == null) {
            throw new HybridException(101, "无效的图片！");
        }
        // Checked before dispatch, so the save callbacks below can call iShareProtocol without a
        // null check of their own; the PHOTO target never touches the service.
        if ((platform == PlatformType.WX_SESSION || platform == PlatformType.WX_TIMELINE) && iShareProtocol == null) {
            throw new HybridException(103, "抱歉，暂不支持此平台分享！");
        }
        if (platform == PlatformType.WX_SESSION) {
            onShareWXSceneSession(desc, data);
        } else if (platform == PlatformType.WX_TIMELINE) {
            onShareWXSceneTimeline(desc, data);
        } else if (platform == PlatformType.PHOTO) {
            onSaveToPhoto(desc, data);
        } else {
            throw new HybridException(103, "抱歉，暂不支持此平台分享！");
        }
    }

    protected void onShareWXSceneSession(String desc, String data) {
        // The base64 data is first saved through the media service. The share is only sent once a
        // URI comes back, and a null URI ends the flow with no message to the page.
        MXMediaServiceRouter.get().getMediaStore().saveBase64(data, (uri) -> {
            if (uri != null) {
                //保存成功，走分享流程
                iShareProtocol.shareMutiPicsToWxFriends(getContext(), desc, Collections.singletonList(uri.toString()), 1001, this);
            }
        });
    }

    /**
     * Same save-then-share flow as onShareWXSceneSession, with a toast shown before the share is
     * sent.
     */
    protected void onShareWXSceneTimeline(String desc, String data) {
        MXMediaServiceRouter.get().getMediaStore().saveBase64(data, (uri) -> {
            if (uri != null) {
                //保存成功，走分享流程
                ToastUtils.getInstance().showShort("素材已保存到相册，请选择发送！");
                iShareProtocol.shareMutiPicsToWxCycles(getContext(), desc, Collections.singletonList(uri.toString()), 1001, this);
            }
        });
    }

    protected void onSaveToPhoto(String desc, String data) {
        // Saves only, and shows a toast once a URI comes back.
        MXMediaServiceRouter.get().getMediaStore().saveBase64(data, (uri) -> {
            if (uri != null) {
                ToastUtils.getInstance().showShort("保存成功！");
            }
        });
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(ErrorDTO errorDTO) {
        // Errors from the share service appear only as a toast; the Callback is not told, since
        // onShared already reported its outcome at dispatch.
        ToastUtils.getInstance().showShort(errorDTO.getErrorMessage());
    }

    /**
     * Values for JsShareDialog.shareType; onShared fails with code 103 for anything else.
     */
    @IntDef({ShareType.URL, ShareType.PHOTO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
        int URL = 1;
        int PHOTO = 2;
    }

    /**
     * Values for JsSharePlatform.platform, used both to pick the built-in label and icon and to
     * route shares.
     */
    @IntDef({PlatformType.WX_SESSION, PlatformType.WX_TIMELINE, PlatformType.PHOTO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformType {
        int WX_SESSION = 1;
        int WX_TIMELINE = 2;
        int PHOTO = 3;
    }

    /**
     * Receives the outcome of each tap; onShareFailed carries the HybridException with its code
     * and message.
     */
    public interface Callback {
        void onShareSucceed(@PlatformType int platform);

        void onShareFailed(HybridException exc);
    }

}
