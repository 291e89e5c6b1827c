/*
 * Shows one home-page category as a pull-to-refresh, paged list of activities under a header of
 * banners, icon grid, capsule banner, category text and sort tabs. The presenter first loads sort
 * tabs into showTabs, then the full id list arrives in showActivityList, and loadActivityList
 * fetches one page of details at a time from that stored array. pageIndex, sortKey, sortFlag,
 * activityData and loadedAll are shared by refresh, tab clicks, load-more and event-bus messages,
 * so each of those resets pageIndex to 1 or advances it before a request. Each tap and exposure is
 * reported through the tracking helpers, and lifecycle callbacks start and stop the
 * like-atmosphere effect keyed by one shared tag object.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.activity.presenter.ActivitysPresener;
import com.prirofen.akapp.activity.presenter.impl.ActivitysPresenterImpl;
import com.prirofen.akapp.activity.view.ActivitysView;
import com.prirofen.akapp.adapter.DiamondPositionAdapter;
import com.prirofen.akapp.adapter.SortTabAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.BannerInfo;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.api.entity.DiamondPosition;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.business.home.entity.SupperBanner;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.live.entity.StrategyConfig;
import com.prirofen.akapp.business.live.mark.LiveItemExpose;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.live.HeraldActivity;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.live.LiveLoadMoreView;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.BannerImageLoader;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.SpaceItemDecoration;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.RecyclerImageView;
import com.prirofen.akapp.widget.BannerLayout;
import com.prirofen.akapp.widget.BetterRecyclerView;
import com.prirofen.akapp.widget.MarqueeView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere.LikeAtmosphereViewController;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the presenter's view, the refresh listener and the like-atmosphere controller; the
 * header view is built once in initView and attached to liveAdapter on the first successful page
 * load.
 */
public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ActivitysView, LikeAtmosphereViewController {
    /**
     * Parsed from the "bannerList" of the latest page response; banner callbacks index it with the
     * same 0-based position as the URL list, so it must stay aligned with what showBanners
     * received.
     */
    private List<BannerInfo> bannerInfos;
    LiveMark liveMark;
    /**
     * Time of the last accepted icon tap, shared by all icon clicks; a tap within 1000 ms of it is
     * ignored.
     */
    private long lastClickTime = 0;
    /**
     * Used only as an identity token: the same object goes to liveAdapter.setSourceTag and to
     * every start, stop and destroy call of the like atmosphere, so all of them refer to this
     * fragment's views.
     */
    private byte[] lock = new byte[0];
    private MainFragment parentFragment;
    /**
     * True once onChildScrollStart was sent for the current drag; reset when scrolling goes idle,
     * so the parent gets one start call per gesture.
     */
    private boolean parentScrollSent;
    private OnFragmentListener listener;
    /**
     * Set by onRefresh and cleared in showActivityList, so the activity count is reported to the
     * listener only after a pull-to-refresh.
     */
    private boolean pullRefreshing;
    private AnimationDrawable loadingAnimation;
    private LiveAdapter liveAdapter;
    /**
     * Tab index from the "location" argument, passed back to the host in onCountUpdated.
     */
    private int location;
    private SortTabAdapter sortTabAdapter;
    private List<TabBean> tabList;
    private ActivitysPresener presenter;
    /**
     * Full ordered array of activity ids for the current sort; pages are sliced from it by
     * getPageItems, and removeLiveItems deletes from it in place.
     */
    private JsonArray activityData;
    /**
     * Stored from showActivityList and not read by anything else in this class.
     */
    private JsonArray subIdList;
    /**
     * Total count given with the id list; a value of zero or less makes getPageItems treat the
     * list as fully loaded.
     */
    private int totalCount;
    /**
     * Name of the selected sort tab, sent as sort_name in activity events and as the module name
     * of liveMark.
     */
    private String sortText = "综合";
    private int pageSize = 10;
    /**
     * 0 means descending and any other value ascending, as the tracking code reports it.
     */
    private int sortFlag = 0;
    private String sortKey = "default_sort";
    /**
     * 1-based page number; page n covers ids (n-1)*pageSize up to n*pageSize-1 of activityData.
     */
    private int pageIndex = 1;
    private FrameLayout spaceLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.live_go_to_top)
    ImageView mGoToTop;
    @BindView(R.id.loading_layout)
    LinearLayout mLoadingLayout;
    @BindView(R.id.no_newwork_layout)
    LinearLayout mNoNetWorkLayout;
    @BindView(R.id.progress_animation)
    ImageView mProgressAnimation;
    private String categoryId;
    private String tabName;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private View headerView;
    private ConstraintLayout superBannerBg;
    private View diamondListLayout;
    private BetterRecyclerView diamondRecyclerView;
    private CustomScrollBar diamondScrollBar;
    private DiamondPositionAdapter diamondAdapter;
    /**
     * Recomputed by every getPageItems call; true when the slice for pageIndex is shorter than
     * pageSize, which makes the next successful load call loadMoreEnd.
     */
    private boolean loadedAll = false;
    private RecyclerImageView diamondBgImage;
    private BannerLayout bannerLayout;
    private RecyclerImageView superBannerImage;
    private RecyclerView sortRecyclerView;
    private ConstraintLayout superBannerRoot;
    private RecyclerImageView superBannerView;
    private View superBannerPlaceholder;
    /**
     * 是否需要显示监控数据
     */
    private boolean showMonitor = false;
    private MarqueeView categoryDescView;
    /**
     * Kept so bindSpecialHeader can remove the previous global-layout listener before adding a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener specialLayoutListener;
    /**
     * Type 2 is the layout-switch tab; any other type is a sort tab that restarts the list from
     * page 1 with that tab's key and direction.
     */
    SortTabAdapter.OnTabClickListener tabClickListener = (view, bean, position) -> {
        if (bean.getType() != 2) {
            if (null != sortTabAdapter) {
                // Lets the adapter move or toggle its own selection state for the tapped tab
                // before the reload starts.
                sortTabAdapter.cycleClickState(position);
            }
            pageIndex = 1;
            sortText = bean.getText();
            sortKey = bean.getKey();
            sortFlag = bean.getSortFlag();

            // Final false asks for a full reload, so the result takes the else branch of
            // showActivityList rather than the removal-only update path.
            presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, false);

            Mark.get().track(mContext, new BtnClickEvent(this)
                    .attach(Collections.singletonMap("app_version", App.getAppConfig().getHomePageType() == 1 ? "新版本" : "老版本"))
                    .btnName("排序").btnText(bean.getText())
                    .module("活动列表").attach(Collections.singletonMap("sort_order", sortFlag == 0 ? "降序" : "升序")));
            updateLiveMark();
        } else {// 切换布局
            showProgress("");
            // The request asks for the other layout: type 1 sends "0" and type 0 sends "1"; any
            // other type sends nothing, but the progress stays shown and the switch is still
            // reported.
            int type = App.getAppConfig().getHomePageType();
            if (type == 1) {
                presenter.changeAppHomeVersion(getContext(), "0");
            } else if (type == 0) {
                presenter.changeAppHomeVersion(getContext(), "1");
            }

            reportLayoutSwitch();
        }
    };

    /**
     * Hides the description when the config or its text is missing; otherwise shows it and opens
     * the config's URL on tap.
     */
    private void showCategoryDesc(StrategyConfig config) {
        if (config == null || TextUtils.isEmpty(config.getText())) {
            categoryDescView.setVisibility(View.GONE);
            return;
        }

        // The text is set 200 ms after the call while the view is made visible immediately, so the
        // view shows for that short time with whatever text it held before.
        categoryDescView.postDelayed(() -> categoryDescView.setText(config.getText()), 200);
        categoryDescView.setVisibility(View.VISIBLE);

        categoryDescView.setOnClickListener(view -> {
            RouterUtilKt.startUri(getContext(), config.getUrl());
        });
    }

    /**
     * Rebuilds layout manager and adapter on every call, so a reload fully replaces the previous
     * icons and click listener; any exception is printed and leaves the grid partly set up.
     */
    private void showDiamonds(List<DiamondPosition> iconList) {
        try {
            diamondListLayout.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager layoutManager;
            // Over ten icons use a two-row grid that scrolls sideways: 12 icons give 2 rows of 6
            // columns. Up to ten use five fixed columns, so 10 icons fill two rows of 5.
            if (iconList.size() > 10) {
                layoutManager = new GridLayoutManager(mContext, 2);
                ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
            } else {
                layoutManager = new GridLayoutManager(mContext, 5);
                ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            }
            diamondRecyclerView.setLayoutManager(layoutManager);
            diamondAdapter = new DiamondPositionAdapter(mContext);
            diamondRecyclerView.setAdapter(diamondAdapter);
            diamondAdapter.setNewData(iconList);
            // Recomputes the custom scroll bar after the new data, since it is bound to this
            // recycler in initHeaderView.
            diamondScrollBar.refresh();
            diamondAdapter.setOnItemClickListener((baseQuickAdapter, v, position) -> {
                //防止过快点击，
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a tap at 5000 ms after one accepted at 4500 ms is dropped, and a tap at
                // 5600 ms is accepted and becomes the new reference.
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;

                    DiamondPosition data = diamondAdapter.getData().get(position);

                    String href = data.getHref();
                    // Links containing "live-channel" are opened only through the live login check
                    // callback; other non-empty links open directly, and an empty link opens
                    // nothing but the click is still reported.
                    if (!TextUtils.isEmpty(href) && href.contains("live-channel")) {
                        SSLiveUserUtils.INSTANCE.loginTesting(() -> {
                            RouterUtilKt.startUri(mContext, href);
                        });
                    } else if (!TextUtils.isEmpty(href)) {
                        RouterUtilKt.startUri(mContext, href);
                    }
                    reportDiamondClick(data, position);
                }
            });

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a resource-click event for an icon; rank is the 0-based adapter position plus one, so
     * the first icon reports 1.
     */
    private void reportDiamondClick(DiamondPosition data, int position) {
        ResourceClickEvent event = new ResourceClickEvent(mContext);
        if (App.getAppConfig().getHomePageType() == 1) {
            event.attach(Collections.singletonMap("app_version", "新版本"));
        } else {
            event.attach(Collections.singletonMap("app_version", "老版本"));
        }

        event.setPageName(tabName);
        event.setResourceId(data.getId());
        event.setResourceName(data.getName());
        event.setResourceRank(position + 1);
        event.setResourceType("金刚位");
        event.attach(Collections.singletonMap("click_type", "热区点击"));
        YiGuanMarksUtil.resourceMark(mContext, event);
    }

    /**
     * Shows the carousel with the given URLs and wires exposure and click reporting; both
     * callbacks look up bannerInfos by position, so a position past its size is ignored.
     */
    private void showBanners(List<String> bannerList) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setImageLoader(new BannerImageLoader());
        bannerLayout.setViewUrls(bannerList);
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onBannerShow(int position) {
                try {
                    if (bannerInfos != null && (position < bannerInfos.size())) {
                        // While the monitor overlay is flagged, or the fragment is paused (onPause
                        // sets the flag), exposures are not reported.
                        if (showMonitor) {
                            return;
                        }
                        // Also skips exposures while the carousel is scrolled off screen, so only
                        // banners a user can see are counted.
                        if (!DisplayUtils.isVisibleOnScreen(AppContext.getContext(), bannerLayout)) {
                            return;
                        }
                        BannerInfo info = bannerInfos.get(position);
                        if (info == null) {
                            return;
                        }

                        ResourceExposeEvent event = new ResourceExposeEvent(mContext);
                        if (App.getAppConfig().getHomePageType() == 1) {
                            event.attach(Collections.singletonMap("app_version", "新版本"));
                        } else {
                            event.attach(Collections.singletonMap("app_version", "老版本"));
                        }
                        event.setPageName(tabName);
                        event.setResourceId(info.getId());
                        event.setResourceType("banner");
                        event.setResourceUrl(info.getHref());
                        event.setResourceRank(position + 1);// 1开始
                        YiGuanMarksUtil.resourceMark(mContext, event);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onBannerClick(int position, View view) {
                // A banner with no link does nothing at all, not even a click report; reporting
                // failures are swallowed so navigation still happens.
                if (bannerInfos != null && (position < bannerInfos.size())) {
                    BannerInfo info = bannerInfos.get(position);
                    String href = info.getHref();

                    if (StringUtils.isEmpty(href)) {
                        return;
                    }

                    try {
                        ResourceClickEvent event = new ResourceClickEvent(mContext);
                        if (App.getAppConfig().getHomePageType() == 1) {
                            event.attach(Collections.singletonMap("app_version", "新版本"));
                        } else {
                            event.attach(Collections.singletonMap("app_version", "老版本"));
                        }
                        event.setPageName(tabName);
                        event.setResourceId(info.getId());

                        event.setResourceType("banner");
                        event.setResourceUrl(href);
                        event.setResourceRank(position + 1);
                        event.attach(Collections.singletonMap("click_type", "热区点击"));
                        YiGuanMarksUtil.resourceMark(mContext, event);
                    } catch (Exception e) {
                    }

                    RouterUtilKt.startUri(mContext, href);
                }
            }
        });
    }

    /**
     * Shows the capsule image and hides the placeholder; the exposure is reported right away on
     * bind, not when the view becomes visible on screen.
     */
    private void showSuperBanner(SupperBanner superBanner) {

        superBannerRoot.setVisibility(View.VISIBLE);
        superBannerView.setVisibility(View.VISIBLE);
        superBannerPlaceholder.setVisibility(View.GONE);

        MXImageLoader.with(mContext).load(superBanner.getImgUrl()).into(superBannerView);

        reportSuperBannerExpose(superBanner);

        // Navigation starts before the click event is built, so a failure in the tracking code
        // does not stop it.
        superBannerView.setOnClickListener(v -> {
            RouterUtilKt.startUri(mContext, superBanner.getLinkUrl());

            ResourceClickEvent event = new ResourceClickEvent(mContext);
            if (App.getAppConfig().getHomePageType() == 1) {
                event.attach(Collections.singletonMap("app_version", "新版本"));
            } else {
                event.attach(Collections.singletonMap("app_version", "老版本"));
            }
            event.setPageName(tabName);
            event.setResourceId(superBanner.getId() + "");
            event.setResourceName(superBanner.getDiamondName());
            event.setResourceType("胶囊位");
            event.setResourceUrl(superBanner.getLinkUrl());
            event.attach(Collections.singletonMap("click_type", "热区点击"));
            YiGuanMarksUtil.resourceMark(mContext, event);

        });
    }

    /**
     * Only the "0" category gets theme colors; other categories keep their layout defaults. Each
     * themed color falls back to color_f8f8f8 when missing or not parseable, and scroll-bar colors
     * fall back to fixed hex values.
     */
    private void applyTheme() {
        try {
            if (!StringUtils.isEmpty(categoryId))
                if (categoryId.equals("0")) {
                    HomeTheme theme = ThemeManager.getInstance().getHomeTheme();
                    if (null != diamondAdapter) {
                        // Redraws the icons so their item views can pick up the current theme.
                        diamondAdapter.notifyDataSetChanged();
                    }

                    if (null != theme && !StringUtils.isEmpty(theme.getDiamondBgColor())) {
                        diamondListLayout.setBackgroundColor(ColorUtils.parseColor(theme.getDiamondBgColor(), (getResources().getColor(R.color.color_f8f8f8))));
                    } else {
                        diamondListLayout.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                    }

                    if (null != theme && !StringUtils.isEmpty(theme.getDiamondBg())) {
                        MXImageLoader.with(mContext).load(theme.getDiamondBg()).into(diamondBgImage);
                    } else {
                        diamondBgImage.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                    }

                    //进度条
                    if (null != theme && !StringUtils.isEmpty(theme.getDiamondProgressBgColor())) {
                        // A non-empty but invalid color string still gets the fixed default rather
                        // than being passed on to the scroll bar.
                        if (ColorUtils.isRightColor(theme.getDiamondProgressBgColor())) {
                            diamondScrollBar.setTrackColor(theme.getDiamondProgressBgColor());
                        } else {
                            diamondScrollBar.setTrackColor("#d8d8d8");
                        }

                    } else {
                        diamondScrollBar.setTrackColor("#d8d8d8");
                    }

                    if (null != theme && !StringUtils.isEmpty(theme.getDiamondProgressColor())) {
                        if (ColorUtils.isRightColor(theme.getDiamondProgressColor())) {
                            diamondScrollBar.setThumbColor(theme.getDiamondProgressColor());
                        } else {
                            diamondScrollBar.setThumbColor("#ff3037");
                        }
                    } else {
                        diamondScrollBar.setThumbColor("#ff3037");
                    }

                    diamondScrollBar.invalidate();

                    //胶囊位背景色
                    if (null != theme && !StringUtils.isEmpty(theme.getSupperBannerBgColor())) {
                        superBannerBg.setBackgroundColor
                                (ColorUtils.parseColor(theme.getSupperBannerBgColor(), (getResources().getColor(R.color.color_f8f8f8))));
                    } else {
                        superBannerBg.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                    }

                    //胶囊位背景图
                    if (null != theme && !StringUtils.isEmpty(theme.getSupperBannerBg())) {
                        MXImageLoader.with(mContext).load(theme.getSupperBannerBg()).into(superBannerImage);
                    } else {
                        superBannerImage.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the layout-switch tap with the type active before the switch and the current
     * totalCount as activity_count.
     */
    private void reportLayoutSwitch() {
        BtnClickEvent event = new BtnClickEvent(this);
        event.attach(Collections.singletonMap("app_version", App.getAppConfig().getHomePageType() == 1 ? "新版本" : "老版本"));
        event.setPageName(tabName);
        event.attach(Collections.singletonMap("activity_count", totalCount));
        event.btnName("切换布局");
        event.module("活动列表");
        Mark.get().track(mContext, event);
    }

    /**
     * Devices at or above the configured level get the in-app share dialog; weaker ones use the
     * system share sheet, both with the special's description and the given list.
     */
    private void shareSpecial(Special special, List<String> path) {
        if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
            ShareDialog.showShareDialog(((Activity) mContext), special.getDescriptioninfo(), path);
        } else {
            SystemShareUtils.share((Activity) mContext, special.getDescriptioninfo(), path);
        }
    }

    /**
     * 首次进入时延迟3.5秒通知父页面显示引导
     */
    private void showGuideDelayed() {
        // The flag defaults to true and is cleared right after scheduling, so the guide step is
        // asked for at most once while the stored config keeps false.
        if (App.getAppConfig().get("showGuideFirstLoginGuide", true)) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The parent is looked up 3.5 s later rather than captured now, so a
                        // fragment detached by then finds no parent and does nothing.
                        MainFragment parentFragment = (MainFragment) getParentFragment();
                        if (null != parentFragment) {
                            parentFragment.isNeedContinue4Step();
                        }
                    }
                }, 3500);
                App.getAppConfig().set("showGuideFirstLoginGuide", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下拉刷新，上拉加载的时候，是否显示加载中的动画
     */
    private void setLoading(boolean isloading) {
        if (isloading) {
            // The loading animation is the background drawable of the progress image and is
            // remembered so a later call can stop it.
            loadingAnimation = (AnimationDrawable) mProgressAnimation.getBackground();
            loadingAnimation.start();
            mLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            // Stopping only happens, and the layout is only hidden, if an animation was started
            // earlier in this fragment.
            if (loadingAnimation != null) {
                loadingAnimation.stop();
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新网络视图
     */
    private void updateNoNetwork(boolean isNotNetWork) {
        // The offline layout is shown when there is no connection and the list holds no data;
        // passing true forces it regardless of the connection state.
        if ((null == liveAdapter || liveAdapter.getData().size() == 0) && !TDevice.hasInternet()) {
            setLoading(false);
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }

        if (isNotNetWork) {
            setLoading(false);
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies current tab name, sort name and direction into the shared liveMark, which the adapter
     * and the exposure scroll listener read.
     */
    private void updateLiveMark() {
        liveMark.pageCode = tabName;
        liveMark.moduleName = sortText;
        liveMark.sortType = sortFlag;
    }

    /**
     * Drops activities that are no longer in the newly sent id array. Example: stored [1,2,3] and
     * new [2,3,4] give an intersection [2,3] and a complement [1], so id 1 leaves activityData and
     * its list row. New ids such as 4 are not added here.
     */
    private void removeLiveItems(JsonArray operationMsgliveDatas) {
        if (null == operationMsgliveDatas || operationMsgliveDatas.size() <= 0 || null == activityData || activityData.size() <= 0) {
            return;
        }

        JsonArray intersect = intersectArrays(operationMsgliveDatas, activityData);
        JsonArray complement = subtractArrays(intersect, activityData);

        if (complement.size() > 0) {// 需要删除对应的活动
            for (JsonElement element : complement) {
                activityData.remove(element);
            }
        }

        //判断是否可以更新
        if (null == liveAdapter) {
            return;
        }
        List<Live> list = liveAdapter.getData();

        boolean isUpdate = false;

        // Walks from the end so removing an entry does not shift the indexes still to be visited;
        // only the six activity item types are checked, card and ad rows are left alone.
        for (int i = list.size() - 1; i >= 0; i--) {
            Live item = list.get(i);
            if (item.getItemType() == Live.TYPE_NORMAL || item.getItemType() == Live.TYPE_HERALD || item.getItemType() == Live.TYPE_NORMAL_VIDEO
                    || item.getItemType() == Live.TYPE_HERALD_VIDEO || item.getItemType() == Live.TYPE_NEW_NORMAL || item.getItemType() == Live.TYPE_NEW_HERLD) {

                LiveInfo info = (LiveInfo) item;
                // Matches via JsonPrimitive equality, so the ids in activityData must be
                // primitives equal in value to getLiveid().
                if (complement.contains(new JsonPrimitive(info.getLiveid()))) {
                    liveAdapter.remove(i);
                    isUpdate = true;
                }
            }
        }

        if (isUpdate) {
            liveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示本场特卖
     */
    private void bindSpecialHeader(Special special) {
        // Only the container visibility is guarded; the rest of the binding reads special
        // directly.
        if (null != special) {
            //显示头部
            spaceLayout.setVisibility(View.VISIBLE);
        }

        // The header reuses an activity item layout, so badges and controls that do not apply to a
        // special are hidden.
        headerView.findViewById(R.id.dsr_score).setVisibility(View.GONE);
        headerView.findViewById(R.id.rob).setVisibility(View.GONE);
        headerView.findViewById(R.id.status_text).setVisibility(View.GONE);
        headerView.findViewById(R.id.vip_level).setVisibility(View.GONE);
        headerView.findViewById(R.id.material).setVisibility(View.GONE);
        headerView.findViewById(R.id.rewards).setVisibility(View.GONE);
        headerView.findViewById(R.id.yugao).setVisibility(View.GONE);
        headerView.findViewById(R.id.certified_logo).setVisibility(View.GONE);

        TextView name = headerView.findViewById(R.id.name);
        TextView content = headerView.findViewById(R.id.content);
        headerView.findViewById(R.id.forward).setOnClickListener(view -> {// 转发按钮
            showForwardDialog(special);
        });
        TextView expand = headerView.findViewById(R.id.expand);
        MultiImageView imgs = headerView.findViewById(R.id.imgs);
        ImageView logoImg = headerView.findViewById(R.id.logo_img);

        name.setText(special.getShortName());
        content.setText(special.getDescriptioninfo());
        DisplayUtils.dp2px(AppContext.getContext(), 3.0f);
        MXImageLoader.with(this).load(special.getCorplogo()).into(logoImg);

        // Image URLs come from the comma-separated corpattach string and are capped at six: nine
        // entries show the first six.
        String[] split = special.getCorpattach().split(",");
        if (split.length > 6) {
            imgs.setUrlList(Arrays.asList(split).subList(0, 6));
        } else {
            imgs.setUrlList(Arrays.asList(split));
        }

        if (specialLayoutListener != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(specialLayoutListener);
        }
        // Measures the description on one line; if it is wider than two view widths it cannot fit
        // in two lines, so the expand toggle is shown. Example: width 500 px and text 1200 px show
        // the toggle, 900 px hides it.
        specialLayoutListener = () -> {
            TextPaint paint = content.getPaint();
            paint.setTextSize(content.getTextSize());
            String text = content.getText().toString();
            int textWidth = (int) paint.measureText(text);
            if (textWidth > content.getWidth() * 2) {
                expand.setVisibility(View.VISIBLE);
            } else {
                expand.setVisibility(View.GONE);
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(specialLayoutListener);

        // Switches between the collapsed 2-line and the expanded 10-line limit, relabelling the
        // toggle each time.
        expand.setOnClickListener(v -> {
            if (content.getMaxLines() == 2) {
                content.setMaxLines(10);
                expand.setText("收起");
            } else {
                content.setMaxLines(2);
                expand.setText("展开");
            }
        });

        imgs.setOnItemClickListener((view, position) -> {// 多图
            // 查看大图
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            ImagePagerActivity.startImagePagerActivity(mContext, special.getImageUrls(), position,
                    imageSize);
        });
    }

    /**
     * Reports one exposure for the capsule banner; any exception is printed and ignored so binding
     * continues.
     */
    private void reportSuperBannerExpose(SupperBanner superBanner) {
        try {
            ResourceExposeEvent event = new ResourceExposeEvent(mContext);
            if (App.getAppConfig().getHomePageType() == 1) {
                event.attach(Collections.singletonMap("app_version", "新版本"));
            } else {
                event.attach(Collections.singletonMap("app_version", "老版本"));
            }
            event.setPageName(tabName);
            event.setResourceId(superBanner.getId() + "");
            event.setResourceName(superBanner.getDiamondName());
            event.setResourceType("胶囊位");
            event.setResourceUrl(superBanner.getLinkUrl());
            YiGuanMarksUtil.resourceMark(mContext, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, downloads every image of the special and shares the list the download
     * task hands back; with no images nothing is downloaded or shared. The three target flags are
     * not read.
     */
    private void showForwardDialog(Special special) {
        MyDialogUtils.showForwardConfirmDialog((Activity) mContext, getResources().getString(R.string.forward_desc), getResources().getString(R.string.forward), true, new MyDialogUtils.IProductForwardListener() {
            @Override
            public void onConfirm(boolean isToQun, boolean isToWeixin, boolean isToKuaili) {
                List<String> downloadUrls = new ArrayList<>();
                if (null == special || null == special.getImageUrls()
                        || special.getImageUrls().size() == 0) {
                    return;
                }

                downloadUrls.addAll(special.getImageUrls());
                DownloadAsyncTask da = new DownloadAsyncTask(mContext);
                da.setLoadListener(s -> shareSpecial(special, s));
                da.execute(downloadUrls);
            }

            @Override
            public void onCancel() {
                cancelProgress();
            }
        });
    }

    /**
     * Requests details for the current page's slice of activityData. With an empty slice it ends
     * loading at once: refresh and progress stop and load-more is marked as ended.
     */
    private void loadActivityList() {
        hideLoading();

        if (getPageItems().size() == 0) {
            refresh.setRefreshing(false);
            cancelProgress();
            liveAdapter.loadMoreEnd();

            return;
        }

        LiveModel.Companion.get().getActivityToday(App.getAppConfig().get("change_home_page", 1), categoryId, getPageItems(), pageIndex, pageSize).subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        // On both outcomes the current home page type is reset from the stored
                        // "change_home_page" value, undoing any temporary change made before the
                        // request.
                        App.getAppConfig().setHomePageType(App.getAppConfig().get("change_home_page", 1));//加载异常，恢复接口显示
                        cancelProgress();
                        setLoading(false);
                        refresh.setRefreshing(false);
                        // A failed later page rolls pageIndex back, so the load-more retry asks
                        // for the same page; a failed first page keeps pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            liveAdapter.loadMoreFail();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        App.getAppConfig().setHomePageType(App.getAppConfig().get("change_home_page", 1));//加载成功，恢复接口显示
                        setLoading(false);
                        cancelProgress();

                        if (pageIndex == 1) {// 第一次加载
                            // The header is attached only once, on the first page, and only after
                            // data arrives, so it stays hidden until a successful first load.
                            if (liveAdapter.getHeaderLayoutCount() == 0) {
                                liveAdapter.addHeaderView(headerView);
                            }
                        }
                        mNoNetWorkLayout.setVisibility(View.GONE);
                        refresh.setRefreshing(false);
                        List<Live> lives = new ArrayList<>();
                        if (null == jsonObject) {
                            AKLog.d("LiveFragment", "活动列表请求数据为空");
                            return;
                        }

                        if (null != jsonObject && jsonObject.has("bannerList")) {
                            JsonArray banners = jsonObject.getAsJsonArray("bannerList");
                            bannerInfos = new Gson().fromJson(banners, new TypeToken<List<BannerInfo>>() {
                            }.getType());

                            List<String> bannerList = new ArrayList<>();

                            for (int i = 0; null != bannerInfos && i < bannerInfos.size(); i++) {
                                String url = bannerInfos.get(i).getUrl();
                                if (!StringUtils.isEmpty(url)) {
                                    bannerList.add(url);
                                }
                            }

                            if (bannerList.size() > 0) {
                                showBanners(bannerList);
                            } else {
                                bannerLayout.setVisibility(View.GONE);
                            }

                        }

                        if (null != jsonObject && jsonObject.has("specialTitle")) {
                            try {
                                Special special = new Gson().fromJson(jsonObject.get("specialTitle"), Special.class);
                                bindSpecialHeader(special);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 活动
                        if (jsonObject.has("activityList")) {
                            List<LiveInfo> activityList = new Gson().fromJson(jsonObject.get("activityList"), new TypeToken<List<LiveInfo>>() {
                            }.getType());
                            if (activityList == null) {
                                AKLog.d("LiveFragment", "活动列表请求数据列表为空");
                                hideLoading();
                                return;
                            }
                            // Each activity's cards are split around it: location 0 goes before,
                            // any other location after. Example: cards c1 (0) and c2 (1) on
                            // activity A give rows c1, A, c2.
                            for (LiveInfo liveInfo : activityList) {// 处理是否展示插卡
                                List<Live> listB = new ArrayList<>();
                                List<Live> listE = new ArrayList<>();
                                if (liveInfo.getActivityCardVOList() != null && liveInfo.getActivityCardVOList().size() > 0) {
                                    for (ActivityCardVO msg : liveInfo.getActivityCardVOList()) {
                                        if (msg.getLocation() == 0) {
                                            listB.add(msg);
                                        } else {
                                            listE.add(msg);
                                        }
                                    }
                                }
                                lives.addAll(listB);
                                lives.add(liveInfo);
                                lives.addAll(listE);
                            }

                            // loadedAll was set by getPageItems when the slice was built, so it
                            // reflects whether this page was the last.
                            if (loadedAll) {
                                liveAdapter.loadMoreEnd();
                            } else {
                                liveAdapter.loadMoreComplete();
                            }
                        }
                        if (lives.size() != 0) {// 有数据
                            // Page 1 replaces the existing rows while later pages append; an empty
                            // result leaves the list as it was.
                            if (pageIndex == 1) {
                                liveAdapter.getData().clear();
                            }
                            liveAdapter.addData(lives);
                        }

                    }
                }
        );
    }

    private void loadCategoryDesc() {
        LiveModel.Companion.get()
                .getStrategyConfig("category_desc", categoryId)
                .subscribe(new AKCNetObserver<StrategyConfig>() {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }

                    @Override
                    public void onSuccess(@Nullable StrategyConfig strategyConfig) {
                        showCategoryDesc(strategyConfig);
                    }
                });
    }

    /**
     * Loads the icon grid for the category; a missing or empty "iconList" hides the whole icon
     * section and a failure only shows a toast.
     */
    private void loadDiamonds() {
        HomeModel.Companion.getInstance()
                .getIconList(categoryId)
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        List<DiamondPosition> iconList = null;

                        if (null != jsonObject) {
                            iconList = new Gson().fromJson(jsonObject.get("iconList"), new TypeToken<List<DiamondPosition>>() {
                            }.getType());
                        }

                        if (null == iconList || iconList.size() <= 0) {
                            diamondListLayout.setVisibility(View.GONE);
                        } else {
                            showDiamonds(iconList);
                        }

                    }
                });
    }

    /**
     * If any tab is the layout switch (type 2), returns 0 for home type 0, 1 for type 1 and -1 for
     * anything else; without such a tab returns -1. The result is used as the selected position in
     * the sort tabs.
     */
    private int findSelectedTabIndex() {
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).getType() == 2) {
                int type = App.getAppConfig().getHomePageType();
                if (type == 0) {// 选中老版本
                    i = 0;
                } else if (type == 1) {// 选择新版本
                    i = 1;
                } else {
                    i = -1;
                }
                return i;
            }
        }

        return -1;
    }

    /**
     * Slices one page of ids from activityData. Example with pageSize 10: page 2 of 25 ids gives
     * ids 10..19 and loadedAll false, page 3 gives 20..24 and loadedAll true. With exactly 20 ids,
     * page 2 is full and page 3 comes back empty, which then ends loading.
     */
    private JsonArray getPageItems() {
        JsonArray result = new JsonArray();
        int startIndex = 0;
        int endIndex = 0;
        startIndex = (pageIndex - 1) * pageSize;
        endIndex = pageIndex * pageSize;

        // No total or no stored array means nothing to page, so loading is marked complete and an
        // empty slice is returned.
        if (totalCount <= 0 || null == activityData) {
            loadedAll = true;
            return result;
        }
        if (activityData.size() > endIndex) {
            for (int i = startIndex; i < endIndex; i++) {
                result.add(activityData.get(i));
            }
        } else if (activityData.size() <= endIndex) {
            for (int i = startIndex; i < activityData.size(); i++) {
                result.add(activityData.get(i));
            }
        }
        if (result.size() < pageSize) {
            loadedAll = true;
        } else {
            loadedAll = false;
        }
        return result;
    }

    /**
     * 交集
     */
    private JsonArray intersectArrays(JsonArray master, JsonArray guest) {
        JsonArray tempArray = new JsonArray();
        if (null == master || master.size() <= 0 || guest == null || guest.size() <= 0) {

            return tempArray;
        }

        for (JsonElement i : master) {
            if (guest.contains(i)) {
                tempArray.add(i);
            }
        }

        return tempArray;
    }

    /**
     * Asks for poster data for a card's related resource; card type 3 is tagged "hotSale", type 2
     * "conference" and any other type sends an empty tag. The same tag and JSON go to the parent's
     * poster dialog.
     */
    private void forwardCard(ActivityCardVO card) {
        JsonObject json = new JsonObject();
        json.addProperty("resourceId", card.getRelationConferenceId());
        json.addProperty("resourceType", 1);
        json.addProperty("isAutoRepost", false);

        String tag = "";
        if (card.getPluginCardType() == 3) {
            tag = "hotSale";
        } else if (card.getPluginCardType() == 2) {
            tag = "conference";
        }
        String finalTag = tag;
        ForwardModel.Companion.get().getTabTranspondInfo(card.getRelationConferenceId(), tag, json.toString()).subscribe(new AKCNetObserver<HomeTranInfoEntitiy>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable HomeTranInfoEntitiy entitiy) {
                if (entitiy != null) {
                    if (!StringUtils.isEmpty(entitiy.getShareLink())) {
                        entitiy.setShareLink(entitiy.getShareLink());
                    } else if (!StringUtils.isEmpty(entitiy.getAppletShareLink())) {
                        entitiy.setAppletShareLink(entitiy.getAppletShareLink());
                    }
                }
                if (entitiy != null) {
                    // The poster is shown by the parent fragment, so nothing is shown when this
                    // fragment is not nested in a MainFragment.
                    MainFragment parentFragment = (MainFragment) getParentFragment();
                    if (null != parentFragment) {
                        parentFragment.showPosterDialog(entitiy, 1,
                                1, card.getRelationConferenceId(), finalTag, json);
                    }
                }
            }
        });
    }

    /**
     * 差集
     */
    private JsonArray subtractArrays(JsonArray master, JsonArray guest) {
        JsonArray tempArray = new JsonArray();

        for (int i = 0; i < guest.size(); i++) {
            JsonElement temp = guest.get(i);
            if (!master.contains(temp)) {
                tempArray.add(temp);
            }
        }
        return tempArray;
    }

    /**
     * Loads the capsule banner; with none, the banner views are hidden and the placeholder shows
     * only in the new layout (type 1).
     */
    private void loadSuperBanner() {
        HomeModel.Companion.getInstance()
                .getSuperBanner(categoryId, 0)
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        SupperBanner superBanner = null;
                        if (null != jsonObject) {
                            superBanner = new Gson().fromJson(jsonObject.get("superBanner"), SupperBanner.class);
                        }

                        if (null == superBanner) {
                            superBannerRoot.setVisibility(View.GONE);
                            superBannerView.setVisibility(View.GONE);
                            if (App.getAppConfig().getHomePageType() == 1) {
                                superBannerPlaceholder.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showSuperBanner(superBanner);
                        }
                    }
                });
    }

    /**
     * Inflates the header and caches its views; this must run before any loader or theme method,
     * since all of them touch these fields.
     */
    private void initHeaderView() {
        headerView = mInflater.inflate(R.layout.header_live_layout, null);

        diamondBgImage = (RecyclerImageView) headerView.findViewById(R.id.diamond_bg_image);
        superBannerBg = (ConstraintLayout) headerView.findViewById(R.id.super_banner_bg);

        superBannerImage = (RecyclerImageView) headerView.findViewById(R.id.supper_banner_image);
        bannerLayout = headerView.findViewById(R.id.banner);
        diamondListLayout = headerView.findViewById(R.id.horizontal_list_layout);

        diamondRecyclerView = headerView.findViewById(R.id.recyclerView);
        categoryDescView = headerView.findViewById(R.id.category_desc);
        diamondRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(AppContext.getContext(), 4)));

        diamondScrollBar = headerView.findViewById(R.id.scrollbar);
        diamondScrollBar.bindRecyclerView(diamondRecyclerView);
        sortRecyclerView = headerView.findViewById(R.id.rv_sort);

        sortRecyclerView.setHasFixedSize(true);
        sortRecyclerView.setNestedScrollingEnabled(false);

        superBannerRoot = headerView.findViewById(R.id.cl_super_banner_root);
        superBannerView = headerView.findViewById(R.id.super_banner);
        superBannerPlaceholder = headerView.findViewById(R.id.header_supper_banner_view);

        int width = DisplayUtils.getScreenWidth(AppContext.getContext());
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The carousel height is 32% of screen width: on a 1080 px screen, 345.6 is truncated to
        // 345 px.
        bannerParams.height = (int) (width * 0.32);

        bannerLayout.setLayoutParams(bannerParams);

        // 本场特卖
        spaceLayout = headerView.findViewById(R.id.space_layout);
        spaceLayout.setVisibility(View.GONE);
    }

    /**
     * Arguments are read back in onCreate under the same keys, with defaults "0", "" and 0 when
     * missing.
     */
    public static LiveFragment newInstance(String categoryid, String title, int index) {
        AKLog.i("LiveFragment", "newInstance, id = " + categoryid + ", tabName = " + title + ", index = " + index);
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryid);
        bundle.putInt("location", index);
        bundle.putString("tab", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 刷新排序tab
     *
     * @param version 版本号
     */
    private void resetSortTab(int version) {
        if (sortTabAdapter != null) {
            sortTabAdapter.selectTabWithText(0, version + "");
        }
        pageIndex = 1;
        if (tabList != null && tabList.size() > 0) {
            sortKey = tabList.get(0).getKey();
            sortFlag = tabList.get(0).getSortFlag();
        } else {
            sortKey = "default_sort";
            sortFlag = 0;
        }
        presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, false);
    }

    private void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mGoToTop.setVisibility(View.GONE);
        }
    }

    /**
     * 上报活动埋点
     */
    private void reportActivityEvent(LiveInfo liveInfo, YGEventType type, int position) {
        if (liveInfo == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent(mContext);
        if (App.getAppConfig().getHomePageType() == 1) {
            event.attach(Collections.singletonMap("app_version", "新版本"));
        } else {
            event.attach(Collections.singletonMap("app_version", "老版本"));
        }
        event.setPageName(tabName);
        event.setResourceType("活动列表");
        event.attach(Collections.singletonMap("sort_name", sortText));
        if (sortFlag == 0) {
            event.attach(Collections.singletonMap("sort_order", "降序"));
        } else {
            event.attach(Collections.singletonMap("sort_order", "升序"));
        }
        event.attach(Collections.singletonMap("event_type", type.name));
        event.setActivityId(liveInfo.getLiveid());
        event.setResourceRank(position);
        YiGuanMarksUtil.resourceMark(mContext, event);
    }

    @Override
    public void showTabs(List<TabBean> tabBeans) {
        // Without tabs the list still loads, using the current sort fields.
        if (tabBeans == null) {
            presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, false);
            return;
        }
        tabList = tabBeans;

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        sortRecyclerView.setLayoutManager(layoutManager2);

        float screenWidth = (float) DisplayUtils.getScreenWidth(AppContext.getContext());
        // At most five tabs share the screen width: seven tabs are sized as if five were shown.
        int showTabSize = tabBeans.size() < 5 ? tabBeans.size() : 5;

        sortTabAdapter = new SortTabAdapter(mContext, screenWidth, showTabSize);
        sortRecyclerView.setAdapter(sortTabAdapter);
        sortTabAdapter.setSelectedPosition(findSelectedTabIndex());
        sortTabAdapter.setNewData(tabBeans);
        sortTabAdapter.notifyDataSetChanged();
        sortTabAdapter.setOnTabClickListener(tabClickListener);

        // A single tab does not change the sort fields, so the defaults or the previous values
        // stay in use.
        if (tabBeans.size() > 1) {
            sortText = tabBeans.get(0).getText();
            sortKey = tabBeans.get(0).getKey();
            sortFlag = tabBeans.get(0).getSortFlag();
            updateLiveMark();
        }

        presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, false);

        // Called after each tab load, but the stored flag limits the guide to the first time.
        showGuideDelayed();
    }

    @Override
    public void showErrorMessage(String version) {
        cancelProgress();

        boolean showNotice = App.getAppConfig().get("KEY_HOME_TEMPLATE_CHANGE_NOTICE", false);

        // "1" and "0" store the chosen layout under both keys and broadcast the change; this
        // fragment's own onMessageEvent then calls resetSortTab. Any other value shows a busy
        // toast and sets the type to -1.
        if ("1".equals(version)) {
            // The notice is shown while its stored flag is false, which is also the default when
            // the flag was never set.
            if (!showNotice && mContext != null) {//新版本引导提示
                MyDialogUtils.showTemplateChangeNotice(mContext, false);
            }
            App.getAppConfig().set("key_home_page_type", 1);
            App.getAppConfig().set("change_home_page", 1);
            EventBus.getDefault().post(new AppConfig.MessageEvent("KEY_HOME_TEMPLATE_DATA_CHANGE", "1"));
        } else if ("0".equals(version)) {
            if (!showNotice && mContext != null) {// 老版本引导提示
                MyDialogUtils.showTemplateChangeNotice(mContext, false);
            }
            App.getAppConfig().set("key_home_page_type", 0);
            App.getAppConfig().set("change_home_page", 0);
            EventBus.getDefault().post(new AppConfig.MessageEvent("KEY_HOME_TEMPLATE_DATA_CHANGE", "0"));
        } else {
            ToastUtils.getInstance().showShort("网络繁忙，请稍后再试");
            App.getAppConfig().set("key_home_page_type", -1);
        }
    }

    @Override
    public void showLoading() {
        cancelProgress();
    }

    @Override
    public void showResources(List<ResourceInfo> list) {

    }

    /**
     * The presenter must exist before loadSortTabs; the tab result drives the list load, while the
     * header loaders run in parallel and do not depend on it.
     */
    @Override
    public void initData() {
        super.initData();

        presenter = new ActivitysPresenterImpl(this);
        presenter.loadSortTabs(getContext(), categoryId);

        loadDiamonds();
        loadSuperBanner();
        loadCategoryDesc();

        applyTheme();
    }


    @Override
    public void initView(View view) {
        // Header first, because later steps and all loaders read its views.
        super.initView(view);

        initHeaderView();

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so refreshed rows update in place without a flash.
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        // liveMark is shared with the adapter and the exposure listener; updateLiveMark edits it
        // in place, so both see the new sort without being rebuilt.
        liveMark = new LiveMark(PageSource.HOME);
        liveAdapter = new LiveAdapter(new ArrayList<>(), liveMark);
        liveAdapter.setSourceTag(lock);
        recyclerView.addOnScrollListener(new LiveItemExpose(this, liveMark));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(liveAdapter);

        refresh.setOnRefreshListener(this);
        setLoading(true);

        LiveLoadMoreView liveLoadMoreView = new LiveLoadMoreView();
        // categoryId comes from onCreate and defaults to "0"; category "3" gets the herald end
        // text.
        if (categoryId.equals("3")) {
            liveLoadMoreView.setEndText(getResources().getString(R.string.herald_load_end));
        } else {
            liveLoadMoreView.setEndText(getResources().getString(R.string.live_load_end));
        }
        liveAdapter.setLoadMoreView(liveLoadMoreView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    int mFirstVisibleItem = HeraldActivity.getFirstVisibleItemPosition(LiveFragment.this.recyclerView);
                    // The go-to-top button appears once the first visible position is 4 or more,
                    // checked only when the scroll state changes.
                    mGoToTop.setVisibility(mFirstVisibleItem >= 4 ? View.VISIBLE : View.GONE);
                }

                if (null != parentFragment) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        parentFragment.onChildScrollIdle();
                        parentScrollSent = false;
                    }

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !parentScrollSent) {
                        parentScrollSent = true;
                        parentFragment.onChildScrollStart();
                    }
                }

            }
        });
        // Advances the page before loading; loadActivityList rolls it back if the request fails.
        liveAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadActivityList();
        }, recyclerView);
        liveAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View childView, int position) -> {
            switch (childView.getId()) {
                case R.id.polymer_ad:// 聚合广告
                case R.id.cardContent: // 插卡内容
                case R.id.tv_fir_more:
                case R.id.tv_sec_more:
                case R.id.tv_thir_more: // 点击查看详情
                    // Card rows share handling for content and "more" links; the card is reported
                    // with "查看详情" for the three more buttons and "热区" otherwise, even when it has
                    // no link.
                    ActivityCardVO cardVO = (ActivityCardVO) liveAdapter.getItem(position);
                    if (cardVO != null && !TextUtils.isEmpty(cardVO.getAppLinkUrl())) {
                        RouterUtilKt.startUri(mContext, cardVO.getAppLinkUrl());
                    }
                    if (childView.getId() == R.id.tv_fir_more || childView.getId() == R.id.tv_sec_more || childView.getId() == R.id.tv_thir_more) {
                        // 点击查看详情
                        YiGuanMarksUtil.trackActivityCard(mContext, cardVO, tabName, "查看详情");
                    } else {
                        YiGuanMarksUtil.trackActivityCard(mContext, cardVO, tabName, "热区");
                    }
                    break;
                case R.id.img:// 广告
                    Ad advert = (Ad) liveAdapter.getItem(position);
                    if (advert != null) {
                        RouterUtilKt.startUri(mContext, advert.getHrefUrl());
                        ResourceClickEvent event = new ResourceClickEvent(mContext);
                        if (App.getAppConfig().getHomePageType() == 1) {
                            event.attach(Collections.singletonMap("app_version", "新版本"));
                        } else {
                            event.attach(Collections.singletonMap("app_version", "老版本"));
                        }
                        event.setPageName(tabName);
                        event.setResourceId(advert.getId());
                        event.setResourceName(advert.getName());
                        event.setResourceType("插卡位");
                        event.setResourceUrl(advert.getHrefUrl());
                        event.attach(Collections.singletonMap("click_type", "热区点击"));
                        YiGuanMarksUtil.resourceMark(mContext, event);
                    } else {
                        AKLog.d("LiveFragment", "活动列表--广告--活动信息为空");
                    }
                    break;
                case R.id.jump:// 跳转
                case R.id.buy:// 购买
                case R.id.content: {// 活动内容
                    // Jump and buy taps are reported before any check; content taps are not. Only
                    // activities with at least one online product open the detail page.
                    LiveInfo msg = (LiveInfo) liveAdapter.getItem(position);
                    if (childView.getId() == R.id.buy) {
                        reportActivityEvent(msg, YGEventType.ACTIVITY_GO_QUICK_BUY, position + 1);
                    } else if (childView.getId() == R.id.jump) {
                        reportActivityEvent(msg, YGEventType.ACTIVITY_CLICK, position + 1);
                    }
                    if (msg == null || msg.getOnlineProductCount() < 1) {
                        AKLog.d("LiveFragment", "活动列表--跳转详情--活动信息为空");
                        return;
                    }
                    PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                    builder.setId(msg.getLiveid());
                    builder.build().start(getContext());
                    break;
                }
                case R.id.remind:// 提醒
                    // The tap is reported first, then a calendar event spanning the activity's
                    // begin and end timestamps is added.
                    LiveInfo remindMsg = (LiveInfo) liveAdapter.getItem(position);
                    reportActivityEvent(remindMsg, YGEventType.ACTIVITY_SUBSCRIPTION, position + 1);
                    if (remindMsg == null) {
                        AKLog.d("LiveFragment", "活动列表--提醒--活动信息为空");
                    } else {
                        // 设置日历
                        CalendarUtils.INSTANCE.addEvent(mContext, remindMsg.getPinpaiming(), remindMsg.getBegintimestamp(),
                                remindMsg.getEndtimestamp(), remindMsg.getLiveid(), 0);
                    }
                    break;
                case R.id.tv_fir_share:
                case R.id.tv_sec_share:
                case R.id.tv_thir_share: // 转发
                    // A null card is not forwarded but is still passed to the card tracker.
                    ActivityCardVO cardM = (ActivityCardVO) liveAdapter.getItem(position);
                    if (cardM != null) {
                        forwardCard(cardM);
                    }
                    YiGuanMarksUtil.trackActivityCard(mContext, cardM, tabName, "转发");
                    break;
                case R.id.share:// 转发
                    // Marks the current forward anchor with source page 3 before the share flow
                    // starts.
                    ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                    if (anchorPoint != null) {
                        anchorPoint.setSrcPage(3);
                    }
                    LiveInfo msgForward = (LiveInfo) liveAdapter.getItem(position);
                    reportActivityEvent(msgForward, YGEventType.ACTIVITY_TRANSPOND, position + 1);
                    // Skips and logs when the item is null, its image list is null, or the list is
                    // empty with no pinpaiurl; otherwise the product-count and risk checks follow.
                    if (msgForward == null || (msgForward.getImageUrls() == null || (msgForward.getImageUrls().size() == 0) && StringUtils.isEmpty(msgForward.getPinpaiurl()))) {
                        AKLog.d("LiveFragment", "活动列表--转发--活动信息为空");
                    } else {
                        // 判断活动中是否有在售商品
                        if (msgForward.getOnlineProductCount() < 1) {
                            ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                            return;
                        }
                        RiskUsersUtils.getRiskUsers(mContext, new RiskUsersUtils.RiskUsersListener() {
                            @Override
                            public void riskUsers(boolean riskUsers) {
                                // Only users not flagged by the risk check reach the forward
                                // screen; flagged users get nothing from this callback.
                                if (!riskUsers) {
                                    ForwardHelper.Builder builder = ForwardHelper.create();
                                    builder.setActivityNo(msgForward.getLiveid());
                                    builder.setFromPage(PageSource.HOME);
                                    builder.setToPage(12);
                                    builder.build().toForward((Activity) mContext);
                                }
                            }
                        });
                    }
                    break;
                case R.id.video: // 直播
                    LiveInfo msgVideo = (LiveInfo) liveAdapter.getItem(position);
                    // Opens the live room only when the item has a room with a non-empty base URL.
                    if (msgVideo == null || msgVideo.getTvRoom() == null
                            || StringUtils.isEmpty(msgVideo.getTvRoom().getBaseUrl())) {
                        AKLog.d("LiveFragment", "活动列表--直播--活动信息为空");
                    } else {
                        RouterUtilKt.startUri(mContext, msgVideo.getTvRoom().getBaseUrl());
                    }
                    break;
                case R.id.forward: // 本场特卖转发按钮
                    Live liveSpecial = liveAdapter.getItem(position);
                    if (liveSpecial instanceof Special) {
                        Special special = (Special) liveSpecial;
                        showForwardDialog(special);
                    }
                    break;
                case R.id.imgs: // 查看大图
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info == null) {
                        AKLog.d("LiveFragment", "活动列表查看图片活动信息为空");
                        return;
                    }
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(childView.getMeasuredWidth(),
                            childView.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(mContext, info.getImageUrls(), 0,
                            imageSize);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives count updates only if it implements OnFragmentListener.
        if (context instanceof OnFragmentListener) {
            this.listener = (OnFragmentListener) context;
        }

        // Scroll start and idle are forwarded only when nested in a MainFragment.
        if (getParentFragment() instanceof MainFragment) {
            parentFragment = (MainFragment) getParentFragment();
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_newwork_layout:
                onRefresh();
                break;
            case R.id.live_go_to_top:
                scrollToTop();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activing_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the fields are already set when the base
        // class runs its setup.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id", "0");
            tabName = getArguments().getString("tab", "");
            location = getArguments().getInt("location", 0);
            getArguments().getString("sub_id", "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Destroys the like atmosphere registered under this fragment's tag when its views go
        // away.
        destroyLikeAtmosphere(lock);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.messageId.equalsIgnoreCase("MESSAGE_UPDATE_THEME_COLOR")) {//主题色更新
            applyTheme();
        } else if (event.messageId.equalsIgnoreCase("LIVE_FRAGMENT_SHOW_MONITOR")) {
            // Showing the monitor pauses the like atmosphere and blocks banner exposures; hiding
            // it resumes both.
            boolean show = (boolean) event.content;
            if (show) {
                stopLikeAtmosphere(lock);
            } else {
                startLikeAtmosphere(lock);
            }

            showMonitor = show;

        } else if (event.messageId.equalsIgnoreCase("CATEGORY_NUMBER_CHANGE")) {
            String id = (String) event.content;
            if (StringUtils.isEmpty(id) || StringUtils.isEmpty(categoryId)) {
                return;
            }
            // Only the matching category reloads, with isUpdate true, so showActivityList may just
            // remove vanished activities instead of restarting paging.
            if (id.equals(categoryId)) {
                presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, true);
            }
        } else if (event.messageId.equalsIgnoreCase("KEY_HOME_TEMPLATE_CHANGE_GUIDE")) {
            // 显示模板切换引导
            if (pageIndex == 1 && sortRecyclerView != null && sortRecyclerView.getVisibility() == View.VISIBLE) {
                int selectPosition = findSelectedTabIndex();
                if (selectPosition == 0 || selectPosition == 1) {// 选择的是老版本或新版本
                    // Waits 100 ms so the sort row has its final screen position before the guide
                    // is anchored to it.
                    sortRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final int[] position = new int[2];
                            sortRecyclerView.getLocationOnScreen(position);
                            // A row whose left edge sits right of x = 0 is not aligned to the
                            // screen start, and the guide is not shown.
                            if (position[0] > 0) {
                                return;
                            }
                            if (mContext != null && DisplayUtils.isVisibleOnScreen(AppContext.getContext(), sortRecyclerView)) {
                                MyDialogUtils.showTemplateChangeGuide(sortRecyclerView, position[0], position[1], (Activity) mContext);
                                App.getAppConfig().set("KEY_HOME_TEMPLATE_CHANGE_GUIDE", true);
                            }
                        }
                    }, 100);
                }
            }
        } else if (event.messageId.equalsIgnoreCase("KEY_HOME_TEMPLATE_DATA_CHANGE")) {
            // Content is the "0" or "1" string posted by showErrorMessage.
            int version = Integer.valueOf((String) event.content);

            resetSortTab(version);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopLikeAtmosphere(lock);

        // Marks the page hidden so banner exposures stop until onResume clears it.
        showMonitor = true;
    }

    /**
     * Resets to page 1 and the first sort tab, flags the refresh so the next id list reports its
     * count, and reloads every header section.
     */
    @Override
    public void onRefresh() {
        pullRefreshing = true;
        pageIndex = 1;

        if (tabList != null && tabList.size() > 0) {
            sortKey = tabList.get(0).getKey();
            sortFlag = tabList.get(0).getSortFlag();
        } else {
            sortKey = "default_sort";
            sortFlag = 0;
        }

        if (sortTabAdapter != null) {
            sortTabAdapter.selectTabWithText(0, App.getAppConfig().getHomePageType() + "");
        }

        presenter.loadLiveLikes(getContext(), categoryId, sortKey, sortFlag, false);

        loadDiamonds();
        loadSuperBanner();
        applyTheme();
        loadCategoryDesc();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rechecks connectivity on every resume so the offline view matches the current
            // network state.
            updateNoNetwork(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startLikeAtmosphere(lock);

        showMonitor = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Follows tab visibility so the like atmosphere runs only on the visible page.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startLikeAtmosphere(lock);
        } else {
            stopLikeAtmosphere(lock);
        }
    }

    @Override
    public void showActivityList(int totalCount, JsonArray activityId, JsonArray jsonArray, boolean isUpdate) {
        // An update whose array is longer than one page, with a stored list, only removes
        // activities that are gone. Paging state, count and the stored list stay as they are.
        if (isUpdate && null != jsonArray && jsonArray.size() > pageSize && null != activityData && activityData.size() > 0) {
            removeLiveItems(jsonArray);
        } else {
            this.totalCount = totalCount;
            this.subIdList = activityId;
            this.activityData = jsonArray;

            // The sort row is shown only when there are at least two activities to sort.
            if (null != activityData && activityData.size() > 1) {
                sortRecyclerView.setVisibility(View.VISIBLE);
            } else {
                sortRecyclerView.setVisibility(View.GONE);
            }

            int count = 0;
            if (jsonArray == null || jsonArray.size() == 0) {
                count = 0;
            } else {
                count = jsonArray.size();
            }
            if (listener != null && pullRefreshing) {
                pullRefreshing = false;
                // Reports the number of ids in the new array, not totalCount, together with this
                // tab's location.
                listener.onCountUpdated(count, location);
            }
            loadActivityList();
        }
    }

    @Override
    public void hideLoading() {
        refresh.setRefreshing(false);
        // The offline view is forced only on page 1 with no stored ids and an adapter holding no
        // items at all, header and load-more included.
        if (pageIndex == 1 && (activityData == null || activityData.size() == 0)
                && (null == liveAdapter || liveAdapter.getItemCount() == 0)) {
            updateNoNetwork(true);
        }
    }

    /**
     * Each of the three wrappers forwards the tag to the matching like-atmosphere lifecycle method
     * of the implemented controller.
     */
    public void destroyLikeAtmosphere(Object sourceTag) {
        likeAtmosphereViewOnDestroy(sourceTag);
    }

    public void startLikeAtmosphere(Object sourceTag) {
        likeAtmosphereViewOnResume(sourceTag);
    }

    public void stopLikeAtmosphere(Object sourceTag) {
        likeAtmosphereViewOnPause(sourceTag);
    }

    /**
     * Host callback receiving the new activity count and the tab location after a pull-to-refresh.
     */
    public interface OnFragmentListener {
        void onCountUpdated(int activityCount, int location);
    }

}
