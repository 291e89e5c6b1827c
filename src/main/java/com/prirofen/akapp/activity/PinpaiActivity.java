/*
 * Shows the detail page for the activity named by liveId. The page has a header (name, logo,
 * notice, countdown, DSR scores, rewards), a material carousel, a filter bar, a screening drawer
 * and a product list hosted in HotBrandFragment. initView binds the intent extras and calls
 * loadLiveInfo, which fills liveInfo, renders the header through bindLiveInfo and, on first load,
 * adds the product fragment; material data arrives through a two-request chain ending in
 * bindMaterialCalendar. onResume calls loadLiveProduct, which decides whether to start an SSLive
 * float window or show the in-page live card, with two one-shot flags keeping onResume from
 * repeating work initView or an event already did. Filter taps mutate the shared filterConditions
 * list and forward the chosen key to hotBrandFragment.applyFilter, while BrandCallBack lets that
 * fragment ask for a header reload or for the filter bar to be built.
 */
package com.prirofen.akapp.activity;

import android.app.Dialog;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShopCheckUtils;
import com.prirofen.akapp.adapter.FilterConditionAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.DsrDescInfo;
import com.prirofen.akapp.api.entity.DsrInfo;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.prirofen.akapp.api.entity.FilterItemInfo;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.FullReturnBean;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.api.entity.PinpaiCart;
import com.prirofen.akapp.api.entity.RedPackageTask;
import com.prirofen.akapp.api.entity.material.MaterialCalendarBean;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.brand.entity.FilterConditionResult;
import com.prirofen.akapp.business.brand.model.BrandModel;
import com.prirofen.akapp.business.cart.entity.CartProductResult;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.business.material.adapter.AKMaterialCalendarAdapter;
import com.prirofen.akapp.business.material.entity.MaterialBean;
import com.prirofen.akapp.business.material.entity.MaterialCalendarResult;
import com.prirofen.akapp.business.material.entity.YouXueCalendarBean;
import com.prirofen.akapp.business.material.model.MaterialModel;
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.fragment.BrandScreeningFragment;
import com.prirofen.akapp.fragment.HotBrandFragment;
import com.prirofen.akapp.fragment.callback.BrandCallBack;
import com.prirofen.akapp.live.FullReturnAdapter;
import com.prirofen.akapp.live.RewardsAdapter;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.OnExposeScrollListener;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.view.LinearLayoutManagerWrapper;
import com.prirofen.akapp.web.AKCWebDialog;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.GuideDialog;
import com.prirofen.akapp.widget.MyDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RatingStar;
import com.bridalix.arch.hybrid.MXWebDialogFragment;
import com.prirofen.akapp.activity.wallet.BalanceActivity;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.velvovio.ui.cdv.CountdownView;
import com.velvovio.ui.cdv.DynamicConfig;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.dragsticky.DraggableStickyLayoutView;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements BrandCallBack so the product fragment can ask this page to reload the header
 * (onReset) or to build, hide or open the filter UI (updateState).
 */
@Page(name = "活动详情", code = "", desc = "")
@Route("/live")
public class PinpaiActivity extends BaseActivity implements BrandCallBack {

    protected static final String TAG = "PinpaiActivity";
    /**
     * Filled from the intent extras by Rudolph.bind in initView, and replaced by switchBrand when
     * another activity is picked; every request on this page (info, live product, filters,
     * materials) is keyed by it.
     */
    @Extra
    String liveId;
    @BindView(R.id.brand_head_icon)
    ImageView brand_head_icon;
    @BindView(R.id.comfortably_off)
    ImageView comfortably_off;
    @BindView(R.id.brand_head_name)
    TextView brand_head_name;
    @BindView(R.id.brand_header_time_des)
    TextView brand_header_time_des;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.share_whole_live)
    LinearLayout share_whole_live;
    @BindView(R.id.share_whole_live_icon)
    ImageView share_whole_live_icon;
    /**
     * The in-page live card: showLiveWindow makes it visible, while switchBrand and a tap on the
     * card hide it again.
     */
    @BindView(R.id.live_layout)
    public DraggableStickyLayoutView live_layout;
    /**
     * Passed to the product fragment together with anchorPoint only when non-empty; switchBrand
     * clears both so a newly chosen activity does not reuse the first entry's target product.
     */
    @Extra
    String productId;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.live_alarm)
    TextView live_alarm;
    @BindView(R.id.batch_forward)
    TextView batch_forward;
    @Extra
    int anchorPoint;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_live_status)
    TextView tv_live_status;
    /**
     * Forwarded to HotBrandFragment only when non-empty.
     */
    @Extra
    String liveNo;
    /**
     * trackSource and trackSid are copied into pathTrackMap under "src" and "sid" when non-empty.
     */
    @Extra
    String trackSource;
    @Extra
    String trackSid;
    @BindView(R.id.view_layout)
    CoordinatorLayout view_layout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.id_header_bar)
    LinearLayout id_header_bar;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.live_bg)
    View live_bg;
    @BindView(R.id.tv_title)
    TextView mTitleText;
    /**
     * Latest result of loadLiveInfo; null until the first success, and a successful response
     * carrying null also replaces it, so most handlers check it before use.
     */
    LiveInfo liveInfo;
    @BindView(R.id.ll_material_calendar_root)
    LinearLayout llMaterialCalendarRoot;
    @BindView(R.id.rv_material_cal)
    RecyclerView rvMaterialCal;
    @BindView(R.id.view_divider_material)
    View viewDividerMaterial;
    @BindView(R.id.tv_mc_title)
    TextView tvMaterialCardTitle;
    @BindView(R.id.tv_mc_all_count)
    TextView tvMaterialCardCount;
    @BindView(R.id.tv_material_more)
    TextView tvMaterialMore;
    @BindView(R.id.brand_head_total_product)
    TextView brand_head_total_product;
    /**
     * Recreated each time addHotBrandFragment runs; filter taps and the screening drawer's
     * listener forward their parameters to whichever instance this field holds at that moment.
     */
    HotBrandFragment hotBrandFragment;
    @BindView(R.id.dsr_group)
    Group mDSRGRoup;
    @BindView(R.id.dsr_product_quality)
    TextView mDsrProductQuality;
    @BindView(R.id.dsr_accuracy)
    TextView mDsrAccuracy;
    @BindView(R.id.dsr_cost_performance)
    TextView mDsrCostPerformance;
    @BindView(R.id.dsr_score)
    TextView mDsrScore;
    @BindView(R.id.ratingStar)
    RatingStar mRatingStar;
    @BindView(R.id.item_score_question)
    ImageView mDesQustion;
    @BindView(R.id.ll_full_return_root)
    LinearLayout llFullReturnRoot;
    @BindView(R.id.rewards)
    RecyclerView rewardsRecycleView;
    @BindView(R.id.rv_full_return)
    RecyclerView rvFullReturn;
    @BindView(R.id.brand_drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.filter_ll)
    LinearLayout mFilterLL;
    @BindView(R.id.screening_fl)
    FrameLayout mScreeningFl;
    @BindView(R.id.filter_line)
    View mFilterLine;
    @BindView(R.id.brand_head_notice)
    TextView noticeTextView;
    @BindView(R.id.brand_head_bg)
    ImageView brand_head_bg;
    @BindView(R.id.brand_head_business_licence)
    ImageView brand_head_business_licence;
    @BindView(R.id.nowifi_layout)
    LinearLayout mNoNetWorkLayout;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.brand_red_packet_ll)
    ConstraintLayout mRedPacketLL;
    @BindView(R.id.red_packet_desc)
    TextView mRedPacketDesc;
    @BindView(R.id.red_packet_progress_desc)
    TextView mRedPacketProgressDesc;
    @BindView(R.id.red_packet_progress)
    ProgressBar mRedPacketProgress;
    @BindView(R.id.red_packet_open)
    TextView mRedPacketOpen;
    @BindView(R.id.red_packet)
    ImageView mRedPacketIcon;
    @BindView(R.id.likeView)
    SVGAImageView likeView;
    @BindView(R.id.total_bar_fl)
    FrameLayout total_bar_fl;
    @Extra
    String extraTag;
    /**
     * 0 by default; with 0 the float window plays with sound and pauseSSLive may tear down a
     * pending window, while any other value mutes it, and switchBrand skips destroying windows
     * only when it is 1.
     */
    @Extra
    int entryMode = 0;
    @BindView(R.id.brand_screening_rv)
    RecyclerView mBrandScreeingRecyclerView;
    /**
     * Set by loadFilterConditions and handed to FilterConditionAdapter as its data, so changing an
     * element's statu here and calling notifyDataSetChanged is enough to redraw the bar.
     */
    List<FilterConditionInfo> filterConditions;
    BrandScreeningFragment brandScreeningFragment;

    @BindView(R.id.brand_cart_iv)
    ImageView mBrandCartIv;
    @BindView(R.id.brand_cart_count)
    TextView mBrandCartCount;
    //购物车数量
    private int cartCount;

    @BindView(R.id.share_whole_live_tv)
    TextView share_whole_live_tv;

    @BindView(R.id.pinpai_head_line)
    View pinpai_head_line;
    /**
     * Built in initView from the tracking extras; passed to both forward flows and, when it has
     * entries, to the product fragment.
     */
    private HashMap<String, Object> pathTrackMap;
    /**
     * Live number of the float window read in loadLiveProduct, or the one reported by the float
     * window's click callback.
     */
    private String currentLiveNo;
    /**
     * True when a live with status 20 had no float window yet and a start was requested; with
     * entryMode 0 it makes onPause destroy the windows.
     */
    private boolean pendingLiveStart;
    /**
     * Set once the user taps the float window; from then on pauseSSLive destroys windows on every
     * pause regardless of the other flags.
     */
    private boolean liveOpened;
    private SVGAParser svgaParser;
    FilterConditionAdapter filterAdapter;
    private AKMaterialCalendarAdapter materialCalendarAdapter;
    /**
     * Stored by bindMaterialCalendar because the item-click lambda belongs to an adapter that is
     * created only once, so it must read the latest shop code from this field rather than from the
     * first call's parameter.
     */
    private String materialShopBizCode;
    private LiveProductVO liveProduct;
    /**
     * One-shot: the MESSAGE_EVENT_PINPAI_IMAGE event clears it so the next onResume skips
     * loadLiveProduct, after which onResume sets it back to true.
     */
    private boolean refreshOnResume = true;
    /**
     * One-shot: initView sets it because loadLiveInfo already requests materials, so the first
     * onResume does not request them a second time.
     */
    private boolean skipCalendarLoad = false;
    ForwardAnchorPoint forwardAnchorPoint;

    /**
     * Starts the cart count request, registers page data for tracking, and wires the title tap and
     * drawer listener.
     */
    @Override
    public void initData() {
        // Asynchronous; the badge is only updated when the request completes.
        loadCartCount();

        PageData pageData = new PageData(this);
        pageData.setPageName("活动详情");
        pageData.setActivityId(liveId);
        setPageData(pageData);

        mTitleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The switcher is reachable only for statu 2, the same status for which
                // bindLiveInfo puts a down arrow on the title.
                if (liveInfo != null && liveInfo.getStatu() == 2) {
                    // The current id and title are stored before the dialog opens; if the dialog
                    // reports no choice, showBrandSwitchDialog clears them again.
                    ProductManager.getInstance().setSelectLiveId(liveId);
                    ProductManager.getInstance().setSelectBrandName(mTitleText.getText().toString());
                    showBrandSwitchDialog();
                }
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Posts 1 when the screening drawer opens and 0 when it closes, under the
                // MESSAGE_EVENT_DRAWER_STATE id.
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_DRAWER_STATE", Integer.valueOf(1)));

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_DRAWER_STATE", Integer.valueOf(0)));

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
        });
        ShopCheckUtils.getInstance().checkShopGuide(this, false);
    }

    @Override
    public void initView() {
        // Must run first: the @Extra fields it fills (trackSource, trackSid, liveId) are read a
        // few lines below when pathTrackMap is built and loadLiveInfo is called.
        Rudolph.bind(this);

        // The parser is created once and reused by every showLiveWindow call.
        if (null == svgaParser) {
            svgaParser = new SVGAParser(this);
        }
        /**
         * 初始化状态栏
         */
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        // top_layout is pushed down by the status bar height; the content frame and no-network
        // layout are pushed a further 45dp, e.g. a 72px status bar at density 3 gives 72 + 135 =
        // 207px of top margin.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        top_layout.setLayoutParams(params);
        //适配沉浸式状态栏
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, statusBarHeight + UIUtil.dip2px(this, 45.0), 0, 0);
        total_bar_fl.setLayoutParams(params2);
        mNoNetWorkLayout.setLayoutParams(params2);

        pathTrackMap = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(trackSource)) {
            pathTrackMap.put("src", trackSource);
        }
        if (!StringUtils.isEmpty(trackSid)) {
            pathTrackMap.put("sid", trackSid);
        }
        noticeTextView.setSelected(true);
        MXImageLoader.with(this).load(R.drawable.forward_white_dynamic_icon).into(share_whole_live_icon);
        // loadLiveInfo on the next line already calls loadMaterialCalendar, so this flag makes the
        // first onResume skip its own material request.
        skipCalendarLoad = true;
        // true so that the product fragment is added as soon as the first info arrives.
        loadLiveInfo(true);

        // 监听AppBar滚动偏移量变化
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Runs on every app bar offset change, so the filter divider and the title palette
            // follow the scroll continuously.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //更新分类变化的横线
                updateFilterLineVisibility();
                /**
                 * 动态切换标题样式，向上滚动超过100dp时切换为深色，否则为白色
                 */
                if (liveInfo != null && liveInfo.getStatu() == 2
                        && mNoNetWorkLayout.getVisibility() != View.VISIBLE) {
                    // verticalOffset is 0 when expanded and grows negative while collapsing; at
                    // density 3 the threshold is -300px, so -350 gives the dark palette and -200
                    // the light one. This runs only for statu 2 while the no-network layout is
                    // hidden, because showNoNetwork sets its own palette.
                    boolean isDarkMode = verticalOffset < UIUtil.dip2px(PinpaiActivity.this, -100);
                    updateTitleStyle(isDarkMode, true);
                }


            }
        });
    }

    /**
     * Public entry used to close the screening drawer; closeDrawers closes every open drawer of
     * this layout.
     */
    public void closeScreeningDrawer() {
        mDrawerLayout.closeDrawers();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The outer check skips handling only when the request code is 1703 and a product fragment
        // exists.
        if (requestCode != 1703 || null == hotBrandFragment) {
            // A result code of 100 reloads the header without replacing the product fragment.
            if (resultCode == 100) {
                loadLiveInfo(false);
            } else if (requestCode == 1000 && hasOverlayPermission()) {
                checkOverlayThenPlay();
            }
        }
    }

    /**
     * One handler for every view id listed here, bound through ButterKnife; it dispatches on the
     * clicked id.
     */
    @OnClick({
            R.id.back_icon, R.id.share_whole_live, R.id.live_alarm, R.id.batch_forward,
            R.id.btn_right, R.id.dsr_comprehensive,
            R.id.brand_head_notice_ll, R.id.brand_cart_rl, R.id.red_packet_open,
            R.id.red_packet_rule, R.id.brand_head_business_licence, R.id.reload})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();

        if (i == R.id.share_whole_live) {
            ArrayList<String> allList = new ArrayList<>();

            // Forwarding needs a non-null image list that is either non-empty or backed by a logo
            // url; e.g. an empty list with a non-empty pinpaiurl still proceeds.
            if (liveInfo == null || liveInfo.getImageUrls() == null
                    || (liveInfo.getImageUrls().size() == 0 && StringUtils.isEmpty(liveInfo.getPinpaiurl()))) {
                AKLog.d(TAG, "活动详情-转发赚钱" + liveId);
                return;
            }

            // The risk check is asynchronous and the forward starts only inside its callback for a
            // non-risky user, while the anchor-point update and tracking below run immediately
            // whatever the check returns.
            RiskUsersUtils.getRiskUsers(this, new RiskUsersUtils.RiskUsersListener() {

                @Override
                public void riskUsers(boolean riskUsers) {
                    if (!riskUsers) {

                        ForwardHelper.Builder builder = ForwardHelper.create();
                        builder.setFromPage(PageSource.HOME);
                        builder.setActivityNo(liveInfo.getLiveid());
                        // Page code 12 here and 11 in copyAndForward are the values that tell
                        // ForwardHelper which of the two forward paths was taken.
                        builder.setToPage(12);
                        builder.setTrackMap(pathTrackMap);
                        builder.build().toForward(PinpaiActivity.this);

                    } else {
                        AKLog.d(TAG, "活动详情-转发赚钱" + liveId + ":" + riskUsers);
                    }
                }
            });
            // The shared anchor point, when one exists, is tagged with source page 4 before the
            // forward flow reads it.
            forwardAnchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
            if (forwardAnchorPoint != null) {
                forwardAnchorPoint.setSrcPage(4);
            }
            //埋点-上报转发按钮的点击事件
            trackForwardClick(1, true);//转发
        } else if (i == R.id.live_alarm) {
            if (null != liveInfo) {
                // Adds a calendar entry built from the activity name, its begin and end timestamps
                // and its id.
                CalendarUtils.INSTANCE.addEvent(this, liveInfo.getPinpaiming(), liveInfo.getBegintimestamp(),
                        liveInfo.getEndtimestamp(), liveInfo.getLiveid(), 1);
            }
        } else if (i == R.id.batch_forward) {

            if (liveInfo != null) {
                RiskUsersUtils.getRiskUsers(this, new RiskUsersUtils.RiskUsersListener() {

                    @Override
                    public void riskUsers(boolean riskUsers) {
                        if (!riskUsers) {
                            copyAndForward();
                        }
                        AKLog.d(TAG, "活动详情选择性转发" + liveId + ":" + riskUsers);
                    }
                });
                // The selective-forward click is tracked right away; copyAndForward runs later,
                // only if the risk callback reports a non-risky user.
                trackForwardClick(2, false);//批量（选择性）转发
            }
        } else if (i == R.id.brand_head_notice_ll) {
            if (liveInfo != null) {
                MyDialogUtils.showDescDialog(this, "发货说明", liveInfo.getContent(), 0);
            }

        } else if (i == R.id.back_icon) {
            finish();
        } else if (i == R.id.btn_right) {//搜索
            /**
             * 开始埋点 活动-页-商品列表-搜索
             */
            BtnClickEvent btnClickEvent = new BtnClickEvent(this);
            btnClickEvent.setActivityId(liveId);
            btnClickEvent.setBtnName("搜索");
            Mark.get().track(this, btnClickEvent);
            /**
             * 埋点结束
             */
            //搜索
            ProductManager.getInstance().setSelectLiveId(liveId);
            ProductManager.getInstance().setSelectBrandName(mTitleText.getText().toString());
            Intent intent = new Intent(PinpaiActivity.this, SearchActivity.class);
            intent.putExtra("KEY_SEARCH_PATH_TYPE", 1);
            startActivity(intent);

        } else if (i == R.id.dsr_comprehensive) {
            // The explanation popup is anchored to the question-mark icon beside the score.
            MyDialogUtils.showPriceTipsDialog(mDesQustion, this, getResources().getString(R.string.dsr_question));
        } else if (i == R.id.brand_cart_rl) {//跳转购物车
            HomeRouter.cart(this, null, null, null, null);
        } else if (i == R.id.red_packet_open) {
            // 立即开启
            if (liveInfo == null || liveInfo.getRedPackageTask() == null) {
                return;
            }
            // Status 5 claims the red packet and opens the returned url, status 2 opens the
            // balance screen, and any other status ignores the tap.
            if (liveInfo.getRedPackageTask().getStatus() == 5) {
                openRedPacketUrl(liveInfo.getRedPackageTask());
            } else if (liveInfo.getRedPackageTask().getStatus() == 2) {
                // 跳转至我的账户
                startActivity(new Intent(PinpaiActivity.this, BalanceActivity.class));
            }

        } else if (i == R.id.red_packet_rule) {
            // 查看规则
            try {
                // Any exception thrown while creating or showing the rule dialog is logged instead
                // of crashing the page.
                AKLog.i(TAG, "show rule!");
                final MXWebDialogFragment dialog = new MXWebDialogFragment();
                dialog.setUrl(HttpConfig.RED_PACKET_RULE_URL);
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                AKLog.e(TAG, e);
            }

        } else if (i == R.id.brand_head_business_licence) {//营业执照
            // The licence icon is shown only when this list is non-empty (see loadBrandImages);
            // the same check is repeated here before opening the viewer.
            if (liveInfo != null && liveInfo.getBussinessFilesList() != null
                    && liveInfo.getBussinessFilesList().size() > 0) {
                openBusinessLicence();
            } else {
                AKLog.d(TAG, "活动详情营业执照" + (liveInfo != null ? liveInfo.getBussiness_files() : ""));
            }
        } else if (i == R.id.reload) {
            // Passing true re-adds the product fragment, since a failed first load never added it.
            loadLiveInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        //增加svg停止和销毁
        if (null != likeView) {
            // likeView is nulled after stopping so that a late SVGA onComplete or onError, which
            // both null-check it, does nothing.
            likeView.stopAnimation();
            AKLog.i(TAG, "svgaParser-onDestroy() -------------------- stopAnimation ----------------- ");
            likeView = null;
        }
        // The countdown is stopped so it stops ticking once the page is destroyed.
        countdown.stop();
        FileUtils.clearCache();
        if (null != materialCalendarAdapter) {
            materialCalendarAdapter.resetAvatarOverlay();
        }
        super.onDestroy();
    }

    /**
     * Switches between two palettes: dark means a white bar with dark icons and dark status-bar
     * icons, light means a transparent bar with white icons. shouldAdjustIcon attaches a 12dp down
     * arrow with 6dp padding to the title, otherwise the arrow is removed.
     */
    private void updateTitleStyle(boolean isDarkMode, boolean shouldAdjustIcon) {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.white_arrow_down);
        if (isDarkMode) {
            top_layout.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
            btnRight.setImageResource(R.drawable.black_search);
            back_icon.setImageResource(R.drawable.black_left_arrow);
            mBrandCartIv.setImageResource(R.drawable.cart_black);
            rightDrawable = getResources().getDrawable(R.drawable.black_arrow_down);
            // The light-status-bar flag is only applied from API 23 (M), the first level that
            // supports it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setAndroidNativeLightStatusBar(PinpaiActivity.this, true);
            }
        } else {
            top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleText.setTextColor(getResources().getColor(R.color.white));
            btnRight.setImageResource(R.drawable.white_search);
            back_icon.setImageResource(R.drawable.left_white_arrow);
            mBrandCartIv.setImageResource(R.drawable.cart_white);
            rightDrawable = getResources().getDrawable(R.drawable.white_arrow_down);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setAndroidNativeLightStatusBar(PinpaiActivity.this, false);
            }
        }
        if (shouldAdjustIcon) {
            rightDrawable.setBounds(0, 0, UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 12));
            mTitleText.setCompoundDrawables(null, null, rightDrawable, null);
            mTitleText.setCompoundDrawablePadding(UIUtil.dip2px(this, 6));
        } else {
            mTitleText.setCompoundDrawables(null, null, null, null);
        }
    }

    private void showBrandSwitchDialog() {

        // Choices come from the LiveInfosManager cache; with no cached list or no current info the
        // dialog is not shown.
        List<LiveInfo> liveInfos = LiveInfosManager.getInstance().getLiveInfos();

        if (liveInfos != null && liveInfos.size() > 0 && liveInfo != null) {
            IMark brandClick = Mark.get();

            if (null != liveInfo) {
                BtnClickEvent btnClickEvent = new BtnClickEvent(this);
                btnClickEvent.setActivityId(liveInfo.getLiveid());
                btnClickEvent.setBtnName("活动下拉展开");
                brandClick.track(this, btnClickEvent);
            }
            // The current activity id is passed so the dialog can show the current choice; the
            // trailing click listener is empty.
            BottomDialog.showBrandDialog(this, liveInfo.getLiveid(), getString(R.string.choose_brand), false,
                    liveInfos, new BottomDialog.IBrandLiseneter() {

                        @Override
                        public void onBrandSelected(LiveInfo info) {
                            if (info != null) {

                                IMark brandChange = Mark.get();

                                BtnClickEvent btnClickEvent = new BtnClickEvent(PinpaiActivity.this);
                                btnClickEvent.setActivityId(info.getLiveid());
                                btnClickEvent.module("活动切换弹窗");
                                btnClickEvent.setBtnName("活动选择");
                                brandChange.track(PinpaiActivity.this, btnClickEvent);

                                // A valid choice is tracked and then reloads the whole page for
                                // the new activity.
                                switchBrand(info);
                            } else {
                                // A null choice clears the selection stored when the title was
                                // tapped.
                                ProductManager.getInstance().setSelectLiveId("");
                                ProductManager.getInstance().setSelectBrandName("");
                            }
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

    private void switchBrand(LiveInfo info) {
        // Entries without an id are ignored, leaving the page unchanged.
        if (!TextUtils.isEmpty(info.getLiveid())) {
            // liveId is replaced first because loadLiveInfo and loadLiveProduct below both read
            // it; anchorPoint and productId are cleared so the new product fragment does not jump
            // to the old product.
            liveId = info.getLiveid();
            anchorPoint = 0;
            productId = "";
            loadLiveInfo(true);
            ProductManager.getInstance().setSelectLiveId(liveId);
            ProductManager.getInstance().setSelectBrandName(info.getPinpaiming());
            // The old activity's live card is hidden until loadLiveProduct decides again for the
            // new id.
            live_layout.setVisibility(View.GONE);
            if (entryMode != 1) {
                SSLive.Companion.getSingleInstance().audienceService().destroyAllFloatWindow();
            }
            loadLiveProduct(liveId);
        }
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if ("MESSAGE_EVENT_UNDERCARRIAGE".equals(event.messageId)) {
            // The content is a JSON string with liveId and display; fastjson's getIntValue yields
            // 0 for a missing key, so a message without display is treated like display 0.
            JSONObject json = JSON.parseObject((String) event.content);
            String liveId2 = json.getString("liveId");
            int display = json.getIntValue("display");
            if (!StringUtils.isEmpty(liveId2) && null != liveInfo) {
                if (liveId2.equals(liveInfo.getLiveid())) {// 判断是否是同一个活动
                    // Only a takedown of the activity shown here triggers the dialog; events for
                    // other ids are ignored.
                    if (display == 0)// 活动已下架
                    {
                        MyDialog.Builder builder = new MyDialog.Builder(this);
                        builder.setMessage("该活动已下架");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                        Dialog dialog = builder.create();
                        // Both flags stop the dialog from being dismissed any other way, so its
                        // button, which finishes the page, is the only way out.
                        dialog.setCanceledOnTouchOutside(false);// 按空白处不能取消
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            }
        } else if (event.messageId.equalsIgnoreCase("MESSAGE_UPDATE_BRAND_CART_COUNT")) {
            // The badge is raised locally by one for each event rather than refetched.
            cartCount++;
            refreshCartBadge();
        } else if (event.messageId.equals("MESSAGE_EVENT_PRODUCT_FORWARD_CALLBACK")) {
            // 不处理
        } else if (event.messageId.equals("MESSAGE_EVENT_PINPAI_IMAGE")) {
            // Makes the next onResume skip the live product reload once.
            refreshOnResume = false;
        }
    }

    /**
     * 增加svg暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != likeView) {
            // The SVGA animation is paused while the page is not visible; onResume restarts it
            // from frame 0.
            likeView.pauseAnimation();
            AKLog.i(TAG, "svgaParser-onPause() -------------------- pauseAnimation ----------------- ");
        }
        // May destroy the float windows, depending on pendingLiveStart, entryMode and liveOpened.
        pauseSSLive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The no-network state is re-applied when there is no connection or it was already
        // showing, which also restores its dark title style after returning.
        if (!TDevice.hasInternet() || mNoNetWorkLayout.getVisibility() == View.VISIBLE) {
            showNoNetwork(true);
        }
        // Restarts the atmosphere animation from frame 0 and plays it, only once a live product
        // has been loaded.
        if (null != liveProduct && null != likeView) {
            likeView.stepToFrame(0, true);
            AKLog.i(TAG, "svgaParser-onResume() -------------------- stepToFrame ----------------- ");

        }
        // Normally the live product is refetched on each resume; the flag skips this once and is
        // then reset.
        if (refreshOnResume) {
            loadLiveProduct(liveId);
        }
        refreshOnResume = true;
        // Skipped once after initView, because loadLiveInfo already loaded the materials; later
        // resumes refresh them.
        if (!skipCalendarLoad) {
            loadMaterialCalendar();
        }
        skipCalendarLoad = false;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinpai;
    }

    /**
     * @描述 刷新回调
     */
    @Override
    public void onReset() {
        AKLog.i(TAG, "---- refreshCallback 刷新数据 ----");
        loadLiveInfo(false);

    }

    /**
     * Setting the behavior offset to minus the header height scrolls the app bar fully up; nothing
     * happens when no behavior is attached.
     */
    public void collapseAppBar() {
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(-id_header_bar.getHeight());
        }
    }

    public void expandAppBar() {
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();

        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
        }
    }

    /**
     * Clearing the scroll flags of the first app bar child pins it; enableAppBarScroll restores
     * only SCROLL_FLAG_SCROLL, not any other flags the layout may have declared.
     */
    public void disableAppBarScroll() {
        View collapsingBar = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingBar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingBar.setLayoutParams(params);

    }

    public void enableAppBarScroll() {
        View collapsingBar = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingBar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        collapsingBar.setLayoutParams(params);
    }

    //展开对象折叠
    public List<CartProduct> flattenCartProducts(List<PinpaiCart> pinpaiCarts) {
        List<CartProduct> cartProductList = new ArrayList<>();

        for (PinpaiCart pinpaiCart : pinpaiCarts) {
            cartProductList.addAll(pinpaiCart.getCartproducts()); // 直接添加所有的 carts 到 cartProductList
        }

        return cartProductList;
    }

    public void updateFilterLineVisibility() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                mAppBarLayout.getLayoutParams()).getBehavior();

        if (behavior != null) {
            // The divider shows only when the offset equals exactly minus the header height, i.e.
            // fully collapsed; with a 600px header, -600 shows it and -599 hides it.
            if (behavior.getTopAndBottomOffset() != -id_header_bar.getHeight()) {
                mFilterLine.setVisibility(View.INVISIBLE);
            } else {
                mFilterLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @描述 筛选实体回调
     */
    @Override
    public void updateState(boolean isReset, boolean isShowFilter, boolean isUpdateLive) {
        // true 重新筛选，false 根据条件修改样式
        if (isReset) {
            AKLog.i(TAG, "---- filterCallback 重新筛选 ----");
            collapseAppBar();
            mDrawerLayout.openDrawer(mScreeningFl);

        } else {
            AKLog.i(TAG, "---- filterCallback 筛选 ---- isShowFilter : " + isShowFilter
                    + " ,isUpdateLive : " + isUpdateLive);
            if (isShowFilter && isUpdateLive) {
                mFilterLL.setVisibility(View.VISIBLE);
                // 获取服务器的筛选数据
                loadFilterConditions();
                brandScreeningFragment = BrandScreeningFragment.newInstance(liveId);
                FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // replace swaps out any previous screening fragment, and commitAllowingStateLoss
                // avoids an exception if this runs after state has been saved.
                localFragmentTransaction.replace(R.id.screening_fl, brandScreeningFragment, "");
                localFragmentTransaction.commitAllowingStateLoss();
                // The lambda reads hotBrandFragment when it is invoked, so screening results
                // always reach the current product fragment, or nowhere if there is none yet.
                brandScreeningFragment.setScreeningListener((reset, newUrl, filterText, catids, proids) -> {
                    HotBrandFragment fragment = hotBrandFragment;
                    if (fragment != null) {
                        fragment.applyFilterParams(reset, newUrl, filterText, catids, proids);
                    }
                });
            } else if (!isShowFilter && isUpdateLive) {
                mFilterLL.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sets the given status on the first type-4 condition, refreshes the bar and returns; does
     * nothing before the adapter exists.
     */
    public void setScreeningStatus(int currentStatu) {
        if (filterAdapter != null) {
            List<FilterConditionInfo> datas = filterAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                FilterConditionInfo info = datas.get(i);
                if (info != null && info.getType() == 4) {
                    info.setCurrentStatu(currentStatu);
                    filterAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }

    }

    /**
     * forwardType 1 sends the share button's text plus a top or dropdown position; any other value
     * sends the batch button's text and ignores isTopButton.
     */
    public void trackForwardClick(int forwardType, boolean isTopButton) {//1:转发按钮，2：选择性转发按钮
        BtnClickEvent trackForawd = new BtnClickEvent(this);
        trackForawd.setActivityId(liveId);
        trackForawd.attach(Collections.singletonMap("forward_type", forwardType == 1 ? "转发" : "选择性转发"));
        trackForawd.btnText(
                forwardType == 1 ? share_whole_live_tv.getText().toString().trim() : batch_forward.getText().toString()
                        .trim());
        if (forwardType == 1) {
            trackForawd.attach(Collections.singletonMap("forward_btn_position", isTopButton ? "顶部按钮" : "下拉按钮"));
        }
        Mark.get().track(this, trackForawd);
    }

    /**
     * diff is in milliseconds; a value of zero or less stops the view and shows zero instead of
     * counting.
     */
    private void updateCountdown(long diff) {
        if (diff > 0) {
            countdown.start(diff);
            countdown.forceLayout();
        } else {
            countdown.stop();
            countdown.showZero();
        }

        DynamicConfig codynamiConfig;
        // Above one day (86,400,000 ms) days, hours and minutes are shown; e.g. 90,000,000 ms
        // shows days and drops seconds, while 3,600,000 ms shows hours, minutes and seconds.
        if (diff > 24 * 60 * 60 * 1000) {
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setShowDay(true);
            builder.setSuffixDay("天");
            builder.setShowHour(true);
            builder.setSuffixHour("时");
            builder.setShowMinute(true);
            builder.setSuffixMinute("分");
            builder.setShowSecond(false);
            builder.setSuffixSecond("");
            builder.setSuffixGravity(1);
            codynamiConfig = builder.build();
        } else {
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setShowDay(false);
            builder.setShowHour(true);
            builder.setSuffixHour("时");
            builder.setShowMinute(true);
            builder.setSuffixMinute("分");
            builder.setShowSecond(true);
            builder.setSuffixSecond("秒");
            builder.setSuffixGravity(1);
            codynamiConfig = builder.build();
        }
        // The format config is applied after start, so each bind also reformats a running
        // countdown.
        countdown.applyConfig(codynamiConfig);

    }

    /**
     * Shows the material card when mList has items and hides it otherwise. size is the total count
     * shown in the header and can exceed mList.size() when the server reports more than it
     * returned.
     */
    private void bindMaterialCalendar(final String shopBizCode, ArrayList<MaterialBean> mList, int size) {
        materialShopBizCode = shopBizCode;
        if (mList != null && mList.size() > 0) {

            llMaterialCalendarRoot.setVisibility(View.VISIBLE);
            viewDividerMaterial.setVisibility(View.VISIBLE);

            // With no shop code and only one type-1 item there is no list to open, so More is
            // hidden; the card's own click listener then returns early too.
            if (StringUtils.isEmpty(shopBizCode) && mList.size() == 1 && mList.get(0).getItemType() == 1) {
                tvMaterialMore.setVisibility(View.GONE);
            } else {
                tvMaterialMore.setVisibility(View.VISIBLE);
            }
            tvMaterialCardTitle.setText("精选素材");
            tvMaterialCardCount.setText("·" + size);

            // The adapter and layout manager are created once; later binds only swap the data and
            // scroll back to the first item.
            if (materialCalendarAdapter == null) {
                materialCalendarAdapter = new AKMaterialCalendarAdapter(mList, ((position, item) -> {
                    String itemId = "";
                    // Type 0 is a MaterialCalendarBean routed by materialType (1 opens the
                    // calendar url, 2 the detail url with its link id); type 1 is a YouXue item
                    // opened in YouxueDetailActivity by its id.
                    if (item.getItemType() == 0) {

                        MaterialCalendarBean itemObj = (MaterialCalendarBean) item;
                        itemId = itemObj.getLinkId();
                        if (itemObj.getMaterialType() == 1) {
                            LinkedHashMap<String, String> paramList = new LinkedHashMap<>();
                            paramList.put("shopBizCode", materialShopBizCode);
                            paramList.put("activityNo", liveId);

                            String url = CommonUtils.appendUrlParams(HttpConfig.MATERIAL_CALENDAR_URL, paramList);
                            RouterUtilKt.startUri(this, url);
                        } else if (itemObj.getMaterialType() == 2) {
                            LinkedHashMap<String, String> paramList = new LinkedHashMap<>();
                            paramList.put("shopBizCode", materialShopBizCode);
                            paramList.put("linkId", itemObj.getLinkId());
                            paramList.put("activityNo", liveId);

                            String url = CommonUtils.appendUrlParams(HttpConfig.MATERIAL_DETAIL_URL, paramList);
                            RouterUtilKt.startUri(this, url);
                        }

                    } else if (item.getItemType() == 1) {
                        YouXueCalendarBean itemObj = (YouXueCalendarBean) item;
                        itemId = "" + itemObj.getStudytourId();

                        Intent intent = new Intent(this, YouxueDetailActivity.class);
                        intent.putExtra("studytourId", itemId);
                        startActivity(intent);
                    }

                    // The click is tracked with the 0-based adapter position as rank, and the live
                    // number is added when a live product is loaded.
                    ResourceClickEvent resourceClickEvent = new ResourceClickEvent(this);
                    resourceClickEvent.setActivityId(liveId);

                    resourceClickEvent.setResourceId(itemId);
                    resourceClickEvent.setResourceRank(position);
                    resourceClickEvent.setModule("素材列表");
                    if (null != liveProduct) {
                        resourceClickEvent.setLiveNo(liveProduct.getLiveNo());
                    }
                    YiGuanMarksUtil.resourceMark(this, resourceClickEvent);
                }));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(this);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvMaterialCal.setLayoutManager(linearLayoutManager);
                rvMaterialCal.setAdapter(materialCalendarAdapter);
                materialCalendarAdapter.notifyDataSetChanged();

            } else {
                materialCalendarAdapter.setNewData(mList);
                rvMaterialCal.scrollToPosition(0);
            }

            // Old listeners are cleared first so repeated binds do not stack exposure listeners
            // that would report each item more than once.
            rvMaterialCal.clearOnScrollListeners();
            rvMaterialCal.addOnScrollListener(new OnExposeScrollListener() {
                @Override
                public void onItemExpose(RecyclerView recyclerView, int pos) {
                    AKLog.v(TAG, "【素材信息曝光】position=" + pos);

                    // The exposed item's id is taken from the link id for type 0 or the study tour
                    // id for type 1, and stays empty for other types.
                    MaterialBean item = materialCalendarAdapter.getItem(pos);
                    String itemId = "";
                    if (item.getItemType() == 0) {
                        itemId = ((MaterialCalendarBean) item).getLinkId();
                    } else if (item.getItemType() == 1) {
                        itemId = "" + ((YouXueCalendarBean) item).getStudytourId();
                    }

                    //【素材曝光】
                    trackMaterialExpose(itemId, pos);

                }
            });
            // A one-item list has its exposure tracked directly here, with rank 0 reported as 1 by
            // trackMaterialExpose.
            if (mList.size() == 1) {
                MaterialBean item = materialCalendarAdapter.getItem(0);
                String itemId = "";
                if (item.getItemType() == 0) {
                    itemId = ((MaterialCalendarBean) item).getLinkId();
                } else if (item.getItemType() == 1) {
                    itemId = "" + ((YouXueCalendarBean) item).getStudytourId();
                }
                //【素材曝光】
                trackMaterialExpose(itemId, 0);
            }

            // Reset on every bind, so it captures this call's shopBizCode; relationActivityType
            // "1" tags the list request.
            tvMaterialMore.setOnClickListener(new OnSingleClickListener() {

                @Override
                public void onSingleClick(View v) {

                    LinkedHashMap<String, String> paramList = new LinkedHashMap<>();
                    paramList.put("shopBizCode", shopBizCode);
                    paramList.put("activityNo", liveId); //活动ID
                    paramList.put("relationActivityType", "1"); //任务类型 品牌活动

                    String url = CommonUtils.appendUrlParams(HttpConfig.MATERIAL_LIST_URL, paramList);
                    RouterUtilKt.startUri(PinpaiActivity.this, url);


                    BtnClickEvent btnClickEvent = new BtnClickEvent(PinpaiActivity.this);
                    btnClickEvent.module("素材列表");
                    btnClickEvent.attach(Collections.singletonMap("module_id", ""));
                    btnClickEvent.setBtnName("查看更多");

                    btnClickEvent.setActivityId(liveId);
                    if (null != liveProduct) {
                        btnClickEvent.attach(Collections.singletonMap("live_no", liveProduct.getLiveNo()));
                    }
                    YiGuanMarksUtil.btnClickMark(PinpaiActivity.this, btnClickEvent);

                }
            });
            // Tapping anywhere on the card opens the same list as More, except when More is
            // hidden.
            llMaterialCalendarRoot.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (tvMaterialMore.getVisibility() == View.GONE) {
                        return;
                    }
                    LinkedHashMap<String, String> paramList = new LinkedHashMap<>();
                    paramList.put("shopBizCode", shopBizCode);
                    paramList.put("activityNo", liveId); //活动ID
                    paramList.put("relationActivityType", "1"); //任务类型 品牌活动

                    String url = CommonUtils.appendUrlParams(HttpConfig.MATERIAL_LIST_URL, paramList);
                    RouterUtilKt.startUri(PinpaiActivity.this, url);
                }
            });
        } else {
            // A null or empty list hides both the card and its divider.
            llMaterialCalendarRoot.setVisibility(View.GONE);
            viewDividerMaterial.setVisibility(View.GONE);
        }
    }

    /**
     * Second stage of the material chain: list holds the YouXue item from the first stage, or
     * null. The server materials are appended after it, so the YouXue item stays first.
     */
    private void loadMaterials(ArrayList<MaterialBean> list) {
        MaterialModel.Companion.getInstance().getMaterialCalendar(liveId).subscribe(
                new AKCNetObserver<MaterialCalendarResult>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        AKLog.d(TAG,
                                "getMaterialCalendar, error! code=" + e.getCode() + ", message=" + e.getMessage());
                        // On failure only the first stage's items are shown, with no shop code; a
                        // null list hides the card.
                        int size = 0;
                        if (null != list) {
                            size = list.size();
                        }
                        bindMaterialCalendar("", list, size);
                    }

                    @Override
                    public void onSuccess(@Nullable MaterialCalendarResult result) {
                        // mList may be the caller's list object itself, which is then extended in
                        // place.
                        ArrayList mList = list;
                        try {

                            if (null == mList) {
                                mList = new ArrayList();
                            }
                            if (null != result) {
                                // The header count adds the server's total to the local items,
                                // e.g. materialSize 12 plus one YouXue item shows "·13".
                                int size = result.getMaterialSize() + mList.size();
                                String code = result.getShopBizCode();
                                List<MaterialCalendarBean> materials = result.getMaterialList();
                                if (materials != null && materials.size() > 0) {
                                    mList.addAll(materials);
                                }

                                bindMaterialCalendar(code, mList, size);
                            } else {
                                bindMaterialCalendar("", mList, mList.size());
                            }
                        } catch (Exception e) {
                            // A failure while merging still binds whatever has been collected,
                            // without a shop code.
                            e.printStackTrace();
                            bindMaterialCalendar("", mList, mList.size());
                        }
                    }
                });
    }

    /**
     * First stage of the material chain: fetches one YouXue entry, wraps it in a list and passes
     * it to loadMaterials, or passes null on failure or an empty result, so both requests run on
     * every call.
     */
    private void loadMaterialCalendar() {
        MaterialModel.Companion.getInstance().getYouXueCalendar(liveId).subscribe(
                new AKCNetObserver<YouXueCalendarBean>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        AKLog.d(TAG,
                                "getMaterialCalendar onFailed , error! code=" + e.getCode() + ", message=" + e
                                        .getMessage());
                        loadMaterials(null);
                    }

                    @Override
                    public void onSuccess(@Nullable YouXueCalendarBean result) {
                        ArrayList mList = new ArrayList();
                        if (null != result) {
                            mList.add(result);
                            loadMaterials(mList);
                        } else {
                            loadMaterials(null);
                        }

                    }
                });
    }

    private void showNoNetwork(boolean show) {
        mNoNetWorkLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the layout selects the dark title without an arrow; hiding it selects the light
        // title with the arrow, which bindLiveInfo then adjusts per status.
        updateTitleStyle(show ? true : false, show ? false : true);
    }

    /**
     * Called only after loadLiveInfo has checked that liveInfo is non-null, which every line here
     * relies on.
     */
    private void bindLiveInfo() {
        mTitleText.setText(liveInfo.getPinpaiming());
        noticeTextView.setText(TextUtils.isEmpty(liveInfo.getContent()) ? "" : liveInfo.getContent());
        brand_head_name.setText(liveInfo.getPinpaiming());
        MXImageLoader.with(this).load(liveInfo.getPinpaiurl()).transform(new CircleCrop())
                .into(brand_head_icon);
        brand_head_total_product.setText("共" + liveInfo.getOnlineProductCount() + "款商品");
        updateDsrViews();

        // isExistFodder 1 hides the header divider line.
        if (liveInfo.getIsExistFodder() == 1) {
            pinpai_head_line.setVisibility(View.GONE);
        } else {
            pinpai_head_line.setVisibility(View.VISIBLE);
        }

        loadBrandImages();

        setupRewardList();

        final long diff;

        // Status 1 counts down to the begin time, uses yellow forward buttons, shows the alarm
        // button, lets the global config show search, and removes the title arrow. Status 2 counts
        // down to the end time with the arrow shown; any other status uses 0 and shows zero.
        if (liveInfo.getStatu() == 1) {
            batch_forward.setBackgroundResource(R.drawable.shape_yellow_gradual);
            share_whole_live.setBackgroundResource(R.drawable.shape_yellow_gradual);
            MXImageLoader.with(this).load(R.drawable.forward_yellow_dynamic_icon)

                    .into(share_whole_live_icon);

            brand_header_time_des.setText("距活动开始");
            // The timestamps are multiplied by 1000L so the product stays in long arithmetic; e.g.
            // a begin time 7,200 seconds after now gives 7,200,000 ms, shown as hours, minutes and
            // seconds.
            diff = liveInfo.getBegintimestamp() * 1000L -
                    System.currentTimeMillis();

            live_alarm.setVisibility(View.VISIBLE);
            GlobalConfig config = AppContext.getInstance().getGlobalConfig();
            btnRight.setVisibility(
                    config != null && config.isHerldSearchOpen() ? View.VISIBLE : View.GONE);

            mTitleText.setCompoundDrawables(null, null, null, null);

        } else if (liveInfo.getStatu() == 2) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.white_arrow_down);
            rightDrawable.setBounds(0, 0, UIUtil.dip2px(PinpaiActivity.this, 12), UIUtil.dip2px(PinpaiActivity.this, 12));
            mTitleText.setCompoundDrawables(null, null, rightDrawable, null);
            mTitleText.setCompoundDrawablePadding(UIUtil.dip2px(PinpaiActivity.this, 6));
            diff = liveInfo.getEndtimestamp() * 1000L -
                    System.currentTimeMillis();
        } else {
            diff = 0L;
        }
        // When the status is not 1 and isPop is set, the description is cleared and the countdown
        // hidden without being started.
        if (liveInfo.getStatu() != 1 && liveInfo.isPop()) {
            brand_header_time_des.setText("");

            countdown.setVisibility(View.GONE);
        } else {
            countdown.setVisibility(View.VISIBLE);

            updateCountdown(diff);

        }
        // 更新品牌名称的最大宽度
        updateBrandNameWidth();
    }

    private void updateBrandNameWidth() {
        // The name may use the screen width minus 80dp, e.g. 1080px at density 3 gives 1080 - 240
        // = 840px.
        int screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
        int optimalMaxWidth = screenWidth - DisplayUtils.dp2px(AppContext.getContext(), 80);
        if (liveInfo != null) {
            if (!StringUtils.isEmpty(liveInfo.getRichLabUrl())) {
                int targetHeight = UIUtil.dip2px(PinpaiActivity.this, 16);
                MXImageLoader.with(PinpaiActivity.this).load(liveInfo.getRichLabUrl())
                        .into(comfortably_off);
                // The label is drawn 16dp high, so its width is that height times the image ratio,
                // e.g. 48px × 2.5 = 120px, leaving 840 - 120 = 720px for the name.
                brand_head_name.setMaxWidth(optimalMaxWidth - (int) (targetHeight * liveInfo.getRichImageRatio()));
                comfortably_off.setVisibility(View.VISIBLE);
            } else {
                brand_head_name.setCompoundDrawables(null, null, null, null);
                brand_head_name.setMaxWidth(optimalMaxWidth);
                comfortably_off.setVisibility(View.GONE);
            }
        } else {
            brand_head_name.setCompoundDrawables(null, null, null, null);
            brand_head_name.setMaxWidth(optimalMaxWidth);
            comfortably_off.setVisibility(View.GONE);
        }

    }

    private void loadBrandImages() {
        if (liveInfo != null
                && liveInfo.getBussinessFilesList() != null
                && liveInfo.getBussinessFilesList().size() > 0) {
            brand_head_business_licence.setVisibility(View.VISIBLE);
        } else {
            brand_head_business_licence.setVisibility(View.GONE);
        }
        List<String> url_getImageUrls = liveInfo.getImageUrls();

        // The fifth image (index 4) becomes the header background when at least five exist;
        // otherwise the logo url is used, e.g. with four images.
        if (url_getImageUrls == null || url_getImageUrls.size() < 5) {
            MXImageLoader.with(this).load(liveInfo.getPinpaiurl()).into(brand_head_bg);
        } else {
            MXImageLoader.with(this).load(url_getImageUrls.get(4)).into(brand_head_bg);
        }

    }

    private void updateDsrViews() {
        GlobalConfig config = AppContext.getInstance().getGlobalConfig();
        // The DSR group is shown only when the global config flag equals SHOW_DSR and DSR data
        // exists; the values below are filled whenever data exists, even while hidden.
        if (config != null && config.getIsShowDSR() == AppConfig.SHOW_DSR && liveInfo != null
                && liveInfo.getDsrInfoObj() != null) {
            mDSRGRoup.setVisibility(View.VISIBLE);

        } else {
            mDSRGRoup.setVisibility(View.GONE);
        }
        if (liveInfo != null && liveInfo.getDsrInfoObj() != null) {
            DsrInfo dsrInfo = liveInfo.getDsrInfoObj();
            /**
             * 星级评分
             */
            mRatingStar.setStar(dsrInfo.getDsrStar());
            // A score of zero or less shows "--"; positive scores are printed as they are, and the
            // three detail scores follow the same rule.
            mDsrScore.setText(
                    dsrInfo.getDsrScore() > 0 ? "" + dsrInfo.getDsrScore() : "--");
            if (dsrInfo.getDetail() != null) {
                DsrDescInfo dsrDetailInfo = dsrInfo.getDetail();
                mDsrProductQuality.setText("商品质量 " + (dsrDetailInfo.getD() > 0 ? "" + dsrDetailInfo.getD() : "--"));
                mDsrAccuracy.setText("服务水平 " + (dsrDetailInfo.getS() > 0 ? "" + dsrDetailInfo.getS() : "--"));
                mDsrCostPerformance.setText("评价得分 " + (dsrDetailInfo.getR() > 0 ? "" + dsrDetailInfo.getR() : "--"));

            }
        }
    }

    /**
     * has_filter becomes true only when there are fewer than five conditions and one is type 4.
     * columnCount is 5 in that case and the real count otherwise, e.g. 3 conditions including a
     * type 4 give 5 columns, 6 conditions give 6.
     */
    private void setupFilterList() {
        boolean has_filter = false;
        if (filterConditions.size() < 5) {
            for (int i = 0; i < filterConditions.size(); i++) {
                if (filterConditions.get(i).getType() == 4) {
                    has_filter = true;
                    break;
                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mBrandScreeingRecyclerView.setLayoutManager(manager);

        filterAdapter = new FilterConditionAdapter(this, filterConditions);
        FilterConditionInfo cInfo;
        for (int i = 0; i < filterConditions.size(); i++) {
            cInfo = filterConditions.get(i);
            if (cInfo != null) {
                measureTextWidth(cInfo.getText());
                /*如果是下拉列表，设置选中项*/
                if (cInfo.getType() == 1) {
                    // Dropdown conditions start at statu 2, and the combo entry whose key equals
                    // the condition's key is marked as chosen.
                    cInfo.setCurrentStatu(2);
                    markSelectedFilterItem(cInfo.getSortComboList(), cInfo);
                }
            }
        }
        int columnCount =
                filterConditions.size() >= 5 || has_filter == false ? filterConditions.size() : 5;
        filterAdapter.setColumnConfig(has_filter, columnCount);
        mBrandScreeingRecyclerView.setAdapter(filterAdapter);

        filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The app bar is collapsed before handling the tap; the tapped position
                    // indexes filterConditions directly because the adapter was built from that
                    // same list.
                    collapseAppBar();
                    final FilterConditionInfo conditionInfo = filterConditions.get(position);
                    if (conditionInfo != null) {
                        /*下拉字段筛选下拉列表选择框展开*/
                        if (conditionInfo.getType() == 1 && conditionInfo.getSortComboList() != null && conditionInfo.getSortComboList()
                                .size() > 0) {
                            // Opening the dropdown moves statu 0 to 3 and 2 to 1; a dismissal with
                            // no choice below reverts 3 to 0 and 1 to 2.
                            if (conditionInfo.getCurrentStatu() == 0) {
                                conditionInfo.setCurrentStatu(3);
                            } else if (conditionInfo.getCurrentStatu() == 2) {
                                conditionInfo.setCurrentStatu(1);
                            }
                            filterAdapter.notifyDataSetChanged();
                            MyDialogUtils.showComprehensiveFilter(PinpaiActivity.this, liveId, conditionInfo.getSortComboList(), mFilterLine,
                                    new MyDialogUtils.ComprehensiveFilterLisenter() {

                                        @Override
                                        public void onSelected(FilterItemInfo filterItemInfo) {
                                            if (null != filterItemInfo && !StringUtils.isEmpty(filterItemInfo.getText())) {
                                                /*还原其他条件的默认状态*/
                                                resetOtherFilters(conditionInfo);
                                                String displayText = filterItemInfo.getText();
                                                // Labels are cut to two characters, e.g. a
                                                // four-character choice shows only its first two.
                                                if (!StringUtils.isEmpty(displayText) && displayText.length() > 2) {
                                                    displayText = displayText.substring(0, 2);
                                                }
                                                conditionInfo.setText(displayText);
                                                conditionInfo.setKey(filterItemInfo.getKey());
                                                conditionInfo.setCurrentStatu(2);
                                                // A dropdown choice is applied with sort flag -1,
                                                // carrying only the selected key.
                                                hotBrandFragment.applyFilter(filterItemInfo.getKey(), -1, conditionInfo);
                                            } else {
                                                if (conditionInfo.getCurrentStatu() == 3) {
                                                    conditionInfo.setCurrentStatu(0);
                                                } else if (conditionInfo.getCurrentStatu() == 1) {
                                                    conditionInfo.setCurrentStatu(2);

                                                }
                                            }
                                            filterAdapter.notifyDataSetChanged();
                                        }
                                    });
                        } else if (conditionInfo.getType() == 2) {
                            resetOtherFilters(conditionInfo);
                            // With ascSortFlag 0, taps from statu 0 or 1 go to 2 and from 2 go to
                            // 1; otherwise taps from 0 or 2 go to 1 and from 1 go to 2. Statu 1
                            // then means ascending (1), e.g. 0 → 2 sends 0 and the next tap 2 → 1
                            // sends 1.
                            if (conditionInfo.getAscSortFlag() == 0) {
                                if (conditionInfo.getCurrentStatu() == 0
                                        || conditionInfo.getCurrentStatu() == 1) {
                                    conditionInfo.setCurrentStatu(2);
                                } else if (conditionInfo.getCurrentStatu() == 2) {
                                    conditionInfo.setCurrentStatu(1);

                                }
                            } else {
                                if (conditionInfo.getCurrentStatu() == 0
                                        || conditionInfo.getCurrentStatu() == 2) {
                                    conditionInfo.setCurrentStatu(1);
                                } else if (conditionInfo.getCurrentStatu() == 1) {
                                    conditionInfo.setCurrentStatu(2);

                                }
                            }
                            filterAdapter.notifyDataSetChanged();
                            final int ascSortFlag =
                                    conditionInfo.getCurrentStatu() == 1
                                            ? 1 : 0;

                            hotBrandFragment.applyFilter(conditionInfo.getKey(), ascSortFlag, conditionInfo);

                        } else if (conditionInfo.getType() == 3) {
                            /*还原其他条件的默认状态*/
                            resetOtherFilters(conditionInfo);
                            // A type-3 condition always becomes statu 1 and sends its own stored
                            // sort flag.
                            conditionInfo.setCurrentStatu(1);
                            filterAdapter.notifyDataSetChanged();
                            hotBrandFragment.applyFilter(conditionInfo.getKey(), conditionInfo.getAscSortFlag(),
                                    conditionInfo);
                        } else if (conditionInfo.getType() == 4) {
                            // Type 4 only opens the screening drawer; the screening fragment
                            // applies its results through its listener.
                            mDrawerLayout.openDrawer(mScreeningFl);
                        }
                        if (conditionInfo != null && conditionInfo.getType() == 4) {
                            /**
                             * 开始埋点 活动-页-商品列表-筛选
                             */
                            BtnClickEvent btnClickEvent = new BtnClickEvent(PinpaiActivity.this);
                            btnClickEvent.setActivityId(liveId);
                            btnClickEvent.module("商品列表");
                            btnClickEvent.setBtnName("筛选");
                            btnClickEvent.btnText(conditionInfo.getText());
                            Mark.get().track(PinpaiActivity.this, btnClickEvent);
                            /**
                             * 埋点结束
                             */
                        } else {
                            /**
                             * 开始埋点 活动-页-商品列表-排序
                             */
                            BtnClickEvent btnClickEvent = new BtnClickEvent(PinpaiActivity.this);
                            btnClickEvent.setActivityId(liveId);
                            btnClickEvent.module("商品列表");
                            btnClickEvent.setBtnName("排序");
                            // The reported sort type comes from the condition's stored
                            // ascSortFlag, not from the flag just computed for type 2.
                            btnClickEvent.attach(Collections.singletonMap("sort_type", conditionInfo.getAscSortFlag() == 1 ? "升序" : "降序"));
                            btnClickEvent.btnText(conditionInfo.getText());
                            Mark.get().track(PinpaiActivity.this, btnClickEvent);
                            /**
                             * 埋点结束
                             */
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the tap handling is printed and swallowed, leaving the bar
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks as chosen every entry whose non-empty key equals the selected condition's key and
     * clears all others; passing null clears the whole list.
     */
    private void markSelectedFilterItem(List<FilterItemInfo> comboFilterLists, FilterConditionInfo selectedFilter) {

        if (comboFilterLists != null && comboFilterLists.size() > 0) {
            FilterItemInfo cInfo = null;
            for (int i = 0; i < comboFilterLists.size(); i++) {
                cInfo = comboFilterLists.get(i);
                if (cInfo != null && selectedFilter != null && !StringUtils.isEmpty(cInfo.getKey()) && !StringUtils.isEmpty(
                        selectedFilter.getKey()) && cInfo.getKey().equals(selectedFilter.getKey())) {
                    cInfo.setChoose(true);
                } else if (cInfo != null) {
                    cInfo.setChoose(false);
                }
            }
        }
    }

    /**
     * Resets each condition of a type other than 4 whose non-empty key differs from the given one:
     * statu goes to 0, its combo choices are cleared, and a dropdown shows its first entry (cut to
     * two characters) again. Nothing changes when the given key is empty.
     */
    private void resetOtherFilters(FilterConditionInfo conditionInfo) {
        if (conditionInfo != null && filterConditions != null && filterConditions.size() > 0) {
            for (int i = 0; i < filterConditions.size(); i++) {
                if (filterConditions.get(i) != null && filterConditions.get(i).getType()
                        != 4
                        && !StringUtils.isEmpty(filterConditions.get(i).getKey()) && !StringUtils.isEmpty(conditionInfo.getKey())
                        && !filterConditions.get(i).getKey().equals(conditionInfo.getKey())) {
                    filterConditions.get(i).setCurrentStatu(0);
                    if (filterConditions.get(i) != null && filterConditions.get(i)
                            .getSortComboList() != null && filterConditions.get(i).getSortComboList()
                            .size() > 0) {
                        markSelectedFilterItem(filterConditions.get(i).getSortComboList(), null);
                        FilterItemInfo cInfo = null;
                        if (filterConditions.get(i).getType() == 1 && filterConditions.get(
                                i).getSortComboList().get(0) != null) {
                            cInfo = filterConditions.get(i).getSortComboList().get(0);
                            String displayText = cInfo.getText();
                            if (!StringUtils.isEmpty(displayText) && displayText.length() > 2) {
                                displayText = displayText.substring(0, 2);
                            }
                            filterConditions.get(i).setText(displayText);
                            filterConditions.get(i).setKey(cInfo.getKey());
                            filterAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }

    }

    /**
     * Measures text width at a 14dp text size and adds 15dp, e.g. 100px of text at density 3 gives
     * 145px.
     */
    private int measureTextWidth(String text) {
        // 需要一个Rect对象，和一个Paint对象
        Rect rect = new Rect();
        Paint paint = new Paint();
        //设置Paint的字体大小，这里的字体大小最好是dp转化为px的值
        paint.setTextSize(UIUtil.dip2px(PinpaiActivity.this, 14));
        //调用Paint的getTextBounds()这个方法，getTextBounds()这个方法就是测量文字宽高的
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() + UIUtil.dip2px(PinpaiActivity.this, 15);

    }

    private void setupRewardList() {
        // The rating stars only display a value; taps on them are disabled.
        mRatingStar.setClickable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rewardsRecycleView.setLayoutManager(linearLayoutManager);
        // New adapters are built on each bind, with rows taken from buildRewardList for the
        // current info.
        RewardsAdapter rewardsAdapter = new RewardsAdapter(PinpaiActivity.this);
        rewardsAdapter.setNewData(rewardsAdapter.buildRewardList(liveInfo));
        rewardsRecycleView.setAdapter(rewardsAdapter);

        List<FullReturnBean> fullReturnBeans = liveInfo.getRankFullReturnVos();
        // The full-return section is shown only for a non-empty list; tapping a row follows its
        // redirectUrl when one is set.
        if (fullReturnBeans != null && fullReturnBeans.size() > 0) {
            llFullReturnRoot.setVisibility(View.VISIBLE);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvFullReturn.setLayoutManager(new LinearLayoutManager(this));
            FullReturnAdapter fullReturnAdapter = new FullReturnAdapter();
            fullReturnAdapter.setOnItemClickListener((adapter, view, position) -> {
                Object o = adapter.getItem(position);
                if (o instanceof FullReturnBean) {
                    FullReturnBean bean = (FullReturnBean) o;
                    if (bean != null && !StringUtils.isEmpty(bean.redirectUrl)) {
                        RouterUtilKt.startUri(PinpaiActivity.this, bean.redirectUrl);
                    }
                }
            });
            fullReturnAdapter.setNewData(fullReturnBeans);
            rvFullReturn.setAdapter(fullReturnAdapter);
        } else {
            llFullReturnRoot.setVisibility(View.GONE);
        }

    }

    private void showGuideDialog() {
        // Shown while the stored flag "guide_brand_details_live" is true (the default); a tap on
        // it schedules the filter guide.
        if (App.getAppConfig().get("guide_brand_details_live", true)) {
            liveProduct.brandId = liveId;
            GuideDialog liveDialog = GuideDialog.createDialog("guide_brand_details_live", liveProduct);
            liveDialog.show(getSupportFragmentManager(), "live");
            liveDialog.setOnClickListener(view -> showGuideDelayed());

        }
    }

    // 延迟1.5s后检查并显示筛选引导层
    private void showGuideDelayed() {
        // The Handler uses the calling thread's looper; filterConditions is read when the 1.5 s
        // delay ends, so conditions loaded during the wait are included, and nothing is shown
        // while they are still null.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The filter bar's height is measured so the guide can be positioned against it.
                int height = GuideDialog.getViewHeight(mBrandScreeingRecyclerView);

                if (App.getAppConfig().get("guide_pin_pai", true)) {
                    if (filterConditions != null) {
                        try {
                            GuideDialog pinPaiDialog =
                                    GuideDialog.newPinPaiGuide("guide_pin_pai", filterConditions, height);
                            pinPaiDialog.show(getSupportFragmentManager(), "GuideDialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 1500);

    }

    private void pauseSSLive() {
        // Java groups this as (pendingLiveStart && entryMode == 0) || liveOpened, so a tapped
        // float window is always torn down on pause.
        if (pendingLiveStart && entryMode == 0 || liveOpened) {
            SSLive.Companion.getSingleInstance().audienceService().destroyAllFloatWindow();
        }
    }

    private void checkOverlayThenPlay() {
        if (!hasOverlayPermission()) {
            // Without permission the SDK's dialog is shown, and its confirm action opens the
            // overlay settings with request code 1000, which onActivityResult picks up.
            SSLive.Companion.getSingleInstance().audienceService().showFloatWindowPermissionDialog(this, null, () -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, 1000);
            }, null);
        } else {
            // With permission the user is logged in first and the session starts in the callback.
            SSLiveUserUtils.INSTANCE.loginTesting(() -> startLiveSession());
        }
    }

    private void showLiveWindow() {
        if (liveProduct == null) {
            return;
        }

        live_layout.setVisibility(View.VISIBLE);
        // Tapping the card logs in, routes into the live room by live number and replay flag,
        // toasts the message on failure, and hides the card.
        live_layout.setOnClickListener(v -> {
            SSLiveUserUtils.INSTANCE.loginTesting(() -> {
                SSLive ssLive = SSLive.Companion.getSingleInstance();
                ssLive.routeService()
                        .autoLiveRoute(
                                PinpaiActivity.this, liveProduct
                                        .getLiveNo(), liveProduct
                                        .isReplay(),
                                (ok, code, msg, entity) -> {
                                    if (!ok) {
                                        T.s(msg);
                                    }
                                });
                live_layout.setVisibility(View.GONE);
            });
        });
        MXImageLoader.with(this).load(liveProduct.getCoverUrl()).into(iv_live);
        int status = liveProduct.getLiveStatus();
        // 20 is labelled "直播中", 10 shows the planned begin time, and every other status is
        // labelled "直播回看".
        switch (status) {
            case 20: {
                tv_state.setText("直播中");
                live_bg.setBackgroundResource(R.drawable.shape_live_state_bg);
                tv_live_status.setBackgroundResource(R.drawable.shape_live_state_bg_bottom_fillet);
                tv_live_status.setText("去围观");
                break;
            }
            case 10: {
                tv_state.setText("直播预告");
                live_bg.setBackgroundResource(R.drawable.shape_live_notice_bg);
                tv_live_status.setBackgroundResource(R.drawable.shape_live_notice_bg_bottom_fillet);
                tv_live_status.setText(DateUtils.liveTime2(liveProduct.getPlanBeginTime()));
                break;
            }
            default: {
                tv_state.setText("直播回看");
                live_bg.setBackgroundResource(R.drawable.shape_violet_fillet_6);
                tv_live_status.setBackgroundResource(R.drawable.shape_violet_bottom_fillet_6);
                tv_live_status.setText("去围观");
                break;
            }
        }
        if (null != likeView) {
            // The atmosphere animation is decoded on each call while likeView exists; both
            // callbacks re-check likeView because onDestroy may have nulled it in the meantime.
            svgaParser.decodeFromAssets("live_list_item_atomsphere.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (null != likeView) {
                        likeView.stopAnimation();
                    }
                    AKLog.i(TAG,
                            "svgaParser-onError() -------------------- stopAnimation ----------------- ");
                }

                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (null != likeView) {
                        likeView.setVideoItem(svgaVideoEntity);
                        likeView.startAnimation();
                    }
                    AKLog.i(TAG, "svgaParser -------------------- startAnimation ----------------- ");
                }
            });
        }

    }

    /**
     * The parameter shadows the field, so switchBrand can pass the new id explicitly; an empty id
     * sends no request.
     */
    private void loadLiveProduct(String liveId) {
        if (StringUtils.isEmpty(liveId)) {
            AKLog.d(TAG, "getActivityLiveInfo -> liveId == null");
            return;
        }
        BrandModel.Companion.getInstance().getLiveProduct(liveId).compose(new MXNetTransformer<>())
                .subscribe(new AKCNetObserver<LiveProductVO>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException exception) {
                        // With no live data the filter guide is still scheduled.
                        showGuideDelayed();
                        AKLog.d(TAG,
                                "getLiveData, error! code=" + exception.getCode() + ", message=" + exception
                                        .getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable LiveProductVO data) {
                        try {
                            if (data == null) {
                                showGuideDelayed();
                                return;
                            }
                            PinpaiActivity.this.liveProduct = data;
                            // Snapshots the float window's live number and visibility before
                            // choosing a branch.
                            currentLiveNo = SSLive.Companion.getSingleInstance().audienceService().getFloatWindowLiveNo();
                            boolean isLivePlaying = SSLive.Companion.getSingleInstance().audienceService().isLiveFloatWindowShown();

                            // Status 20 with no window starts one through the permission check;
                            // with a window playing a different live number it shows the in-page
                            // card, moves the window and shows the guide. When the same live is
                            // already playing, nothing changes.
                            if (liveProduct.getLiveStatus() == 20) {
                                if (!isLivePlaying) {
                                    pendingLiveStart = true;
                                    checkOverlayThenPlay();
                                } else {
                                    if (!TextUtils.isEmpty(currentLiveNo) && !currentLiveNo.equals(liveProduct
                                            .getLiveNo())) {
                                        pendingLiveStart = false;
                                        showLiveWindow();
                                        SSLive.Companion.getSingleInstance().audienceService().updateFloatWindowPosition(getPlayerHeight(), getPlayerWidth());
                                        showGuideDialog();
                                    }
                                }
                            } else {
                                // For statuses other than 10 and 20 the card appears only when a
                                // different live is already playing. Status 10 always shows the
                                // card and schedules the guide.
                                if (liveProduct.getLiveStatus() != 10) {
                                    if (isLivePlaying) {
                                        // 正在播放的不是当前活动的直播时切换
                                        if (!TextUtils.isEmpty(currentLiveNo) && !TextUtils.equals(currentLiveNo,
                                                liveProduct.getLiveNo())) {
                                            showLiveWindow();

                                            SSLive.Companion.getSingleInstance().audienceService().updateFloatWindowPosition(getPlayerHeight(), getPlayerWidth());
                                            showGuideDelayed();
                                        }
                                    }
                                } else {
                                    showLiveWindow();
                                    showGuideDelayed();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void startLiveSession() {
        if (liveProduct == null) {
            return;
        }
        // The window position is set before any existing window is destroyed and this live's
        // window is shown.
        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getPlayerHeight(), getPlayerWidth());
        if (SSLive.Companion.getSingleInstance().audienceService().isLiveFloatWindowShown()) {
            SSLive.Companion.getSingleInstance().audienceService().destroyAllFloatWindow();
        }
        SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(liveProduct.getLiveNo(), 10);
        // entryMode 0 plays with sound; any other value mutes the window.
        if (entryMode == 0) {
            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
        } else {
            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(true);
        }
        trackLiveWindowEvent("expose");
        // Registered after showing; a tap on the window marks liveOpened and records the tapped
        // live number for onPause and later checks.
        SSLive.Companion.getSingleInstance().audienceService().registerFloatWindowClickCallback(data -> {
            liveOpened = true;
            currentLiveNo = data.get("liveNo").toString();
            trackLiveWindowEvent("click");
        });
        showGuideDialog();
    }

    /**
     * Tracks a click or exposure of the live window; a status text containing "回放" is reported as
     * "直播结束", others as they are. It reads liveProduct, which startLiveSession has already checked
     * for null.
     */
    private void trackLiveWindowEvent(String eventType) {
        if ("click".equals(eventType)) {
            ResourceClickEvent event = new ResourceClickEvent(PinpaiActivity.this);
            event.setActivityId(liveId);
            event.setModule(YGEventType.PINPAI_LIVE_WINDOW.name);
            if (liveProduct.getLiveStatusText().contains("回放")) {
                event.attach(Collections.singletonMap("resource_status", "直播结束"));
            } else {
                event.attach(Collections.singletonMap("resource_status", liveProduct.getLiveStatusText()));
            }
            YiGuanMarksUtil.resourceMark(this, event);
        } else if ("expose".equals(eventType)) {
            ResourceExposeEvent event = new ResourceExposeEvent(PinpaiActivity.this);
            event.setActivityId(liveId);
            event.setModule(YGEventType.PINPAI_LIVE_WINDOW.name);
            if (liveProduct.getLiveStatusText().contains("回放")) {
                event.attach(Collections.singletonMap("resource_status", "直播结束"));
            } else {
                event.attach(Collections.singletonMap("resource_status", liveProduct.getLiveStatusText()));
            }
            YiGuanMarksUtil.resourceMark(this, event);
        }
    }

    private void trackMaterialExpose(String itemId, int pos) {
        try {
            ResourceExposeEvent resourceExposeEvent = new ResourceExposeEvent(PinpaiActivity.this);
            resourceExposeEvent.setActivityId(liveId);
            resourceExposeEvent.setResourceId(itemId);
            // Exposure ranks are one-based, while the click tracking in bindMaterialCalendar sends
            // the 0-based position.
            resourceExposeEvent.setResourceRank(pos + 1);
            resourceExposeEvent.setModule("素材列表");
            if (null != liveProduct) {
                resourceExposeEvent.attach(Collections.singletonMap("live_no", liveProduct.getLiveNo()));
            }

            YiGuanMarksUtil.resourceMark(this, resourceExposeEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int getPlayerWidth() {
        // Screen width minus 270dp, e.g. 1080px at density 3 gives 1080 - 810 = 270px.
        return (int) (TDevice.getScreenWidth() - AKUUtils.dip2px(this, 270));
    }

    private int getPlayerHeight() {
        // Screen height minus 94dp, e.g. 2340px at density 3 gives 2340 - 282 = 2058px.
        return (int) TDevice.getScreenHeight() - AKUUtils.dip2px(this, 94);
    }

    private void copyAndForward() {
        // The description text is put on the clipboard and confirmed by toast before the forward
        // screen opens.
        ClipboardUtils.get().setPrimaryClip(liveInfo.getYugaoneirong());
        ToastUtils.getInstance().showShort("活动描述信息已复制");
        ForwardHelper.Builder builder = ForwardHelper.create();
        builder.setActivityNo(liveInfo.getLiveid());
        builder.setFromPage(PageSource.HOME);
        builder.setToPage(11);
        builder.setTrackMap(pathTrackMap);
        builder.build().toForward(this);
    }

    private void openBusinessLicence() {

        Intent intent = new Intent(PinpaiActivity.this, BusinessLicenceActivity.class);
        intent.putStringArrayListExtra("businessFile", liveInfo.getBussinessFilesList());
        startActivity(intent);
    }

    private void openRedPacketUrl(final RedPackageTask redPackageTask) {
        // Failure only goes to the base callback; on success a non-empty "url" field opens
        // AKCWebDialog for a result with request code 100.
        LiveApiManager.receiveRedPackage(this, liveInfo.getLiveid(), redPackageTask.getPlanId(),
                new JsonDataCallback() {
                    @Override
                    public void onApiFailed(String message, int code) {
                        super.onApiFailed(message, code);
                    }

                    @Override
                    public void onApiSuccess(JSONObject result, Call call, ApiResponse response) {
                        super.onApiSuccess(result, call, response);
                        if (result != null) {
                            try {
                                if (result.containsKey("url")) {
                                    String url = result.getString("url");

                                    if (!StringUtils.isEmpty(url)) {
                                        Intent intent = new Intent(PinpaiActivity.this, AKCWebDialog.class);
                                        intent.putExtra("arg_url", url);
                                        startActivityForResult(intent, 100);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });

    }

    private void loadLiveInfo(final boolean loadHotBrand) {
        // Sent on every call; loadMaterialCalendar at the end starts at the same time instead of
        // waiting for this response.
        LiveModel.Companion.get().getLiveInfo(liveId).subscribe(new AKCNetObserver<LiveInfo>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                // Only network errors switch to the no-network layout; other failures leave the
                // page as it was.
                if (exception.isNetworkError()) {
                    showNoNetwork(true);
                }
            }

            @Override
            public void onSuccess(@Nullable LiveInfo data) {
                // The field is replaced even by a null response, but the page is rebound only for
                // non-null data.
                liveInfo = data;
                if (liveInfo != null) {
                    liveInfo.setShowScence(1);
                    // The no-network layout is hidden before binding, so bindLiveInfo's per-status
                    // title arrow overrides the one showNoNetwork sets.
                    showNoNetwork(false);
                    bindLiveInfo();
                    if (loadHotBrand) {
                        addHotBrandFragment();
                    }
                }
            }
        });
        loadMaterialCalendar();

    }

    private void addHotBrandFragment() {
        //热销品牌
        hotBrandFragment = new HotBrandFragment();
        Bundle arguments = new Bundle();
        // The whole info object is passed to the fragment; product anchor, live number and
        // tracking map are added only when present.
        arguments.putSerializable("liveInfo", liveInfo);
        if (!StringUtils.isEmpty(productId)) {
            arguments.putInt("anchorPoint", anchorPoint);
            arguments.putString("productId", productId);
        }
        if (!StringUtils.isEmpty(liveNo)) {
            arguments.putString("liveNo", liveNo);
        }
        if (null != pathTrackMap && pathTrackMap.size() > 0) {
            arguments.putSerializable("key_path_track_map", pathTrackMap);
        }
        hotBrandFragment.setArguments(arguments);

        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any product fragment from an earlier load.
        localFragmentTransaction.replace(R.id.realtabcontent, hotBrandFragment, "");
        localFragmentTransaction.commitAllowingStateLoss();

    }

    private boolean hasOverlayPermission() {
        // Below API 23 the overlay permission is granted at install time, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    private void loadFilterConditions() {
        if (StringUtils.isEmpty(liveId)) {
            AKLog.d(TAG, "getFilterConditionInfo -> liveId == null");
            return;
        }
        BrandModel.Companion.getInstance().getFilterConditions(liveId).compose(new MXNetTransformer<>())
                .subscribe(new AKCNetObserver<FilterConditionResult>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException exception) {
                        AKLog.d(TAG,
                                "getProductFilter, error! code=" + exception.getCode() + ", message=" + exception
                                        .getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable FilterConditionResult data) {
                        if (data != null) {
                            // Assigned before the size check, so an empty list replaces the field
                            // while the existing adapter keeps its old list.
                            filterConditions = data.list;
                            if (filterConditions != null && filterConditions.size() > 0) {
                                setupFilterList();
                            }
                        }
                    }
                });

    }

    private void loadCartCount() {
        // Uses the default address id, or an empty id when no default address is set.
        String addrId = AddressUtils.getDefaultAddress() == null ? "" : AddressUtils.getDefaultAddress().getAddrid();
        CartModel.Companion.getInstance().getCartProducts(addrId)
                .subscribe(new AKCNetObserver<CartProductResult>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException exception) {
                        // On failure the badge is redrawn with the count it already had.
                        refreshCartBadge();
                    }

                    @Override
                    public void onSuccess(@Nullable CartProductResult data) {
                        int count = 0;
                        if (data != null && data.getPgs() != null) {
                            List<CartProduct> cartProductList = flattenCartProducts(data.getPgs());

                            if (cartProductList != null && cartProductList.size() > 0) {
                                // Counts products whose stored selection flag (default true) is
                                // set; deselected ones also lose allSelected. E.g. 5 products with
                                // 2 stored false give 3.
                                for (int i = 0, size = cartProductList.size(); i < size; i++) {
                                    boolean isProductSelected =
                                            App.getAppConfig()
                                                    .get("cart_goods_selcted_status_"
                                                            + cartProductList
                                                            .get(i).getCartproductid(), true);
                                    cartProductList.get(i).setSelected(isProductSelected);
                                    if (!cartProductList.get(i).isSelected()) {
                                        cartProductList.get(i).setAllSelected(false);
                                    }
                                    if (cartProductList.get(i).isSelected()) {
                                        count++;
                                    }
                                }
                            }
                        }
                        cartCount = count;
                        refreshCartBadge();
                    }
                });
    }

    private void refreshCartBadge() {
        // 0 hides the badge, values above 99 show "99+", and others show the number, e.g. 150
        // shows "99+" and 7 shows "7".
        if (cartCount == 0) {
            mBrandCartCount.setVisibility(View.GONE);
        } else if (cartCount > 99) {
            mBrandCartCount.setVisibility(View.VISIBLE);
            mBrandCartCount.setText("99+");
        } else {
            mBrandCartCount.setVisibility(View.VISIBLE);
            mBrandCartCount.setText(cartCount + "");
        }
    }

}
