/*
 * MainActivity is the app's home shell: a bottom FootView tab bar over one fragment container,
 * where tab fragments are created lazily, cached in tabFragments by position and tagged
 * "fragment_<tab value>" so that switching only hides and shows them. Startup runs onCreate
 * (extras and saved state), then initView and initData (push, themes, first tab, IM login), and
 * each onStart routes any pending deep link. Every onResume fires a batch of requests that fill
 * badge counts, cache user configuration and drain dialog queues held in static AppConfig lists.
 * EventBus channel and message events refresh badges, themes and the foot bar, which on the
 * video-buy tab can slide out two seconds after being shown. finish() inspects its call stack to
 * log whether the exit came from a method marked AppExitSafeMethod.
 */
package com.prirofen.akapp.business.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppBuildInfo;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.AppDelegate;
import com.prirofen.akapp.BuglyHelper;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.CommercialCollegeActivity;
import com.prirofen.akapp.activity.MsgActivity;
import com.prirofen.akapp.activity.reward.NoticeStyleDialog;
import com.prirofen.akapp.activity.reward.RewardDailog;
import com.prirofen.akapp.activity.reward.ScratchCardDailog;
import com.prirofen.akapp.activity.reward.UpLevelDialog;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.callback.LatestIdeosListCallback;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.PayLoad;
import com.prirofen.akapp.api.entity.QueryHomeDialog;
import com.prirofen.akapp.api.entity.RewardInfo;
import com.prirofen.akapp.api.entity.StartupLogo;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.api.manager.IdeoManager;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.SystemApiManager;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.AppExitSafeMethod;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.cart.CartListHelper;
import com.prirofen.akapp.business.cart.view.ShopCartFragmentRouter;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.business.home.entity.StudyFrontNotice;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.view.fragment.FlashNewsFragmentRouter;
import com.prirofen.akapp.business.home.view.fragment.HomeRNFragmentRouter;
import com.prirofen.akapp.business.home.view.fragment.MainFragment;
import com.prirofen.akapp.business.home.view.fragment.PersonalFragmentRouter;
import com.prirofen.akapp.business.home.view.fragment.ShopMarketFragmentRouter;
import com.prirofen.akapp.business.home.view.fragment.VideoBuyFragmentRouter;
import com.prirofen.akapp.business.home.widget.FootView;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.business.material.view.MaterialFragment;
import com.prirofen.akapp.business.material.view.MaterialFragmentRouter;
import com.prirofen.akapp.business.member.MemberGradeDialog;
import com.prirofen.akapp.business.member.entity.MemberGradeBean;
import com.prirofen.akapp.business.member.model.MemberGradeModel;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.business.update.entity.UpdateCountResult;
import com.prirofen.akapp.business.update.model.UpdateModel;
import com.prirofen.akapp.common.gray.GrayService;
import com.prirofen.akapp.entity.WhiteList;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.reactnative.bridge.BizBridges;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.service.GeTuiIntentPushService;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.theme.BillPlayThemeManager;
import com.prirofen.akapp.theme.ThemeControl;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.ForwardUtils;
import com.prirofen.akapp.utils.ShortLink;
import com.prirofen.akapp.utils.SystemBackgroundUtils;
import com.prirofen.akapp.utils.TimerUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.ak.xmpplibrary.utils.NotificationUntil;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.FootTabberTheme;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.entity.ShopBean;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gu.toolargetool.SizeTree;
import com.gu.toolargetool.TooLargeToolKt;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.igexin.sdk.PushManager;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.home.dailyReward.OverlayMsgHelper;
import com.bridalix.akc.home.soul.SoulController;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.akc.settings.protocol.entity.ForwardConfigModel;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.channel.protocol.MXChannelRequest;
import com.bridalix.arch.hybrid.MXWebDialogFragment;
import com.bridalix.arch.hybrid.protocol.router.MXWebDialogFragmentRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.GrayUtils;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.ProxyUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StatusBarUtil;
import com.bridalix.arch.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Routable home screen; the Extra fields below are filled from the launching intent by
 * Rudolph.bind in onCreate and again by Rudolph.onNewIntent in reBindIntent, and the activity also
 * acts as the React Native back-button handler.
 */
@Route
@Page(name = "首页")
@SuppressLint({"NonConstantResourceId"})
public class MainActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {
    private static final String TAG = "MainActivity";

    // Read only by createFragment for the MINE tab, so it reaches that fragment only when the
    // fragment is first built; once the fragment is cached, a later value is not passed on.
    @Extra
    public String taskJsonStr = "";


    // Bottom tab bar; besides tab selection it carries the cart, flash-news and materials badges,
    // and on the video-buy tab its layout height is animated between 0 and 52dp.
    @BindView(R.id.footView)
    public FootView footView;
    // Requested tab position, with -1 meaning none; initData switches to it only when it is above
    // 0 (otherwise tab 0), reBindIntent switches when it is 0 or more, and a saved currentIndex
    // overrides it on recreation.
    @Extra
    int index = -1;

    // Sub-page inside the chosen tab; applied in reBindIntent only when categoryId is empty and
    // the value is above -1.
    @Extra
    int subIndex = -1;

    // When non-empty in reBindIntent it is handed to the tab fragment and takes precedence over
    // subIndex.
    @Extra
    String categoryId;


    // Forwarded to the selected tab fragment as its flash-news code when non-empty after a new
    // intent.
    @Extra
    String newsCode;

    // Forwarded to the selected tab fragment through setPreview when non-empty after a new intent.
    @Extra
    String preview;
    // Passed to ThemeControl.getHomeTheme at startup and on a resource-refresh event, and to the
    // tab fragment after a new intent.
    @Extra
    String skinVersion;

    @Extra
    String taskId = "";
    // Static, so it is shared by every instance in the process: the version-update check in
    // onResume runs once per process, not once per activity.
    private static boolean versionCheck;
    //是否是会员abtest用户
    public static boolean isMemberAbTestUser;

    // Boxed Boolean defaulting to false; given to the material tab when it is created and again
    // through setGZHGuide after a new intent.
    @Extra
    Boolean gzhGuide = false;

    // 当前显示的Fragment实例
    private Fragment currentFragment;
    // 当前显示的Fragment索引
    private int currentIndex;
    // Fragment缓存Map，避免重复创建
    private Map<Integer, Fragment> tabFragments = new HashMap<>();
    // Fragment切换状态标记，防止重复调用
    private volatile boolean isFragmentSwitching = false;
    // Whether the activity is in the foreground, between onResume and onPause.
    private boolean isVisible;
    // Pending two-second hide timer for the foot bar; showFootBar, delayHideFootBar,
    // recoverFootViewHeight and onDestroy dispose it, so at most one hide is ever queued.
    private Disposable footBarDisposable;
    // Delivered on the main thread and dispatched on the event name; the address, rocket and
    // bottom-bar branches need a non-null param and do nothing without one, while the other
    // branches ignore it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MXChannelEvent event) {
        String eventName = event.getEventName();
        JsonObject jsonObject = event.getParam();
        if ("event.notify.updateAddress".equals(eventName) && jsonObject != null) {
            String addressId = GsonUtilsKt.optString(jsonObject, "addressId");
            // An empty or absent addressId leaves the stored address untouched.
            if (!TextUtils.isEmpty(addressId)) {
                AddressUtils.checkAddressThenSetInfo(addressId);
            }
        } else if ("event.notify.homeTabCartCounts".equals(eventName)) {
            // The count arrives in a callback; a null result is dropped, so the cart badge keeps
            // its previous number.
            CartListHelper.INSTANCE.getCartListCounts(counts -> {
                if (counts != null) {
                    setCartNewMsg(counts);
                }
            });
        }else if ("event.notify.needShowRocket".equals(eventName)) {
            if (jsonObject != null) {
                boolean status = GsonUtilsKt.optBoolean(jsonObject, "isShow");
                footView.setRocketVisible(status);
            }
        } else if ("event.notify.homeResourceRefresh".equals(eventName)) {
            // Re-fetches the home theme with the skinVersion extra from launch or the latest
            // intent.
            ThemeControl.getHomeTheme(this, skinVersion);
        } else if ("event.notify.4stepForwardComplete".equals(eventName)) {
            // Advances the task sequence once the forward flow reports completion.
            RouterMethod.continueNextTask(this);
        } else if ("event.notify.changeBottomBarVisible".equals(eventName)) {
            if (jsonObject != null) {
                String status = GsonUtilsKt.optString(jsonObject, "status");
                if (!TextUtils.isEmpty(status)) {
                    // Only "show" and "showDelayHide" are handled; any other status string leaves
                    // the bar as it is. "show" passes a no-op callback, so no automatic hide
                    // follows it.
                    switch (status) {
                        case "show":
                            showFootBar(aBoolean -> {
                            });
                            break;
                        case "showDelayHide":
                            showFootBarDelayHide();
                            break;
                    }
                }
            }
        } else if ("event.notify.updateStudyTourCount".equals(eventName)) {
            // Refreshes the materials badge count on demand, the same request onResume makes.
            requestStudyTourCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are injected and saved state read before super.onCreate, so any code the base
        // class runs during creation already sees the final index and dialog timestamp.
        Rudolph.bind(this);
        StatusBarUtil.setStatusBarOverWindow(this, false, true);
        if (savedInstanceState != null) {
            // The saved tab replaces the launch extra, and the current value serves as the default
            // when the key is absent; lastShowDialogTime is restored so the five-minute coupon
            // throttle survives recreation.
            index = savedInstanceState.getInt("currentIndex", index);
            lastShowDialogTime = savedInstanceState.getLong("lastShowDialogTime", lastShowDialogTime);
        }
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The whole body sits in one try, so an exception in any step skips every later step, for
        // example the click listener and pending reward dialog when push setup throws.
        AKLog.i(TAG, "initView");
        try {
            OverlayMsgHelper.Companion.getInstance().register();
            onRefreshLiveToken();
            // 设置 Bugly 信息
            BuglyHelper.setBuglyInfo();

            // Resets the followed-product counter that onMessageEvent raises and lowers.
            App.getAppConfig().set("follow_product_count", 0);
            // Clears the exit flag that exitApp sets before finishing.
            AppConfig.isExit = false;

            configPushInfo();
            // The bar reports a HomeTabEnum, which switchFragmentByType turns into a bar position.
            footView.setOnClickListener(this::switchFragmentByType);


            // A reward stashed in AppConfig is shown only when type, amount and id are all
            // non-zero; the three are zeroed right after so the dialog opens once.
            if (AppConfig.rewardAmount != 0 && AppConfig.rewardType != 0 && AppConfig.rewardId != 0) {
                Intent appIntent = new Intent(this, RewardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", AppConfig.rewardType);
                bundle.putDouble("amount", AppConfig.rewardAmount);
                bundle.putString("id", String.valueOf(AppConfig.rewardId));
                appIntent.putExtras(bundle);
                startActivity(appIntent);
                AppConfig.rewardType = 0;
                AppConfig.rewardAmount = 0;
                AppConfig.rewardId = 0;
            }

            showFindDrawStatu();
            getForwardConfigNew();
            setGaryStatus();
        } catch (Exception e) {
            AKLog.p(TAG, "initView,failed!", e);
        }
    }

    /**
     * 更新直播token
     */
    private void onRefreshLiveToken() {
        // Drops the current live session and logs in again so the live SDK holds a fresh token.
        AKLog.i(TAG, "onRefreshLiveToken");
        SSLiveUserUtils.INSTANCE.logout();
        SSLiveUserUtils.INSTANCE.loginTesting(() -> AKLog.i(TAG, "onRefreshLiveToken, success!"));
    }

    @Override
    protected void onStart() {
        // The deep link is checked on every start; because onAssetLink clears the stored router
        // string in its finally block, each link is routed once.
        super.onStart();
        onAssetLink();
    }

    /**
     * onAssetLink,处理assetlink
     */
    private void onAssetLink() {
        // Routes the URL AppContext holds; short links are resolved first, liveRoom links without
        // an id log out the live user, and everything else goes straight to Rudolph.
        MXLog.i(TAG, "onAssetLink");
        String url = AppContext.getInstance().getRouterString();
        try {
            if (TextUtils.isEmpty(url)) {
                MXLog.i(TAG, "onAssetLink, url is empty!");
                return;
            }
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // For the two short-link hosts the last path segment is the short code, which
            // ShortLink resolves asynchronously; the resolved link is routed, a null result routes
            // nothing, and the early return keeps the short URL itself from being executed.
            if ("short-link.example".equalsIgnoreCase(uri.getHost()) ||
                    "applinks-test1.example".equalsIgnoreCase(uri.getHost())) {
                String shortCode = uri.getLastPathSegment();
                AKLog.i(TAG, "onAssetLink, shortCode=" + shortCode);
                ShortLink shortLink = new ShortLink();
                shortLink.getUrl(this, shortCode, link -> {
                    if (link != null) {
                        AKLog.i(TAG, "onAssetLink, url=" + link);
                        Rudolph.builder(link).build().execute(this);
                    }
                });
                return;
            }
            // Any path ending in /liveRoom without an id query logs out of the live SDK before
            // routing, whatever the scheme.
            if (path != null && path.endsWith("/liveRoom")) {
                if (TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    AKLog.i(TAG, "onAssetLink, logout");
                    SSLiveUserUtils.INSTANCE.logout();
                }
            }
            AKLog.i(TAG, "onAssetLink, url=" + url);
            // For the app's own scheme an empty path stops here with no routing at all; an exact
            // "/liveRoom" path without id logs out as well.
            if ("akapp".equalsIgnoreCase(uri.getScheme())) {
                if (TextUtils.isEmpty(path)) {
                    AKLog.i(TAG, "onAssetLink, is null skip");
                    return;
                }
                if ("/liveRoom".equalsIgnoreCase(path)) {
                    String id = uri.getQueryParameter("id");
                    AKLog.i(TAG, "onAssetLink, id=" + id);
                    if (TextUtils.isEmpty(id)) {
                        AKLog.i(TAG, "onAssetLink, logout");
                        SSLiveUserUtils.INSTANCE.logout();
                    }
                }
            }
            // All remaining URLs, including the liveRoom ones, are handed to Rudolph with this
            // activity as context.
            Rudolph.builder(url).build().execute(this);
        } catch (Exception e) {
            AKLog.p(TAG, "onAssetLink, error!", e);
        } finally {
            // Runs on every exit path, including the early returns and exceptions, so a failing
            // link is not retried on the next start.
            AppContext.getInstance().setRouterString("");
        }
    }

    @Override
    public void initData() {
        // Themes are applied before the first tab is chosen; the navigation background is skipped
        // when launch targets the video-buy tab.
        AKLog.i(TAG, "initData");
        try {
            setHomeSkinTheme();
            setSkinTheme();
            if (index != HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
                setNavigationTheme();
            }
            getWhiteList();
            uploadUpdateCount();
            // An index of -1 or 0 both land on tab 0; only a positive index is honoured here.
            if (index > 0) {
                footView.switchTab(index);
            } else {
                footView.switchTab(0);
            }
            IMUI.login();
            // This registration delivers MChatMessage to onEvent; onDestroy removes it.
            IMBus.get().register(this);

            // The stored pop-up date is cleared once the calendar day differs from today, so
            // date-gated pop-ups can run again.
            String nowDate = DateUtils.timeStamp2Date2Day(System.currentTimeMillis());
            String preDate = App.getAppConfig().get("CONFIG_POP_UP_DATE_TIME", "");
            if (!nowDate.equals(preDate)) {
                App.getAppConfig().set("CONFIG_POP_UP_DATE_TIME", "");
            }
            ThemeControl.getHomeTheme(this, skinVersion);
            HideActivityManager.getInstance().getHideAuthority(this);
        } catch (Exception e) {
            AKLog.p(TAG, "initData,failed!", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Exceptions from rebinding are logged rather than crashing the activity on a new intent.
        super.onNewIntent(intent);
        try {
            reBindIntent(intent);
        } catch (Exception e) {
            AKLog.e(TAG, "onNewIntent,failed!", e);
        }
    }


    @SuppressLint("WrongConstant")
    private void reBindIntent(Intent intent) {
        try {
            // Rudolph.onNewIntent refreshes the Extra fields from the new intent; the tab switch
            // is posted 100 ms later on the main looper, and the fields are read when that
            // runnable runs, not when it is posted.
            MXLog.i(TAG, "reBindIntent");
            Rudolph.onNewIntent(this, intent);
            MXLog.i(TAG, "reBindIntent, index=" + index+",subIndex=" + subIndex);
            if (index >=0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // switchFragment returns the cached fragment for the position even when
                    // showFragment dropped the switch as a duplicate, so the extras below still
                    // reach it.
                    Fragment fragment = switchFragment(index);
                    if (fragment instanceof HomeTabFragment) {
                        if (fragment instanceof MaterialFragment) {
                            MXLog.i(TAG, "reBindIntent, setGZHGuide=" + gzhGuide);
                            ((MaterialFragment) fragment).setGZHGuide(gzhGuide);
                        }
                        if (!TextUtils.isEmpty(skinVersion)) {
                            MXLog.i(TAG, "reBindIntent, skinVersion=" + skinVersion);
                            ((HomeTabFragment) fragment).setSkinVersion(skinVersion);
                        }
                        if (!TextUtils.isEmpty(preview)) {
                            MXLog.i(TAG, "reBindIntent, preview=" + preview);
                            ((HomeTabFragment) fragment).setPreview(preview);
                        }
                        if (!TextUtils.isEmpty(newsCode)) {
                            MXLog.i(TAG, "reBindIntent, newsCode=" + newsCode);
                            ((HomeTabFragment) fragment).setFlashNewsCode(newsCode);
                        }
                        // categoryId and subIndex are alternatives: a non-empty categoryId wins
                        // and subIndex is used only when it is above -1.
                        if (!TextUtils.isEmpty(categoryId)) {
                            MXLog.i(TAG, "reBindIntent, setCategoryId=" + categoryId);
                            ((HomeTabFragment) fragment).setCategoryId(categoryId);
                        } else if(subIndex > -1) {
                            MXLog.i(TAG, "reBindIntent, setCurrentItem=" + subIndex);
                            ((HomeTabFragment) fragment).setCurrentItem(subIndex);
                        }
                    }
                }, 100);

            }
        } catch (Exception e) {
            AKLog.e(TAG, "onNewIntent,failed!", e);
        }
    }

    /**
     * 查询抽奖结果并弹出奖励框
     *
     */
    private void showFindDrawStatu() {
        // The flag defaults to true when unset, so draw results are queried only after it has been
        // set to false elsewhere.
        boolean isShow = App.getAppConfig().get("showGuideBatchForward", true);
        if (isShow) {
            return;
        }
        AKLog.i(TAG, "showFindDrawStatu");
        EntryManage.findDrawStatu(MainActivity.this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(jsonObject, call, apiResponse);
                if (jsonObject != null) {
                    // The "Draw" field is parsed as a list of RewardInfo; rewardCount records how
                    // many reward dialogs are being opened, one activity per entry, in list order.
                    List<RewardInfo> rewardInfos = JSON.parseArray(jsonObject.getString("Draw"), RewardInfo.class);
                    if (rewardInfos != null && !rewardInfos.isEmpty()) {
                        AppConfig.rewardCount = rewardInfos.size();
                        for (int i = 0; i < rewardInfos.size(); i++) {
                            Intent appIntent = getIntent(rewardInfos, i);
                            MainActivity.this.startActivity(appIntent);
                        }
                    }
                }
            }

            @NonNull
            private Intent getIntent(List<RewardInfo> rewardInfos, int i) {
                // Amount is amount times unit when unit is above 0, otherwise amount itself:
                // amount 2 with unit 100 gives 200, with unit 0 it stays 2.
                RewardInfo rewardInfo = rewardInfos.get(i);
                Intent appIntent = new Intent(MainActivity.this, RewardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", rewardInfo.getPayload().getType());
                double amount = 0;
                if (rewardInfo.getPayload().getUnit() > 0) {
                    amount = rewardInfo.getPayload().getAmount() * rewardInfo.getPayload().getUnit();
                } else {
                    amount = rewardInfo.getPayload().getAmount();
                }
                bundle.putDouble("amount", amount);
                bundle.putString("id", rewardInfo.getPayload().getId());
                appIntent.putExtras(bundle);
                return appIntent;
            }

            @Override
            public void onApiFailed(String message, int code) {
                AKLog.e(TAG, "showFindDrawStatu, failed! message:" + message);
            }
        });
    }



    /**
     * 首页购物车消息
     */
    private void requestCartProducts() {
        // The cart badge is set from the count delivered to setCartNewMsg.
        AKLog.i(TAG, "requestCartProducts");
        CartListHelper.INSTANCE.getCartListCounts(this::setCartNewMsg);
    }


    /**
     * 获取刷新快讯未读消息数量
     */
    private void requestFlashNewsCount() {
        // Skipped when the flash-news feature flag is off.
        if (!GrayService.isFlashNews()) {
            return;
        }
        HomeModel.Companion.get().getFlashUnreadNum().subscribe(new AKCNetObserver<Integer>(this) {
            @Override
            public void onSuccess( @Nullable Integer aInteger) {
                // The badge shows the unread count unless the user is already on the flash-news
                // tab, where it is forced to 0; 5 unread on the home tab shows 5, on the flash tab
                // 0. Null or negative values also give 0.
                if (aInteger!=null&&aInteger >= 0) {
                    int flashNewsTabIndex = HomeTabEnum.getTabIndex(HomeTabEnum.FLASH_NEWS);

                    if (currentIndex != flashNewsTabIndex) {
                        footView.setFlashNewsCount(aInteger);
                    } else {
                        footView.setFlashNewsCount(0);
                    }
                } else {
                    footView.setFlashNewsCount(0);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.e(TAG, "requestFlashNewsCount error:", error);
            }
        });
    }

    /**
     * 获取有学未读消息数量
     */
    private void requestStudyTourCount() {
        HomeModel.Companion.get().getStudyTourUnreadNum("STUDY_TOUR_ENTRY").subscribe(new AKCNetObserver<Integer>(this) {
            @Override
            public void onSuccess(@Nullable Integer aInteger) {
                // Null or negative counts clear the materials badge instead of showing a number.
                if (aInteger!=null&&aInteger >= 0) {
                    footView.setMaterialsCount(aInteger);
                } else {
                    footView.setMaterialsCount(0);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.e(TAG, "requestStudyTourCount error:", error);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Every resume runs the whole sequence of refreshes and dialog checks inside one try,
            // so an exception stops the rest, including setting isVisible.
            AKLog.i(TAG, "onResume");
            MXLog.i(TAG, "是否设置网络代理，" + ProxyUtils.isProxy());
            AkcApollo.init();

            getUserForwardModel();//获取用户转发模式
            getUserForwardType();
            requestMemberGrayUser();
            AppConfig.isMainActivity = true;
            // versionCheck is static, so the update check runs on the first resume of the process
            // only.
            if (!versionCheck) {
                versionCheck = true;
                AppDelegate.INSTANCE.checkVersionUpdate(false, false);
            }
            // Without stored user info the login entry screen is started on top of the home
            // screen.
            if (App.getAppConfig().getUserInfo() == null) {
                startActivity(WXEntryActivity.createInternalIntent(this));
            }
            // Broadcasts the kill-activity message on EventBus to its subscribers each time the
            // home screen resumes.
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_KILL_ACTIVITY"));
            requestCartProducts();
            requestFlashNewsCount();
            requestStudyTourCount();
            //判断是否弹框
            handleDialog();
            // The member-grade dialog is re-requested on every resume; the dialog is shown or
            // updated in place by getMemberGradeDialog.
            getMemberGradeDialog();

            // 检查并显示暂存的快讯消息
            checkShowCacheFlashMessage();

            // Marks the activity as foreground; onPause sets it back to false.
            isVisible = true;
            // One-shot request flag: consumed and cleared here, then the forward model is re-read.
            if (AppConfig.isRefreshForwardModel) {
                AppConfig.isRefreshForwardModel = false;
                getUserForwardModel();
            }
            if (footView != null) {
                footView.realNameCheck();
            }
            getShopInfo();
            // Theme skin refresh starts immediately and repeats every 20 minutes (20 × 60 × 1000 =
            // 1,200,000 ms); onPause cancels the timer task.
            TimerUtils.getInstance().setTimerTask(() -> {
                BillPlayThemeManager.getInstance().getBillPlayThemSkin(MainActivity.this);
            }, 0, 20 * 60 * 1000);

            AKLog.i(TAG, "onResume,succeed!");
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

    /**
     * 检查并显示暂存的快讯消息
     */
    private void checkShowCacheFlashMessage() {
        // The push service keeps the last flash message while it cannot be shown; it is displayed
        // 1.5 s after resume and only then cleared, so a message is not lost if the activity
        // leaves before the delay ends.
        JSONObject flashMessage = GeTuiIntentPushService.getLastFlashMessage();
        if (flashMessage != null) {
            MXLog.i(TAG, "检测到暂存的快讯消息，现在显示");
            try {
                // 延迟显示
                final int delayMillis = 1500;
                new Handler().postDelayed(() -> {
                    Map<String, Object> map = JSON.parseObject(flashMessage.toJSONString(), new TypeReference<Map<String, Object>>() {
                    });
                    BizBridges bridge = new BizBridges();
                    // The cached JSON is turned into a plain map and shown through the React
                    // Native bridge as a global message at a fixed 336 × 78 size.
                    MXChannelRequest.Params param = new MXChannelRequest.Params(
                            "natUIMessage",
                            new BizBridges.GlobalMessage(
                                    AKCPage.FlashMessage.getUrl(),
                                    map,
                                    new BizBridges.MessageSize(336, 78)
                            )
                    );
                    MXChannelRequest<BizBridges.GlobalMessage> request = new MXChannelRequest<>(3, param);
                    bridge.natUIMessage(request, response -> AKLog.e(TAG, "natUIMessage callback" + response));
                    GeTuiIntentPushService.clearLastFlashMessage();
                }, delayMillis);
            } catch (Exception e) {
                AKLog.e(TAG, "显示暂存的快讯消息失败", e);
            }
        }
    }

    // Queued reward, scratch, level-up and notice dialogs each drain their AppConfig list; the
    // study-tour notice is allowed only when getRedPacket reports that no red-packet dialog was
    // shown.
    private void handleDialog() {
        showFindDrawStatu();
        if (!App.getAppConfig().get("showGuideBatchForward", true)) {
            showNotVipMsg();
        }
        if (!App.getAppConfig().get("showGuideBatchForward", true)) {
            showVipDownDiog();
        }
        showUpLevelReward();
        showReward();
        showScratch();
        showNoticeStyle();

        getRedPacket(show -> {
            if (show) showYouXueNoticeIfNeed();
        });
    }

    // Debounce for the study-tour notice: set when the dialog returns a result and reset 3.5 s
    // later, during which new requests are ignored.
    boolean singleYouXueHasHandled = false;

    /**
     * 显示有学提示弹框
     */
    public void showYouXueNoticeIfNeed() {
        // The notice opens only when the response carries a non-empty study-tour id; the whole
        // response is passed as JSON under "bizInfo".
        if (!singleYouXueHasHandled) {
            HomeModel.Companion.get().getStudyFrontNoticeInfo().subscribe(new AKCNetObserver<StudyFrontNotice>(this) {
                @Override
                public void onSuccess( @Nullable StudyFrontNotice data) {
                    if (data != null && !StringUtils.isEmpty(data.getStudytourId())) {
                        AKLog.i(TAG, "getStudyFrontNoticeInfo show");
                        Bundle bundle = new Bundle();
                        String json = new Gson().toJson(data);
                        bundle.putString("bizInfo", json);
                        RNTransparentActivityRouter.builder().componentName("studyTourNoticeDialog").params(bundle).startForResult(MainActivity.this, (resultCode, data2) -> {
                            singleYouXueHasHandled = true;
                            new Handler().postDelayed(() -> singleYouXueHasHandled = false, 3500);
                        });
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException error) {
                    AKLog.e(TAG, "getStudyFrontNoticeInfo error:", error);
                }
            });
        }
    }

    // Time of the last coupon pop-up in milliseconds; 0 means never shown in this activity, and it
    // is saved with the instance state.
    private long lastShowDialogTime = 0;

    private void couponPop() {
        // Pops only when at least 5 minutes have passed since the last shown coupon and the user
        // is on tab 0; the request says 0 for a first showing and 1 after that.
        long deltaTime = DateUtils.getBetweenMinite(lastShowDialogTime, System.currentTimeMillis());
        if (deltaTime >= 5 && currentIndex == 0) {
            AKLog.i(TAG, "couponPop");
            LiveApiManager.getH5Popup(this, lastShowDialogTime == 0 ? 0 : 1, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse apiResponse) {
                    super.onApiSuccess(jsonObject, call, apiResponse);
                    try {
                        AKLog.i(TAG, "couponPop, succeed!");
                        // The timestamp is updated only when a response arrives, so a failed
                        // request leaves the throttle open for the next resume.
                        lastShowDialogTime = System.currentTimeMillis();
                        String url = jsonObject.getString("backimageUrl");
                        showWebDialog(url);
                    } catch (Exception e) {
                        AKLog.e(TAG, e);
                    }
                }

                @Override
                public void onApiFailed(String message, int code) {

                }
            });
        }
    }

    private void getRedPacket(Consumer<Boolean> canShowYouXueNotice) {
        // A non-empty link opens the web dialog and suppresses both the coupon and the study-tour
        // notice. An empty link enables the notice and runs couponPop. A null body runs couponPop
        // only, and a failed request runs couponPop and enables the notice.
        HomeModel.Companion.get().queryHomeDialog().subscribe(new AKCNetObserver<QueryHomeDialog>(this) {
            @Override
            public void onSuccess( @Nullable QueryHomeDialog queryHomeDialog) {
                boolean isShowHongbao = false;
                if (queryHomeDialog != null) {
                    String redPacketLink = queryHomeDialog.link;
                    if (!TextUtils.isEmpty(redPacketLink)) {
                        showWebDialog(redPacketLink);
                        isShowHongbao = true;
                    } else {
                        try {
                            canShowYouXueNotice.accept(true);
                        } catch (Exception err) {
                            MXLog.e(TAG, "canShowYouXueNotice handle error", err);
                        }
                    }
                    MXLog.i(TAG, "红包获取--" + redPacketLink);
                }
                if (!isShowHongbao) couponPop();
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                MXLog.e(TAG, "红包获取失败--" + error.getMessage());
                couponPop();
                try {
                    canShowYouXueNotice.accept(true);
                } catch (Exception err) {
                    MXLog.e(TAG, "canShowYouXueNotice handle error", err);
                }
            }
        });
    }

    private void showWebDialog(String url) {
        // Only one dialog tagged "HomeWebDialog" is kept: an existing one is dismissed and removed
        // before a new one is created, and state-loss commits keep this from throwing after the
        // state is saved.
        if (StringUtils.isEmpty(url)) return;
        MXLog.i(TAG, "showWebDialog, url=" + url);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("HomeWebDialog");
        if (fragment instanceof MXWebDialogFragment) {
            MXWebDialogFragment mxWebDialogFragment = (MXWebDialogFragment) fragment;
            MXLog.i(TAG, "showWebDialog, exist!");
            if (!mxWebDialogFragment.isDismss()) {
                MXLog.i(TAG, "showWebDialog, dismiss!");
                mxWebDialogFragment.dismiss();
            }
            MXLog.i(TAG, "showWebDialog, remove!");
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // No new dialog is created once the activity is finishing or destroyed; a null fragment
        // from the router shows nothing.
        if (!isFinishing() && !isDestroyed()) {
            MXLog.i(TAG, "showWebDialog, create");
            MXWebDialogFragment webDialogFragment = (MXWebDialogFragment) MXWebDialogFragmentRouter.builder()
                    .url(url)
                    .build()
                    .execute();
            if (webDialogFragment != null) {
                webDialogFragment.show(fragmentManager, "HomeWebDialog");
            }
        }
    }

    private void showScratch() {
        // Each queued entry becomes a ScratchCardDialog with amount scaled by unit as in
        // getIntent; the list is cleared afterwards so every entry is shown once.
        if (AppConfig.scratchList != null && !AppConfig.scratchList.isEmpty()) {
            AKLog.i(TAG, "showScratch");
            for (int i = 0; i < AppConfig.scratchList.size(); i++) {
                JSONObject jsonObject = AppConfig.scratchList.get(i);
                PayLoad payload = JSON.parseObject(jsonObject.getJSONObject("payload").toJSONString(), PayLoad.class);
                double amount = 0;
                if (payload.getUnit() > 0) {
                    amount = payload.getAmount() * payload.getUnit();
                } else {
                    amount = payload.getAmount();
                }
                Intent appIntent = new Intent(this, ScratchCardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payload.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payload.getId());
                bundle.putString("message", jsonObject.getString("message"));
                appIntent.putExtras(bundle);
                startActivity(appIntent);
            }
            AppConfig.scratchList.clear();
        }
    }

    private void showReward() {
        // Same flow as showScratch but opens RewardDailog; also triggered by the
        // MESSAGE_EVENT_REFRESH_REWARD message.
        if (AppConfig.rewardList != null && !AppConfig.rewardList.isEmpty()) {
            AKLog.i(TAG, "showReward");
            for (int i = 0; i < AppConfig.rewardList.size(); i++) {
                JSONObject jsonObject = AppConfig.rewardList.get(i);
                PayLoad payload = JSON.parseObject(jsonObject.getJSONObject("payload").toJSONString(), PayLoad.class);
                double amount = 0;
                if (payload.getUnit() > 0) {
                    amount = payload.getAmount() * payload.getUnit();
                } else {
                    amount = payload.getAmount();
                }
                Intent appIntent = new Intent(this, RewardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payload.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payload.getId());
                bundle.putString("message", jsonObject.getString("message"));
                appIntent.putExtras(bundle);
                startActivity(appIntent);
            }
            AppConfig.rewardList.clear();
        }
    }

    private void showUpLevelReward() {
        // Level-up entries also carry a title; the list is cleared after all dialogs are started.
        if (AppConfig.upLevelrewardList != null && !AppConfig.upLevelrewardList.isEmpty()) {
            AKLog.i(TAG, "showUpLevelReward");
            for (int i = 0; i < AppConfig.upLevelrewardList.size(); i++) {
                JSONObject jsonObject = AppConfig.upLevelrewardList.get(i);
                PayLoad payload = JSON.parseObject(jsonObject.getJSONObject("payload").toJSONString(), PayLoad.class);
                double amount = 0;
                if (payload.getUnit() > 0) {
                    amount = payload.getAmount() * payload.getUnit();
                } else {
                    amount = payload.getAmount();
                }
                Intent appIntent = new Intent(this, UpLevelDialog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payload.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payload.getId());
                bundle.putString("message", jsonObject.getString("message"));
                bundle.putString("title", jsonObject.getString("title"));
                appIntent.putExtras(bundle);
                startActivity(appIntent);
            }
            AppConfig.upLevelrewardList.clear();
        }
    }

    private void showNoticeStyle() {
        // Notice entries need only title and message, no payload or amount.
        if (AppConfig.noticeStyleList != null && !AppConfig.noticeStyleList.isEmpty()) {
            AKLog.i(TAG, "showNoticeStyle");
            for (int i = 0; i < AppConfig.noticeStyleList.size(); i++) {
                JSONObject jsonObject = AppConfig.noticeStyleList.get(i);
                String title = jsonObject.getString("title");
                String msg = jsonObject.getString("message");
                Intent appIntent = new Intent(this, NoticeStyleDialog.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("message", msg);
                appIntent.putExtras(bundle);
                startActivity(appIntent);
            }
            AppConfig.noticeStyleList.clear();
        }
    }

    private void showVipDownDiog() {
        AKLog.i(TAG, "showVipDownDiog");
        // Shown only for a downgraded member at level "0" who has not yet tapped the help button;
        // DOWN_TO_VIP_0 is set only in that button's handler, which opens the commercial college
        // screen with request code 1000.
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        boolean key = App.getAppConfig().get("DOWN_TO_VIP_0", false);
        if (userInfo != null && userInfo.isIsDowngrade() && userInfo.getMemberLevel().equals("0") && !key) {
            MyDialogUtils.showRegretButtonDialog(this, "很遗憾，", "您上月销售额未能达标\n已降级为VIP0", "寻求导师帮助", true, new MyDialogUtils.ButtonDialogListener() {
                @Override
                public void onRefund() {
                }

                @Override
                public void onQuiteLogin() {
                    App.getAppConfig().set("DOWN_TO_VIP_0", true);
                    Intent intent = new Intent(MainActivity.this, CommercialCollegeActivity.class);
                    MainActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    MainActivity.this.startActivityForResult(intent, 1000);
                }
            }, 0);
        }
    }

    private void showNotVipMsg() {
        AKLog.i(TAG, "showNotVipMsg");
        // Only users with a non-zero VIP level reach the daily image check.
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        if (userInfo != null && userInfo.getViplevel() != 0) {
            imageDialog();
        }
    }


    private void imageDialog() {
        AKLog.i(TAG, "imageDialog");
        // Runs at most once per calendar day and only when a VIP-level date is stored;
        // LOGIN_DATE_TIME is written before the response arrives, so a failed request is not
        // retried that day.
        String nowDate = DateUtils.timeStamp2Date2Day(System.currentTimeMillis());
        String preDate = App.getAppConfig().get("LOGIN_DATE_TIME", "");
        String vipDownDate = App.getAppConfig().get("VIP_LEVEL_DATE_TIME", "");
        if (!nowDate.equals(preDate) && !TextUtils.isEmpty(vipDownDate)) {
            getLatestIdeosList();
            App.getAppConfig().set("LOGIN_DATE_TIME", nowDate);
        }
    }

    private void getLatestIdeosList() {
        AKLog.i(TAG, "getLatestIdeosList");
        IdeoManager.getLatestIdeosList(MainActivity.this, new LatestIdeosListCallback() {
            @Override
            public void onApiSuccess(StartupLogo data, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(data, call, apiResponse);
                Log.e("akc", "jsonResponse >>>>>>" + apiResponse);
                // The image URL doubles as its own config key: 0 means unseen, so the dialog
                // opens, and storing 1 keeps that same URL from showing again.
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    int isSure = App.getAppConfig().get(data.getImgUrl(), 0);
                    if (isSure == 0) {
                        MyDialogUtils.showImageDialog(MainActivity.this, data.getImgUrl());
                    }
                    App.getAppConfig().set(data.getImgUrl(), 1);
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                Log.e("akc", "message >>>>>>" + message);
            }
        });
    }

    private void configPushInfo() {
        AKLog.i(TAG, "configPushInfo");
        // Reports the push client id from the push SDK to the server.
        String clientId = PushManager.getInstance().getClientid(this);
        MXLog.d("GeTui", "configPushInfo，clientId=" + clientId);
        SystemApiManager.requestReportPush(null, clientId, null);
    }

    // Arrives through the IMBus registration from initData; messages from others may raise a
    // notification, and every message is forwarded to the home tab fragment, which getFragment
    // creates and caches if it does not exist yet.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MChatMessage event) {
        if (!event.isFromMe()) {
            showNewImNotification(event);
        }
        Fragment fragment = getFragment(HomeTabEnum.getTabIndex(HomeTabEnum.MAIN));
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).onEvent(event);
        }
    }

    private void showNewImNotification(MChatMessage event) {
        AKLog.i(TAG, "showNewImNotification");
        // Notifies only while the app is in the background and the chat is a known conversation; a
        // muted conversation still notifies when the message mentions the user.
        if (SystemBackgroundUtils.isBackground(this) && event != null && !TextUtils.isEmpty(event.getChatId())) {
            MConversation mConversation = ConversationManager.getInstance().getConversation(event.getChatId());
            if (mConversation == null) {
                return;
            }
            boolean isPush = true;
            if (mConversation.isUnDisturb() && !event.isRemindMe()) {
                isPush = false;
            }
            if (isPush) {
                AKLog.i(TAG, "showNewImNotification notify...");
                NotificationUntil notification = new NotificationUntil(MXApp.getContext());
                notification.sendNotification(MXApp.getContext().getString(event.isVirtualGroupMessage() ? R.string.notification_im_cs_title : R.string.notification_im_title), MXApp.getContext().getString(R.string.notification_im_text), MsgActivity.class);
            }
        }
    }

    // Tabs are looked up by their position in the bar's item list, which is the index used by the
    // fragment cache; a type absent from the bar returns null.
    public Fragment switchFragmentByType(HomeTabEnum type) {
        for (int i = 0; i < footView.getItems().size(); i++) {
            if (footView.getItems().get(i) == type) {
                return switchFragment(i);
            }
        }
        return null;
    }

    private void showFragment(int index) {
        // 检查Activity状态
        if (isFinishing() || isDestroyed()) {
            // Transactions on a finishing or destroyed activity are skipped.
            AKLog.w(TAG, "showFragment: Activity is finishing or destroyed, ignoring call for index=" + index);
            return;
        }
        // 防重复调用
        if (isFragmentSwitching) {
            // isFragmentSwitching is reset 100 ms after each switch, so a call arriving within
            // that window is dropped, not queued.
            AKLog.w(TAG, "showFragment: Fragment switching in progress, ignoring duplicate call for index=" + index);
            return;
        }
        AKLog.i(TAG, "showFragment: index=" + index + ", currentIndex=" + currentIndex +
                ", currentFragment=" + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));

        // 如果已经是当前显示的Fragment，则不重复切换
        if (currentIndex == index && currentFragment != null && currentFragment.isVisible()) {
            // Re-selecting the visible tab does nothing.
            AKLog.i(TAG, "showFragment: Already showing fragment for index=" + index);
            return;
        }

        // Set before the try; the finally block schedules its reset on every path, including the
        // early return when no fragment exists.
        isFragmentSwitching = true;

        try {
            // 获取目标Fragment
            Fragment targetFragment = getFragment(index);
            if (targetFragment == null) {
                AKLog.e(TAG, "showFragment: targetFragment is null for index=" + index);
                return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // 隐藏所有Fragment
            for (int i = 0; i < HomeTabEnum.getTabsByGray().size(); i++) {
                // Hides every tab fragment found by tag for positions 0 to the number of
                // gray-enabled tabs minus one, so only the target stays visible after commit.
                Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag(i));
                if (fragment != null && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }

            // 检查目标Fragment是否已经添加到容器中
            String targetTag = getFragmentTag(index);
            Fragment existingFragment = fragmentManager.findFragmentByTag(targetTag);

            // After recreation the fragment manager already holds tagged fragments while
            // tabFragments starts empty; the restored instance wins and replaces the fresh one
            // getFragment just built, which keeps one fragment per tag.
            if (existingFragment != null && existingFragment.isAdded()) {
                // 如果Fragment已经存在于FragmentManager中，直接显示
                transaction.show(existingFragment);
                targetFragment = existingFragment;
                tabFragments.put(index, existingFragment);
                AKLog.i(TAG, "showFragment: Showing existing fragment for index=" + index);
            } else {
                // 如果Fragment不存在，添加到容器中
                if (!targetFragment.isAdded()) {
                    // New fragments are added under their tab tag so later lookups by tag find
                    // them.
                    transaction.add(R.id.fragment_container, targetFragment, targetTag);
                    AKLog.i(TAG, "showFragment: Adding new fragment for index=" + index);
                } else {
                    // 如果Fragment已经添加过，直接显示
                    transaction.show(targetFragment);
                    AKLog.i(TAG, "showFragment: Showing fragment for index=" + index);
                }
            }

            // 提交事务
            transaction.commitAllowingStateLoss();

            // 更新当前状态
            currentFragment = targetFragment;
            // Current state is updated right after the asynchronous commit, not when the
            // transaction runs.
            currentIndex = index;

            AKLog.i(TAG, "showFragment: Successfully switched to fragment: " + targetFragment.getClass().getSimpleName());

        } catch (Exception e) {
            AKLog.e(TAG, "showFragment: Error switching to fragment index=" + index, e);
        } finally {
            // 延迟重置标记
            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Clears the guard on the main looper 100 ms later.
                isFragmentSwitching = false;
            }, 100);
        }
    }

    /**
     * 根据索引获取Fragment，如果不存在则创建
     */
    private Fragment getFragment(int index) {
        // Lazy cache: the fragment for a position is built on first use and reused afterwards; a
        // null result is not cached, so creation is retried next time.
        Fragment fragment = tabFragments.get(index);
        if (fragment == null) {
            fragment = createFragment(index);
            if (fragment != null) {
                tabFragments.put(index, fragment);
            }
        }
        return fragment;
    }

    /**
     * 创建Fragment实例
     */
    private Fragment createFragment(int index) {
        // Maps the position to its HomeTabEnum; a tab without a case here gets an empty plain
        // Fragment.
        HomeTabEnum tab = HomeTabEnum.getTabEnum(index);
        switch (tab) {
            case MAIN:
                return HomeRNFragmentRouter.builder()
                        .componentName("homeContainerPage")
                        .build()
                        .execute();
            case MATERIAL:
                return MaterialFragmentRouter.builder()
                        .gzhGuide(gzhGuide)
                        .build()
                        .execute();
            case SHOP:
                return ShopMarketFragmentRouter.builder().componentName("shopMarket").build().execute();
            case CART:
                return ShopCartFragmentRouter.builder().build().execute();
            case MINE:
                return PersonalFragmentRouter.builder()
                        .taskJsonStr(taskJsonStr).build().execute();
            case VIDEO_BUY:
                return VideoBuyFragmentRouter.builder().build().execute();
            case FLASH_NEWS:
                return FlashNewsFragmentRouter.builder().build().execute();
            default:
                return new Fragment();
        }
    }

    /**
     * 获取Fragment的Tag
     */
    private String getFragmentTag(int index) {
        // Tags are "fragment_" plus the tab's value, so each tab has one fixed tag for the
        // fragment manager.
        HomeTabEnum tab = HomeTabEnum.getTabEnum(index);
        return "fragment_" + tab.getValue();
    }

    private Fragment switchFragment(int index) {
        MXLog.i(TAG, "switchFragment,index=" + index);
        // When the video-buy feature flag is on, every switch tells listeners whether the
        // video-buy tab is now selected.
        boolean isVideoBuy = index == HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY);
        // 通知视频购Tab的选中状态
        if (GrayService.isVideoBuy()) {
            final Map<String, Object> map = new HashMap<>();
            map.put("isSelect", isVideoBuy);
            EventBus.getDefault().post(new MXChannelEvent("event.notify.selectStrollTab", map));
        }
        showFragment(index);
        // The bar is moved to the position even when showFragment dropped the switch, and shop
        // info is refetched on each switch.
        footView.setCurrentItem(index);
        setMessageTabTipState();
        Fragment fragment = getFragment(index);
        MXLog.i(TAG, "switchFragment,fragment=" + (fragment != null ? fragment.getClass().getSimpleName() : ""));
        return fragment;
    }


    private void uploadUpdateCount() {
        // Counts the update once per new build: the stored version code changes only when the
        // server reports a count above 0, so a failed or zero result retries on the next launch.
        int latestVersionCode = App.getAppConfig().get("KEY_LAST_VERSION_CODE", 0);
        AKLog.i(TAG, "uploadUpdateCount, last:" + latestVersionCode);
        if (AppBuildInfo.VERSION_CODE > latestVersionCode) {
            UpdateModel.Companion.getInstance().upLoadUpdateCount().subscribe(new AKCNetObserver<UpdateCountResult>(this) {

                @Override
                public void onSuccess( @Nullable  UpdateCountResult updateCountResult) {
                    if (updateCountResult!=null&&updateCountResult.getUpdateCount() > 0) {
                        AKLog.i(TAG, "uploadUpdateCount,succeed! ");
                        App.getAppConfig().set("KEY_LAST_VERSION_CODE", AppBuildInfo.VERSION_CODE);
                    } else {
                        AKLog.e(TAG, "uploadUpdateCount,failed! ");
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException error) {
                    AKLog.i(TAG, "uploadUpdateCount,error! code=" + error.getCode() + ", message=" + error.getMessage());
                }
            });
        }
    }

    private void setMessageTabTipState() {
        // Tab switches refresh the shop information.
        getShopInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        try {
            // Follow counter rules: clear sets 0, follow adds one, unfollow subtracts one but
            // never goes below 0, so unfollow at 0 stays 0.
            if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_FOLLOW_CLEAR_STATUS")) {
                App.getAppConfig().set("follow_product_count", 0);
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_UNFOLLOW_STATUS")) {
                int actualPrice = App.getAppConfig().get("follow_product_count", 0) - 1;
                if (actualPrice < 0) {
                    actualPrice = 0;
                }
                App.getAppConfig().set("follow_product_count", actualPrice);
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_FOLLOW_STATUS")) {
                int countTime = App.getAppConfig().get("follow_product_count", 0);
                App.getAppConfig().set("follow_product_count", ++countTime);
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_CART")) {
                // The content is turned into text and parsed as an int: a negative value refetches
                // the count from the server, 0 or more is shown directly; non-numeric content
                // throws and is logged by the catch below.
                int count = Integer.parseInt("" + event.content);
                if(count < 0) {
                    requestCartProducts();
                } else {
                    setCartNewMsg(count);
                }
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_REWARD")) {
                showReward();
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_SCRATCH")) {
                showScratch();
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_LEVEL_UP_REWARD")) {
                showUpLevelReward();
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_VIP_SHOW_DIALOG")) {
                getMemberGradeDialog();
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_VIP_SHOW_YEAR_AWARD_DIALOG")) {
                // Content must be a String here; anything else fails the cast and is logged.
                String openMemberTime = (String) event.content;
                MyDialogUtils.showYearRewardDialog(this, openMemberTime);
            } else if (event.messageId.equalsIgnoreCase("MESSAGE_GO_HOME")) {
                switchFragmentByType(HomeTabEnum.MAIN);
            } else if (event.messageId.equals("MESSAGE_UPDATE_THEME_FOOT_TABBER_COLOR")) {
                setSkinTheme();
            } else if (event.messageId.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
                setNavigationTheme();
            } else if (event.messageId.equals("MESSAGE_UPDATE_THEME_COLOR")) {
                setHomeSkinTheme();
            }
        } catch (Exception e) {
            AKLog.e(TAG, "onMessageEvent,failed!", e);
        }
    }

    private void setNavigationTheme() {
        try {
            // Without a configured bottom-bar background the bar gets null and falls back to its
            // default look.
            NavigationTheme theme = ThemeManager.getInstance().getNavigationTheme();
            if (theme != null && !StringUtils.isEmpty(theme.getBottomNavigationBar())) {
                footView.setBackGround(theme.getBottomNavigationBar());
            } else {
                footView.setBackGround(null);
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setNavigationTheme,failed!", e);
        }
    }

    private void setSkinTheme() {
        try {
            // An empty or missing tab list resets the bar buttons to their defaults.
            FootTabberTheme theme = ThemeManager.getInstance().getFootTabberTheme();
            if (theme != null && theme.getTabberList() != null && !theme.getTabberList().isEmpty()) {
                footView.setBtnInfo(theme.getTabberList());
            } else {
                footView.setBtnInfo(null);
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setSkinTheme,failed!", e);
        }
    }

    private void setHomeSkinTheme() {
        try {
            HomeTheme theme = ThemeManager.getInstance().getHomeTheme();
            // Falls back to a fixed red tip colour when the theme has none.
            if (theme != null && !StringUtils.isEmpty(theme.getBottomTipColor())) {
                footView.setTabTipsColor(theme.getBottomTipColor());
            } else {
                footView.setTabTipsColor("#ee524d");
            }

        } catch (Exception e) {
            AKLog.e(TAG, "setHomeSkinTheme,failed!", e);
        }
    }
    @Override
    @AppExitSafeMethod(value = "用户按返回键退出")
    public void onBackPressed() {
        // On the video-buy variant with the bar hidden, back first brings the bar back and
        // schedules it to hide again instead of exiting.
        if (!hasFootBarVisible()&& GrayService.isVideoBuy()) {
            showFootBarDelayHide();
        } else {
            exitApp();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Cancelling the timer task here pairs with the one started in onResume, so the skin
            // refresh runs only while the activity is in the foreground.
            super.onPause();
            AppConfig.isMainActivity = false;
            isVisible = false;
            TimerUtils.getInstance().cancelTimerTask();
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }
    private void setCartNewMsg(int count) {
        // Writes the count straight to the cart badge.
        footView.setCartCount(count);
    }

    /**
     * 查看finish是否符合正常退出
     */
    @Override
    public void finish() {
        // A fresh Throwable captures the call stack from finish outward; frames are checked until
        // the first class whose name starts with "android" (androidx included), and a frame counts
        // as normal when any declared method of its class with that name carries
        // AppExitSafeMethod. Back press goes finish, exitApp, onBackPressed, and the last is
        // annotated, so it is normal.
        MXLog.i(TAG, "finish!");
        boolean isNormal = false;
        Throwable throwable = new Throwable("finish");
        StackTraceElement[] stackElements = throwable.getStackTrace();
        for (StackTraceElement stack : stackElements) {
            try {
                String methodName = stack.getMethodName();
                String className = stack.getClassName();
                if (className.startsWith("android")) {
                    break;
                }
                Class<?> theClass = Class.forName(className);
                for (Method method : theClass.getDeclaredMethods()) {
                    if (method.getName().equals(methodName)) {
                        AppExitSafeMethod exitSafeMethod = method.getAnnotation(AppExitSafeMethod.class);
                        if (exitSafeMethod != null) {
                            isNormal = true;
                            MXLog.i(TAG, "finish, " + exitSafeMethod.value());
                            break;
                        }
                    }
                }
                if (isNormal) {
                    break;
                }
            } catch (ClassNotFoundException e) {
                MXLog.e(TAG, e, "finish, error!");
            }
        }
        // Abnormal exits are logged with the captured stack; either way finishing continues.
        if (!isNormal) {
            MXLog.p(TAG, throwable, "非正常退出！");
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Both bus subscriptions are removed and any live floating window is closed; disposing the
        // foot-bar timer keeps hideFootBar from running against a destroyed activity.
        super.onDestroy();
        AKLog.i(TAG, "onDestroy");
        try {
            // 重置Fragment切换状态
            isFragmentSwitching = false;

            // Removes the EventBus subscription used by the two onEvent and onMessageEvent
            // handlers.
            EventBus.getDefault().unregister(this);
            IMBus.get().unregister(this);
            if (SSLive.Companion.getSingleInstance().audienceService().isLiveFloatWindowShown()) {
                SSLive.Companion.getSingleInstance().audienceService().destroyAllFloatWindow();
            }
            SoulController.Companion.getInstance().onDestroy();

            if (footBarDisposable != null && !footBarDisposable.isDisposed()) {
                footBarDisposable.dispose();
            }
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

    private void getShopInfo() {
        AKLog.i(TAG, "getShopInfo");
        // Stores the parsed shop bean and passes its shop id to the network service as the Xid; an
        // unparseable body leaves both unchanged.
        UsersApiManager.getShopInfo(new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(jsonObject, call, apiResponse);
                ShopBean ShopBean = JSON.parseObject((jsonObject.toString()), ShopBean.class);
                if (ShopBean != null) {
                    App.getAppConfig().setShopBean(ShopBean);
                    MXNetServiceRouter.get().setXid(ShopBean.getShopId());
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                AKLog.e(TAG, "getShopInfo,failed! message=" + message);
            }
        });
    }
    /**
     * 获取用户助力类型
     */
    private void getUserForwardModel() {
        AKLog.i(TAG, "getUserForwardModel");
        // Stores the forward type only when the response has a "type" field; otherwise the
        // previous value stays.
        ForwardModel.Companion.get().getForwardModel().subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess( @Nullable JsonObject jsonObject) {
                if (jsonObject != null && jsonObject.has("type")) {
                    int type = jsonObject.get("type").getAsInt();
                    App.getAppConfig().setForwardType(type);
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.e(TAG, "getUserForwardModel, failed!", error);
            }
        });
    }
    private void getWhiteList() {
        AKLog.i(TAG, "getWhiteList");
        LiveApiManager.getWhiteList(this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(jsonObject, call, apiResponse);
                // Only the first entry's enable status is kept; an empty list leaves the stored
                // status unchanged.
                if(jsonObject!=null&&!jsonObject.isEmpty()) {
                    WhiteList enables = JSON.parseObject((jsonObject.toJSONString()), WhiteList.class);
                    if(!enables.getList().isEmpty() && enables.getList().get(0)!=null) {
                        App.getAppConfig().setEnableStatus(enables.getList().get(0).isEnableStatus());
                    }
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                AKLog.e(TAG, "getWhiteList, failed!"+message);
            }
        });
    }
    /**
     * 获取用户助力类型
     */
    private void getUserForwardType() {
        // Caches the user forward type reported by ForwardUtils.
        ForwardUtils.getForwardUserType(this, false, type -> App.getAppConfig().setUserForwardType(type));
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // Logs focus changes and keeps an exception from the base handler from crashing the
            // activity.
            MXLog.i(TAG, "onWindowFocusChanged,hasFocus=" + hasFocus);
            super.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            MXLog.e(TAG, "onWindowFocusChanged,error!", e);
        }
    }

    /**
     * 获取用户的会员信息
     */
    private void getMemberGradeDialog() {
        MemberGradeModel.Companion.getInstance().getMemberGradeInfo().subscribe(new AKCNetObserver<MemberGradeBean>() {
            @Override
            public void onSuccess(@Nullable  MemberGradeBean data) {
                if (data != null) {
                    // One dialog instance is reused: if it is already on screen its content is
                    // updated, otherwise it is shown; a null response changes nothing.
                    MemberGradeDialog dialog = MemberGradeDialog.Companion.getInstance(MainActivity.this).setMemberGradeModel(data);
                    if (dialog.isShowing()) {
                        dialog.updateMemberGradeInfo();
                    } else {
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailed(@NonNull  MXNetException error) {

            }
        });
    }


    /**
     * 是否是abtest用户。true是，false不是
     */
    private void requestMemberGrayUser() {
        UserCenterModel.Companion.getInstance().queryMemberGrayUser().subscribe(new AKCNetObserver<Boolean>() {
            @Override
            public void onSuccess( @Nullable Boolean bool) {
                // A null answer and a failed request both store false in the shared static flag.
                isMemberAbTestUser = Objects.requireNonNullElse(bool, Boolean.FALSE);
            }

            @Override
            public void onFailed(@NonNull MXNetException error) {
                isMemberAbTestUser = false;
            }
        });
    }

    public Integer getCurrentIndex(){
        // Returns the position of the tab last switched to, boxed.
        return this.currentIndex;
    }

    public void getForwardConfigNew() {
        ForwardModel.Companion.get().getForwardConfigNew().subscribe(new AKCNetObserver<ForwardConfigModel>() {
            @Override
            public void onSuccess( ForwardConfigModel forwardConfigModel) {
                if (forwardConfigModel != null) {
                    //有userID说明登录了，保存配置
                    if (!StringUtils.isEmpty(AkcSettingsRouter.get().getUserId())) {
                        // The config is stored only when a user id is present, that is when logged
                        // in.
                        AkcSettingsRouter.get().setForwardConfigJson(new Gson().toJson(forwardConfigModel));
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {

            }
        });
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Back presses the React Native view does not consume go to the plain default behaviour,
        // skipping the foot-bar logic in onBackPressed.
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The two fields are written after super so they sit next to the framework's own
            // state, and the whole bundle is then measured.
            outState.putLong("lastShowDialogTime", lastShowDialogTime);
            outState.putInt("currentIndex", currentIndex);
            final SizeTree sizeTree = TooLargeToolKt.sizeTreeFromBundle(outState);
            final float totalSize = sizeTree.getTotalSize() / 1024f;
            MXLog.i(TAG, String.format(Locale.getDefault(), "onSaveInstanceState, size=%.2fKB", totalSize));
            // Above 450 KB the bundle is pruned: at 470 KB every entry larger than 100 KB is
            // removed by checkTotalSize, while at 300 KB nothing is touched.
            if (totalSize > 450f) {
                //根据大小删除bundle
                checkTotalSize(sizeTree.getSubTrees(), outState);
            }
        } catch (Exception e) {
            MXLog.e(TAG, "onSaveInstanceState error!", e);
        }
    }

    private void checkTotalSize(List<SizeTree> sizeTrees, Bundle outState) {
        // Walks the size tree depth-first; each key over 100 KB is removed from outState, and the
        // walk still descends into its subtrees.
        if (sizeTrees == null) {
            return;
        }
        for (int i = 0; i < sizeTrees.size(); i++) {
            final SizeTree mTree = sizeTrees.get(i);
            final String key = mTree.getKey();
            double size = mTree.getTotalSize() / 1024.0;
            final double mTotalSize = size;
            MXLog.d(TAG, String.format(Locale.getDefault(), "checkTotalSize,  key=%s,size=%.2fKB", key, mTotalSize));
            if (size > 100) {
                MXLog.w(TAG, String.format(Locale.getDefault(), "checkTotalSize, remove key=%s,size=%.2fKB", key, mTotalSize));
                outState.remove(key);
            }
            checkTotalSize(mTree.getSubTrees(), outState);
        }
    }

    public void setGaryStatus() {
        GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
        if (globalConfig != null) {
            // Grey mode is on when the configured value is above 0, and then only the foot bar is
            // greyed.
            GrayUtils.setEnableGray(globalConfig.getSacrificeDayGreyValue() > 0);
            if (GrayUtils.getEnableGray()) {
                GrayUtils.setGrayStatus(footView);
            }
        }
    }


    private boolean hasFootBarVisible() {
        // Only VISIBLE counts; GONE after a hide animation counts as hidden.
        return footView.getVisibility() == View.VISIBLE;
    }

    private void showFootBarDelayHide() {
        // A visible bar just gets a new hide timer; a hidden bar is animated in first, and the
        // timer starts once the animation ends.
        if (hasFootBarVisible()) {
            delayHideFootBar();
        } else {
            showFootBar(aBoolean -> {
                if (aBoolean) {
                    delayHideFootBar();
                }
            });
        }
    }

    private void showFootBar(Consumer<Boolean> callback) {
        // Outside the video-buy tab the bar is simply restored to full height and nothing is
        // animated.
        if (currentIndex < 0 || currentIndex != HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
            recoverFootViewHeight();
            return;
        }

        if (footBarDisposable != null && !footBarDisposable.isDisposed()) {
            footBarDisposable.dispose();
        }
        // An already visible bar returns without calling the callback, after any pending hide has
        // been cancelled.
        if (hasFootBarVisible()) {
            return;
        }
        footView.setVisibility(View.VISIBLE);
        int currentHeight = 0;
        // The bar grows from 0 to 52dp; when the animation ends, listeners are told no back button
        // is needed and the callback receives true.
        int targetHeight = SizeUtils.dp2px(52f);

        animateFootViewHeight(currentHeight, targetHeight, aBoolean -> {
            Map<String, Object> map = new HashMap<>();
            map.put("showBack", false);
            EventBus.getDefault().post(new MXChannelEvent("event.notify.bottomBarVisibleStatus", map));
            callback.accept(true);
        });
    }

    private void delayHideFootBar() {
        // Needs the video-buy feature flag as well as the video-buy tab; otherwise the bar is
        // restored to full height.
        if (!GrayService.isVideoBuy() || currentIndex < 0 || currentIndex != HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
            recoverFootViewHeight();
            return;
        }
        // Any earlier timer is disposed before the new one is assigned, so only the latest
        // schedule stays pending and can be cancelled through footBarDisposable.
        if (footBarDisposable != null && !footBarDisposable.isDisposed()) {
            footBarDisposable.dispose();
        }
        footBarDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> hideFootBar(), throwable -> MXLog.e(TAG, "delayHideFootBar error"));
    }

    private void hideFootBar() {
        // The tab is checked again because two seconds have passed since the hide was scheduled.
        if (currentIndex != HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
            recoverFootViewHeight();
            return;
        }
        // A bar that is already gone only repeats the "showBack" notification, with no animation.
        if (footView.getVisibility() == View.GONE) {
            Map<String, Object> map = new HashMap<>();
            map.put("showBack", true);
            EventBus.getDefault().post(new MXChannelEvent("event.notify.bottomBarVisibleStatus", map));
            return;
        }
        int currentHeight = footView.getHeight();
        int targetHeight = 0;

        // Shrinks from the current height to 0; if the user left the tab during the 200 ms
        // animation, the bar is restored instead of reporting showBack.
        animateFootViewHeight(currentHeight, targetHeight, aBoolean -> {
            if (currentIndex >= 0 && currentIndex == HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
                Map<String, Object> map = new HashMap<>();
                map.put("showBack", true);
                EventBus.getDefault().post(new MXChannelEvent("event.notify.bottomBarVisibleStatus", map));
            } else {
                recoverFootViewHeight();
            }
        });
    }

    private void recoverFootViewHeight() {
        // Cancels any pending hide, then makes the bar visible at a fixed 52dp height without
        // animation.
        if (footBarDisposable != null && !footBarDisposable.isDisposed()) {
            footBarDisposable.dispose();
        }
        footView.setVisibility(View.VISIBLE);
        int targetHeight = SizeUtils.dp2px(52f);
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) footView.getLayoutParams();
        params.height = targetHeight;
        footView.setLayoutParams(params);
    }

    private void animateFootViewHeight(int currentHeight, int targetHeight, Consumer<Boolean> callback) {
        // Writes the animated height into the layout params on every frame over 200 ms; a target
        // of 0 leaves the bar GONE at the end, and the callback always receives true with its
        // exceptions logged.
        ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) footView.getLayoutParams();
            layoutParams.height = animatedValue;
            footView.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (targetHeight == 0) {
                        footView.setVisibility(View.GONE);
                    }
                    callback.accept(true);
                } catch (Exception e) {
                    MXLog.e(TAG, "animateFootViewHeight error", e);
                }
            }
        });
        animator.start();
    }

    /**
     * Leaves the app from the main shell; initView clears the exit flag again on the next start.
     */
    private void exitApp() {
        // Not annotated itself, so finish() treats this exit as normal only through an annotated
        // caller such as onBackPressed further up the stack.
        AppConfig.isExit = true;
        finish();
    }
}
