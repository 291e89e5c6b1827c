/*
 * Decides whether the web container may load a URL, or may go past an SSL error, using
 * HybridSettings fetched from the server. Both public checks go through loadSettings. It reuses
 * the last settings for 30 seconds and otherwise fetches them again, applying the system-kernel
 * switch and the download flag to QbSdk. Results arrive through callbacks: checkLoadUrl hands a
 * Boolean to a Consumer, and checkSsl calls proceed or cancel on the SslErrorHandler. The settings
 * and their load time are state that the singleton shares across all calls.
 */
package com.prirofen.lib.hybrid.net;

import android.text.TextUtils;

import com.prirofen.lib.hybrid.net.entity.HybridSettings;
import com.prirofen.lib.hybrid.net.entity.PageInfo;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.MXNetOptions;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.LoggerUtil;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HybridModel {
    /**
     * Marked volatile so that the double-checked lock in getInstance never hands out a partly
     * built instance.
     */
    private static volatile HybridModel instance;
    private final HybridAPI api;

    /**
     * Holds the last settings received. They are kept after a failed fetch, so the error path of
     * checkLoadUrl can still use them.
     */
    private HybridSettings settings;
    /**
     * Time in milliseconds of the last non-null settings. It stays 0 until one arrives, and while
     * it is 0 the cache check fails.
     */
    private long settingsTime;

    public static HybridModel getInstance() {
        if (instance == null) {
            synchronized (HybridModel.class) {
                if (instance == null) {
                    instance = new HybridModel();
                }
            }
        }
        return instance;
    }

    private HybridModel() {
        api = MXNetServiceRouter.get().createApi(HybridAPI.class, MXNetOptions.Companion.create("https://config.example").addInterceptor(chain -> chain.proceed(chain.request())));
    }

    public interface OnSettingsCallback {
        void onSuccess(HybridSettings setting);

        void onError();
    }

    /**
     * Example: settings loaded at t=0 are reused for a call at 29,999 ms, while a call at 30,000
     * ms fetches again. On a cache hit the callback runs at once on the caller's thread.
     */
    private void loadSettings(final OnSettingsCallback callback) {
        // 30 秒内复用已加载的配置
        if (settings != null
                && settingsTime > 0
                && (System.currentTimeMillis() - settingsTime) < (30 * 1000)) {
            callback.onSuccess(settings);
            return;
        }
        api.getSettings()
                .compose(new MXNetTransformer<>())
                .subscribe(new MXNetObserver<HybridSettings>() {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        LoggerUtil.e("HybridModel", "getSettings, failed!", e);
                        callback.onError();
                    }

                    @Override
                    public void onSuccess(@Nullable HybridSettings setting) {
                        LoggerUtil.debug("HybridModel", "getSettings, succeed!");
                        // The field is overwritten even with null. A null result therefore empties
                        // the cache, and the next call fetches again.
                        settings = setting;
                        if (setting != null) {
                            settingsTime = System.currentTimeMillis();
                            boolean forceSysWebView = settings.isForceSysWebViewDevices();
                            LoggerUtil.debug("HybridModel", "getSettings, forceSysWebView=" + forceSysWebView);
                            // When this device matches, the system kernel is forced. When it no
                            // longer matches but the kernel was forced from outside, the force is
                            // lifted, so a settings change takes effect in both directions.
                            if (forceSysWebView) {
                                LoggerUtil.warn("HybridModel", "getSettings, 强制使用系统内核!");
                                QbSdk.forceSysWebView();
                            } else if (QbSdk.getIsSysWebViewForcedByOuter()) {
                                LoggerUtil.warn("HybridModel", "getSettings, 解除强制使用系统内核!");
                                QbSdk.unForceSysWebView();
                            }
                            QbSdk.setDownloadWithoutWifi(settings.downloadWithoutWifi);
                        }
                        callback.onSuccess(setting);
                    }
                });
    }

    /**
     * 是否是合法的本地文件.
     *
     * @return true, 合法；false, 非法；
     */
    private boolean isLegalFile(List<PageInfo> files, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (!url.toLowerCase().startsWith("file://")) {
                return true;
            }
            if (files == null || files.size() == 0) {
                return false;
            }
            for (int i = 0; i < files.size(); i++) {
                PageInfo file = files.get(i);
                if (url.toLowerCase().startsWith(file.url.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LoggerUtil.e("HybridModel", "isLegalFiles,failed!", e);
            return false;
        }
    }

    /**
     * 是否可以跳过ssl校验.
     *
     * @return true, 跳过；false, 不跳过；
     */
    private boolean isLegalSsl(List<PageInfo> sslList, String url) {
        // Applies the same prefix rule to URLs that start with http, which covers https as well.
        // Any other URL, or an empty one, returns true. An http URL with a null or empty list
        // returns false.
        try {
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (!url.toLowerCase().startsWith("http")) {
                return true;
            }
            if (sslList == null || sslList.size() == 0) {
                return false;
            }
            for (int i = 0; i < sslList.size(); i++) {
                PageInfo ssl = sslList.get(i);
                if (url.toLowerCase().startsWith(ssl.url.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LoggerUtil.e("HybridModel", "isLegalSSl,failed!", e);
            return false;
        }
    }

    /**
     * Null settings count as legal. If the fetch fails, the last cached settings are used; with
     * none cached, isLegalFile(null, url) accepts non-file URLs and rejects file URLs. A rejection
     * is logged as an exception before the callback receives false.
     */
    public void checkLoadUrl(final String url, final Consumer<Boolean> callback) {
        loadSettings(new OnSettingsCallback() {
            @Override
            public void onSuccess(HybridSettings setting) {
                boolean isLegal = false;
                try {
                    if (setting == null || isLegalFile(setting.files, url)) {
                        isLegal = true;
                    } else {
                        LoggerUtil.exception("HybridModel", new IllegalArgumentException("loadUrl, reject! url=" + url));
                        isLegal = false;
                    }
                    callback.accept(isLegal);
                } catch (Exception e) {
                    LoggerUtil.e("HybridModel", "loadUrl, failed! ", e);
                }
            }

            @Override
            public void onError() {
                try {
                    HybridSettings cached = settings;
                    callback.accept(isLegalFile(cached != null ? cached.files : null, url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The handler proceeds only when the settings are non-null and the ssl list admits the URL.
     * Null settings, a failed fetch or an exception all lead to cancel.
     */
    public void checkSsl(final String url, final SslErrorHandler handler) {
        loadSettings(new OnSettingsCallback() {
            @Override
            public void onSuccess(HybridSettings setting) {
                try {
                    if (setting != null && isLegalSsl(setting.ssl, url)) {
                        handler.proceed();
                    } else {
                        LoggerUtil.exception("HybridModel", new IllegalArgumentException("ssl, reject! url=" + url));
                        handler.cancel();
                    }
                } catch (Exception e) {
                    LoggerUtil.e("HybridModel", "ssl,failed!", e);
                    handler.cancel();
                }
            }

            @Override
            public void onError() {
                handler.cancel();
            }
        });
    }
}
