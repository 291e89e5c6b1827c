/*
 * Records analytics events by turning each call into a JSON map stored through UBTEventDBManager,
 * and sets up two optional third-party SDKs chosen by config type. init stores the shared static
 * UBTConfig and then runs setup for each third-party config; startTracking prepares the client ID
 * and starts UBTService, whose upload settings come from the static getters that fall back to
 * caller defaults. For type 2 configs a device token is fetched once in the background into
 * dxToken, with dxRunning marking the fetch in flight. requestDeviceToken reads those two fields
 * to answer at once, poll, or fail.
 */
package com.github.galnobex.ubt.service.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dingxiang.mobile.risk.DXRisk;
import com.github.galnobex.basic.base.ARequestObserver;
import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.basic.base.exception.ErrorDelegateController;
import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.ubt.db.UBTEventDBManager;
import com.github.galnobex.ubt.dx.AppListHelper;
import com.github.galnobex.ubt.manager.ClientIdManager;
import com.github.galnobex.ubt.service.UBTService;
import com.github.galnobex.ubtservice.ISPMUBTProtocol;
import com.github.galnobex.ubtservice.IUBTService;
import com.github.galnobex.ubtservice.config.SPMPointBeans;
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.google.gson.Gson;

import org.json.JSONObject;
import com.github.galnobex.ubtservice.config.ThirdPlatformUBTConfig;
import com.github.galnobex.ubtservice.config.UBTConfig;
import com.github.galnobex.utils.PropertyUtils;
import com.github.galnobex.utils.kt.LoggerKt;
import com.zhuge.analysis.stat.ZhugeParam;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UBTProtocolImpl implements ISPMUBTProtocol {

    /**
     * Holds the token-wait polls started by requestDeviceToken so onDestroy can cancel them.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Result of DXRisk.setup; stays false until a type 2 config with a non-empty key is set up,
     * and requestDeviceToken fails at once while it is false.
     */
    private boolean isDXSuccess;

    /*是否需要
    true - 注册成功
    */
    private boolean isZhuGeNeed = false;

    /**
     * Device token from the background fetch; null before it arrives and after a failed fetch.
     */
    String dxToken;

    /**
     * True from subscription until the fetch delivers a token or an error; with dxToken it stops a
     * second fetch from starting.
     */
    boolean dxRunning;

    /**
     * Static, so the static getters read by the upload side see the config set through any
     * instance.
     */
    private static UBTConfig ubtConfig;

    private SPMPointBeans pointBeans;

    private boolean spmDialogShow;

    @Inject
    UBTProtocolImpl() {
        isDXSuccess = false;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public String getModuleName() {
        return "UBT-BASE";
    }

    @Override
    public void init(Context context, UBTConfig ubtConfig, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs) {
        /*UBT设置配置*/
        setUBTConfig(ubtConfig);
        // Third-party setup runs after the config is stored; a null config leaves the earlier one
        // in place.
        thirdPartInitial(context, thirdPlatformUBTConfigs);
    }

    @Override
    public void startTracking() {
        // The client ID is set up first, then UBTService is started.
        ClientIdManager.getInstance().initClientV2();
        intentServiceStart();
    }

    @Override
    public void updateTHPConfig(Context context, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs) {
        // Runs the same per-config setup as init without touching the stored UBTConfig; a repeated
        // type 2 config is skipped while a fetch runs or once a token exists.
        thirdPartInitial(context, thirdPlatformUBTConfigs);
    }

    @Override
    public void setUBTConfig(UBTConfig ubtConfig) {
        // A null argument is ignored, so an earlier config is kept.
        if (ubtConfig != null) {
            UBTProtocolImpl.ubtConfig = ubtConfig;
        }
    }

    @Override
    public void init(Context context) {
        ISPMUBTProtocol.super.init(context);
    }

    @Override
    public void init(Context context, UBTConfig ubtConfig, String processName, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs) {
        // Delegates to the three-argument init, so config storing and third-party setup are the
        // same as there.
        init(context, ubtConfig, thirdPlatformUBTConfigs);
    }

    @Override
    public void setSPMDictionary(SPMPointBeans pointBeans) {
        this.pointBeans = pointBeans;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    @Override
    public void changeSPMDialogShow(boolean isShow) {
        this.spmDialogShow = isShow;
    }

    /**
     * Stores one event; UBTService uploads the stored events in batches.
     */
    private void record(String eventName, String localName, String spm, Map<String, ?> params, Map<String, ?> extra) {
        // A LinkedHashMap keeps insertion order, so the stored JSON lists event, localName, spm,
        // params, extra, clientId and time in that order.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", eventName);
        event.put("localName", localName);
        event.put("spm", spm);
        event.put("params", params);
        event.put("extra", extra);
        // clientId and time are read when the event is recorded, not when it is uploaded.
        event.put("clientId", ClientIdManager.getInstance().getClientId());
        event.put("time", System.currentTimeMillis());
        UBTEventDBManager.getInstance().insert(new Gson().toJson(event));
    }

    private static Map<String, Object> pageExtra(ISPMPVBuilder page) {
        Map<String, Object> extra = new HashMap<>();
        // A null page or null SPM params yields an empty map, so callers always get a non-null
        // extra.
        SPMParams spmParams = page == null ? null : page.buildSPMParams();
        if (spmParams != null) {
            extra.put("pageSpm", spmParams.getSpm());
            extra.put("pvid", spmParams.getPvid());
            extra.put("main_extra", spmParams.getMain_extra());
        }
        return extra;
    }

    @Override
    public void spmTrack(Context activity, String eventName, String localName, String spm, Map<String, Object> params, boolean immediately) {
        record(eventName, localName, spm, params, null);
    }

    @Override
    public void spmViewClickTrack(Context activity, String eventName, String localName, String spmC, Map<String, Object> params, Map<String, Object> extra, boolean immediately) {
        record(eventName, localName, spmC, params, extra);
    }

    @Override
    public void spmViewExposure(Context activity, String eventName, String localName, Map<String, Object> params, Map<String, Object> extra) {
        // Exposure events are stored with a null spm.
        record(eventName, localName, null, params, extra);
    }

    @Override
    public void spmJSTrack(String eventName, String platformSource, String spmB, String spmC, String localName, JSONObject params, Map<String, Object> extras, boolean isFirst, String spmD) {
        // Copies extras so the keys added below do not change the caller's map; null extras give a
        // fresh map.
        Map<String, Object> extra = extras == null ? new HashMap<>() : new HashMap<>(extras);
        extra.put("platformSource", platformSource);
        extra.put("spmD", spmD);
        extra.put("isFirst", isFirst);
        // spm joins B and C with a dot, e.g. "b1" and "c2" give "b1.c2"; params pass through their
        // JSON text into a Gson Map, where numbers come back as doubles, so 3 is stored as 3.0.
        record(eventName, localName, spmB + "." + spmC, params == null ? null : new Gson().fromJson(params.toString(), Map.class), extra);
    }

    @Override
    public void spmJSTrack(String eventName, String platformSource, String spmB, String spmC, String localName, JSONObject params, Map<String, Object> extras, boolean isFirst) {
        // Same as the nine-argument form with spmD set to null.
        spmJSTrack(eventName, platformSource, spmB, spmC, localName, params, extras, isFirst, null);
    }

    @Override
    public <T extends ISPMPVBuilder> void spmAcTrack(String ac, T pv, SPMViewBean spmViewBean) {
        // The action string becomes the event name; spm and params come from spmViewBean when
        // present, and extra from the page's SPM params.
        record(ac, null, spmViewBean == null ? null : spmViewBean.getSpm(), spmViewBean == null ? null : spmViewBean.getExtra(), pageExtra(pv));
    }

    @Override
    public <T extends ISPMPVBuilder> void spmPageViewTrack(T baseActivity, SPMViewBean spmViewBean) {
        // Page views share the fixed event name "pageview"; spm and params come from spmViewBean.
        record("pageview", null, spmViewBean == null ? null : spmViewBean.getSpm(), spmViewBean == null ? null : spmViewBean.getExtra(), pageExtra(baseActivity));
    }

    @Override
    public <T extends ISPMPVBuilder> void spmPageViewTrack(T baseActivity, String localName, boolean immediately) {
        // This form stores no spm or params, only the local name and the page extra.
        record("pageview", localName, null, null, pageExtra(baseActivity));
    }

    @Override
    public void spmErrorReport(String errorMessage) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", errorMessage);
        // Params hold the single key "message".
        record("error", null, null, params, null);
    }

    @Override
    public void spmErrorReport(Throwable throwable) {
        // String.valueOf turns a null throwable into the text "null" instead of throwing.
        spmErrorReport(String.valueOf(throwable));
    }

    @Override
    public void spmCrashReport(Throwable throwable) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", String.valueOf(throwable));
        // Same shape as an error report, stored under the event name "crash".
        record("crash", null, null, params, null);
    }

    @Override
    public <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB, boolean live, boolean onPause) {
        Map<String, Object> params = new HashMap<>();
        params.put("live", live);
        params.put("onPause", onPause);
        // live and onPause go into params and spmB is stored as the spm.
        record("live", null, spmB, params, pageExtra(builder));
    }

    @Override
    public <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB, boolean live) {
        // onPause defaults to false.
        spmLiveTrack(builder, spmB, live, false);
    }

    @Override
    public <T extends ISPMPVBuilder> void spmLiveTrack(T builder, String spmB) {
        // live defaults to true and onPause to false.
        spmLiveTrack(builder, spmB, true, false);
    }

    @Override
    public void spmTrackWithCustomMainExtra(String spmPageName, SPMViewBean spmViewBean, SPMParams spmParams) {
        // Unlike pageExtra, this extra carries no pageSpm; spmPageName is stored as localName.
        Map<String, Object> extra = new HashMap<>();
        if (spmParams != null) {
            extra.put("pvid", spmParams.getPvid());
            extra.put("main_extra", spmParams.getMain_extra());
        }
        record("custom", spmPageName, spmViewBean == null ? null : spmViewBean.getSpm(), spmViewBean == null ? null : spmViewBean.getExtra(), extra);
    }

    @Override
    public void clean() {
        // Client ID state is cleared before all stored events are deleted.
        ClientIdManager.getInstance().clean();
        UBTEventDBManager.getInstance().deleteAll();
    }

    @Override
    public boolean checkZhuGeIOReady() {
        // True only after a type 1 config has been set up; nothing here resets it to false.
        return isZhuGeNeed;
    }

    @Override
    public String getClientId() {
        return ClientIdManager.getInstance().getClientId();
    }

    public String getDxToken() {
        return dxToken;
    }

    /**
     * 启动 UBT 服务
     */
    public void intentServiceStart() {
        // Uses the application context from EnvironmentController rather than any caller's
        // context.
        Intent intent = new Intent(EnvironmentController.getInstance().getAppContext(), UBTService.class);
        EnvironmentController.getInstance().getAppContext().startService(intent);
    }

    private void thirdPartInitial(final Context context, ThirdPlatformUBTConfig... thirdPlatformUBTConfigs) {
        // A null or empty array sets up nothing.
        if (thirdPlatformUBTConfigs != null && thirdPlatformUBTConfigs.length != 0) {
            for (ThirdPlatformUBTConfig thirdPlatformUBTConfig : thirdPlatformUBTConfigs) {
                externalUBTDocking(context, thirdPlatformUBTConfig);
            }
        }
    }

    private void externalUBTDocking(final Context context, ThirdPlatformUBTConfig thirdPlatformUBTConfig) {
        // Types other than 1 and 2 are ignored.
        int type = thirdPlatformUBTConfig.getType();
        // 1 - 诸葛io, 2 - 顶象设备指纹
        if (type == 1) {
            // SDK logging and debug mode are switched on only when the debug property is open.
            if (PropertyUtils.isDebugOpen()) {
                //集成诸葛io并开启日志
                ZhugeSDK.getInstance().openLog();
                ZhugeSDK.getInstance().openDebug();
            }
            // 初始化. 第一个参数时application , 第二个 appkey, 第三个 渠道号
            ZhugeSDK.getInstance().initWithParam(context, new ZhugeParam.Builder()
                    .appKey(thirdPlatformUBTConfig.getKey())
                    .appChannel(thirdPlatformUBTConfig.getChannel())
                    .build());
            ZhugeSDK.getInstance().openExceptionTrack();
            // Set after initialisation, so checkZhuGeIOReady reports true from here on.
            isZhuGeNeed = true;
            zhuGeConfigTableInit();
        } else if (type == 2) {
            final String dxKey = thirdPlatformUBTConfig.getKey();
            // A missing key logs a warning and skips setup, leaving isDXSuccess false so
            // requestDeviceToken fails with code -1.
            if (dxKey == null || TextUtils.isEmpty(dxKey)) {
                LoggerKt.w("===>DX<=== 初始化的时候-期望初始化顶象设备指纹;但是获取不到顶象的appid");
                return;
            }
            // Only one fetch runs: a later config is skipped while one is in flight or once a
            // token is held; after a failed fetch both are cleared, so a later config can try
            // again.
            if (dxRunning || dxToken != null) {
                LoggerKt.i("===>DX<=== mutiable init " + isDXSuccess);
                return;
            }
            // The setup result is kept even if the token fetch below fails later.
            isDXSuccess = DXRisk.setup(context);
            LoggerKt.i("===>DX<=== Init result " + isDXSuccess);

            // The map step runs on an io thread and the result is delivered on the main thread, so
            // reading the app list and fetching the token stay off the main thread.
            Observable.just(thirdPlatformUBTConfig).map((Function<ThirdPlatformUBTConfig, String>) dxConfig -> {
                HashMap<String, String> options = new HashMap<>();
                Map<String, Object> extra = dxConfig.getExtra();
                // The "url" extra is used only when it is a String; any other value or a missing
                // key selects the built-in address.
                if (extra != null && !extra.isEmpty() && extra.containsKey("url")) {
                    Object urlObj = extra.get("url");
                    if (urlObj instanceof String) {
                        options.put("KEY_URL", (String) urlObj);
                    } else {
                        options.put("KEY_URL", "https://dfp.shop.example");
                    }
                } else {
                    //添加参数-改变域名同时 传入SDK
                    options.put("KEY_URL", "https://dfp.shop.example");
                }
                //同步延时时间，单位为毫秒
                options.put("KEY_DELAY_MS_TIME", "2000");

                // The app list is passed to the SDK under "app_list".
                String check = AppListHelper.getAppList(context);
                options.put("app_list", check);

                return DXRisk.getToken(dxConfig.getKey(), options);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ARequestObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // onSubscribe runs inside subscribe(), before externalUBTDocking returns, so
                    // dxRunning is already true when another config arrives.
                    super.onSubscribe(d);
                    dxRunning = true;
                }

                @Override
                protected void handleData(String dxToken) {
                    LoggerKt.i("===>DX<=== Init getToken result " + dxToken);
                    dxRunning = false;
                    // The parameter shadows the field, so the field is written through
                    // UBTProtocolImpl.this.
                    UBTProtocolImpl.this.dxToken = dxToken;
                }

                @Override
                protected void handleError(String message, int statucode) {
                    LoggerKt.w("===>DX<=== Init getToken result error " + message);
                    // Clearing both lets a later type 2 config start a new fetch and makes
                    // requestDeviceToken report failure instead of waiting.
                    dxToken = null;
                    dxRunning = false;
                }
            });
        }
    }

    @Override
    public void requestDeviceToken(Consumer<String> onSuccess, Consumer<ErrorDTO> onError) {
        // Four outcomes: setup failed gives an error with code -1; a held token succeeds at once;
        // a running fetch is polled; otherwise an error is reported.
        if (isDXSuccess) {
            if (!TextUtils.isEmpty(dxToken)) {
                try {
                    // An exception thrown by the callback is printed and not passed on.
                    onSuccess.accept(dxToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dxRunning) {
                    // Polls once a second for at most ten ticks, stopping on the first tick that
                    // sees a token. If the token arrives 2.5 s after the call, the tick with
                    // elapse 2, at 3 s, calls onSuccess and completes; if none arrives, the stream
                    // completes after about ten seconds and onComplete reports "Time Out".
                    compositeDisposable.add(Observable
                            .interval(1, TimeUnit.SECONDS)
                            .take(10)
                            .takeUntil((Predicate<Long>) elapse -> !TextUtils.isEmpty(dxToken))
                            .subscribe(elapse -> {
                                        LoggerKt.i("===>DX<=== waiting " + elapse);
                                        if (!TextUtils.isEmpty(dxToken)) {
                                            onSuccess.accept(dxToken);
                                        }
                                    }, ErrorDelegateController.Companion.getInstance().getDelegate().errorTransform(onError),
                                    () -> {
                                // Only a null token raises the timeout, so completion after a
                                // delivered token sends no error.
                                if (dxToken == null) {
                                    onError.accept(new ErrorDTO("Time Out"));
                                }
                            }));
                } else {
                    try {
                        onError.accept(new ErrorDTO("DxToken return failed"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                onError.accept(new ErrorDTO("设备指纹初始化失败", -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getMinUploadTime(long defaultTime) {
        // Config values of zero or below count as unset; e.g. getMinUploadTime(30000) returns
        // 30000 when the config holds 0, and 60000 when it holds 60000.
        if (ubtConfig == null || ubtConfig.getMinUploadTime() <= 0) {
            return defaultTime;
        } else {
            return ubtConfig.getMinUploadTime();
        }
    }

    public static long getSleepTime(long defaultTime) {
        // Same fallback rule: no config or a value of zero or below returns the default.
        if (ubtConfig == null || ubtConfig.getSleepTime() <= 0) {
            return defaultTime;
        } else {
            return ubtConfig.getSleepTime();
        }
    }

    public static int getMinUploadSize(int defaultTime) {
        // Same fallback rule as the other size and time getters.
        if (ubtConfig == null || ubtConfig.getMinUploadSize() <= 0) {
            return defaultTime;
        } else {
            return ubtConfig.getMinUploadSize();
        }
    }

    public static int getMaxUploadSize(int defaultTime) {
        // Same fallback rule as the other size and time getters.
        if (ubtConfig == null || ubtConfig.getMaxUploadSize() <= 0) {
            return defaultTime;
        } else {
            return ubtConfig.getMaxUploadSize();
        }
    }

    public static int getMaxRetryCount(int defaultTime) {
        // With no config or a value of zero or below, the caller's default limit is used, e.g.
        // getMaxRetryCount(3) returns 3.
        if (ubtConfig == null || ubtConfig.getMaxRetryCount() <= 0) {
            return defaultTime;
        } else {
            return ubtConfig.getMaxRetryCount();
        }
    }

    public static boolean isBasePageTrace() {
        // With no config, base page tracing is off.
        if (ubtConfig == null || !ubtConfig.isBasePageTrace()) {
            return false;
        } else {
            return true;
        }
    }

    public static String getBasicScheme() {
        // Falls back first to the ubt_basic_url property, then to a built-in address when that
        // property is empty.
        if (ubtConfig == null || ubtConfig.getBasicScheme().isEmpty()) {
            String value = PropertyUtils.getProperty("ubt_basic_url");
            if (value.isEmpty()) {
                return "http://172.19.3.63:8080";
            } else {
                return value;
            }
        } else {
            return ubtConfig.getBasicScheme();
        }
    }

    private void zhuGeConfigTableInit() {
    }
}
