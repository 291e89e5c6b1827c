/*
 * Lets a web page download and install an APK. downloadApk downloads a given url, or, with no url,
 * runs the upgrade check and downloads that url. installApk installs an existing file, or
 * downloads again if the file is missing. startDownload attaches a completion listener to
 * APKDownLoadManager and a progress listener to ProgressManager keyed by url, then starts
 * APKDownLoadService. Results reach the page as JavaScript calls to downloadProgress,
 * downloadSuccess, downloadFail and installFail.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.update.model.UpdateModel;
import com.prirofen.akapp.progress.progressmanager.ProgressListener;
import com.prirofen.akapp.progress.progressmanager.ProgressManager;
import com.prirofen.akapp.progress.progressmanager.body.ProgressInfo;
import com.prirofen.akapp.upgrade.AKCDownLoadListener;
import com.prirofen.akapp.upgrade.APKDownLoadManager;
import com.prirofen.akapp.upgrade.APKDownLoadService;
import com.prirofen.akapp.upgrade.UpgradeBean;
import com.google.gson.JsonObject;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadProvider extends AbsProvider {
    /**
     * These three fields describe the one download being tracked. Each startDownload detaches the
     * previous listeners before replacing them, so only the latest url reports to the page.
     */
    ProgressListener listener;
    AKCDownLoadListener mDownListener;
    String url;

    /**
     * apk下载
     *
     * @param jsonObject
     * @param callback
     */
    public void downloadApk(JsonObject jsonObject, JSCallback callback) {
        try {
            final Activity activity = (Activity) getContext();
            // The test looks at the whole JSON text, so {"fileUrl":"x"} also passes it. If
            // optString then yields null for the "url" key, the upgrade check runs instead.
            if ((jsonObject != null) && jsonObject.toString().contains("url")) {//传递了url 直接下载
                String url = GsonUtilsKt.optString(jsonObject, "url");
                if (url != null) {
                    startDownload(url);
                } else {
                    checkUpgrade(activity);
                }
            } else {
                checkUpgrade(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apk安装
     *
     * @param jsonObject
     * @param callback
     */
    public void installApk(JsonObject jsonObject, JSCallback callback) {
        try {
            String url = GsonUtilsKt.optString(jsonObject, "url");
            String filePath = GsonUtilsKt.optString(jsonObject, "filePath");
            // Both keys are required; otherwise the page gets installFail with no argument.
            if (url != null && filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    installApp(url, file);
                } else { //文件不存在重新下载
                    // If the file is missing, the url is downloaded again, and a successful
                    // download installs it through the listener.
                    startDownload(url);
                }
            } else {
                sendResultToH5("installFail", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*开始下载*/
    private void startDownload(String url) {
        // The old progress listener is removed under the old this.url, so this.url must only be
        // reassigned after this step.
        if (mDownListener != null) {
            APKDownLoadManager.getInstance().unRegisterDownLister(mDownListener);
        }
        if (listener != null) {
            ProgressManager.getInstance().removeResponseListener(this.url, listener);
        }
        this.url = url;
        mDownListener = new AKCDownLoadListener() {
            @Override
            public void downLoadSuccess(String fileName, File file) {
                super.downLoadSuccess(fileName, file);
                // Installation starts first, then the page gets {"url":…,"filePath":…}, the same
                // keys installApk reads, so the page can ask to install again later.
                installApp(url, file);
                JSONObject parms = new JSONObject();
                try {
                    parms.put("url", url);
                    parms.put("filePath", file.getPath());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendResultToH5("downloadSuccess", parms.toString());
            }

            @Override
            public void downLoadFail(String fileName) {
                super.downLoadFail(fileName);
                sendResultToH5("downloadFail", null);
            }
        };
        APKDownLoadManager.getInstance().registerDownLister(mDownListener);
        //获取进度
        listener = new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                JSONObject parms = new JSONObject();
                try {
                    // Progress is sent under the key "process" with the value of getPercent().
                    parms.put("process", progressInfo.getPercent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendResultToH5("downloadProgress", parms.toString());
            }

            @Override
            public void onError(long l, Exception e) {
            }
        };
        // Registered before downLoad starts the service, under the same url the service is given.
        ProgressManager.getInstance().addResponseListener(url, listener);
        downLoad(url);
    }

    /**
     * apk安装
     *
     * @param commUrl
     */
    private void installApp(String commUrl, File apk) {
        try {
            // When installIntent returns null, the code downloads commUrl again instead of
            // installing.
            Intent intent = APKDownLoadService.installIntent(apk, getContext());
            if (intent != null) {
                getContext().startActivity(intent);
            } else {
                startDownload(commUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apk下载
     *
     * @param apkUrl
     */
    private void downLoad(String apkUrl) {
        // The service reads the url from "down_load_url", and "need_notifcation" is set to true.
        Intent intent = new Intent(getContext(), APKDownLoadService.class);
        intent.putExtra("down_load_url", apkUrl);
        intent.putExtra("need_notifcation", true);
        getContext().startService(intent);
    }

    /**
     * Called when hybrid view is destroyed. Release all resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the listeners attached by the most recent startDownload.
        APKDownLoadManager.getInstance().unRegisterDownLister(mDownListener);
        ProgressManager.getInstance().removeResponseListener(url, listener);
    }

    private void sendResultToH5(String functionName, String params) {
        // Without a WebView, the result is dropped without any JavaScript call.
        if (null == getHybridView().getWebView()) return;
        // A null params calls the JavaScript function with no argument.
        if (null == params) {
            getHybridView().execJsFunction(functionName);
        } else {
            getHybridView().execJsFunction(functionName, params);
        }
    }

    private void checkUpgrade(Activity context) {
        UpdateModel.Companion.getInstance().checkAppUpgrade(false)
                .subscribe(new AKCNetObserver<UpgradeBean>() {
                    @Override
                    public void onSuccess(@Nullable UpgradeBean upgradeBean) {
                        if (upgradeBean == null) {
                            return;
                        }

                        UpgradeBean.VersionUpdate versionUpdate = upgradeBean.versionUpdate;
                        if (versionUpdate == null) return;
                        // A new version of type "0" or "1" with a non-empty url starts a download.
                        // Other types do nothing, no new version shows a toast, and request
                        // failures are ignored.
                        if(versionUpdate.hasNewVersion()){
                            String type = versionUpdate.type;
                            switch (type){
                                case "0":
                                case "1":
                                    if(versionUpdate.hasNewVersion() && !TextUtils.isEmpty(versionUpdate.url)) {
                                        startDownload(versionUpdate.url);
                                    }
                                    break;
                                default:
                            }
                        } else {
                            ToastUtils.getInstance().showShort("您的应用已经是最新版本", ToastUtils.IMG_ALERT);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }


}
