/*
 * Bridges share requests from a hybrid web page to native share flows. These include a share
 * dialog, WeChat link shares, image and mini-program sharers built through MXShareRouter, and a
 * video share that downloads the file first. Card and poster shares serialize forward settings to
 * JSON and launch ForwardFloatingDialog as a transparent activity for result. The channel the user
 * picks comes back in an activity result and is passed to the page's named onshare JavaScript
 * function through execJsFunction. onCreate must run before the other methods, because it creates
 * the WxShareUtil and progress dialog they use. shareComponent keeps the latest request and dialog
 * in fields.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.WxShareUtil;
import com.prirofen.akapp.share.ShareInfo;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DownloadUtils;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.web.AKCWebShareDialog;
import com.prirofen.akapp.web.provides.model.JsShareImages;
import com.prirofen.akapp.web.provides.model.JsShareMini;
import com.prirofen.akapp.web.provides.model.JsSharePoster;
import com.prirofen.akapp.web.provides.model.JsShareVideo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bridalix.akc.common.AKCStorage;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter;
import com.bridalix.arch.channel.protocol.entity.ForwardCardProps;
import com.bridalix.arch.channel.protocol.entity.ForwardPosterCardInfo;
import com.bridalix.arch.channel.protocol.entity.ForwardPosterCopyInfo;
import com.bridalix.arch.channel.protocol.entity.ForwardPosterInfo;
import com.bridalix.arch.channel.protocol.entity.ForwardPosterModel;
import com.bridalix.arch.channel.protocol.entity.ForwardPosterProps;
import com.bridalix.arch.channel.protocol.entity.ForwardUIConfig;
import com.bridalix.arch.hybrid.jsbridge.MXShareProvider_;
import com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareInfo;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback;
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.IImageListSharer;
import com.bridalix.arch.share.protocol.sharer.IMiniProgramSharer;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.CollectionUtil;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareProvider extends MXShareProvider_ {

    /**
     * Created in onCreate, so it is null until that call; both WeChat share methods use it.
     */
    private WxShareUtil shareUtil;

    @Override
    public void onCreate(IHybridView hybridView) {
        super.onCreate(hybridView);
        // Built from the hybrid view's context, the same host the share methods later pass in
        // again.
        shareUtil = new WxShareUtil(hybridView.getContext());
        // One progress dialog is created here and reused by every shareVideo call, so its title is
        // set once instead of per download.
        mProgressDialog = SKProgressDialog.createDialog(getContext());
        mProgressDialog.setTitleMessage("视频下载中");
    }

    @Override
    protected void showDialog(JsShareDialog params, JSCallback callback) {
        // Requires the host context to be an Activity, since it is cast directly before the dialog
        // is built.
        Activity activity = (Activity) getContext();
        WebShareDialog webShareDialog = new AKCWebShareDialog(activity);
        webShareDialog.setCallback(new WebShareDialog.Callback() {
            @Override
            public void onShareSucceed(int channel) {
                // Success reports the chosen channel integer to the page as a single-entry map
                // under the key "platform".
                callback.onSucceed(Collections.singletonMap("platform", channel));
            }

            @Override
            public void onShareFailed(HybridException e) {
                // Failure shows a short toast with the alert icon, then forwards the exception's
                // own code and message to the page.
                ToastUtils.getInstance().showShort(e.getMessage(),ToastUtils.IMG_ALERT);
                callback.onError(e.getCode(), e.getMessage());
            }
        });
        webShareDialog.show(activity, params);
    }

    @Override
    protected void showPanel(JsShareInfo param, JSCallback callback) {
        //新转发
        if (getContext() instanceof FragmentActivity && param != null) {
            // "src" tells the floating forward page that this is a card share;
            // executePresentFloating sends "POSTER" instead.
            Bundle bizInfo = new Bundle();
            bizInfo.putString("src", "CARD");
            ForwardCardProps forwardProps = new ForwardCardProps();
            ForwardPosterCardInfo shareCardInfo = new ForwardPosterCardInfo();
            shareCardInfo.setUrlShareTitle(param.title);
            shareCardInfo.setUrlShareDesc(param.desc);
            shareCardInfo.setUrlShareUrl(param.shareUrl);
            shareCardInfo.setUrlShareImg(param.imageUrl);
            forwardProps.setShareCardInfo(shareCardInfo);
            forwardProps.setForwardChannel("h5");
            // The props object is turned into a JSON string, so the Bundle carries a single string
            // under "bizInfo". The channel field is set to "h5".
            bizInfo.putString("bizInfo", new Gson().toJson(forwardProps));
            // The result handler is registered under a fresh request code, and that same code is
            // passed to buildStartForResult below to pair the launched page's result with it.
            int requestCode = newRequestCode(new OnActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // The forward page returns a Serializable HashMap under "ActivityResult";
                    // results of any other shape are ignored.
                    if (data != null && data.getSerializableExtra("ActivityResult") != null) {
                        Serializable result = data.getSerializableExtra("ActivityResult");
                        if (result instanceof HashMap) {
                            String shareChannel = (String) ((HashMap<?, ?>) result).get("shareChannel");
                            MXLog.i("AKCShareProvider", "onActivityResult shareChannel:" + shareChannel);
                            // The page is notified only when it named an onshare function and a
                            // channel came back. For a channel "x", the function receives
                            // {"data":{"share_channel":"x"}}.
                            if (!StringUtils.isEmpty(param.onshare) && !StringUtils.isEmpty(shareChannel)) {
                                JsonObject dataObj = new JsonObject();
                                dataObj.addProperty("share_channel", shareChannel);
                                JsonObject resObj = new JsonObject();
                                resObj.add("data", dataObj);
                                if (getHybridView() != null) {
                                    getHybridView().execJsFunction(param.onshare, resObj.toString());
                                }
                            }
                        }
                    }
                }
            });
            // Opens the forward dialog as a transparent page over the current Activity, passing
            // the serialized card settings.
            RNTransparentActivityRouter.builder()
                    .componentName(AKCPage.ForwardFloatingDialog.getUrl())
                    .params(bizInfo)
                    .buildStartForResult((Activity) getContext(), requestCode);
            // Success is reported as soon as the page is launched, before the user picks a
            // channel; the pick arrives later through onshare.
            callback.onSucceed();
        } else {
            // Other contexts, or a null param, only log; no panel is opened.
            MXLog.e("AKCShareProvider", "context is not FragmentActivity");
        }
    }


    @Override
    protected void shareToWeChatMoments(JsShareInfo param, JSCallback callback) {
        // Passes title, URL, description and image to WxShareUtil with a final argument of 0.
        // shareToWeChat differs only in passing 1.
        shareUtil.share(getHybridView().getContext(), param.title, param.shareUrl, param.desc, param.imageUrl, 0);
    }

    @Override
    protected void shareToWeChat(JsShareInfo param, JSCallback callback) {
        shareUtil.share(getHybridView().getContext(), param.title, param.shareUrl, param.desc, param.imageUrl, 1);
    }

    /**
     * Sharing runs only when the host is a FragmentActivity; in any other context the call does
     * nothing.
     */
    public void shareImages(JsShareImages params, JSCallback callback) {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            // Every URL in params.images is put into a single image-list sharer, which is built
            // and shared immediately.
            IImageListSharer imageListSharer = MXShareRouter.get().createShareImageListBuilder().putUrls(params.images).build();
            imageListSharer.share((FragmentActivity) context, new ISharer.Callback() {
                @Override
                public void onSuccess(@NonNull ISharer sharer) {
                    callback.onSucceed();
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    ToastUtils.getInstance().showShort(throwable.getMessage());
                    // Errors are toasted and returned to the page with code -1 and the throwable's
                    // message.
                    callback.onError(-1, throwable.getMessage());
                }
            });
        }
    }

    /**
     * Created in onCreate. shareVideo shows it, updates its text from download progress, and
     * cancels it on every finishing path.
     */
    private SKProgressDialog mProgressDialog;

    public void shareVideo(JsShareVideo params, JSCallback callback) {
        // TextUtils.isEmpty treats null and "" alike, so both give error 101 without requesting
        // permission.
        if (TextUtils.isEmpty(params.video)) {
            callback.onError(101, "参数错误!");
        } else {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                // Write permission is requested before anything is written to the download
                // directory. The work below runs inside the permission callback.
                PermissionUtil.requestWritePermission((FragmentActivity) context, granted -> {
                    mProgressDialog.show();
                    String fileName = System.currentTimeMillis() + ".mp4";
                    int lastIndexOf = params.video.lastIndexOf("/");
                    if (lastIndexOf != -1) {
                        fileName = params.video.substring(++lastIndexOf);
                    }
                    // The file path is the download directory string joined directly to the file
                    // name.
                    String filePath = AKCStorage.getDownloadPath() + fileName;
                    File downloadFile = new File(filePath);
                    // An existing file with the same name is shared without downloading. Different
                    // URLs that end in the same segment therefore resolve to one local file.
                    if (downloadFile.exists()) {
                        mProgressDialog.cancel();
                        SystemShareUtils.shareVideo(getContext(), "", filePath);
                        callback.onSucceed();
                    } else {
                        // Downloads under the chosen name; the listener below drives the progress
                        // dialog and the page callback.
                        DownloadUtils.getInstance().downloadFile(params.video, fileName, new DownloadUtils.IDownloadLisenter() {
                            @Override
                            public void onSuccess(String filePath) {
                                // Cancelling the dialog and starting the system share are wrapped,
                                // so a failure here is only printed.
                                try {
                                    mProgressDialog.cancel();
                                    SystemShareUtils.shareVideo(getContext(), "", filePath);
                                    callback.onSucceed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                                // A failed download toasts, closes the dialog and reports code -1
                                // with the same message text.
                                ToastUtils.getInstance().showShort("视频获取失败", ToastUtils.IMG_ERROR);
                                mProgressDialog.cancel();
                                callback.onError(-1, "视频获取失败");
                            }

                            @Override
                            public void onDownloadProgress(int progress) {
                                // Progress is shown as a percent string; for example, 42 becomes
                                // "42%".
                                mProgressDialog.setProgress(progress + "%");
                            }
                        });
                    }
                });
            }
        }
    }


    public void shareMini(JsShareMini params, JSCallback callback) {
        // A null request gets error 101 and returns before any sharer is built.
        if (params == null) {
            callback.onError(101, "参数错误!");
            return;
        }
        // Fields are mapped by role: hdImageData becomes the image url, titleDesc the title, and
        // formatDesc the description.
        IMiniProgramSharer miniProgramSharer = MXShareRouter.get().createShareMiniProgramBuilder()
                .wxAppId(params.appId)
                .url(params.hdImageData)
                .withShareTicket(params.withShareTicket)
                .webpageUrl(params.webpageUrl)
                .userName(params.userName)
                .path(params.path)
                .title(params.titleDesc)
                .description(params.formatDesc)
                .build();
        // The host is cast to FragmentActivity without the instanceof check used in shareImages
        // and shareVideo.
        miniProgramSharer.share((FragmentActivity) getContext(), new ISharer.Callback() {
            @Override
            public void onSuccess(@NonNull ISharer sharer) {
                callback.onSucceed();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                ToastUtils.getInstance().showShort(throwable.getMessage());
                callback.onError(-1, throwable.getMessage());
            }
        });

    }

    /**
     * 分享海报
     *
     * @param params
     * @param callback
     */
    public void sharePoster(JsSharePoster params, JSCallback callback) {
        // AKUUtils.isRepeatClick(1000) drops calls it reports as repeats, without invoking the
        // callback.
        if (AKUUtils.isRepeatClick(1000)) {
            return;
        }
        if (params == null) {
            MXLog.e("AKCShareProvider", "sharePoster, params is null");
            return;
        }
        // sharePoster and sharePosterUrl apply the same guards and both delegate here, so the two
        // share one poster flow.
        executePresentFloating(params, callback);
    }

    /**
     * Builds the poster props and UI flags, picks the image source, chooses inline or cached
     * transport, then launches the forward page for result.
     */
    private void executePresentFloating(JsSharePoster params, JSCallback callback) {
        Bundle bizInfo;
        if (getContext() instanceof FragmentActivity) {
            bizInfo = new Bundle();
            // Marks the request as a poster share for the forward page.
            bizInfo.putString("src", "POSTER");
            String title = params.getTitle();
            ForwardPosterProps forwardPosterProps = new ForwardPosterProps();
            ForwardUIConfig forwardUIConfig = new ForwardUIConfig();
            //强制添加海报预览
            forwardUIConfig.setWithPreview(true);
            //复制链接
            if (!StringUtils.isEmpty(params.getCopyMessageOrCopyUrl())) {
                // The link row is enabled only when there is a copy message or copy URL to put in
                // it.
                forwardUIConfig.setWithLink(true);
                //设置复制链接
                ForwardPosterCopyInfo forwardPosterCopyInfo = new ForwardPosterCopyInfo();
                forwardPosterCopyInfo.setCopyMessage(params.getCopyMessageOrCopyUrl());
                forwardPosterProps.setCopyLink(forwardPosterCopyInfo);
            }

            //复制文案
            if (!CollectionUtil.isEmpty(params.getCopyMessages())) {
                // A list of copy messages takes precedence over a single shareMessage. Only the
                // list enables switching between messages.
                forwardUIConfig.setWithCopy(true);
                forwardUIConfig.setWithSwitchCopy(true);
                forwardPosterProps.setShareMessages(params.getCopyMessages());
            } else if (!StringUtils.isEmpty(params.getShareMessage())) {
                // A lone message is wrapped in a one-item list. The toast message and the default
                // title are applied only in this branch, so with a message list an empty title
                // stays empty.
                forwardPosterProps.setShareMessages(Collections.singletonList(params.getShareMessage()));
                forwardUIConfig.setWithCopy(true);
                forwardUIConfig.setToastMessage(params.getToastMessage());
                //未传标题时使用默认标题
                if (StringUtils.isEmpty(title)) {
                    title = "转发赚钱";
                }
            }
            // Assigned exactly once in each branch below; it records whether any chosen image is
            // an inline "data:image" URI.
            final boolean withShareMemory;
            if (!StringUtils.isEmpty(params.getImage())) {
                // image wins over imgUrl and imgUrls whenever it is non-empty, even if the others
                // are also set.
                withShareMemory = params.getImage().startsWith("data:image");
                ForwardPosterModel forwardPosterModel = new ForwardPosterModel();
                ForwardPosterInfo forwardPosterInfo = new ForwardPosterInfo();
                forwardPosterInfo.setImageUrl(params.getImage());
                forwardPosterModel.setPosterInfos(Collections.singletonList(forwardPosterInfo));
                forwardPosterProps.setPoster(forwardPosterModel);
            } else if (!StringUtils.isEmpty(params.getImgUrl())) {
                withShareMemory = params.getImgUrl().startsWith("data:image");
                //单图海报
                ForwardPosterModel forwardPosterModel = new ForwardPosterModel();
                ForwardPosterInfo forwardPosterInfo = new ForwardPosterInfo();
                forwardPosterInfo.setImageUrl(params.getImgUrl());
                forwardPosterModel.setPosterInfos(Collections.singletonList(forwardPosterInfo));
                forwardPosterProps.setPoster(forwardPosterModel);
            } else if (!CollectionUtil.isEmpty(params.getImgUrls())) {
                boolean withShareMem = false;
                ForwardPosterModel forwardPosterModel = new ForwardPosterModel();
                List<ForwardPosterInfo> forwardPosterInfos = new ArrayList<>();
                for (int i = 0; i < params.getImgUrls().size(); i++) {
                    if (!StringUtils.isEmpty(params.getImgUrls().get(i))) {
                        String url = params.getImgUrls().get(i);
                        ForwardPosterInfo forwardPosterInfo = new ForwardPosterInfo();
                        forwardPosterInfo.setImageUrl(url);
                        forwardPosterInfos.add(forwardPosterInfo);
                        if (url.startsWith("data:image") && !withShareMem) {
                            withShareMem = true;
                        }
                    }
                }
                //设置发布海报
                forwardPosterModel.setPosterInfos(forwardPosterInfos);
                forwardPosterProps.setPoster(forwardPosterModel);
                withShareMemory = withShareMem;
            } else {
                // With no image at all, no poster is set, but the forward page is still launched
                // with the remaining settings.
                MXLog.w("AKCShareProvider", "无符合场景下的数据...");
                withShareMemory = false;
            }
            forwardPosterProps.setConfig(forwardUIConfig);

            // The title may still be null or empty here; it is passed as is.
            bizInfo.putString("title", title);
            String bizInfoCache = new Gson().toJson(forwardPosterProps);
            //含base64图片时改为缓存传递
            if (withShareMemory) {
                // The JSON is stored under the fixed key "eventSharePoster", and only the key
                // travels in the Bundle. Each new inline-image poster overwrites the previous one.
                // The Bundle carries either bizInfo or bizInfoCacheKey, never both.
                AppSettings.set("eventSharePoster", bizInfoCache);
                bizInfo.putString("bizInfoCacheKey", "eventSharePoster");
            } else {
                bizInfo.putString("bizInfo", bizInfoCache);
            }
            int requestCode = newRequestCode(new OnActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null && data.getSerializableExtra("ActivityResult") != null) {
                        try {
                            Serializable result = data.getSerializableExtra("ActivityResult");
                            if (result instanceof HashMap) {
                                // instanceof checks mean a missing or wrongly typed value yields a
                                // null channel or an index of 0 instead of a cast exception.
                                String shareChannel = ((HashMap<?, ?>) result).get("shareChannel") instanceof String ? (String) ((HashMap<?, ?>) result).get("shareChannel") : null;
                                int index = ((HashMap<?, ?>) result).get("index") instanceof Integer ? (int) ((HashMap<?, ?>) result).get("index") : 0;
                                MXLog.i("AKCShareProvider", "onActivityResult shareChannel:" + shareChannel + ",index:" + index);
                                if (getHybridView() != null) {
                                    // For channel "x" and index 2, onshare receives
                                    // {"data":{"share_channel":"x","index":2}}.
                                    if (!StringUtils.isEmpty(params.getOnshare())) {
                                        JsonObject dataObj = new JsonObject();
                                        dataObj.addProperty("share_channel", shareChannel);
                                        dataObj.addProperty("index", index);

                                        JsonObject resObj = new JsonObject();
                                        resObj.add("data", dataObj);
                                        getHybridView().execJsFunction(params.getOnshare(), resObj.toString());
                                    }
                                    //触发shareConfirmHandle事件
                                    getHybridView().execJsFunction("shareConfirmHandle", "");
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the result or calling into the page is
                            // logged and does not propagate.
                            MXLog.e("AKCShareProvider", "onActivityResult error..", e);
                        }
                    }
                }
            });
            RNTransparentActivityRouter.builder()
                    .componentName(AKCPage.ForwardFloatingDialog.getUrl())
                    .params(bizInfo)
                    .buildStartForResult((Activity) getContext(), requestCode);
            // As with the card panel, success is reported at launch, not when the user shares.
            callback.onSucceed();
        } else {
            MXLog.e("AKCShareProvider", "context is not FragmentActivity");
        }
    }

    public void sharePosterUrl(JsSharePoster params, JSCallback callback) {

        if (AKUUtils.isRepeatClick(1000)) {
            return;
        }
        if (params == null) {
            MXLog.e("AKCShareProvider", "sharePosterUrl param == null ");
            return;
        }
        executePresentFloating(params, callback);
    }


    /**
     * Holds the dialog from the last panel share so the next shareComponent call can dismiss it
     * before showing another.
     */
    ShareDialog shareComponentDialog;
    /**
     * The latest request; the mini-program callback reads it, so a newer call replaces it before
     * an older callback fires.
     */
    ShareInfo shareInfo;

    /**
     * 分享组件（可以多种分享方式）
     *
     * @param params
     * @param callback
     */
    public void shareComponent(ShareInfo params, JSCallback callback) {

        // Any exception while building or starting a share is logged here and the page callback is
        // not invoked.
        try {
            if (params == null) {
                AKLog.e("AKCShareProvider", "shareComponent ---> params ==null");
                return;
            }
            // Only one component dialog is kept: a visible one is dismissed and dropped before the
            // new request is handled.
            if (shareComponentDialog != null && shareComponentDialog.isShowing()) {
                shareComponentDialog.dismiss();
                shareComponentDialog = null;
            }
            shareInfo = params;
            ISharer.IBuilder innerShare = null;
            // Pattern 1 picks the first non-empty of image URL, image data, then image list. If
            // none is set, innerShare stays null and the next method logs and returns.
            if (params.getSharePattern() == 1) {//单图
                if (!StringUtils.isEmpty(params.getShareImageUrl())) {//url地址分享
                    AKLog.i("AKCShareProvider", "shareComponent ---> 单图地址分享：" + params.getShareImageUrl());
                    innerShare = MXShareRouter.get()
                            .createShareImageBuilder()
                            .channel(params.getTransformShareType())
                            .clipboardText(params.getShareCopyPasteboard())
                            .url(params.getShareImageUrl());
                } else if (!StringUtils.isEmpty(params.getShareImageData())) {//图片数据分享
                    innerShare = MXShareRouter.get()
                            .createShareImageBuilder()
                            .channel(params.getTransformShareType())
                            .clipboardText(params.getShareCopyPasteboard())
                            .url(params.getShareImageData());
                } else if (params.getShareImageList() != null && params.getShareImageList().size() > 0) {
                    AKLog.i("AKCShareProvider", "shareComponent ---> 多图分享");
                    innerShare = MXShareRouter.get().createShareImageListBuilder()
                            .channel(params.getTransformShareType())
                            .clipboardText(params.getShareCopyPasteboard())
                            .putUrls(params.getShareImageList());
                }
            } else if (params.getSharePattern() == 2) {//链接

                // Pattern 2 shares a link; the logo URL is the builder's url and the web page URL
                // is the link target.
                innerShare = MXShareRouter.get()
                        .createShareLinkBuilder()
                        .channel(params.getTransformShareType())
                        .clipboardText(params.getShareCopyPasteboard())
                        .title(params.getShareTitle())
                        .description(params.getShareContent())
                        .url(params.getShareLogoUrl())
                        .webpageUrl(params.getShareWebPageUrl());
            } else if (params.getSharePattern() == 3) {//小程序
                // Pattern 3 shares the mini program at once, with no panel, and returns before
                // showShareComponentDialogByScene.
                MXShareRouter.get()
                        .createShareMiniProgramBuilder()
                        .wxAppId(params.getShareAppId())
                        .url(params.getShareHdImageData())
                        .withShareTicket(params.isShareWithShareTicket())
                        .webpageUrl(params.getShareWebPageUrl())
                        .userName(params.getShareUserName())
                        .path(params.getSharePath())
                        .title(params.getShareTitle())
                        .clipboardText(params.getShareCopyPasteboard())
                        .description(params.getShareContent())
                        .build()
                        .share((FragmentActivity) getContext(), new ISharer.Callback() {
                            @Override
                            public void onSuccess(@NonNull ISharer sharer) {
                                // On success the page gets a fixed channel label, not the sharer's
                                // channel number as in the other patterns.
                                if (!TextUtils.isEmpty(shareInfo.getOnshare())) {

                                    JsonObject data = new JsonObject();
                                    data.addProperty("share_channel", "小程序");
                                    JsonObject body = new JsonObject();
                                    body.add("data", data);
                                    getHybridView().execJsFunction(shareInfo.getOnshare(), body.toString());
                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                ToastUtils.getInstance().showShort(throwable.getMessage());
                                callback.onSucceed();
                            }
                        });
                // The page callback succeeds as soon as the share is started.
                callback.onSucceed();
                return;
            }
            showShareComponentDialogByScene(shareInfo, innerShare, callback);

        } catch (Exception e) {
            AKLog.e("AKCShareProvider", "shareComponent, failed!", e);
        }
    }


    /**
     * Every guard below returns without invoking the callback: a null builder (no matching pattern
     * or data), a null context, or a null hybrid view.
     */
    private void showShareComponentDialogByScene(ShareInfo params, ISharer.IBuilder innerShare, JSCallback callback) {
        if (innerShare == null) {
            AKLog.e("AKCShareProvider", "showShareComponentDialogByScene ---> innerShare ==null");
            return;
        }
        if (getContext() == null) {
            AKLog.w("AKCShareProvider", "showShareComponentDialogByScene ---> getContext() == null");
            return;
        }
        if (getHybridView() == null) {
            AKLog.w("AKCShareProvider", "showShareComponentDialogByScene ---> getHybridView() == null");
            return;
        }
        AKLog.i("AKCShareProvider", "showShareComponentDialogByScene ---> start");
        // With the panel, the user picks a channel in ShareDialog. Without it, the builder's
        // preset channel is shared directly.
        if (params.showSharePanel()) {
            ISharer sharer = innerShare.build();
            shareComponentDialog = ShareDialog
                    .Companion
                    .getInstance(getContext(), sharer, new ISharer.Callback() {
                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            AKLog.e("AKCShareProvider", "showPanel onShareError ---> " + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(@NonNull ISharer sharer) {
                            // The page is notified only for a positive channel number, translated
                            // to its channel name by getShareChannel.
                            if (!TextUtils.isEmpty(params.getOnshare()) && sharer.getChannel() > 0) {
                                AKLog.i("AKCShareProvider", "showPanel onSuccess ---> " + sharer.getChannel());

                                JsonObject data = new JsonObject();
                                data.addProperty("share_channel", MXShareRouter.get().getShareChannel(sharer.getChannel()));
                                JsonObject body = new JsonObject();
                                body.add("data", data);
                                getHybridView().execJsFunction(params.getOnshare(), body.toString());
                            }

                        }
                    });

            // The shown dialog is kept in the field so the next shareComponent call can close it.
            shareComponentDialog.show();

        } else {
            // A non-FragmentActivity host skips the direct share, yet the callback below still
            // reports success.
            if (getContext() instanceof FragmentActivity) {
                innerShare.build().share((FragmentActivity) getContext(), new ISharer.Callback() {
                    @Override
                    public void onSuccess(@NonNull ISharer sharer) {
                        if (!TextUtils.isEmpty(params.getOnshare()) && sharer.getChannel() > 0) {
                            AKLog.i("AKCShareProvider", "not showPanel onSuccess ---> " + sharer.getChannel());

                            JsonObject data = new JsonObject();
                            data.addProperty("share_channel", MXShareRouter.get().getShareChannel(sharer.getChannel()));
                            JsonObject body = new JsonObject();
                            body.add("data", data);
                            getHybridView().execJsFunction(params.getOnshare(), body.toString());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        AKLog.e("AKCShareProvider", "not showPanel onShareError ---> " + throwable.getMessage());

                    }
                });
            }
        }
        // Reached by both branches, so success means the panel was shown or the share was started,
        // not that the user finished sharing.
        callback.onSucceed();
    }
}
