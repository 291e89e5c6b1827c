/*
 * Shares a web page to WeChat through WxShareUtil, either straight to a chat (scene 0), to the
 * timeline (scene 1), or through a bottom panel where the user picks one. Instances come from
 * Builder, which copies its values and the given context into a new AKShare that share then reads.
 * A set icon resource wins over the image URL. Shares made from the panel also trigger the
 * first-use forward prompt and report the share channel on the current forward anchor point.
 */
package com.prirofen.akapp.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.ForwardFirstUtil;
import com.prirofen.akapp.R;
import com.prirofen.akapp.WxShareUtil;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;


public class AKShare {
    private Context context;
    /**
     * -1 means no icon was set, which makes sharing fall back to imageUrl.
     */
    private int iconResId = -1;
    private String appId;
    private String targetUrl;
    private String description;
    private String imageUrl;
    private String title;
    /**
     * Passed on to ForwardFirstUtil after a panel share.
     */
    private boolean forwardFlag;

    public enum ShareType {
        WXSceneSession,
        WXSceneTimeline,
        WXScenePanel
    }

    // WeChat scene: 0 = chat session, 1 = moments timeline
    public void share(ShareType type){
        switch (type) {
            case WXSceneSession:
                WxShareUtil wxShareUtilSession = new WxShareUtil(context, appId);
                if (iconResId != -1) {
                    wxShareUtilSession.shareWebPageWithIcon(context, title, description, targetUrl, iconResId, 0);
                } else {
                    // Without an icon, a direct share needs a non-empty image URL; when it is
                    // empty nothing is sent.
                    if (!TextUtils.isEmpty(imageUrl))
                        wxShareUtilSession.shareWebPageWithImage(context, title, description, targetUrl, imageUrl, 0);
                }
                break;
            case WXSceneTimeline:
                WxShareUtil wxShareUtilTimeline = new WxShareUtil(context, appId);
                if (iconResId != -1) {
                    wxShareUtilTimeline.shareWebPageWithIcon(context, title, description, targetUrl, iconResId, 1);
                } else {
                    if (!TextUtils.isEmpty(imageUrl))
                        wxShareUtilTimeline.shareWebPageWithImage(context, title, description, targetUrl, imageUrl, 1);
                }
                break;
            case WXScenePanel:

                // The panel leaves the choice of scene to the user; nothing is sent until a button
                // is tapped.
                showSharePanel(title, imageUrl, description, targetUrl,forwardFlag);
                break;
            default:
                break;
        }
    }

    private void showSharePanel(String title, String imageUrl, String description, String targetUrl,boolean forwardFlag) {
        // The panel needs a FragmentActivity that is neither finishing nor destroyed; any other
        // context shows nothing.
        if (context != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Bottom-anchored, full-width dialog using the pop_dialog style and the
            // dialogWindowAnim window animation.
            Dialog dialog = new Dialog(context, R.style.pop_dialog);
            dialog.setContentView(R.layout.dialog_share_panel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogWindowAnim);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            TextView shareWechat = (TextView) dialog.findViewById(R.id.share_wechat);
            TextView shareWechatCircle = (TextView) dialog.findViewById(R.id.share_wechat_circle);
            TextView cancel = (TextView) dialog.findViewById(R.id.share_cancel_txt);
            // Each button builds its own WxShareUtil, sends, then closes the dialog before
            // requesting the first-use prompt and the anchor-point report.
            shareWechat.setOnClickListener(v -> {
                WxShareUtil wxShareUtilSession = new WxShareUtil(context, appId);
                if (iconResId != -1) {
                    wxShareUtilSession.shareWebPageWithIcon(context, title, description, targetUrl, iconResId, 0);
                } else {
                    // Unlike the direct share, the panel sends the image variant even when
                    // imageUrl is empty.
                    wxShareUtilSession.shareWebPageWithImage(context, title, description, targetUrl, imageUrl, 0);
                }
                dialog.dismiss();
                // The cast holds because the guard above only lets a FragmentActivity through.
                ForwardFirstUtil.showShareOnFirstUse((Activity)this.context,forwardFlag);

                ForwardAnchorPoint forwardAnchorPoint =
                        ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                // Reports only when an anchor point exists with a non-zero source page; channel 1
                // marks a chat share, and the timeline button uses 2.
                if (forwardAnchorPoint!=null&&forwardAnchorPoint.getSrcPage() != 0) {
                    forwardAnchorPoint.setShareChannel(1);
                    ForwardAnchorPointUtils.getInstance().report(context);
                }
            });

            shareWechatCircle.setOnClickListener(v -> {
                WxShareUtil wxShareUtilTimeline = new WxShareUtil(context, appId);
                if (iconResId != -1) {
                    wxShareUtilTimeline.shareWebPageWithIcon(context, title, description, targetUrl, iconResId, 1);
                } else {
                    wxShareUtilTimeline.shareWebPageWithImage(context, title, description, targetUrl, imageUrl, 1);
                }
                dialog.dismiss();
                ForwardFirstUtil.showShareOnFirstUse((Activity)this.context,forwardFlag);

                ForwardAnchorPoint forwardAnchorPoint =
                        ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (forwardAnchorPoint!=null&&forwardAnchorPoint.getSrcPage() != 0) {
                    forwardAnchorPoint.setShareChannel(2);
                    ForwardAnchorPointUtils.getInstance().report(context);
                }

            });
            // Cancel, like a touch outside the dialog, only closes it with no share or report.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Collects share settings through chained setters; unset strings stay null and the icon stays
     * -1 until build copies them.
     */
    public static class Builder {
        private int iconResId = -1;
        private String appId;
        private String targetUrl;
        private String description;
        private String imageUrl;
        private String title;
        private boolean forwardFlag;



        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder setIconResId(@DrawableRes int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setForwardFlag(boolean forwardFlag) {
            this.forwardFlag = forwardFlag;
            return this;
        }


        /**
         * Each call returns a separate AKShare bound to the given context, so one Builder can
         * produce several.
         */
        public AKShare build(Context context) {
            AKShare akShare = new AKShare();
            akShare.context = context;
            akShare.targetUrl = this.targetUrl;
            akShare.appId = this.appId;
            akShare.imageUrl = this.imageUrl;
            akShare.description = this.description;
            akShare.title = this.title;
            akShare.iconResId = this.iconResId;
            akShare.forwardFlag = this.forwardFlag;

            return akShare;
        }
    }

}
