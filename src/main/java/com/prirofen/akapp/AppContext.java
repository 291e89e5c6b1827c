/*
 * Application entry point that starts the app's SDKs in two phases and routes deep links for the
 * whole app. attachBaseContext and onCreate run setup that is allowed before privacy consent:
 * logging, routing, networking, storage, channel and React Native. delayInit runs the
 * consent-gated SDKs (push, analytics, crash reporting, hybrid web, Flutter, IM) at most once,
 * guarded by the START_POTICT_AGREE config flag and the isInit field. delayRequestPermissions and
 * ensureInitialized re-enter that gate after consent. The Rudolph global interceptor and
 * handleParams decide how each akapp or http URL is opened and which query parameters a web page
 * gets.
 */
package com.prirofen.akapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.Router;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GlobalConfigCallBack;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.business.home.AKCHomeDelegate;
import com.prirofen.akapp.flutter.FlutterRuntimeInit;
import com.prirofen.akapp.handlers.AppHandler;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.progress.AKCNet;
import com.prirofen.akapp.rn.runtime.AKCReactNativeHost;
import com.prirofen.akapp.rn.runtime.upgrade.RNBundle;
import com.prirofen.akapp.router.ApplicationMarkModel;
import com.prirofen.akapp.router.BalanceInterceptor;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.sisilive.SSLiveAnchorBusinessDelegate;
import com.prirofen.akapp.sisilive.SSLiveInit;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.upgrade.AKCUpgradeManager;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.MediaPreviewCallbackManage;
import com.prirofen.akapp.web.FaceWebPermissions;
import com.prirofen.core.share.ShareProtocolImpl;
import com.prirofen.core.share.domain.SystemShareCaseImpl;
import com.welrerio.common.App;
import com.welrerio.common.entity.EnVInfo;
import com.welrerio.common.entity.ShopBean;
import com.welrerio.im.akc.sdk.IMService;
import com.didiglobal.booster.instrument.FinalizerWatchdogDaemonKiller;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.github.galnobex.router_service.HasRouterServiceBuilder;
import com.github.galnobex.router_service.IRouterService;
import com.github.galnobex.router_service.RouterManager;
import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.biz.account.protocol.IAccount;
import com.bridalix.akc.biz.account.protocol.OnAccountChangedListener;
import com.bridalix.akc.biz.account.protocol.router.AccountServiceRouter;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNActivityRouter;
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter;
import com.bridalix.akc.protocol.channel.AppBizDelegate;
import com.bridalix.akc.protocol.router.AKCRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.bridalix.arch.gateway.protocol.StableInfo;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.hybrid.MXHybrid;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.hybrid.protocol.IHybrid;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.JSInterceptor;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.net.protocol.INetService;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.storage.protocol.MXStorageRouter;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.NetworkUtils;
import com.bridalix.arch.utils.ProcessUtils;
import com.bridalix.arch.utils.ProxyUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.moczul.ok2curl.CurlInterceptor;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.lorranor.business.live.MXAnchorRouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.app.FlutterApplication;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the Flutter application base and also serves as the React Native host provider and the
 * router-service builder, so one object is the process-wide context for all three runtimes.
 */
public class AppContext extends FlutterApplication implements HasRouterServiceBuilder, ReactApplication {

    /**
     * Set in onCreate, so getContext and getInstance return null until the framework has called
     * onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppContext instance;

    /**
     * Built when the field is initialized, so the same host is returned by every
     * getReactNativeHost call for the life of the process.
     */
    private final ReactNativeHost mReactNativeHost = new AKCReactNativeHost(this);

    private String routerString = "";
    /**
     * Becomes true only after every step in delayInit has finished without an exception; until
     * then each delayInit call retries the whole sequence from the start.
     */
    private boolean isInit = false;
    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * Runs before onCreate, so anything that reads classes from secondary dex files or uses MXApp
     * or AKLog must come after these calls.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed first so classes packed into secondary dex files can load on devices without
        // native multidex support.
        MultiDex.install(this);
        // Stores the build flags that MXApp.isReleasePackage and MXApp.getTesting read later, for
        // example when initMark and initMXNet choose release or debug settings.
        MXApp.init(this, AppBuildInfo.DEBUG, AppBuildInfo.TESTING, AppBuildInfo.BUILD_TYPE);
        AKLog.init(this);

        MXHybrid.setDataDirectorySuffix(this);
    }

    /**
     * Plain map lookup; callers need doInit to have assigned serviceBuildMap first, and an unknown
     * name gives null.
     */
    @Override
    public IRouterService getRouterService(String serviceName) {
        return serviceBuildMap.get(serviceName);
    }

    Map<String, IRouterService> serviceBuildMap;

    /**
     * Fills the service map before handing this object to RouterManager, so services can be looked
     * up as soon as the router asks for them; any exception is logged and the remaining onCreate
     * steps still run.
     */
    protected void doInit() {
        try {
            Log.i("AppContext", "doInit...");
            serviceBuildMap = new ArrayMap<>();
            serviceBuildMap.put("LIB_SHARE", new ShareProtocolImpl(new SystemShareCaseImpl()));
            RouterManager.getInstance().init(App.getContext(), this, null);
            Log.i("AppContext", "doInit, succeed!");
        } catch (Exception e) {
            Log.e("AppContext", "doInit, failed!",  e);
        }
    }

    public String getRouterString() {
        return routerString;
    }

    public void setRouterString(String routerString) {
        this.routerString = routerString;
    }

    /**
     * Returns the same object as getInstance, typed as Application.
     */
    public static Application getContext() {
        return instance;
    }

    /**
     * Startup order matters: the instance is published and the router set up before
     * super.onCreate, and networking is configured before AkcApollo, channel and account listeners
     * need it. Only UnsatisfiedLinkError is caught; any other exception propagates out of
     * onCreate.
     */
    @Override
    public void onCreate() {
        // Catch native crash
        try {
            AKLog.i("AppContext", "-------------------- onCreate ------------------");
            AKLog.i("AppContext", "Process=" + ProcessUtils.getCurrentProcessName() + ", Id="+android.os.Process.myPid());
            MXLog.i("AppContext", "是否设置网络代理=" + ProxyUtils.isProxy());
            AKLog.i("AppContext", "------------------------------------------------");

            // Published before any init call so helpers that reach the app through getInstance or
            // getContext see a non-null value.
            instance = this;
            initRudolph(this);
            AKLog.initLogReport(this);
            super.onCreate();
            // 预初始化Solar Engine
            SolarEngineManager.getInstance().preInit(this, "YOUR_SOLAR_ENGINE_APP_KEY");
            OAIDHelper.init();
            doInit();
            initGateway();
            initMXNet();
            AkcApollo.init();
            initStorage();
            // Routes RxJava errors that have no subscriber to receive them into the log instead of
            // letting the default handler throw them.
            RxJavaPlugins.setErrorHandler(throwable -> AKLog.e("RXJava", throwable));

            HttpConfig.init(this);

            // An empty VmPolicy has no detections, so on N and later it replaces the default VM
            // policy, including its file URI exposure check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            LoadedApkHuaWei.hookHuaWeiVerifier(this);

            AKCNet.init(this);
            initAKCChannel();

            initRN();
            // Every later login re-logs into IM and refreshes crash-report user data; the listener
            // is added in every process.
            AccountServiceRouter.get().addAccountChangedListener(new OnAccountChangedListener() {
                @Override
                public void onLogin(@NotNull IAccount account) {
                    IMUI.login();
                    BuglyHelper.setBuglyInfo();
                }
            });
            // Live, home, app delegate and anchor setup run only in the main process, so other
            // processes skip that cost.
            if (ProcessUtils.isMainProcess()) {
                SSLiveInit.initLiveSDK(this);
                AKCHomeDelegate.initConfig();
                AppDelegate.init();
                //初始化sisicrm
                MXAnchorRouter.get().setAnchorDelegate(() -> AkcSettingsRouter.get().getIdolCode());
                MXAnchorRouter.get().setAnchorBusinessDelegate(new SSLiveAnchorBusinessDelegate());
            }
            // Starts the consent-gated SDKs at launch if consent was already given in an earlier
            // session; otherwise it returns at once and waits for delayRequestPermissions or
            // ensureInitialized.
            delayInit();
            cleanDiffVersionData();

            AKLog.i("AppContext", "--------------------- Started ------------------");
        } catch (UnsatisfiedLinkError e) {
            Log.e("AppContext", "App Started failed! ", e);
            if (!AppBuildInfo.DEBUG) {
                CrashReport.postCatchedException(e);
            }
            AppStartError = e;
        }
        // Outside the try block, so it runs whether or not startup threw UnsatisfiedLinkError.
        FinalizerWatchdogDaemonKiller.kill();
    }


    /**
     * 后初始化
     */
    @SuppressLint("CheckResult")
    public void delayRequestPermissions(FragmentActivity activity, Action runAction) {
        try {
            // After a successful delayInit no permission prompt is shown again.
            if (isInit){
                runAction.run();
                return;
            }
            // 用户未同意隐私协议时直接执行
            if (!App.getAppConfig().get("START_POTICT_AGREE", false)){
                runAction.run();
                return;
            }
            MXLog.i("AppContext", "delayRequestPermissions...");
            //请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AkcApollo.checkIsMarketReview()) {
                delayInit();
            runAction.run();
            } else {
                MXLog.i("AppContext", "delayRequestPermissions, 正在请求权限...");
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions
                        .request("android.permission.READ_PHONE_STATE")
                        .subscribe(granted -> {
                                    MXLog.i("AppContext", "delayRequestPermissions, 请求权限结果:" + granted);
                                    delayInit();
                    runAction.run();
                                }
                        );
            }
        } catch (Exception e) {
            MXLog.e("AppContext", "delayRequestPermissions error!", e);
            // Nested try keeps an exception from runAction itself from escaping this method.
            try {
                runAction.run();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /** Runs the SDKs' delayed start now if it has not run yet; it still waits for the privacy consent. */
    public void ensureInitialized() {
        delayInit();
    }

    /**
     * Idempotent and consent-gated. If one step throws, isInit stays false, so the next call
     * starts again from initGeTui.
     */
    private void delayInit() {
        try {
            if (isInit){
                return;
            }
            // 用户未同意隐私协议时不初始化
            if (!App.getAppConfig().get("START_POTICT_AGREE", false)){
                return;
            }
            MXLog.i("AppContext", "delayInit...");
            initGeTui();
            DXToken.getDxToken();
            // Goes through getInstance rather than this; both refer to the same object once
            // onCreate has assigned instance.
            getInstance().initMark();
            BuglyHelper.initBugly(this);
            initTracking();
            initHybrid();
            initFlutter();
            MXShareRouter.get().setWxAppId("YOUR_WX_APP_ID");
            registerMediaPreviewCallback();

            // IM login, React Native bundle upgrade check and status callbacks belong to the main
            // process only.
            if (ProcessUtils.isMainProcess()){
                IMUI.init(this);
                IMUI.login();
                RNBundle.checkUpgrade();
                AppDelegate.registerStatusCallbacks();
            }
            initSmartRefresh();

            AppSettings.clearExpiredKeys();

            MXLog.i("AppContext", "delayInit succeed!");
            // Set last, so a partial run is never recorded as complete.
            isInit = true;
        } catch (Exception e) {
            MXLog.e("AppContext", "delayInit error!", e);
        }
    }

    /**
     * The stored version defaults to 0, so on a first launch any nonzero VERSION_CODE differs and
     * the home theme is reset. This method only reads KEY_LAST_VERSION_CODE and does not update
     * it.
     */
    private void cleanDiffVersionData() {
        int lastVersion = App.getAppConfig().get("KEY_LAST_VERSION_CODE", 0);
        if (AppBuildInfo.VERSION_CODE != lastVersion) {
            App.getAppConfig().setHomeTheme(null);
        }
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        AKLog.i("AppContext", " ------------------ Terminate --------------- ");
    }

    // 初始化个推
    private void initGeTui() {
        // Debug output from the push SDK is forwarded into AKLog under the GeTui tag.
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().setDebugLogger(this, message -> AKLog.d("GeTui", "AppContext,"+message));
    }

    /**
     * Runs in onCreate in every process, so module cache directories are cleared on each process
     * start.
     */
    private void initStorage() {
        MXLog.i("AppContext", "initStorage");
        // 清理所有模块缓存
        MXStorageRouter.get().clearAllDirectory();
    }

    /**
     * Main process only. The channel must be set before initialize so the SDK starts with it.
     */
    private void initTracking() {
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        MXLog.i("AppContext", "initTracking");

        // 初始化Solar Engine之前设置渠道名
        SolarEngineManager.getInstance().setChannel(App.getAppConfig().getChannel());

        SolarEngineConfig solarEngineConfig = new SolarEngineConfig.Builder()
                .logEnabled()// 日志开关
                .isDebugModel(AppBuildInfo.DEBUG)// 设置 SDK 的调试模式
                .isAndroidIDEnabled(true)// 是否允许 SDK 获取 AndroidID
                .isOAIDEnabled(true) // 是否允许获取 OAID
                .isImeiEnabled(true) // 是否允许获取 Imei
                .build();
        // 初始化 Solar Engine
        SolarEngineManager.getInstance().initialize(this, "YOUR_SOLAR_ENGINE_APP_KEY", solarEngineConfig, code -> {
            if (code == 0) {
                MXLog.i("AppContext", "initSolarEngine succeed!");
            } else {
                MXLog.i("AppContext", "initSolarEngine fail!,code="+code);
            }
        });
    }

    /**
     * Public because it is also called through getInstance from delayInit. Non-release packages
     * switch to the debug app key but keep the same collector URL.
     */
    public void initMark() {
        MXLog.i("AppContext", "initMark");

        // 默认使用发布包配置
        String appKey = "YOUR_MARK_RELEASE_APP_KEY";
        String url = "https://collector.example";
        if (!MXApp.isReleasePackage()) {
            appKey = "YOUR_MARK_DEBUG_APP_KEY";
        }

        String channel = DeviceUtils.INSTANCE.getChannel();

        Mark.get().init(this, appKey, url, channel);
        AKUUtils.initYGUserInfo();
        Mark.get().setDebug(false);
        // When the SDK exposes a session id, it is passed to the network service so tracker
        // requests and analytics events share one session; a null id leaves the network session
        // unset.
        Object sessionId = Mark.get().getPresetProperties(this, "$session_id");
        MXLog.i("AppContext", "initMark,sessionId="+sessionId);
        if (sessionId != null) {
            MXNetServiceRouter.get().setTrackerSessionId(sessionId.toString());
        }
    }

    /**
     * Main process only. If no IHybrid is registered, the rest of the web setup is skipped and
     * only an error is logged.
     */
    private void initHybrid() {
        if (!ProcessUtils.isMainProcess()) {
            return;
        }

        AKLog.i("AppContext", "initHybrid");
        // 初始化IHybrid
        IHybrid hybrid = MXHybridRouter.get();
        if (hybrid == null) {
            AKLog.e("AppContext", "initHybrid, failed!");
            return;
        }
        hybrid.init(this);

        FaceWebPermissions.install(this);
        hybrid.setUserAgent("-AKC");

        // 设置JS拦截器
        hybrid.addInterceptor(new JSInterceptor() {
            @Override
            public boolean intercept(@Nullable IHybridView webView, @Nullable String method, @Nullable JsonElement args, @Nullable JSCallback callback) {
                return false;
            }

            @Override
            public void onError(int code, String message) {
                // Code 103 starts an upgrade check with the error message. The top activity is
                // passed only if it is a FragmentActivity, otherwise null. Other codes are
                // ignored.
                switch (code) {
                    case 103:
                        Activity topActivity = AKCNet.getTopActivity();
                        FragmentActivity activity = null;
                        if (topActivity instanceof FragmentActivity) {
                            activity = (FragmentActivity) topActivity;
                        }
                        AKCUpgradeManager.getInstance().checkUpgrade(activity, false, false, message);
                        break;
                }


            }
        });
    }

    private void initFlutter() {
        if (!ProcessUtils.isMainProcess()) {
            return;
        }

        AKLog.i("AppContext", "initFlutter");
        FlutterRuntimeInit.Companion.initFlutterRuntime(this);
    }

    /**
     * 初始化渠道相关操作
     */
    private void initAKCChannel() {
        // Runs in every process from onCreate, so channel handlers and the biz delegate exist even
        // where the SDKs in delayInit never start.
        AKLog.i("AppContext", "initAKCChannel");
        // 设置APP实现的Hanlder
        MXChannelServiceRouter.get().register(new AppHandler());
        AKCChannelServiceRouter.get().initConfig();
        // Each delegate method forwards to its current source on every call, so tokens, canary
        // flags and the address id are never cached here.
        AKCChannelServiceRouter.get().setAppBizDelegate(new AppBizDelegate() {

            @Nullable
            @Override
            public String getLiveToken() {
                return SSLiveUserUtils.INSTANCE.getLiveSDKToken();
            }

            @Override
            public Boolean getApolloCanary(@NonNull String configKey) {
                return AkcApollo.canary(configKey);
            }

            @Nullable
            @Override
            public Object getApolloConfig(@NonNull String configKey, @Nullable Map<String, String> params) {
                return AkcApollo.get(configKey, params);
            }

            @Nullable
            @Override
            public String getCurrentAddressId() {
                return AddressUtils.getSelectedAddressId();
            }

            @Override
            public void logout(@NonNull Context ctx) {
                AppExit.exitDialog(ctx);
            }
        });
    }

    /**
     * SoLoader is started only in the main process, so React Native native libraries are not
     * loaded elsewhere.
     */
    private void initRN() {
        if (!ProcessUtils.isMainProcess()) {
            // 只在主进程中启用RN
            return;
        }
        SoLoader.init(this, /* native exopackage */ false);
    }

    /**
     * 初始化MXNet组件(网络库)
     */
    private void initMXNet() {
        // 初始化网络组件
        INetService netService = MXNetServiceRouter.get();
        netService.init(this, 0);
        // 设置业务线ID={xid}
        if (App.getAppConfig() != null) {
            ShopBean p = App.getAppConfig().getShopBean();
            if (p != null) {
                netService.setXid(p.getShopId());
            }
        }
        AKLog.i("AppContext", "initMXNet,shopId=" + netService.getXid());

        // 添加拦截器
        netService.addNetworkInterceptor(new HttpLoggingInterceptor(message -> {
            if (MXApp.isReleasePackage()) {
                AKLog.i("OKHttp", message);
            } else {
                AKLog.d("OKHttp", message);
            }
        }).setLevel(MXApp.isReleasePackage() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.BODY));

        // Adds headers to each request: adcode only when non-empty after quotes are stripped, for
        // example a stored "abc" with quotes becomes abc, and APP-USER-TYPE on every request.
        netService.addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();

            String adCode = AkcSettingsRouter.get().getAdCode("");
            adCode = adCode.replace("\"", "");
            if (!TextUtils.isEmpty(adCode)) {
                builder.header("adcode", adCode);
            }

            //每次请求添加用户标识类型
            builder.header("APP-USER-TYPE", String.valueOf(AkcSettingsRouter.get().getUserChannel()));
            Request request = builder.build();
            return chain.proceed(request);
        });

        // The network-unavailable warning is logged before the curl text, and any curl command of
        // 2000 characters or more is dropped, so large bodies never reach the log.
        netService.addInterceptor(new CurlInterceptor(message -> {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                MXLog.i("OKHttp","网络状态不可用!");
            }
            
            if (message.length() < 2000){
                MXLog.i("OKHttp", message);
            }
        }));
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * The listener is called once: at once with the cached config, or after the remote call. On
     * failure the captured local globalConfig is still null, so the listener gets null.
     */
    public void getCanUseGlobalConfig(GlobalConfigListener globalConfigListener) {
        GlobalConfig globalConfig = getGlobalConfig();
        if (globalConfig != null) {
            globalConfigListener.globalConfig(globalConfig);
        } else {
            LiveApiManager.getCustom(new GlobalConfigCallBack() {
                @Override
                public void onApiSuccess(GlobalConfig globalConfig, Call call, ApiResponse response) {
                    super.onApiSuccess(globalConfig, call, response);
                    globalConfigListener.globalConfig(globalConfig);
                }

                @Override
                public void onApiFailed(String err, int statusCode) {
                    super.onApiFailed(err, statusCode);
                    globalConfigListener.globalConfig(globalConfig);
                }
            });
        }
    }

    /**
     * Reads the cached config from settings, deserialized as GlobalConfig; null means nothing is
     * stored yet.
     */
    public GlobalConfig getGlobalConfig() {
        return AkcSettingsRouter.get().getGlobalConfig(GlobalConfig.class);
    }

    public interface GlobalConfigListener{
        void globalConfig(GlobalConfig globalConfig);
    }

    /**
     * Holds the UnsatisfiedLinkError caught in onCreate, or null if startup did not hit one.
     */
    public static Throwable AppStartError = null;
    /** Set while the login screen was opened for another app's authorization (AuthorizeActivity). */
    public static boolean authorizeLoginStarted = false;

    /**
     * Logs the trim level at error priority and frees nothing itself.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e("Memory", "onTrimMemory:" + level);
    }

    /**
     * Sets akapp as the scheme and installs one global interceptor. Returning true means the
     * interceptor has opened the page itself; false lets routing continue to the resolved target.
     */
    public void initRudolph(Application application) {
        AKLog.i("AppContext", "initRudolph");
        Rudolph.init(application);
        Rudolph.setScheme("akapp");
        Rudolph.registerGlobalInterceptor(routeInfo -> {
            Router router = (Router) routeInfo;
            String url = router.getRawUrl();

            // If the URL cannot be parsed, path stays empty, so the path-based branches below
            // simply do not match.
            String path = "";
            try {
                final Uri uri = Uri.parse(url);
                path = uri.getPath();
            } catch (Exception e) {
                MXLog.e("AppContext", e);
            }
            Class<?> targetClass = router.getTarget();
            //处理H5页面打开前传参
            if (targetClass != null && MXWebFragment.class.isAssignableFrom(targetClass)){
                Bundle extras = router.getExtras();
                if (extras != null){
                    String urlEx = extras.getString("arg_url");
                    String realUrl = urlEx;
                    if (urlEx != null) {
                        realUrl = handleParams(urlEx);
                    }
                    extras.putString("arg_url", realUrl);
                }
                return false;
            }else if (!StringUtils.isEmpty(url)) {
                // Lowercased before the check, so both http and https in any case take this
                // branch.
                if (url.toLowerCase().startsWith("http")) {
                    // An http link whose path is /mx-shop-micro, with the conferenceV3 canary on
                    // and a non-empty customPageCode, opens the React Native conference page
                    // instead of a web view. Without a page code it falls through to the web view.
                    if ("/mx-shop-micro".equalsIgnoreCase(path) && AkcApollo.canary("conferenceV3")){
                        final Uri uri = Uri.parse(url);
                        String customPageCode = uri.getQueryParameter("customPageCode");
                        if (!TextUtils.isEmpty(customPageCode)){
                            Bundle bundle = new Bundle();
                            bundle.putString("pageCode",customPageCode);
                            bundle.putBoolean("isShowNavigationBar",true);
                            RNActivityRouter.builder().params(bundle).componentName(AKCPage.ConferenceV3.getUrl()).buildStart(router.getContext());
                            return true;
                        }
                    }
                    MXHybridActivityRouter.Builder builder = MXHybridActivityRouter.builder();
                    // Type 1 is chosen when the URL contains /act/inactive or /act/classroom;
                    // other pages keep the builder default.
                    if (url.contains("/act/inactive") || url.contains("/act/classroom")) {
                        builder.type(1);
                    }
                    builder.url(handleParams(url))
                            .transition(R.anim.fltr_slide_in_right, R.anim.fltr_slide_out_left)
                            .build()
                            .start(router.getContext());
                    return true;
                } else if (url.contains("/walletBalance")) {
                    return BalanceInterceptor.intercept(router.getContext());
                } else if (url.contains("/applicationAuth")) {
                    //处理应用授权页跳转,通过网关接口实现授权
                    if (router.getContext() == null) {
                        return false;
                    }
                    Bundle bundle = router.getExtras();
                    if (bundle == null) {
                        return false;
                    }
                    boolean formByNative = bundle.getBoolean("fromNative", false);
                    if (formByNative) {
                        return false;
                    }
                    String appID = bundle.getString("appID");
                    String applicationId = bundle.getString("applicationId");
                    String authSuccessEventName = bundle.getString("authSuccessEventName");
                    // Falls back to applicationId when appID is empty, so either extra name works.
                    appID = TextUtils.isEmpty(appID) ? applicationId : appID;
                    if (TextUtils.isEmpty(appID)) {
                        AKLog.e("AppContext", "appID is null");
                        return false;
                    }
                    String finalAppID = appID;
                    String finalUrl = url;
                    String finalAuthSuccessEventName = authSuccessEventName;
                    // The authorization query starts 500 ms later on the current thread's looper;
                    // the interceptor returns true right away.
                    new Handler(Looper.myLooper()).postDelayed(() -> new ApplicationMarkModel().queryApplicationAuth(router.getContext(), finalUrl, finalAppID, finalAuthSuccessEventName), 500);
                    return true;
                } else if (url.contains("/forward_config")) {
                    // Returns true even when no forward page is configured, so the original route
                    // is consumed with nothing opened.
                    String urlPage = (String) AkcApollo.get("webRouter.forwardSetting");
                    if (!TextUtils.isEmpty(urlPage)) {
                        Rudolph.builder(urlPage)
                                .build()
                                .execute(router.getContext());
                    }
                    return true;
                } else if (url.contains("/orderCenter/orderList")) {
                    Bundle bundle = router.getExtras();
                    if (bundle == null) {
                        return false;
                    }
                    String type = bundle.getString("type");
                    RouterMethod.orderListMapping(router.getContext(), type);
                    return true;
                } else if (url.contains("/orderDetail")) {
                    Bundle bundle = router.getExtras();
                    if (bundle == null) {
                        return false;
                    }
                    String orderSn = bundle.getString("orderNo");
                    RouterMethod.orderDetailMapping(router.getContext(), orderSn);
                    return true;
                } else if ("/new3Step".equals(path)) {
                    RouterMethod.jumpToNew3Step();
                    return true;
                } else {
                    // Only URLs with no resolved target class are handed to AKCRouter; a known
                    // target falls through to return false.
                    if (targetClass == null) {
                        boolean succeed = AKCRouter.get().openRouterByUrl(router);
                        // A failed lookup is always posted to CrashReport and shown as a toast
                        // only in debug builds that are not testing; the route is consumed either
                        // way.
                        if (!succeed) {
                            Throwable throwable = new IllegalArgumentException("路由地址错误！url=" + url);
                            if (AppBuildInfo.DEBUG && !MXApp.getTesting()) {
                                ToastUtils.getInstance().showShort(throwable.getMessage());
                            }
                            CrashReport.postCatchedException(throwable);
                        }
                        return true;
                    }
                }

            }
            return false;
        });
    }

    /**
     * The environment listener is added only in non-release packages and only in the main process.
     */
    private void initGateway() {
        if (!MXApp.isReleasePackage() && ProcessUtils.isMainProcess()){
            MXGatewayRouter.get().addOnEnvChangedListener((envType, envName) -> {
                MXLog.i("AppContext", "环境切换, envType="+envType + ",envName=" + envName);
                switch (envType){
                    // Types 4 and 5 clear cached user data and delete the IM shared preferences
                    // and database.
                    case 4:
                    case 5:
                        // 清除 IM相关缓存
                        AppManager.getAppManager().clearUserCacheInfo2();
                        IMService.get().deleteSharedPrefsAndDataBase();
                        break;
                    // Type 6 copies the lane names into the app config and sends the English name
                    // to the network service; nothing changes if no StableInfo is available.
                    case 6:// 切换泳道
                        StableInfo stableInfo = MXGatewayRouter.get().getStableInfo();
                        if (stableInfo != null){
                            EnVInfo envInfo = new EnVInfo();
                            envInfo.setCn_name(stableInfo.getCNName());
                            envInfo.setEn_name(stableInfo.getEnName());
                            App.getAppConfig().setEnVInfo(envInfo);
                            MXNetServiceRouter.get().setStableName(stableInfo.getEnName());
                        }
                        break;
                }
            });
        }
    }

    private void registerMediaPreviewCallback() {
        MediaPreviewCallbackManage.INSTANCE.registerDownloadCallback();
    }

    private String handleParams(String url) {
        // Empty or null input returns an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        final Uri orignalUri = Uri.parse(url);
        final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

        if (url.contains("live-channel")) {
            String token = SSLiveUserUtils.INSTANCE.getLiveSDKToken();
            // The token itself is never logged, only a mask showing whether it is present.
            AKLog.v("startWeb", "AKC-WEBVIEW-LIVE-TOKE : " + (TextUtils.isEmpty(token) ? "" : "***"));
            uriBuilder.appendQueryParameter("token", token);
        }

        AKLog.i("AppContext", "open url=" + url);

        // In environment 6 the lane name is appended so the web page is served from the same lane
        // as the native requests.
        if (MXGatewayRouter.get().getEnv() == 6) {
            StableInfo stableInfo = MXGatewayRouter.get().getStableInfo();
            if (stableInfo != null) {
                uriBuilder.appendQueryParameter("env_identity", stableInfo.getEnName());
            }
        }

        ShopBean shopBean = App.getAppConfig().getShopBean();
        // xid is added only when a shop is known and the URL has no xid of its own, so a caller's
        // xid is never overridden.
        if (shopBean != null && TextUtils.isEmpty(orignalUri.getQueryParameter("xid"))) {
            uriBuilder.appendQueryParameter("xid", shopBean.getShopId());
        }
        if (TextUtils.isEmpty(orignalUri.getQueryParameter("LS"))) {
            uriBuilder.appendQueryParameter("LS", "true");
        }
        return uriBuilder.toString();
    }

    /**
     * Replaces the SmartRefreshLayout default strings and default header and footer creators for
     * the whole process, so every layout created later uses these styles.
     */
    private void initSmartRefresh() {
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.akc_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.akc_header_refreshing);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.akc_footer_nothing);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The header background uses the primary color with a transparent accent, and its
                // text uses text_normal.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.transparent);
                return new ClassicsHeader(context).setAccentColor(context.getResources().getColor(R.color.text_normal));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20).setAccentColor(context.getResources().getColor(R.color.text_light));
            }
        });
    }
}
