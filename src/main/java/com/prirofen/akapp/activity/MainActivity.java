/*
 * Runs the app's home screen. A bottom FootView picks one of five tab fragments; each is created
 * on first use and then reused, and one is shown at a time. A locked side drawer holds a two-page
 * pager of live and upcoming brand lists, filtered by a search box. initView reads route extras,
 * renews the live session, handles a pending deep link and wires the tabs. initData applies
 * themes, starts location, registers on the IM bus and selects the first tab. onResume empties the
 * reward, scratch, level-up and notice queues held as static AppConfig state, fetches shop,
 * forward, coupon and red-packet data, and starts a theme refresh timer that onPause cancels. The
 * app MessageEvent bus and the IM bus then drive cart badges, follow counts, dialogs and theme
 * updates.
 */
package com.prirofen.akapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppBuildInfo;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.BuglyHelper;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShopCheckUtils;
import com.prirofen.akapp.activity.reward.NoticeStyleDialog;
import com.prirofen.akapp.activity.reward.RewardDailog;
import com.prirofen.akapp.activity.reward.ScratchCardDailog;
import com.prirofen.akapp.activity.reward.UpLevelDialog;
import com.prirofen.akapp.adapter.BrandSidePagerAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GsonCallback;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.callback.LatestIdeosListCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LatestIdeosList;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.PayLoad;
import com.prirofen.akapp.api.entity.PinpaiCart;
import com.prirofen.akapp.api.entity.QueryHome;
import com.prirofen.akapp.api.entity.QueryHomeDialog;
import com.prirofen.akapp.api.entity.RewardInfo;
import com.prirofen.akapp.api.manager.DiscoverApiManager;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.api.manager.IdeoManager;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.SystemApiManager;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.cart.entity.CartProductResult;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.common.entity.ApolloConfig;
import com.prirofen.akapp.business.common.model.ApolloModel;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.business.home.view.HomeTabFragment;
import com.prirofen.akapp.business.home.view.fragment.MainFragment;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.business.update.entity.UpdateCountResult;
import com.prirofen.akapp.business.update.model.UpdateModel;
import com.prirofen.akapp.entity.WhiteList;
import com.prirofen.akapp.fragment.CartlistFragment;
import com.prirofen.akapp.fragment.DirectingSideFragment;
import com.prirofen.akapp.fragment.DiscoverFragment2;
import com.prirofen.akapp.fragment.HeraldSideFragment;
import com.prirofen.akapp.fragment.MyInfoFragment;
import com.prirofen.akapp.fragment.ShopFragment;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.theme.BillPlayThemeManager;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.BffUtilKt;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.ForwardUtils;
import com.prirofen.akapp.utils.LocationManager;
import com.prirofen.akapp.utils.NotificationUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.SystemBackgroundUtils;
import com.prirofen.akapp.utils.TimerUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.prirofen.akapp.widget.FootView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.prirofen.lib.hybrid.AKCWebDialogFragment;
import com.ak.xmpplibrary.utils.NotificationUntil;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.config.EnvConfig;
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
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseBodyRequest;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered under the /home route; handleDeepLink skips an app-scheme link to /home so that such
 * a link does not reopen this screen.
 */
@Route("/home")
@Page(name = "首页")
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements MainFragment.OnFragmentHideListener {

    private static final String TAG = "MainActivity";

    /**
     * Tab fragments are created on first use, by footTabClickListener or getTabFragment, and then
     * reused so each tab keeps its state; null means that tab has never been opened.
     */
    private MainFragment mainFragment;
    private ShopFragment shopFragment;
    private DiscoverFragment2 discoverFragment;

    private CartlistFragment cartFragment;
    private MyInfoFragment myInfoFragment;

    @BindView(R.id.head_title_side)
    LinearLayout head_title_side;
    @BindView(R.id.head_view_line)
    View head_view_line;
    @BindView(R.id.close_drawerlayout)
    ImageView close_drawerlayout;
    //定位用的类
    LocationManager locationManager;
    @BindView(R.id.navigationView)
    RelativeLayout navigationView;
    @BindView(R.id.brand_lv)
    ListView brandListView;
    @BindView(R.id.trailer_lv)
    ListView trailerListView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.foot_view)
    public FootView footView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_main_ll)
    LinearLayout activity_main_ll;
    @BindView(R.id.search_live_et)
    ClearEditText search_live_et;
    @BindView(R.id.go_to_up)
    ImageView go_to_up;

    /**
     * Adapter for the drawer pager, built in setupTabLayout from the list that createSideFragments
     * returns.
     */
    BrandSidePagerAdapter brandPagerAdapter;
    /**
     * Pages 0 and 1 of the drawer pager, assigned in createSideFragments. The search box, the
     * scroll-to-top button and the refresh events call whichever one matches showingLiveBrands.
     */
    DirectingSideFragment directingSideFragment;
    HeraldSideFragment heraldSideFragment;

    /**
     * The one web popup kept for coupons or red packets; showWebDialog dismisses it before it
     * creates a new one.
     */
    AKCWebDialogFragment webDialogFragment;


    /**
     * Set to this activity in initData; showImNotification uses it for the application context and
     * for strings.
     */
    private Activity hostActivity;
    /**
     * Epoch millis of the last successful coupon popup request. 0 means none yet in this activity
     * instance: the first 5-day check in showCouponPop then compares against time 0, and the
     * request flag sent is 0.
     */
    private long lastCouponPopTime = 0;

    /**
     * Static, so it survives activity recreation: the update check in onResume runs once per
     * process, not once per instance.
     */
    private static boolean resumeInitDone = false;

    //当前显示的页面
    private int currentTabIndex = 0;

    private boolean showingLiveBrands = true;  // true表示显示的是直播中品牌列表，false表示显示的是预告品牌列表

    public static int startTab = 1;

    /**
     * Route extras filled by Rudolph.bind in initView and by Rudolph.onNewIntent. -1 stays when no
     * extra is given, and onNewIntent then skips the tab switch and the position selection.
     */
    @Extra
    int targetTab = -1;
    @Extra
    int targetPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Consumes the asset link stored in AppContext once. The finally block clears it on every
     * path, including early returns and exceptions, so a later call from onNewIntent does not
     * replay it.
     */
    private void handleDeepLink() {
        String url = AppContext.getInstance().getAssetLink();
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri u = Uri.parse(url);
                String key = u.getPath();
                // Links on the two short-link hosts carry only a code in their path. The code
                // loses its leading slash (path /abc gives key abc) and is resolved to a full link
                // through ApolloConfig before it is opened.
                if ("short.example".equalsIgnoreCase(u.getHost()) || "applinks-test.example".equalsIgnoreCase(u.getHost())) {
                    if (key != null && key.startsWith("/")) {
                        key = key.substring(1);
                    }
                    AKLog.i(TAG, "onAssetLink, key=" + key);
                    String finalKey = key;
                    // The resolved link is opened asynchronously in the callback, which is why the
                    // key is first copied into the effectively final finalKey.
                    ApolloModel.fetchConfig().subscribe(new AKCNetObserver<ApolloConfig>(this) {
                        @Override
                        public void onSuccess(@Nullable ApolloConfig apolloConfig) {
                            // Without config there is no link to open, so the code is dropped
                            // without a message.
                            if (apolloConfig == null)
                                return;
                            String link = apolloConfig.getShotCode(finalKey);
                            AKLog.i(TAG, "onAssetLink, url=" + link);
                            Rudolph.builder(link).build().open(MainActivity.this);
                        }

                        @Override
                        public void onFailed(@NotNull MXNetException e) {
                            AKLog.e(TAG, "onAssetLink, get url failed!", e);
                        }
                    });
                } else {
                    // 如果不打开直播，则退出直播
                    if (key != null && key.endsWith("/liveRoom") && TextUtils.isEmpty(u.getQueryParameter("id"))) {
                        AKLog.i(TAG, "onAssetLink, logout");
                        SSLiveUserUtils.INSTANCE.logout();
                    }
                    AKLog.i(TAG, "onAssetLink, url=" + url);
                    // For the app's own scheme, an empty path or /home stops before navigation,
                    // since this activity is the /home route. A /liveRoom link without an id also
                    // logs the live user out.
                    if ("akapp".equalsIgnoreCase(u.getScheme())) {
                        if (TextUtils.isEmpty(key)) {
                            AKLog.i(TAG, "onAssetLink, is null skip");
                            return;
                        }
                        if ("/home".equalsIgnoreCase(key)) {
                            AKLog.i(TAG, "onAssetLink, is me skip");
                            return;
                        }
                        if ("/liveRoom".equalsIgnoreCase(key)) {
                            String id = u.getQueryParameter("id");
                            AKLog.i(TAG, "onAssetLink, id=" + id);
                            if (TextUtils.isEmpty(id)) {
                                AKLog.i(TAG, "onAssetLink, logout");
                                SSLiveUserUtils.INSTANCE.logout();
                            }
                        }
                    }
                    // Every other link, including other schemes and app links that passed the
                    // checks above, is handed to the router as it is.
                    Rudolph.builder(url).build().open(this);
                }
            }
        } catch (Exception e) {
            AKLog.severe(TAG, "onAssetLink, error!", e);
        } finally {
            AppContext.getInstance().setAssetLink("");
        }
    }


    /**
     * Forces a new live session token by logging out before logging in again; only success is
     * logged.
     */
    private void refreshLiveToken() {
        AKLog.i(TAG, "onRefreshLiveToken");
        // 重新获取Token
        SSLiveUserUtils.INSTANCE.logout();
        SSLiveUserUtils.INSTANCE.login(() -> AKLog.i(TAG, "onRefreshLiveToken, success!"));
    }

    private void requestCartProducts() {
        AKLog.i(TAG, "requestCartProducts");

        // The default address id scopes the cart query; with no default address an empty string is
        // sent.
        String addr = AddressUtils.getDefaultAddress() == null ? "" : AddressUtils.getDefaultAddress().getAddrid();
        CartModel.Companion.getInstance().getCartProducts(addr).subscribe(new AKCNetObserver<CartProductResult>(this) {

            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.e(TAG, "requestCartProducts, failed!", e);
            }

            @Override
            public void onSuccess(@Nullable CartProductResult cartProductResult) {
                List<CartProduct> lists = null;
                if (cartProductResult != null) {
                    // Products are taken out of their brand groups into one list so each one is
                    // counted once.
                    lists = flattenCartProducts(cartProductResult.getPgs());
                }
                int count = 0;
                if (lists != null && lists.size() > 0) {
                    int size = lists.size();
                    for (int i = 0; i < size; i++) {
                        // Selection state lives in app config, keyed per cart product id, and
                        // defaults to selected, so a product never toggled counts. For example,
                        // three products with one stored as false give a badge of 2.
                        boolean status = App.getAppConfig().get("cart_goods_selcted_status_" + lists.get(i).getCartproductid(), true);
                        lists.get(i).setSelected(status);
                        // An unselected product also clears its all-selected flag.
                        if (!lists.get(i).isSelected())
                            lists.get(i).setAllSelected(false);
                        if (lists.get(i).isSelected())
                            count++;
                    }
                }
                setCartCount(count);
                // Cleared only on success, so a failed request leaves the flag set and the next
                // onResume tries again.
                AppConfig.needRefreshCart = false;
            }
        });
    }

    private void setCartCount(int count) {
        footView.setCartCount(count);
    }

    /**
     * 设置主题色
     */
    private void applyHomeSkinTheme() {
        try {
            // Theme data is optional; any exception while reading or applying it is logged and
            // leaves the foot view as it was.
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.getBottomTipColor())) {
                // 设置默认
                footView.setTabTipsColor("#ee524d");
            } else {
                footView.setTabTipsColor(homeTheme.getBottomTipColor());
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setHomeSkinTheme,failed!", e);
        }
    }

    /**
     * 首页数据刷新
     */
    private void refreshHomeData() {
        // Refreshes the two foot-tab tip dots: index 2 from the school info request and index 1
        // from the shop info request.
        fetchXueTangInfo();
        fetchShopInfo();
    }


    private void applyNavigationTheme() {
        try {
            NavigationTheme navigationTheme = ThemeManager.getInstance().getNavigationTheme();
            // A null background tells the foot view to use its default.
            if (navigationTheme == null || StringUtils.isEmpty(navigationTheme.getBottomNavigationBar())) {
                // 设置默认
                footView.setBackGround(null);
            } else {
                footView.setBackGround(navigationTheme.getBottomNavigationBar());
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setNavigationTheme,failed!", e);
        }
    }

    /**
     * 底部Tab设置
     */
    private void applySkinTheme() {
        try {
            FootTabberTheme footTabberTheme = ThemeManager.getInstance().getFootTabberTheme();
            if (footTabberTheme == null) {
                // 设置默认
                footView.setBtnInfo(null);
            } else {
                // A null tab list and an empty one both fall back to the default buttons, the same
                // as no theme at all.
                if (footTabberTheme.getTabberList() == null) {
                    // 设置默认
                    footView.setBtnInfo(null);
                } else if (footTabberTheme.getTabberList().size() <= 0) {
                    // 设置默认
                    footView.setBtnInfo(null);
                } else {
                    footView.setBtnInfo(footTabberTheme.getTabberList());
                }
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setSkinTheme,failed!", e);
        }
    }

    /**
     * tab 设置
     */
    private void setupTabLayout() {
        AKLog.i(TAG, "setTabLayout");

        // createSideFragments also assigns directingSideFragment and heraldSideFragment, so those
        // fields can only be used after this line.
        brandPagerAdapter = new BrandSidePagerAdapter(getSupportFragmentManager(), createSideFragments());
        tabLayout.setupWithViewPager(mViewPager, true);
        tabLayout.setTabMode(0);
        tabLayout.setSelectedTabIndicatorWidth(80);
        tabLayout.setIsIndicatorWidthNarrow(true);
        tabLayout.setNeedSwitchAnimation(true);
        mViewPager.setAdapter(brandPagerAdapter);
        // An offscreen limit of 2 keeps both drawer pages alive, so neither page is destroyed
        // while the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Each tab gets the custom layout that setTabItem later fills with a title and a count.
        // The loop length comes from getBrandTabTitles, which gives two tabs.
        for (int i = 0; i < getBrandTabTitles().size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.brand_tab_layout);
        }
    }


    /**
     * 显示找货抽奖的领取
     */
    private void showFindDrawStatus() {
        AKLog.i(TAG, "showFindDrawStatu");
        EntryManage.getFindDraw(this, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject object, Call call, ApiResponse response) {
                super.onSuccess(object, call, response);
                if (object != null) {
                    // The Draw array is parsed into rewards and each one opens its own
                    // RewardDailog; drawRewardCount records how many were started.
                    String s = object.getString("Draw");
                    List<RewardInfo> list = JSON.parseArray(s, RewardInfo.class);
                    if (list != null && list.size() > 0) {
                        AppConfig.drawRewardCount = list.size();
                        for (int i = 0; i < list.size(); i++) {
                            RewardInfo rewardInfo = list.get(i);
                            Intent intent;
                            intent = new Intent(MainActivity.this, RewardDailog.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", rewardInfo.getPayload().getType());
                            double unit = rewardInfo.getPayload().getUnit();
                            double amount = rewardInfo.getPayload().getAmount();
                            // A positive unit scales the amount, e.g. amount 5 and unit 2 give 10;
                            // a unit of 0 or less leaves 5.
                            if (unit > 0) {
                                amount = rewardInfo.getPayload().getUnit() * amount;
                            }
                            bundle.putDouble("amount", amount);
                            bundle.putString("id", rewardInfo.getPayload().getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }
            }

            @Override
            public void onError(String s, int i) {
                AKLog.warn(TAG, "showFindDrawStatu, failed! message:" + s);
            }
        });
    }


    private void showImNotification(MChatMessage msg) {
        AKLog.i(TAG, "showNewImNotification");
        // APP在后台运行
        boolean needShowPush = SystemBackgroundUtils.isAppInBackground(this);
        // A notification is only raised while the app is in the background and the message names a
        // chat that exists locally.
        if (!needShowPush || msg == null || TextUtils.isEmpty(msg.getChatId())) {
            return;
        }
        MConversation conversation = ConversationManager.getInstance().getConversation(msg.getChatId());
        if (conversation == null) {
            return;
        }
        // Muted conversations stay silent unless the message reminds this user; every other
        // combination notifies.
        boolean shouldNotify = conversation.isUnDisturb() && !msg.isRemindMe() ? false : true;
        if (!shouldNotify) {
            return;
        }

        // When a MsgActivity is already open it is passed to AppManager.clearTopActivity before
        // the notification, which also targets MsgActivity.
        if (AppManager.getActivity(MsgActivity.class) != null) {
            // 杀死MsgActivity
            AppManager.clearTopActivity(MsgActivity.class);
        }

        // Virtual group messages get the customer-service title, others the normal IM title.
        new NotificationUntil(hostActivity.getApplicationContext())
                .showNotification(hostActivity.getString(msg.isVirtualGroupMessage() ? R.string.notification_im_cs_title : R.string.notification_im_title),
                hostActivity.getString(R.string.notification_im_text), MsgActivity.class);
    }

    /**
     * 显示非VIP登陆提示信息
     */
    private void showNotVipMessage() {
        AKLog.i(TAG, "showNotVipMsg");
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Users at VIP level 0 see nothing; any other level goes on to the once-a-day image check.
        if (userInfo.getViplevel() == 0) {
            return;
        } else {
            showDailyImageDialog();
        }
    }


    /**
     * 显示给终端的消息提示
     */
    private void showNoticeDialogs() {
        // Each queued notice opens its own NoticeStyleDialog activity. The queue is cleared
        // afterwards, so a later resume or event does not show the same notice twice.
        if (AppConfig.noticeMessages != null && AppConfig.noticeMessages.size() > 0) {
            AKLog.i(TAG, "showNoticeStyle");
            for (int i = 0; i < AppConfig.noticeMessages.size(); i++) {
                JSONObject object = AppConfig.noticeMessages.get(i);
                String title = object.getString("title");
                String message = object.getString("message");
                Intent intent;
                intent = new Intent(this, NoticeStyleDialog.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("message", message);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            AppConfig.noticeMessages.clear();
        }
    }

    /**
     * 显示奖励消息
     */
    private void showRewardDialogs() {
        if (AppConfig.rewardMessages != null && AppConfig.rewardMessages.size() > 0) {
            AKLog.i(TAG, "showReward");
            for (int i = 0; i < AppConfig.rewardMessages.size(); i++) {
                JSONObject object = AppConfig.rewardMessages.get(i);
                JSONObject pyload = object.getJSONObject("payload");
                String message = object.getString("message");
                // The payload object is serialized again and parsed into PayLoad. The amount times
                // a positive unit gives the value passed on, e.g. 3 with unit 100 gives 300.
                PayLoad payLoad = JSON.parseObject(pyload.toJSONString(), PayLoad.class);
                double amount = payLoad.getAmount();
                if (payLoad.getUnit() > 0) {
                    amount = amount * payLoad.getUnit();
                }
                Intent intent = new Intent(MainActivity.this, RewardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payLoad.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payLoad.getId());
                bundle.putString("message", message);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            AppConfig.rewardMessages.clear();
        }
    }


    /**
     * 显示刮奖消息
     */
    private void showScratchDialogs() {
        // Same pattern as showRewardDialogs, but each entry opens ScratchCardDailog and the
        // scratch queue is cleared at the end.
        if (AppConfig.scratchMessages != null && AppConfig.scratchMessages.size() > 0) {
            AKLog.i(TAG, "showScratch");
            for (int i = 0; i < AppConfig.scratchMessages.size(); i++) {
                JSONObject object = AppConfig.scratchMessages.get(i);
                JSONObject pyload = object.getJSONObject("payload");
                String message = object.getString("message");
                PayLoad payLoad = JSON.parseObject(pyload.toJSONString(), PayLoad.class);
                double amount = payLoad.getAmount();
                if (payLoad.getUnit() > 0) {
                    amount = amount * payLoad.getUnit();
                }
                Intent intent = new Intent(MainActivity.this, ScratchCardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payLoad.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payLoad.getId());
                bundle.putString("message", message);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            AppConfig.scratchMessages.clear();
        }
    }

    /**
     * 显示升级奖励通知
     */
    private void showUpLevelDialogs() {
        // Level-up entries also carry a title, which is passed to UpLevelDialog with the message,
        // type, scaled amount and id.
        if (AppConfig.upLevelMessages != null && AppConfig.upLevelMessages.size() > 0) {
            AKLog.i(TAG, "showUpLevelReward");
            for (int i = 0; i < AppConfig.upLevelMessages.size(); i++) {
                JSONObject object = AppConfig.upLevelMessages.get(i);
                JSONObject pyload = object.getJSONObject("payload");
                String message = object.getString("message");
                String title = object.getString("title");
                PayLoad payLoad = JSON.parseObject(pyload.toJSONString(), PayLoad.class);
                double amount = payLoad.getAmount();
                if (payLoad.getUnit() > 0) {
                    amount = amount * payLoad.getUnit();
                }
                Intent intent = new Intent(MainActivity.this, UpLevelDialog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", payLoad.getType());
                bundle.putDouble("amount", amount);
                bundle.putString("id", payLoad.getId());
                bundle.putString("message", message);
                bundle.putString("title", title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            AppConfig.upLevelMessages.clear();
        }
    }

    /**
     * 每次进入首页,显示VIP用户降级信息
     */
    private void showVipDowngradeDialog() {
        AKLog.i(TAG, "showVipDownDiog");
        MemberUserInfo memberUserInfo = App.getInstance().getMemberUserInfo();
        // DOWN_TO_VIP_0 is written only when the user confirms, so cancelling lets the dialog
        // return on the next resume while the downgrade still holds.
        boolean isShowDown = App.getAppConfig().get("DOWN_TO_VIP_0", false);
        // Shown only to a downgraded member now at level "0" who has not yet confirmed the dialog.
        if (memberUserInfo != null && memberUserInfo.isIsDowngrade() && memberUserInfo.getMemberLevel().equals("0") && !isShowDown) {
            MyDialogUtils.showButtonDialog(MainActivity.this, "很遗憾，", "您上月销售额未能达标\n已降级为VIP0", "寻求导师帮助", true, new MyDialogUtils.ButtonDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    App.getAppConfig().set("DOWN_TO_VIP_0", true);

                    Intent intent = new Intent(MainActivity.this, CommercialCollegeActivity.class);

                    // The fade transition is set before CommercialCollegeActivity is started with
                    // request code 1000.
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    startActivityForResult(intent, 1000);
                }
            }, 0);
        }
    }

    private void configurePush() {
        AKLog.i(TAG, "configPushInfo");
        //添加Push
        PushManager.getInstance().initialize(this);
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        // The push client id is read after initialize and reported to the server; when a user is
        // logged in, the push alias is bound to the user id.
        String cid = PushManager.getInstance().getClientid(MainActivity.this);
        PushManager.getInstance().setDebugLogger(MainActivity.this, s -> AKLog.d("GeTui", s));
        SystemApiManager.requestReportPush(null, cid, null);
        if (userInfo != null) {
            PushManager.getInstance().bindAlias(MainActivity.this.getApplicationContext(), userInfo.getUserid());
        }
    }

    private void showWebDialog(String url) {
        if (!StringUtils.isEmpty(url)) {
            // Only one web popup is kept: any previous one is dismissed first.
            if (webDialogFragment != null) {
                this.webDialogFragment.dismiss();
                this.webDialogFragment = null;
            }
            // A finishing or destroyed activity cannot host a new dialog fragment, so the request
            // is dropped.
            if (!isFinishing() && !isDestroyed()) {
                this.webDialogFragment = AKCWebDialogFragment.newInstance(url);
                this.webDialogFragment.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * 显示优惠券弹窗
     */
    private void showCouponPop() {
        // The popup is requested at most once every 5 days, and only while the home tab (index 0)
        // is current. Example: a popup 3 days ago gives diffDay 3 and skips; 5 days ago requests
        // again.
        long diffDay = DateUtils.daysBetween(lastCouponPopTime, System.currentTimeMillis());
        if (diffDay >= 5 && currentTabIndex == 0) {
            AKLog.i(TAG, "couponPop");
            // The second argument is 0 before any popup in this instance and 1 afterwards.
            LiveApiManager.getCouponPop(this, lastCouponPopTime == 0 ? 0 : 1, new JsonDataCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                    super.onSuccess(jsonObject, call, response);

                    try {
                        AKLog.i(TAG, "couponPop, succeed!");
                        // The timestamp moves only on success, so a failed request does not delay
                        // the next attempt.
                        lastCouponPopTime = System.currentTimeMillis();
                        String backImageUrl = jsonObject.getString("backimageUrl");
                        showWebDialog(backImageUrl);
                    } catch (Exception e) {
                        AKLog.exception(TAG, e);
                    }
                }

                @Override
                public void onError(String message, int error_code) {
                }
            });
        }
    }

    /**
     * 按开始时间排序
     */
    public static void sortLivesByBeginTime(List<LiveInfo> liveInfoList) {
        // Sorts in place, earliest begin timestamp first. If reading a timestamp throws, the pair
        // is ordered with the first after the second.
        Collections.sort(liveInfoList, (first, second) -> {
            try {
                return Long.compare(first.getBegintimestamp(), second.getBegintimestamp());
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        });
    }

    /**
     * 查询直播并打开品牌页
     */
    private void searchAndOpenLive(String liveId) {
        // The progress indicator is cancelled on both success and failure.
        showProgress("加载中...");
        SearchModel.Companion.getInstance().getLiveInfo(liveId).subscribe(new AKCNetObserver<LiveInfo>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().show(e.getMessage());
                cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable LiveInfo liveInfo) {
                cancelProgress();
                // Ended lives are not opened. The end timestamp is in seconds and is compared with
                // the current millis divided by 1000; for example, end 1000 against now 999
                // seconds opens the brand page.
                if (liveInfo != null && liveInfo.getEndtimestamp() > System.currentTimeMillis() / 1000L) {
                    PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                    builder.setId(liveInfo.getLiveid());
                    builder.build().start(MainActivity.this);
                }
                // The pending id is cleared after any successful lookup, whether or not a page was
                // opened.
                AppConfig.pendingLiveId = "";
            }
        });
    }


    @Override
    public void initData() {
        try {
            // Theme colors, navigation background and bottom buttons are applied first, so the
            // foot view is styled before a tab is selected.
            applyHomeSkinTheme();
            applySkinTheme();
            applyNavigationTheme();
            fetchWhiteList();
            uploadUpdateCount();

            hostActivity = this;

            // An explicit target tab above 0 is selected and homeEntryTab is set; a target of 0 or
            // no extra lands on tab 0.
            if (targetTab > 0) {
                footView.selectTab(targetTab);
                AppConfig.homeEntryTab = 4;
            } else {
                footView.selectTab(0);
            }

            // Locked closed, so the user cannot open the drawer by swiping; it is opened only
            // through toggleBrandDrawer.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    InputMethodUtils.hideSoftInput(MainActivity.this, search_live_et);  //Tab切换，收起键盘

                    // The search text is cleared before showingLiveBrands is updated, so the reset
                    // filter goes to the list that was just on screen.
                    if (search_live_et.getText() != null && !StringUtils.isEmpty(search_live_et.getText().toString().trim())) {
                        //切换Tab之后，清空显示框中的文字
                        search_live_et.setText("");
                        if (showingLiveBrands)
                            directingSideFragment.filterLiveListByBrand("");
                        else
                            heraldSideFragment.filterLiveList("");
                    }
                    // Page 0 is the live brand list and page 1 the trailer list, matching the
                    // order in createSideFragments.
                    if (position == 0) {
                        showingLiveBrands = true;
                        search_live_et.setHint("搜索直播中的品牌");
                    } else {
                        showingLiveBrands = false;
                        search_live_et.setHint("搜索预告中的品牌");
                        // The copy-trailer event is sent only the first time the trailer page is
                        // selected; the flag defaults to true and is stored as false once used.
                        if (App.getAppConfig().get("MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME", true)) {
                            App.getAppConfig().set("MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME", false);
                            //发通知
                            EventBus.getDefault().m(new AppConfig.MessageEvent("MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME"));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // 监听输入框内容变化
            search_live_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit filters the list that is currently showing; clearing the box
                    // passes an empty string to that list.
                    if (showingLiveBrands)
                        directingSideFragment.filterLiveListByBrand(s.toString());
                    else
                        heraldSideFragment.filterLiveList(s.toString());
                }
            });
            // The IM UI is set up before this activity joins the IM bus. Its events arrive in
            // onEvent and the bus is left again in onDestroy.
            IMUI.init();
            //注册IM EventBus
            IMBus.get().register(this);
            String time = DateUtils.formatDate(System.currentTimeMillis());
            // When the stored pop-up date is not today's formatted date, it is reset to empty, so
            // that day's pop-ups start over.
            if (!time.equals(App.getAppConfig().get("CONFIG_POP_UP_DATE_TIME", ""))) {
                App.getAppConfig().set("CONFIG_POP_UP_DATE_TIME", "");//切换日期则重新初始化值
            }
            // Location, theme loading, the hide-activity manager and the shop guide check start
            // here. The storage permission check comes last and asks only when config forces it.
            startLocation();
            ThemeManager.getInstance().loadTheme(this);
            HideActivityManager.getInstance().start(this);
            ShopCheckUtils.getInstance().checkShopGuide(this, true);

            requestStoragePermissionIfForced();
        } catch (Exception e) {
            AKLog.severe(TAG, "initData,failed!", e);
        }
    }

    @Override
    public void initView() {
        try {
            // Fills the @Extra fields targetTab and targetPosition from the launch intent.
            Rudolph.bind(this);

            // The live token is renewed each time this screen is created.
            refreshLiveToken();

            handleDeepLink();

            //Bugly USER_ID
            BuglyHelper.setUserId();

            // The follow count starts at 0 each time the screen is created; follow events then
            // adjust it in onMessageEvent.
            App.getAppConfig().set("follow_product_count", 0);
            AppConfig.homeInitFlag = false;
            // 消息通知
            configurePush();
            // 侧滑监听
            initListeners();
            // 顶部Tabs
            setupTabLayout();
            // footView 底部Tab切换事件处理
            footView.setOnClickListener(footTabClickListener);

            //发送奖励
            if (AppConfig.rewardAmount != 0 && AppConfig.rewardType != 0 && AppConfig.rewardId != 0) {
                // A reward left in the static AppConfig fields is shown once, and only when type,
                // amount and id are all non-zero. The fields are zeroed afterwards so it is not
                // shown again.
                Intent rewardIntent = new Intent(MainActivity.this, RewardDailog.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", AppConfig.rewardType);
                bundle.putDouble("amount", AppConfig.rewardAmount);
                bundle.putString("id", String.valueOf(AppConfig.rewardId));
                rewardIntent.putExtras(bundle);
                startActivity(rewardIntent);
                AppConfig.rewardType = 0;
                AppConfig.rewardAmount = 0;
                AppConfig.rewardId = 0;
            }
            // 第一次的时候不检查
            if (!App.getAppConfig().get("showGuideBatchForward", true)) {
                // showGuideBatchForward defaults to true. The draw check, like the VIP dialogs in
                // onResume, waits until that flag has been stored as false.
                showFindDrawStatus();
            }
        } catch (
        Exception e) {
            AKLog.severe(TAG, "initView,failed!", e);
        }
    }


    /**
     * 品牌列表侧滑监听
     */
    private void initListeners() {
        AKLog.i(TAG, "initLisenter");
        // Opening the drawer reloads both brand lists. Closing it hides the keyboard, reads the
        // current foot tab into currentTabIndex and clears the search, which the text watcher
        // passes on as an empty filter.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (directingSideFragment != null)
                    directingSideFragment.onRefresh();
                if (heraldSideFragment != null)
                    heraldSideFragment.onRefresh();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                InputMethodUtils.hideSoftInput(MainActivity.this, search_live_et);
                currentTabIndex = footView.getPosition();
                search_live_et.setText("");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * 判断是否需要强制申请SD卡读写权限
     * 强制申请的开关配置在Apollo中
     */
    private void requestStoragePermissionIfForced() {
        ApolloModel.fetchConfig().subscribe(new AKCNetObserver<ApolloConfig>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.e(TAG, "judgeForcePermissionSwitch, onFailed", e);
            }

            @Override
            public void onSuccess(@Nullable ApolloConfig apolloConfig) {
                try {
                    // Only the config value "1" triggers the request, and the grant result is not
                    // acted on here.
                    if (apolloConfig != null && "1".equals(apolloConfig.getForceStoragePermission())) {
                        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(granted -> {
                                });
                    }
                } catch (Exception e) {
                    AKLog.exception(TAG, e);
                }
            }
        });
    }

    /**
     * 创建底部Tab切换Listener.
     */
    FootView.OnClickListener footTabClickListener = new FootView.OnClickListener() {
        @Override
        public void onClick(int position) {
            // Positions 0 to 4 map to home, shop, discover, cart and my-info. Each fragment is
            // created on first click and reused; these are the same instances getTabFragment hands
            // out. Other positions do nothing.
            switch (position) {
                case 0:
                    if (mainFragment == null)
                        mainFragment = MainFragment.newInstance(false);
                    switchTabFragment(mainFragment);
                    break;
                case 1:
                    if (shopFragment == null)
                        shopFragment = ShopFragment.newInstance();
                    switchTabFragment(shopFragment);
                    break;
                case 2:
                    if (discoverFragment == null)
                        discoverFragment = new DiscoverFragment2();
                    switchTabFragment(discoverFragment);
                    break;
                case 3:
                    if (cartFragment == null)
                        cartFragment = new CartlistFragment();
                    switchTabFragment(cartFragment);
                    break;
                case 4:
                    if (myInfoFragment == null)
                        myInfoFragment = new MyInfoFragment();
                    switchTabFragment(myInfoFragment);
                    break;
            }
        }
    };

    /**
     * 底部是否显示火箭图标
     *
     * @param isRocketStatus
     */
    public void setRocketVisible(boolean isRocketStatus) {
        footView.setRocketVisible(isRocketStatus);
    }

    /**
     * Joins the product lists of every brand group in order. The input list must be non-null; an
     * empty input gives an empty result.
     */
    public List<CartProduct> flattenCartProducts(List<PinpaiCart> pinpaiCarts) {
        List<CartProduct> flattenedProducts = new ArrayList<CartProduct>();

        for (PinpaiCart pinpaiCart : pinpaiCarts) {
            flattenedProducts.addAll(pinpaiCart.getCartproducts());
        }

        return flattenedProducts;
    }

    /**
     * 设置品牌Tab的标题和数量
     */
    @SuppressLint("SetTextI18n")
    public void setTabItem(String content, int count, int count_statu) {
        //设置显示
        AKLog.i(TAG, "setTabItem");
        // count_statu is the drawer tab index, 0 for live and 1 for trailer; the custom view
        // exists only after setupTabLayout.
        TabLayout.Tab tab = tabLayout.getTabAt(count_statu);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView titleTextView = view.findViewById(R.id.brand_title);
                TextView countTextView = view.findViewById(R.id.brand_count);
                titleTextView.setText(content);
                countTextView.setText(count + "");
                // The badge is hidden for a count of 0 or less; e.g. 12 shows "12", while 0 hides
                // it.
                countTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showVipHintDialog(final String message) {
        // AppConfig.isVipDialogShowing keeps a single VIP hint dialog: it is set just before show
        // and cleared in the dismiss listener, which also runs the notification-enabled check.
        if (!AppConfig.isVipDialogShowing) {
            AKLog.i(TAG, "showOneDialog");
            try {
                final Dialog dialog = new Dialog(this, R.style.edit_AlertDialog_style);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_vip_one_hint, null);
                dialog.setContentView(view);
                Button dialog_vip_one_btn = view.findViewById(R.id.dialog_vip_one_btn);
                Button dialog_vip_one_ok_btn = view.findViewById(R.id.dialog_vip_one_ok_btn);
                TextView dialog_vip_one_txt = view.findViewById(R.id.dialog_vip_one_txt);
                dialog_vip_one_txt.setText(message);
                dialog.setCanceledOnTouchOutside(true);
                dialog_vip_one_btn.setOnClickListener(v -> {
                    dialog.dismiss();
                    // This button closes the dialog before it routes to the VIP hint page; the
                    // other button only closes it.
                    RouterUtilKt.startUri(this, HttpConfig.VIP_HINT_URL);
                });
                dialog_vip_one_ok_btn.setOnClickListener(v -> dialog.dismiss());
                dialog.setOnDismissListener(v -> {
                    AppConfig.isVipDialogShowing = false;
                    NotificationUtils.checkNotificationEnabled(MainActivity.this);
                });
                AppConfig.isVipDialogShowing = true;
                dialog.show();
            } catch (Exception e) {
                AKLog.e(TAG, "showOneDialog", e);
            }
        }
    }

    /**
     * 品牌列表显示侧滑
     */
    public void toggleBrandDrawer() {
        AKLog.i(TAG, "drwardOpen");
        if (drawerLayout.C(navigationView)) {
            drawerLayout.f(navigationView);
        } else {
            // The open path is tracked as a click on the brand list, labelled new or old home
            // version depending on whether getHomeVersion returns 1.
            IMark mark = Mark.getInstance();
            BtnClickEvent event = new BtnClickEvent(this);
            event.setPageVersion(App.getInstance().getHomeVersion() == 1 ? "新版本" : "老版本");
            event.setBtnName("品牌列表");
            mark.trackEvent(this, event);
            drawerLayout.L(navigationView);
        }
    }


    @Override
    @OnClick({R.id.close_drawerlayout, R.id.go_to_up, R.id.platform_qualification})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_drawerlayout:
                drawerLayout.h();
                break;
            case R.id.go_to_up:
                // Scroll-to-top applies to whichever drawer page is current.
                if (showingLiveBrands)
                    directingSideFragment.scrollToTop();
                else
                    heraldSideFragment.scrollToTop();
                break;
            case R.id.platform_qualification:
                RouterUtilKt.startUri(this, EnvConfig.PLATFORM_QUALIFICATION_URL);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when it returns true the press is consumed
        // and handleBackPressed is skipped.
        if (JCVideoPlayer.backPress()) return;
        handleBackPressed();
    }

    /**
     * IM EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MChatMessage message) {
        // Only incoming messages may raise a system notification. Every message, own or not, is
        // forwarded to the home and my-info fragments that have been created.
        if (!message.isFromMe()) {
            showImNotification(message);
        }
        if (null != mainFragment) {
            mainFragment.onEvent(message);
        }
        if (null != myInfoFragment) {
            myInfoFragment.onEvent(message);
        }
    }


    /**
     * MessageEvent event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        try {
            //设置关注产品数量为0
            if (event.type.equalsIgnoreCase("MESSAGE_EVENT_FOLLOW_CLEAR_STATUS")) {
                App.getAppConfig().set("follow_product_count", 0);
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_UNFOLLOW_STATUS")) {
                // Unfollow lowers the count but never below 0; e.g. 3 becomes 2, and 0 stays 0.
                int follow_count = App.getAppConfig().get("follow_product_count", 0);
                int follow_count_new = (follow_count - 1) < 0 ? 0 : (follow_count - 1);
                App.getAppConfig().set("follow_product_count", follow_count_new);
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_FOLLOW_STATUS")) {
                int follow_count = App.getAppConfig().get("follow_product_count", 0);
                int follow_count_new = follow_count + 1;
                App.getAppConfig().set("follow_product_count", follow_count_new);
            }
            //购物车数量
            else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_CART")) {
                // The event data is turned into an int through its string form. A negative value
                // asks the server for the real count; any other value is used as the badge
                // directly. A non-number throws and is caught below.
                int count = Integer.parseInt(event.data + "");

                if (count < 0) {
                    requestCartProducts();
                } else {
                    setCartCount(count);
                }
            } else if (event.type.equalsIgnoreCase("PMESSAGE_EVENT_COUNTDOWN_COMPLETE")) {
                // Countdown end and VIP refresh both reload whichever of the two drawer lists
                // exist.
                if (directingSideFragment != null)
                    directingSideFragment.onRefresh();
                if (heraldSideFragment != null)
                    heraldSideFragment.onRefresh();
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_REWARD")) {
                showRewardDialogs();
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_SCRATCH")) {
                showScratchDialogs();
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_LEVEL_UP_REWARD")) {
                showUpLevelDialogs();
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_VIP_REFRESH")) {
                if (directingSideFragment != null)
                    directingSideFragment.onRefresh();
                if (heraldSideFragment != null)
                    heraldSideFragment.onRefresh();
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_VIP_SHOW_DIALOG")) {
                // The event data must be the message string; a value of another type throws and is
                // caught and logged.
                showVipHintDialog((String) event.data);
            } else if (event.type.equalsIgnoreCase("MESSAGE_EVENT_VIP_SHOW_YEAR_AWARD_DIALOG")) {
                MyDialogUtils.showYearAwardDialog(this, (String) event.data);
            } else if (event.type.equalsIgnoreCase("MESSAGE_GO_HOME")) {
                // When the home fragment has not been created yet, switchTabFragment returns
                // without change, while the foot view still moves to index 0.
                switchTabFragment(mainFragment);
                footView.setCurrentItem(0);
            } else if (event.type.equals("MESSAGE_UPDATE_THEME_FOOT_TABBER_COLOR")) {
                // The theme events are matched case-sensitively, unlike the other types above.
                applySkinTheme();
            } else if (event.type.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
                applyNavigationTheme();
            } else if (event.type.equals("MESSAGE_UPDATE_THEME_COLOR")) {
                applyHomeSkinTheme();
            }
        } catch (Exception e) {
            AKLog.e(TAG, "onMessageEvent,failed!", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AKLog.i(TAG, "onDestroy");
        // Both buses are left and the location client destroyed; the live controller is stopped
        // only if it is running. A failure in any step is logged and skips the remaining steps.
        try {
            //移除event
            EventBus.getDefault().t(this);
            IMBus.get().unregister(this);
            ShopCheckUtils.getInstance().cancelWxAuth();
            if (locationManager != null) {
                locationManager.destroyClient();

            }
            if (SSLive.Companion.getInstance().getLiveController().isRunning()) {
                SSLive.Companion.getInstance().getLiveController().stop();
            }
        } catch (Exception e) {
            AKLog.exception(TAG, e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Refills targetTab and targetPosition from the new intent; a target of 0 or more
            // switches the fragment and moves the foot view to match.
            Rudolph.onNewIntent(this, intent);
            if (targetTab >= 0) {
                selectHomeTab(targetTab);
                footView.setCurrentItem(targetTab);
            }
            // getTabFragment returns null for -1 or any index outside 0 to 4, so no position is
            // selected then.
            HomeTabFragment fragment = getTabFragment(targetTab);
            if (targetPosition != -1 && fragment != null) {
                fragment.selectPosition(targetPosition);
            }
            // The deep link is handled after the tab switch, using the link stored in AppContext.
            handleDeepLink();
        } catch (Exception e) {
            AKLog.e(TAG, "onNewIntent,failed!", e);
        }
    }


    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Videos are released, the home-visible flag is cleared, and the theme refresh timer
            // started in onResume is cancelled.
            JCVideoPlayer.releaseAllVideos();
            AppConfig.isHomeVisible = false;
            TimerUtils.getInstance().cancel();
        } catch (Exception e) {
            AKLog.exception(TAG, e);
        }
    }


    /**
     * Called when activity resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            AKLog.i(TAG, "onResume");
            // Forward type and status are refreshed on every resume; needRefreshForwardType
            // further down triggers one more type fetch.
            fetchForwardType();
            updateForwardState();
            AppConfig.isHomeVisible = true;
            if (!App.getAppConfig().get("showGuideBatchForward", true))
                showNotVipMessage();
            if (!resumeInitDone) {
                resumeInitDone = true;
                // Guarded by the static resumeInitDone, so the app update check runs once per
                // process.
                checkAppUpdate(false, false);
            }
            UserInfo userInfo = App.getAppConfig().getUserInfo();
            // Without a stored user, WXEntryActivity is started on top of this screen.
            if (userInfo == null)
                startActivity(new Intent(MainActivity.this, WXEntryActivity.class));

            if (!App.getAppConfig().get("showGuideBatchForward", true))
                showVipDowngradeDialog();
            EventBus.getDefault().m(new AppConfig.MessageEvent("MESSAGE_EVENT_KILL_ACTIVITY"));
            if (AppConfig.needRefreshCart)
                requestCartProducts();
            // -1 means no pending foot tab; a pending one is selected once and then reset.
            if (AppConfig.pendingFootTab != -1) {
                footView.selectTab(AppConfig.pendingFootTab);
                AppConfig.pendingFootTab = -1;
            }

            // Queued level-up, reward, scratch and notice messages are shown in that order, each
            // queue cleared after its dialogs start.
            showUpLevelDialogs();
            showRewardDialogs();
            showScratchDialogs();
            showNoticeDialogs();
            showCouponPop();
            fetchHomeRedPacket();
            // The intent's live id is read first; if one was found, the brand page lookup runs
            // after a 500 ms delay.
            parseIntentLiveId();
            if (AppConfig.hasPendingLiveId) {
                AppConfig.hasPendingLiveId = false;
                // 延时跳转品牌页
                new Handler().postDelayed(() -> searchAndOpenLive(AppConfig.pendingLiveId), 500);
            }
            if (AppConfig.needRefreshForwardType) {
                AppConfig.needRefreshForwardType = false;
                fetchForwardType();
            }
            // 弹出设置店铺
            ShopCheckUtils.getInstance().checkShopGuide(this, false);
            if (footView != null)
                footView.refresh();
            fetchShopInfo();
            // Shop and school info refresh the tab tips. The timer scheduled next fires at once
            // and then every 20 × 60 × 1000 = 1,200,000 ms until onPause cancels it.
            fetchXueTangInfo();

            // 每20分钟刷新一次
            TimerUtils.getInstance().schedule(() -> BillPlayThemeManager.getInstance().refresh(this), 0, 20 * 60 * 1000);
            ApolloModel.init();
            AKLog.i(TAG, "onResume,succeed!");
        } catch (Exception e) {
            AKLog.exception(TAG, e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        try {
            LoggerUtil.info(TAG, "onWindowFocusChanged,hasFocus=" + hasFocus);
            // Only logs focus changes; any exception from the superclass is logged instead of
            // being passed up.
            super.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            LoggerUtil.error(TAG, "onWindowFocusChanged,error!", e);
        }
    }

    /**
     * 创建Fragment
     */
    private List<Fragment> createSideFragments() {
        // The list order defines the pager pages: the live list at 0 and the trailer list at 1.
        List<Fragment> fragments = new ArrayList<>();
        directingSideFragment = new DirectingSideFragment();
        heraldSideFragment = new HeraldSideFragment();
        fragments.add(directingSideFragment);
        fragments.add(heraldSideFragment);
        return fragments;
    }

    private HomeTabFragment getTabFragment(int itemId) {
        // Creates on first use and returns the fragment for a foot-tab index, sharing instances
        // with footTabClickListener; any index outside 0 to 4 returns null.
        HomeTabFragment fragment2 = null;
        switch (itemId) {
            case 0:
                if (mainFragment == null)
                    mainFragment = MainFragment.newInstance(false);
                fragment2 = mainFragment;
                break;
            case 1:
                if (shopFragment == null)
                    shopFragment = ShopFragment.newInstance();
                fragment2 = shopFragment;
                break;
            case 2:
                if (discoverFragment == null)
                    discoverFragment = new DiscoverFragment2();
                fragment2 = discoverFragment;
                break;
            case 3:
                if (cartFragment == null)
                    cartFragment = new CartlistFragment();
                fragment2 = cartFragment;
                break;
            case 4:
                if (myInfoFragment == null)
                    myInfoFragment = new MyInfoFragment();
                fragment2 = myInfoFragment;
                break;
        }
        return fragment2;
    }

    /**
     * Switch Fragment
     *
     * @param menuItem
     */
    private void selectHomeTab(int menuItem) {
        // A null fragment for an out-of-range index is ignored.
        HomeTabFragment fragment = getTabFragment(menuItem);
        if (fragment != null)
            switchTabFragment(fragment);
    }

    /**
     * 切换底部TAB
     * @param fragment
     */
    private void switchTabFragment(HomeTabFragment fragment) {
        if (fragment == null)
            return;
        if (fragment instanceof Fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String productFrom;
            // The label of the tab being left is computed from currentTabIndex before it is
            // overwritten; any index other than 0 to 3 counts as the my page.
            if (currentTabIndex == 0) {
                productFrom = getString(R.string.home_page);
            } else if (currentTabIndex == 1) {
                productFrom = getString(R.string.shop);
            } else if (currentTabIndex == 2) {
                productFrom = getString(R.string.discover);
            } else if (currentTabIndex == 3) {
                productFrom = getString(R.string.cart_page);
            } else {
                productFrom = getString(R.string.my_page);
            }
            // The new current index comes from the fragment's own tab info.
            currentTabIndex = fragment.getTabInfo().index;

            List<Fragment> addedFragments = fragmentManager.getFragments();
            // Every HomeTabFragment the manager holds, including the target, goes through its own
            // committed transaction and gets a false visible hint before the target is handled.
            for (int i = 0; i < addedFragments.size(); i++) {
                Fragment fragment1 = addedFragments.get(i);
                if (fragment1 instanceof HomeTabFragment) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.p(fragment1);
                    fragmentTransaction.j();
                    fragment1.setUserVisibleHint(false);
                }
            }
            Fragment tabFragment = (Fragment) fragment;
            // An already added target gets a transaction and a true visible hint; one not yet
            // added goes into a transaction with the realtabcontent container.
            if (tabFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.y(tabFragment);
                fragmentTransaction.j();
                tabFragment.setUserVisibleHint(true);
            } else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.b(R.id.realtabcontent, tabFragment);
                fragmentTransaction.j();
            }
            // Each switch also refreshes the shop and school tip dots.
            refreshHomeData();
            updateTabTitle(tabFragment, productFrom);
        }
    }

    private void updateTabTitle(Fragment fragment, String title) {
    }

    /**
     * 上传版本信息
     */
    private void uploadUpdateCount() {
        int last_version = App.getAppConfig().get("KEY_LAST_VERSION_CODE", 0);
        AKLog.i(TAG, "uploadUpdateCount, last:" + last_version);
        // Uploads once per new build, only when the build's version code exceeds the stored one;
        // e.g. stored 0 and build 120 uploads. The stored code changes only when the server
        // reports a count above 0, so failures retry on the next launch.
        if (AppBuildInfo.VERSION_CODE > last_version) {
            UpdateModel.Companion.getInstance().uploadUpdateCount().subscribe(new AKCNetObserver<UpdateCountResult>(this) {
                @Override
                public void onFailed(@NotNull MXNetException e) {
                    AKLog.i(TAG, "uploadUpdateCount,error! code=" + e.getCode() + ", message=" + e.getMessage());
                }

                @Override
                public void onSuccess(@Nullable UpdateCountResult updateCountResult) {
                    if (updateCountResult != null && updateCountResult.getUpdateCount() > 0) {
                        AKLog.i(TAG, "uploadUpdateCount,succeed! ");
                        App.getAppConfig().set("KEY_LAST_VERSION_CODE", AppBuildInfo.VERSION_CODE);
                    } else {
                        AKLog.warn(TAG, "uploadUpdateCount,failed! ");
                    }
                }
            });
        }
    }


    /**
     * 获取预告列表
     */
    private void fetchLatestIdeos() {
        AKLog.i(TAG, "getLatestIdeosList");
        IdeoManager.getLatestIdeosList(this, new LatestIdeosListCallback() {
            @Override
            public void onSuccess(LatestIdeosList latestIdeosList, Call call, ApiResponse response) {
                super.onSuccess(latestIdeosList, call, response);
                Log.e("home_ideos", "jsonResponse >>>>>>" + response);

                // The image URL is used as its own config key, so each distinct image is shown at
                // most once: the key reads 0 the first time and is then set to 1.
                if (!TextUtils.isEmpty(latestIdeosList.getImgUrl())) {
                    int lastnum = App.getAppConfig().get(latestIdeosList.getImgUrl(), 0);
                    if (lastnum == 0) {
                        MyDialogUtils.showImageDialog(MainActivity.this, latestIdeosList.getImgUrl());
                    }
                    App.getAppConfig().set(latestIdeosList.getImgUrl(), 1);
                }
            }

            @Override
            public void onError(String message, int error_code) {
                Log.e("home_ideos", "message >>>>>>" + message);
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        AKLog.i(TAG, "getLocationInfo");
        //初始化定位
        locationManager = LocationManager.getInstance();
        // Each location fix updates the tracking location, stores the address and uploads it; null
        // fixes are ignored.
        locationManager.setLocationListener(new LocationManager.LocationListener() {
            //接收定位消息
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    Mark.getInstance().setLocation(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                    App.getAppConfig().set("KEY_LOCATION_INFO", aMapLocation.getAddress());
                    UsersApiManager.uploadLocation(MainActivity.this, aMapLocation, new JsonDataCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                            super.onSuccess(jsonObject, call, response);

                        }

                        @Override
                        public void onError(String message, int error_code) {
                        }
                    });
                }
            }
        });
        locationManager.init(this);
        locationManager.startLocation();
    }


    /**
     * 首页红包
     */
    private void fetchHomeRedPacket() {
        // A POST to the gquery endpoint with a body from BffUtilKt.queryHomeDialog, tagged with
        // this activity.
        BaseRequest request = OkGo.post(HttpConfig.httpParamsUrl(EnvConfig.API_HOST + "/api/gquery", null, null));
        request.tag(this);
        BaseBodyRequest bodyRequest = (PostRequest) request;
        bodyRequest.upRequestBody(BffUtilKt.queryHomeDialog());
        ((PostRequest) bodyRequest).execute(new GsonCallback() {
            @Override
            public void onError(String message, int error_code) {
                LoggerUtil.warn(TAG, "红包获取失败--" + message);
            }

            @Override
            public void onSuccess(String s, Call call, ApiResponse response) {
                super.onSuccess(s, call, response);
                // The raw string is parsed with Gson; a non-empty link in the home dialog opens as
                // a web popup, replacing any open one.
                QueryHome queryHome = new Gson().fromJson(s, QueryHome.class);
                if (queryHome != null) {
                    QueryHomeDialog queryHomeDialog = queryHome.queryHomeDialog;
                    if (queryHomeDialog != null) {
                        String link = queryHomeDialog.link;
                        if (!TextUtils.isEmpty(link))
                            showWebDialog(link);
                        LoggerUtil.info(TAG, "红包获取--" + link);
                    }
                }
            }
        });
    }


    private void parseIntentLiveId() {
        // The id comes from the launch intent's data, and only one longer than one character marks
        // a pending live; e.g. "7" is stored but not pending, while "72" is. The data is then
        // cleared so later resumes do not read it again.
        if (getIntent().getData() != null) {
            AppConfig.pendingLiveId = getIntent().getData().getQueryParameter("id");
            if (AppConfig.pendingLiveId != null && AppConfig.pendingLiveId.length() > 1) {
                AppConfig.hasPendingLiveId = true;
            }
            getIntent().setData(null);
        }
    }

    /**
     * 获取店铺信息
     */
    private void fetchShopInfo() {
        AKLog.i(TAG, "getShopInfo");
        UsersApiManager.getShopInfo(new JsonDataCallback() {
            @Override
            public void onError(String message, int error_code) {
                AKLog.warn(TAG, "getShopInfo,failed! message=" + message);
                footView.setTabTipVisible(false, 1);
            }

            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                // The shop is stored app-wide and its id is set on the network router.
                ShopBean shopBean = JSON.parseObject(jsonObject.toString(), ShopBean.class);
                if (shopBean != null) {
                    App.getInstance().setShopInfo(shopBean);
                    //设置ShopId;
                    MXNetServiceRouter.getInstance().setShopId(shopBean.getShopId());
                }
                // The shop tab tip (index 1) shows when a shop exists without a QR code URL; no
                // shop, or a request error, hides it.
                boolean showGuide = shopBean != null && (TextUtils.isEmpty(shopBean.getShopQrCodeUrl()) || shopBean.getShopQrCodeUrl() == null);
                footView.setTabTipVisible(showGuide, 1);
            }
        });
    }

    /**
     * 复制指定日期的直播列表
     */
    public static void copyTimeGroupsToClipboard(List<LiveInfo> liveInfoList, String getTimeCopyData, String getFormatTime) {
        AKLog.i(TAG, "getTimeCopyData");
        try {
            StringBuilder build = new StringBuilder();
            // The output starts with a header of the day and the formatted time. It then lists
            // only lives whose formatted begin day equals getTimeCopyData and that are not marked
            // topShow. Begin timestamps are in seconds and are multiplied by 1000.
            if (liveInfoList != null && liveInfoList.size() > 0) {
                String lastTime = "";
                build.append(getTimeCopyData).append(getFormatTime).append("\n");
                for (int i = 0; i < liveInfoList.size(); i++) {
                    long liveTime = liveInfoList.get(i).getBegintimestamp() * 1000L;
                    if (getTimeCopyData.equals(DateUtils.formatDay(liveTime)) && !liveInfoList.get(i).isTopShow()) {
                        // Consecutive lives sharing a formatted time go under one time line, so
                        // grouping depends on time order. Example: A and B at 10:00 and C at 12:00
                        // give 10:00, 【A】, 【B】, 12:00, 【C】, each on its own line.
                        if (!lastTime.equals(DateUtils.formatTime(liveTime))) {
                            build.append(DateUtils.formatTime(liveTime)).append("\n")
                                    .append("【").append(liveInfoList.get(i).getPinpaiming()).append("】\n");
                            lastTime = DateUtils.formatTime(liveTime);

                        } else {
                            build.append("【").append(liveInfoList.get(i).getPinpaiming()).append("】\n");
                        }
                    }
                }
                // Nothing is copied or shown for a null or empty list.
                ClipboardUtils.getInstance().copyText(build.toString());
                ToastUtils.getInstance().show("预告活动已复制到剪贴板,可直接去粘贴");
            }
        } catch (Exception e) {
            AKLog.e(TAG, "getTimeCopyData,failed!", e);
        }
    }

    /**
     * 置顶的排在前面，其余按日期分组显示
     */
    public static List<LiveInfo> sortTopLivesFirst(List<LiveInfo> liveInfoList) {
        AKLog.i(TAG, "getTimeTopList");
        // Pinned lives (top == 1) go first in input order, and only the first of them is marked
        // topShow. The rest follow in their order, with the first of each formatted date marked as
        // a title. Null entries are dropped and the input items are modified. For input [B pinned,
        // A day1, C day1, D day2] the result is B, A, C, D, with A and D as date titles.
        List<LiveInfo> sortedList = new ArrayList<>();
        List<LiveInfo> liveInfos = new ArrayList<>();
        if (liveInfoList != null && liveInfoList.size() > 0) {
            String timeTitle = "";
            boolean isFirstTop = false; // 标记是否是第一个top元素
            for (int i = 0; i < liveInfoList.size(); i++) {
                LiveInfo liveInfo = liveInfoList.get(i);
                if (liveInfo != null && liveInfo.getTop() == 1) {
                    if (!isFirstTop) {
                        liveInfo.setTopShow(true); // 设置第一个top元素的isTopShow为true
                        isFirstTop = true;
                    }
                    sortedList.add(liveInfo);
                } else if (liveInfo != null) {
                    if (!timeTitle.equals(DateUtils.formatDate(liveInfo.getBegintimestamp() * 1000L))) {
                        liveInfo.setBeginTimeTitle(true);
                        timeTitle = DateUtils.formatDate(liveInfo.getBegintimestamp() * 1000L);
                    }
                    liveInfos.add(liveInfo);
                }
            }
            sortedList.addAll(liveInfos);
        }
        return sortedList;
    }

    /**
     * 品牌tab的文字
     *
     * @return
     */
    private List<String> getBrandTabTitles() {
        // A new list on each call; its size, 2, sets how many drawer tabs get custom views.
        return new ArrayList<String>() {{
            add("全部");
            add("预告");
        }};
    }

    /**
     * 获取转发类型
     */
    private void fetchForwardType() {
        AKLog.i(TAG, "getUserForwardModel");
        ForwardModel.Companion.getInstance().getUserForwardModel().subscribe(new AKCNetObserver<JsonObject>(this) {

            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.e(TAG, "getUserForwardModel, failed!", e);
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                // Stored only when the reply has a type field.
                if (jsonObject != null && jsonObject.has("type")) {
                    int type_value = jsonObject.get("type").getAsInt();
                    App.getInstance().setForwardType(type_value);
                }
            }
        });
    }

    private void updateForwardState() {
        ForwardUtils.getForwardStatus(this, false, statu -> App.getInstance().setForwardStatus(statu));
    }

    /**
     * 获取白名单参数
     */
    private void fetchWhiteList() {
        AKLog.i(TAG, "getWhiteList");
        LiveApiManager.getWhiteList(this, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                // Only the first list entry's enable status is used.
                if (jsonObject != null && jsonObject.size() > 0) {
                    WhiteList list_entity = JSON.parseObject(jsonObject.toJSONString(), WhiteList.class);
                    if (list_entity.getList().get(0) != null) {
                        App.getInstance().setWhiteListEnabled(((WhiteList.ListBean) list_entity.getList().get(0)).isEnableStatus());
                    }
                }

            }

            @Override
            public void onError(String message, int error_code) {
                AKLog.warn(TAG, "getWhiteList, failed!" + message);
            }
        });
    }

    /**
     * 获取是否显示学堂红点
     */
    private void fetchXueTangInfo() {
        AKLog.i(TAG, "getXueTangInfo");
        DiscoverApiManager.getXueTangInfo(this, new JsonDataCallback() {
            @Override
            public void onError(String message, int error_code) {
                AKLog.warn(TAG, "getXueTangInfo,failed! message=" + message);
                footView.setTabTipVisible(false, 2);
            }

            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                // The data field holds a boolean as text, and it sets the tip on foot tab index 2.
                String value = jsonObject.getString("data");
                boolean isVisible = JSON.parseObject(value, Boolean.class);
                footView.setTabTipVisible(isVisible, 2);
            }
        });
    }


    /**
     * 首页Fragment隐藏状态变化
     */
    @Override
    public void onFragmentHide(boolean b) {
        // Called with false when the home fragment is shown again, which re-checks the coupon
        // popup and the home red packet.
        if (!b) {
            showCouponPop();
            fetchHomeRedPacket();
        }
    }

    public void goToBrandDetail(LiveInfo liveInfo, int position) {
        AKLog.i(TAG, "goToBrandDetail");
        // Only activities with online products open, followed by the drawer call; otherwise a
        // toast is shown.
        if (liveInfo != null && liveInfo.getOnlineProductCount() > 0) {
            PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
            builder.setId(liveInfo.getLiveid());
            builder.build().start(this);
            drawerLayout.f(navigationView);
        } else {
            ToastUtils.getInstance().show("本场活动暂无商品\n去看看其他活动吧~");
        }
    }

    private void showDailyImageDialog() {
        AKLog.i(TAG, "imageDialog");
        String time = DateUtils.formatDate(System.currentTimeMillis());
        String lastlog_time = App.getAppConfig().get("LOGIN_DATE_TIME", "");
        String viplevel = App.getAppConfig().get("VIP_LEVEL_DATE_TIME", "");
        // Runs at most once a day. Today's formatted date must differ from LOGIN_DATE_TIME and
        // VIP_LEVEL_DATE_TIME must be set; today's date is stored once the request has started.
        if (!time.equals(lastlog_time) && !TextUtils.isEmpty(viplevel)) {
            fetchLatestIdeos();//每日显示一次

            App.getAppConfig().set("LOGIN_DATE_TIME", time);
        }
    }
}
