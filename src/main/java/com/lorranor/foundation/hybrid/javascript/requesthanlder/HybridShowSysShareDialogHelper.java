/*
 * Shares content from a web page. shareType 2 shares images through the system multi-send chooser,
 * and shareType 1 opens the app's link share dialog with the title, desc, link and first imgUrl.
 * For images, imgType 1 treats each imgUrl entry as Base64 and writes it to a new jpg in the share
 * folder, while imgType 2 downloads the URLs into that folder. Both image cases then build an
 * ACTION_SEND_MULTIPLE intent of content URIs, which can be limited to WeChat. A missing
 * shareParam or another shareType is answered with "not support", and any exception is caught and
 * answered with false.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.Base64Helper;
import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.download.DownloadResultEntity;
import com.bridalix.android.library.kit.util.download.SimpleMultiDownloadHelper;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5LinkShareDialog;
import com.lorranor.foundation.util.AppUtil;
import com.lorranor.foundation.util.ShareMiddleHelper;

import java.io.File;
import java.util.ArrayList;

public class HybridShowSysShareDialogHelper extends BaseHybridEventHelper {

    /**
     * The field jsCallbackName is the name the asynchronous download callback answers to.
     */
    private BaseJSBridge jsBridge;
    private String jsCallbackName;

    @SuppressLint("CheckResult")
    @Override
    public void execute(BaseJSBridge jsBridge, String params, String JSCallbackName) {

        this.jsBridge = jsBridge;
        this.jsCallbackName = JSCallbackName;

        BaseActivity mActivity = jsBridge.activity;
        // A dead activity or empty params ends the request without answering JavaScript.
        if (mActivity == null || !mActivity.isAlive() || TextUtils.isEmpty(params)) {
            return;
        }

        try {
            SysShareDialogEntity sysShareDialogEntity = JSON.parseObject(params, SysShareDialogEntity.class);


            if (null != sysShareDialogEntity && sysShareDialogEntity.shareType == 2 && null != sysShareDialogEntity.shareParam) {
                if (sysShareDialogEntity.shareParam.imgType == 1) {
                    //imgType为1表示分享base64图片
                    if (sysShareDialogEntity.shareParam.imgUrl == null || sysShareDialogEntity.shareParam.imgUrl.size() == 0){
                        responseJs(jsBridge, JSCallbackName, false);
                        return;
                    }

                    // mkdirs' result is ignored. If the folder still cannot be created, the
                    // exception from createNewFile is caught below and answered with false.
                    File shareFilesDir = ShareMiddleHelper.getShareFilesFolder();
                    if (!shareFilesDir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        shareFilesDir.mkdirs();
                    }
                    //调用原生分享弹窗分享图片
                    ArrayList<Uri> uriList = new ArrayList<>();
                    for (String urlString : sysShareDialogEntity.shareParam.imgUrl) {
                        // Names are the current millis, an underscore and the running index, such
                        // as <millis>_0.jpg and <millis>_1.jpg. The index keeps names distinct
                        // within a batch written in the same millisecond.
                        File f = new File(shareFilesDir, System.currentTimeMillis() + "_" + uriList.size() + ".jpg");
                        //noinspection ResultOfMethodCallIgnored
                        f.createNewFile();

                        // Each Base64 string is decoded into its file, and the file's content URI
                        // is added in the same order as imgUrl.
                        Base64Helper.base64ToImageFile(jsBridge.activity, urlString, f);
                        uriList.add(FileHelper.getImageContentUri(jsBridge.activity, f));
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("image/*");
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                    // The WeChat check comes after the files have been written. If WeChat is
                    // unavailable, a toast is shown and false is answered.
                    if (sysShareDialogEntity.shareParam.wechatOnly) {
                        if (!AppUtil.isWeixinAvailable(mActivity)) {
                            T.s(R.string.platform_no_wechat);
                            responseJs(jsBridge, JSCallbackName, false);
                            return;
                        }
                        // Setting the package sends the intent straight to WeChat instead of the
                        // chooser.
                        shareIntent.setPackage("com.tencent.mm");
                    }
                    jsBridge.activity.startActivity(shareIntent);
                    // Success is reported once the share activity is started, not when sharing
                    // finishes.
                    responseJs(jsBridge, JSCallbackName, true, "share success");
                } else if (sysShareDialogEntity.shareParam.imgType == 2) {
                    //imgType为2表示分享url图片
                    if (sysShareDialogEntity.shareParam.imgUrl == null || sysShareDialogEntity.shareParam.imgUrl.size() == 0){
                        responseJs(jsBridge, JSCallbackName, false);
                        return;
                    }

                    File shareFilesDir = ShareMiddleHelper.getShareFilesFolder();
                    if (!shareFilesDir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        shareFilesDir.mkdirs();
                    }
                    // All URLs are downloaded into the share folder, and the result comes back
                    // through the observer below.
                    SimpleMultiDownloadHelper.create(sysShareDialogEntity.shareParam.imgUrl)
                            .saveFolder(shareFilesDir)
                            .download()
                            .safeSubscribe(new ValueObserver<DownloadResultEntity>() {
                                @Override
                                public void onResult(@Nullable DownloadResultEntity downloadResultEntity) {
                                    //调用原生分享弹窗分享图片
                                    if (downloadResultEntity == null || !downloadResultEntity.success) {
                                        responseJs(jsBridge, jsCallbackName, false);
                                    } else {
                                        ArrayList<Uri> uriList = new ArrayList<>();
                                        // URIs are built only from the files the download result
                                        // reports.
                                        for (File file : downloadResultEntity.downloadedFiles) {
                                            uriList.add(FileHelper.getImageContentUri(jsBridge.activity, file));
                                        }
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                        shareIntent.setType("image/*");
                                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                                        if (sysShareDialogEntity.shareParam.wechatOnly) {
                                            if (!AppUtil.isWeixinAvailable(mActivity)) {
                                                T.s(R.string.platform_no_wechat);
                                                responseJs(jsBridge, jsCallbackName, false);
                                                return;
                                            }
                                            shareIntent.setPackage("com.tencent.mm");
                                        }
                                        jsBridge.activity.startActivity(shareIntent);
                                        responseJs(jsBridge, jsCallbackName, true, "share success");
                                    }
                                }
                            });
                }
                // shareType 2 always stops here. An imgType other than 1 or 2 reaches this point
                // without any answer being sent.
                return;

            }

            if (null != sysShareDialogEntity && sysShareDialogEntity.shareType == 1 && null != sysShareDialogEntity.shareParam) {
                // A link share needs a link; without one the request is answered with false.
                if (TextUtils.isEmpty(sysShareDialogEntity.shareParam.link)) {
                    responseJs(jsBridge, JSCallbackName, false);
                    return;
                }

                //调用分享链接
                Bundle bundle = new Bundle();
                bundle.putString("title", sysShareDialogEntity.shareParam.title);
                bundle.putString("desc", sysShareDialogEntity.shareParam.desc);
                bundle.putString("link", sysShareDialogEntity.shareParam.link);
                // Only the first imgUrl entry is used as the link image, and it is null when the
                // list is missing or empty.
                bundle.putString("imgUrl", sysShareDialogEntity.shareParam.imgUrl != null && sysShareDialogEntity.shareParam.imgUrl.size() > 0 ? sysShareDialogEntity.shareParam.imgUrl.get(0) : null);
                Html5LinkShareDialog shareDialog = new Html5LinkShareDialog(mActivity, bundle);
                shareDialog.show();
                // Success is reported as soon as the dialog is shown.
                responseJs(jsBridge, JSCallbackName, true, "share success");
                return;
            }

            responseJs(jsBridge, JSCallbackName, false, "not support");
        } catch (Exception e) {
            e.printStackTrace();
            responseJs(jsBridge, JSCallbackName, false);
        }
    }

    @Keep
    static class SysShareDialogEntity {
        /**
         * 1 shares a link through the dialog; 2 shares images.
         */
        public int shareType;
        public SysShareDialogParam shareParam;
    }

    @Keep
    static class SysShareDialogParam {
        /**
         * 1 means imgUrl holds Base64 strings; 2 means it holds downloadable URLs.
         */
        public int imgType;
        /**
         * Holds the images for an image share. For a link share, only the first entry is used as
         * the dialog image.
         */
        public ArrayList<String> imgUrl;
        public String title;
        public String desc;
        public String link;
        /**
         * Read only for image shares, where it limits the intent to the WeChat package.
         */
        public boolean wechatOnly;
    }
}
