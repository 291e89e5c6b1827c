/*
 * Shows one category's tab of activity listings in a paged, pull-to-refresh list, with a header
 * holding a banner carousel, a super banner, a grid of navigation shortcuts and a row of sort
 * tabs. The flow starts in loadData. It asks the presenter for sort tabs, and onSortTabsLoaded
 * asks for the ordered activity entries. onActivitiesLoaded keeps these in allItems, and
 * requestLiveList sends the server one page-sized slice of them, turns the reply into typed rows
 * and fills the adapter. page, sortKey, sortFlag, allItems and noMoreData are shared by refresh,
 * tab selection and load-more, so each resets or advances them before asking for data. Banners and
 * ads are fetched apart from the list, and theme colours are applied to the header.
 */
package com.prirofen.akapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.ShareInteractActivity;
import com.prirofen.akapp.activity.presenter.ActivitysPresener;
import com.prirofen.akapp.activity.presenter.impl.ActivitysPresenterImpl;
import com.prirofen.akapp.activity.view.ActivitysView;
import com.prirofen.akapp.adapter.DiamondPositionAdapter;
import com.prirofen.akapp.adapter.SortTabAdapter;
import com.prirofen.akapp.api.callback.ExceptionInfo;
import com.prirofen.akapp.api.callback.ResponseCallback;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.BannerInfo;
import com.prirofen.akapp.api.entity.DiamondPosition;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.api.entity.SupperBanner;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.response.BaseResponse;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.di.AiKuTrack;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.live.LiveLoadMoreView;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.BannerImageLoader;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.ColorUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.LoggerReport;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.SpaceItemDecoration;
import com.prirofen.akapp.utils.SpmUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.RecyclerImageView;
import com.prirofen.akapp.widget.BannerLayout;
import com.prirofen.akapp.widget.BetterRecyclerView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.ViewFactory;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.prirofen.lib.router.Router;
import com.prirofen.lib.router.common.DefaultUriRequest;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.utils.StringUtils;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.ubtservice.spm.ExposureTouchListener;
import com.github.galnobex.ubtservice.spm.SPMTrackUtilsKt;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.lorranor.business.live.business.view.likeatmosphere.LikeAtmosphereViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ActivitysView,
        LikeAtmosphereViewController {

    /**
     * Read from the "sub_id" argument in onCreate; newInstance does not put that key, so it stays
     * "" unless the caller supplies it.
     */
    private String subId;
    /**
     * Banner entries from the last successful banner response; the carousel click handler reads
     * its title, id and link by position.
     */
    List<BannerInfo> bannerInfos;
    /**
     * Number of entries requested per page; getCurrentPageItems slices allItems into windows of
     * this size.
     */
    private int pageSize = 10;

    /**
     * Time in milliseconds of the last accepted navigation-grid click, used to drop clicks that
     * come within one second.
     */
    private long lastClickTime = 0;

    /**
     * One-based page number; load-more increments it, and refresh and tab selection reset it to 1
     * so the next result replaces the list.
     */
    int page = 1;
    LiveAdapter liveAdapter;
    SwipeRefreshLayout refresh;
    BannerLayout bannerLayout;
    RecyclerView recyclerView;

    View headerView;
    View horizontalListLayout;
    ImageView mGoToTop;
    LinearLayout mLoadingLayout;
    LinearLayout mNoNetWorkLayout;
    ImageView mProgressAnimation;
    /**
     * Kept so that showLoading(false) can stop the same animation that showLoading(true) started.
     */
    private AnimationDrawable progressAnimation;

    /**
     * Category id from the "id" argument, "0" by default; "3" changes the end-of-list text and "0"
     * enables theme colours.
     */
    private String categoryId;
    /**
     * Passed back unchanged to OnFragmentListener.onListCountChanged so the host can tell which
     * tab reported.
     */
    private int location;

    /**
     * Total count from the presenter; getCurrentPageItems builds pages only while it is above
     * zero.
     */
    private int totalCount;
    private JSONArray responseItems;
    /**
     * Full ordered list of activity entries for the current sort; requestLiveList sends slices of
     * it, and removeLiveItems prunes it when the category changes.
     */
    private JSONArray allItems;

    String tabName;
    private RecyclerView sortRecyclerView;
    private SortTabAdapter sortTabAdapter;
    /**
     * Held so bindSpecialHeader can unregister the previous layout listener before adding a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener specialLayoutListener;
    /**
     * Sort tabs from the presenter; refresh resets the sort to the first of them when any exist.
     */
    private List<TabBean> tabBeans;

    /**
     * Default sort flag and key, used until sort tabs arrive and whenever refresh finds no tabs.
     */
    private int sortFlag = 0;
    private String sortKey = "default_sort";
    private String sortText = "综合";

    /**
     * Set by getCurrentPageItems when the current slice is shorter than a page; requestLiveList
     * then ends load-more instead of allowing another page.
     */
    boolean noMoreData = false;

    private long lastRequestTime = 0;
    /**
     * Set only by onRefresh and cleared by the first onActivitiesLoaded after it, so the host
     * hears the item count once per pull-to-refresh and not on the first load.
     */
    private boolean needsCallback;
    /**
     * Empty byte array handed to the adapter as its lock object.
     */
    private byte[] emptyBytes = new byte[0];

    private RecyclerImageView diamondBgImage;
    private ConstraintLayout superBannerBg;
    private RecyclerImageView superBannerImage;
    private FrameLayout spaceLayout;
    private CustomScrollBar diamondScrollBar;
    private BetterRecyclerView diamondRecyclerView;
    private DiamondPositionAdapter diamondAdapter;
    private ActivitysPresener presenter;
    RecyclerImageView superBannerView;
    View headerSuperBannerView;
    MainFragment mainFragment;

    /**
     * Set only when the hosting context implements this interface; otherwise count changes are not
     * reported.
     */
    private OnFragmentListener listener;

    boolean hasLoaded;

    private String tag;

    /**
     * Keeps the simple class name in tag.
     */
    public LiveFragment() {
        this.tag = getClass().getSimpleName();
    }

    /**
     * Builds the fragment with its arguments under the keys "id", "location" and "tab", which
     * onCreate reads back.
     */
    public static LiveFragment newInstance(String id, String tab, int location) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("location", location);
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks up the two collaborators by type check, so a host or parent of another type just
     * leaves the field null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentListener) {
            listener = (OnFragmentListener) context;
        }
        if (getParentFragment() instanceof MainFragment) {
            mainFragment = (MainFragment) getParentFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activing_layout;
    }

    /**
     * Arguments are copied into fields before super.onCreate runs, so they are already set for
     * anything the base class does there; missing keys fall back to "0", "" and 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("id", "0");
            tabName = getArguments().getString("tab", "");
            location = getArguments().getInt("location", 0);
            subId = getArguments().getString("sub_id", "");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the list and its header. recyclerView, refresh, mGoToTop and the loading views must
     * already be bound when this runs, because they are used here without null checks.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        // Inflated with no parent because the adapter adds it later as a header, in loadLiveAds.
        this.headerView = mInflater.inflate(R.layout.header_live_layout, null);

        diamondBgImage = (RecyclerImageView) headerView.findViewById(R.id.diamond_bg_image);
        superBannerBg = headerView.findViewById(R.id.super_banner_bg);
        superBannerImage = headerView.findViewById(R.id.supper_banner_image);
        this.bannerLayout = (BannerLayout) headerView.findViewById(R.id.banner);
        horizontalListLayout = headerView.findViewById(R.id.horizontal_list_layout);
        diamondRecyclerView = (BetterRecyclerView) headerView.findViewById(R.id.recyclerView);
        diamondRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(mContext, 4)));

        diamondScrollBar = (CustomScrollBar) headerView.findViewById(R.id.scrollbar);
        diamondScrollBar.bindRecyclerView(diamondRecyclerView);

        this.sortRecyclerView = headerView.findViewById(R.id.rv_sort);
        sortRecyclerView.setHasFixedSize(true);
        sortRecyclerView.setNestedScrollingEnabled(false);

        superBannerView = headerView.findViewById(R.id.super_banner);
        headerSuperBannerView = headerView.findViewById(R.id.header_supper_banner_view);
        // Banner height is 32% of the screen width; for example a 1080 px wide screen gives (int)
        // 345.6 = 345 px.
        int width = (int) (DisplayUtils.getScreenWidth(mContext) * 0.32);
        LinearLayout.LayoutParams bannerLayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerLayParams.height = width;
        bannerLayout.setLayoutParams(bannerLayParams);

        this.spaceLayout = (FrameLayout) headerView.findViewById(R.id.space_layout);
        spaceLayout.setVisibility(View.GONE);


        // Reports item exposure to the tracking library as the list scrolls.
        recyclerView.addOnScrollListener(new ExposureTouchListener());
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from flashing when notifyDataSetChanged redraws
        // them, for example after a package is received.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        liveAdapter = new LiveAdapter(new ArrayList<>());
        // The adapter starts empty; loadLiveAds and requestLiveList fill it later.
        liveAdapter.setLock(emptyBytes);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        this.recyclerView.setAdapter(liveAdapter);

        this.refresh.setOnRefreshListener(this);

        showLoading(true);
        LiveLoadMoreView loadMoreView = new LiveLoadMoreView();
        // Category "3" uses its own end-of-list text; every other category uses the live end text.
        if (this.categoryId.equals("3")) {
            loadMoreView.setLoadEndText(getResources().getString(R.string.herald_load_end));
        } else {
            loadMoreView.setLoadEndText(getResources().getString(R.string.live_load_end));
        }
        liveAdapter.setLoadMoreView(loadMoreView);

        // Shows the go-to-top button once the first visible adapter position is 2 or more, and
        // hides it again near the top.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstPosition < 2)
                        mGoToTop.setVisibility(View.GONE);
                    else
                        mGoToTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Load-more advances to the next page and lets requestLiveList take the next slice of
        // allItems; it is not a new request to the presenter.
        this.liveAdapter.setOnLoadMoreListener(() -> {
            page++;
            requestLiveList();
        }, recyclerView);
        // Dispatches row child clicks by view id; each branch casts the row at that position to
        // the type its layout holds.
        liveAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.buy:
                case R.id.content:
                // Buy, content and jump all open the live route with the package and live ids, but
                // only when the activity has at least one product online; otherwise the case is
                // logged.
                case R.id.jump: {
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info != null && info.getOnlineProductCount() >= 1) {
                        DefaultUriRequest request = new DefaultUriRequest(mContext, "akapp://shop.example/live");
                        request.putExtra("BUNDLE_KEY_PACKAGE_ID", info.getPackageId());
                        request.putExtra("BUNDLE_KEY_LIVE_ID", info.getLiveid());
                        request.start();
                    } else {
                        LoggerReport.report("活动列表--跳转详情--活动信息为空");
                    }
                }
                break;
                // The video button opens the room's base URL only when the room and its URL are
                // present.
                case R.id.video: { //直播
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info != null && info.getTvRoom() != null && !StringUtils.isEmpty(info.getTvRoom().getBaseUrl())) {
                        Router.startUri(mContext, info.getTvRoom().getBaseUrl());
                    } else {
                        LoggerReport.report("活动列表--直播--活动信息为空");
                    }
                }
                break;
                case R.id.share: {
                    // Marks the shared forward anchor point with source page 3 before sharing, if
                    // one exists.
                    ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                    if (anchorPoint != null) {
                        anchorPoint.setSrcPage(3);
                    }
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    // Sharing needs a non-null image list that has entries, or else a non-empty
                    // brand URL; rows that fail this are logged and ignored.
                    if (info != null && info.getImageUrls() != null
                            && (info.getImageUrls().size() != 0 || !StringUtils.isEmpty(info.getPinpaiurl()))) {
                        // A row with no product online shows a toast and stops before the risk
                        // check runs.
                        if (info.getOnlineProductCount() < 1) {
                            ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                            return;
                        }
                        // The share screen opens only after the risk check completes; cancelling
                        // does nothing.
                        RiskUsersUtils.checkRisk(mContext, new RiskUsersUtils.OnRiskListener() {
                            @Override
                            public void onComplete() {
                                Map<String, String> prams = new HashMap<>();
                                prams.put("contentKey", info.getLiveid());
                                prams.put("contentType", "3");
                                prams.put("moduleCode", "zhutijiaodian0505");
                                List<String> pics = new ArrayList<>();
                                // Opens the share screen with an empty picture list, content type
                                // "3" and the row's live id in the parameter map.
                                ShareInteractActivity.start(mContext, info, pics, "3", "server", prams);
                                ForwardAnchorPoint point = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                                if (point != null) {
                                    // Records the share time in whole seconds, as a string, on the
                                    // anchor point.
                                    point.setShareTimeStamp(System.currentTimeMillis() / 1000 + "");
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        LoggerReport.report("活动列表--转发--活动信息为空");
                        return;
                    }
                }
                break;
                // Forward applies only to rows that are Special items; other row types ignore the
                // click.
                case R.id.forward: {
                    Live live = (Live) liveAdapter.getItem(position);
                    if (live instanceof Special) {
                        showForwardDialog((Special) live);
                    }
                }
                break;
                // Adds a calendar event named after the brand, spanning the row's begin and end
                // timestamps.
                case R.id.remind: {
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info != null) {
                        LoggerReport.report("活动列表--提醒--活动信息为空");
                        CalendarUtils.addCalendarEvent(mContext, info.getPinpaiming(), info.getBegintimestamp(), info.getEndtimestamp());
                    }
                }
                break;
                // Rows with no data are ignored; otherwise the package claim runs and marks the
                // row on success.
                case R.id.receive: {
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info == null) {
                        return;
                    }
                    receivePackage(info, position);
                }
                break;
                // Ad clicks are tracked first; tracking errors are caught, so navigation to the ad
                // link still follows.
                case R.id.img: {
                    Ad ad = (Ad) liveAdapter.getItem(position);
                    try {
                        HashMap map = new HashMap();
                        map.put("Cardadvertising_name", ad.getName());
                        SPMTrackUtilsKt.startTracking(map);
                        SpmUtils.trackExtraClick(ad.getExtra(), "2", ad.getSPM());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ad != null) {
                        Router.startUri(mContext, ad.getHrefUrl());
                    } else {
                        LoggerReport.report("活动列表--广告--活动信息为空");
                    }
                }
                break;
                // Opens the image pager at the first picture, sized from the tapped view's
                // measured width and height.
                case R.id.imgs: {
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info == null) {
                        LoggerReport.report("活动列表查看图片活动信息为空");
                        return;
                    }
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view1.getMeasuredWidth(), view1.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(mContext, info.getImageUrls(), 0, imageSize);
                }
                break;
            }
        });
    }

    /**
     * Creates the presenter here, so onRefresh, tab selection and message events depend on
     * loadData having run. Sort tabs, banners and ads are then requested, and theme colours are
     * applied.
     */
    @Override
    public void loadData() {
        super.loadData();
        this.presenter = new ActivitysPresenterImpl(getContext(), this);
        presenter.loadSortTabs(categoryId);
        loadBanners();
        loadLiveAds();
        applyThemeColors();
    }

    /**
     * Claims the row's package. A 200 status sets the received status to 1 and redraws the list;
     * any other status is shown as a toast of the raw code, and a failure shows its message.
     */
    private void receivePackage(LiveInfo info, int position) {
        LiveApiManager.receive(mContext, info.getPackageId(), new ResponseCallback<JSONObject>() {
            @Override
            public void onCompleted(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getStatus() == 200) {
                    info.setReceivedStatus(1);
                    liveAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance().showShort(baseResponse.getStatus() + "");
                }
            }

            @Override
            public void onFailed(ExceptionInfo exceptionInfo) {
                ToastUtils.getInstance().showShort(exceptionInfo.getMessage());
            }
        });
    }

    /**
     * The retry button reruns a full refresh; the go-to-top button jumps to the first row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_again:
                onRefresh();
                break;
            case R.id.live_go_to_top:
                scrollToTop();
                break;
        }
    }


    /**
     * Errors from the base onResume are caught and printed, so the network check and the
     * like-atmosphere start still run.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            updateNoNetworkState(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postLikeAtmosphere(this);
    }

    /**
     * The like-atmosphere effect stops on pause even if the base onPause throws.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        postLikeAtmosphereStop(this);
    }

    /**
     * Starts or stops the like-atmosphere effect as the fragment becomes visible or hidden to the
     * user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            postLikeAtmosphere(this);
        } else {
            postLikeAtmosphereStop(this);
        }
    }

    /**
     * Decides whether the no-network panel shows. When called from the loading path, the panel is
     * forced on and the loading animation stops, whatever the first check found.
     */
    private void updateNoNetworkState(boolean fromLoadingLayout) {
        // The panel is hidden if the list already has rows or the device reports internet. With no
        // rows and no internet, the loading animation stops and the panel shows.
        if (this.liveAdapter != null && this.liveAdapter.getData().size() != 0
                || TDevice.hasInternet()) {
            this.mNoNetWorkLayout.setVisibility(View.GONE);
        } else {
            showLoading(false);
            this.mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
        if (fromLoadingLayout) {
            showLoading(false);
            this.mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Jumps straight to position 0 with no smooth scroll and hides the button; this assumes the
     * layout manager is linear, as initView sets it.
     */
    private void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mGoToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the rows for the current page. The request carries this page's slice of allItems,
     * and the server's reply is turned into typed rows.
     */
    private void requestLiveList() {
        // Stops the refresh spinner first; on page 1 with no entries and an empty adapter, this
        // brings up the no-network panel.
        onLoadComplete();
        // An empty slice means there is nothing left to load, for example page 3 when allItems has
        // 20 entries, so load-more ends without a request.
        JSONArray currentPageItems = this.getCurrentPageItems();
        if (currentPageItems.size() == 0) {
            refresh.setRefreshing(false);
            dismissProgressDialog();
            liveAdapter.loadMoreEnd();
            return;
        }
        // The slice is computed again for the request; it is the same as the one above because
        // page and allItems do not change in between.
        LiveApiManager.getActivities(getContext(), categoryId, getCurrentPageItems(), page, pageSize, new ResponseCallback<JSONObject>() {
            @Override
            public void onCompleted(BaseResponse<JSONObject> baseResponse) {
                onLoadComplete();
                if (baseResponse.getStatus() == 200) {
                    LiveInfo liveInfo;
                    List<Live> liveList = new ArrayList<>();
                    // Entries are read in order. index counts display positions from 1 and feeds
                    // both setPosition and the zero-based tracking position index - 1.
                    JSONArray jsonArray = baseResponse.getData().getJSONArray("activitys");
                    if (jsonArray != null) {
                        Ad ad = null;
                        // ad keeps the most recent type-3 entry seen so far, so each later
                        // LiveInfo or Special row is linked to the ad before it, or to null if
                        // none came first.
                        int index = 0;

                        Special special;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            index = index + 1;
                            String data = jsonArray.getString(i);
                            JSONObject jsonData = JSONObject.parseObject(data);
                            int activtiyType = jsonData.getIntValue("type");
                            // Type 3 is an ad row. Its tracking code depends on picture count and
                            // catId: with catId 23, several pictures give "1023" and one gives
                            // "1024"; any other catId leaves the code empty.
                            if (activtiyType == 3) {
                                ad = jsonData.toJavaObject(Ad.class);
                                ad.setItemType(Live.TYPE_AD);
                                ad.setPosition(index);
                                // Rows whose picture string is empty get no tracking code and are
                                // not bound for exposure.
                                if (!StringUtils.isEmpty(ad.getPics())) {
                                    String[] urls = ad.getPics().split(",");
                                    String sp = "";
                                    if (urls.length > 1) {
                                        if (jsonData.getIntValue("catId") == 23) {
                                            sp = "1023";
                                        }
                                    } else {
                                        if (jsonData.getIntValue("catId") == 23) {
                                            sp = "1024";
                                        }
                                    }
                                    new SPMViewBean.Builder().setSPM(sp).setExtra(jsonData.getJSONObject("extra")).build().bindView(recyclerView, index - 1);
                                    ad.setSPM(sp);
                                    ad.setSPMPosition((index - 1) + "");
                                }
                                liveList.add(ad);
                                continue;
                            }
                            // Types 0 and 1 become LiveInfo rows. Their tracking code is "1023" or
                            // "221" for several pictures and "1024" or "220" for one, picking the
                            // first of each pair when catId is 23.
                            if (activtiyType == 0 || activtiyType == 1) {
                                liveInfo = jsonData.toJavaObject(LiveInfo.class);
                                if (!StringUtils.isEmpty(liveInfo.getPics())) {
                                    String[] urls = liveInfo.getPics().split(",");
                                    String sp = "";
                                    if (urls.length > 1) {
                                        if (jsonData.getIntValue("catId") == 23) {
                                            sp = "1023";
                                        } else {
                                            sp = "221";
                                        }
                                    } else {
                                        if (jsonData.getIntValue("catId") == 23) {
                                            sp = "1024";
                                        } else {
                                            sp = "220";
                                        }
                                    }
                                    new SPMViewBean.Builder().setSPM(sp).setExtra(jsonData.getJSONObject("extra")).build().bindView(recyclerView, index - 1);
                                    liveInfo.setSPM(sp);
                                    liveInfo.setSPMPosition((index - 1) + "");
                                }
                                if (liveInfo != null) {
                                    // A row with a create time whose begin time, in seconds, is
                                    // still ahead of now becomes a waiting row. Otherwise type 1
                                    // becomes a stock row when offline is 1 and a sold row when it
                                    // is not, and type 0 becomes a special row that carries reNum.
                                    if (liveInfo.getCreateTime() > 0 && liveInfo.getBegintimestamp() - (System.currentTimeMillis() / 1000) > 0) {
                                        liveInfo.setItemType(Live.TYPE_WAITING);
                                    } else {
                                        if (activtiyType == 1) {
                                            if (liveInfo.getOffline() == 1) {
                                                liveInfo.setItemType(Live.TYPE_STOCK);
                                            } else {
                                                liveInfo.setItemType(Live.TYPE_SOLD);
                                            }
                                        } else {
                                            liveInfo.setItemType(Live.TYPE_SPECIAL);
                                            liveInfo.setReNum(jsonData.getIntValue("reNum"));
                                        }
                                    }
                                    liveInfo.setPosition(index);
                                    liveInfo.setAd(ad);
                                    liveInfo.parseImgs();
                                    liveList.add(liveInfo);
                                }
                            } else if (activtiyType == 7) {
                                // Type 7 stretches the list and the refresh layout to fill the
                                // parent with no padding before adding a Special row.
                                recyclerView.setPadding(0, 0, 0, 0);
                                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                refresh.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                special = jsonData.toJavaObject(Special.class);
                                if (special != null) {
                                    special.setItemType(Live.TYPE_SPECIAL);
                                    special.setPosition(index);
                                    special.setAd(ad);
                                    // The Special at display position 3 gets no tracking code.
                                    // Codes here are chosen by tabCatId instead of catId, with the
                                    // same four values as live rows.
                                    if (3 != index && !StringUtils.isEmpty(special.getPics())) {
                                        String[] urls = special.getPics().split(",");
                                        String sp = "";
                                        if (urls.length > 1) {
                                            if (jsonData.getIntValue("tabCatId") == 23) {
                                                sp = "1023";
                                            } else {
                                                sp = "221";
                                            }
                                        } else {
                                            if (jsonData.getIntValue("tabCatId") == 23) {
                                                sp = "1024";
                                            } else {
                                                sp = "220";
                                            }
                                        }
                                        new SPMViewBean.Builder().setSPM(sp).setExtra(jsonData.getJSONObject("extra")).build().bindView(recyclerView, index - 1);
                                        special.setSPM(sp);
                                        special.setSPMPosition((index - 1) + "");
                                    }
                                    liveList.add(special);
                                    // A Special takes up one display position per image, so index
                                    // jumps ahead. For example, a Special at index 2 with 3 images
                                    // moves index to 4, and the next entry gets 5.
                                    index = index + special.getImageUrls().size() - 1;
                                }
                            }
                        }
                        // If nothing in the reply could be used, load-more ends. Otherwise page 1
                        // replaces the adapter data and later pages append to it.
                        if (liveList.size() == 0) {
                            refresh.setRefreshing(false);
                            dismissProgressDialog();
                            liveAdapter.loadMoreEnd();
                        } else {
                            if (page == 1) {
                                liveAdapter.setNewData(liveList);
                            } else {
                                liveAdapter.addData(liveList);
                            }
                            // noMoreData was set by getCurrentPageItems for this slice; a short
                            // final slice ends load-more, and a full slice allows the next page.
                            if (noMoreData) {
                                refresh.setRefreshing(false);
                                dismissProgressDialog();
                                liveAdapter.loadMoreEnd();
                            } else {
                                liveAdapter.loadMoreComplete();
                            }
                            refresh.setRefreshing(false);
                        }
                    } else {
                        refresh.setRefreshing(false);
                        dismissProgressDialog();
                        liveAdapter.loadMoreEnd();
                    }

                } else {
                    ToastUtils.getInstance().showShort(baseResponse.getStatus() + "");
                    refresh.setRefreshing(false);
                    dismissProgressDialog();
                    liveAdapter.loadMoreEnd();
                }
            }

            // A failed request ends load-more for this list and shows the error message; page is
            // not rolled back.
            @Override
            public void onFailed(ExceptionInfo exceptionInfo) {
                refresh.setRefreshing(false);
                liveAdapter.loadMoreEnd();
                ToastUtils.getInstance().showShort(exceptionInfo.getMessage());
            }
        });
    }

    /**
     * Asks for confirmation, then tracks the forward with the special's name. The comma-separated
     * attachment string is split into the image list to share, or an empty list is used when it is
     * blank.
     */
    private void showForwardDialog(Special special) {
        MyDialogUtils.showConfirmDialog(getActivity(),
                getResources().getString(R.string.forward_desc),
                getResources().getString(R.string.forward),
                true,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map map = new HashMap();
                        map.put("Special_name", special.getName());
                        SpmUtils.trackMapClick(map, "2", "71008");
                        // ArrayList copies the fixed-size list that Arrays.asList returns, so the
                        // share code gets a list it can change.
                        if (!TextUtils.isEmpty(special.getCorpattach())) {
                            final List<String> imgList = new ArrayList<>(Arrays.asList(special.getCorpattach().split(",")));
                            shareSpecial(special, imgList);
                        } else {
                            List<String> imgList = new ArrayList<>();
                            shareSpecial(special, imgList);
                        }
                    }

                });
    }

    /**
     * Devices at or above the configured minimum version get the in-app share dialog; older ones
     * fall back to the system share sheet. Both cast mContext to an Activity.
     */
    private void shareSpecial(Special special, List<String> imgList) {
        if (DeviceUtil.getVersion() >= AppConfig.minShareDialogVersion) {
            ShareDialog.showShareDialog((Activity) mContext, special.getDescriptioninfo(), imgList);
        } else {
            SystemShareUtils.share((Activity) mContext, special.getDescriptioninfo(), imgList);
        }
    }

    /**
     * Full reload. Back on page 1, it resets the sort to the first tab (or the defaults when there
     * are no tabs), selects tab 0 and requests activities, banners and ads again. needsCallback
     * lets the next result report its count to the host.
     */
    @Override
    public void onRefresh() {
        needsCallback = true;
        page = 1;
        if (tabBeans != null && tabBeans.size() > 0) {
            sortKey = tabBeans.get(0).getKey();
            sortFlag = tabBeans.get(0).getSortFlag();
        } else {
            sortKey = "default_sort";
            sortFlag = 0;
        }
        if (sortTabAdapter != null) {
            sortTabAdapter.setSelected(0);
        }
        presenter.loadActivities(categoryId, sortKey, sortFlag, false);
        loadBanners();
        loadLiveAds();
    }

    /**
     * Implemented by the host to learn how many entries this tab has; location identifies the tab.
     */
    public interface OnFragmentListener {

        void onListCountChanged(int count, int location);
    }


    /**
     * Event types are compared without regard to case; events of other types reach only the base
     * handler.
     */
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.type.equalsIgnoreCase("MESSAGE_EVENT_REFRESH_EXCLUSIVE")) {
            onRefresh();
        } else if (event.type.equalsIgnoreCase("MESSAGE_UPDATE_THEME_COLOR")) {
            applyThemeColors();
        } else if (event.type.equalsIgnoreCase("LIVE_FRAGMENT_SHOW_MONITOR")) {
            // event.data must be a non-null Boolean here. true stops the like-atmosphere effect
            // and false starts it.
            boolean visibleCurrent = (Boolean) event.data;
            if (visibleCurrent) {
                postLikeAtmosphereStop(this);
            } else {
                postLikeAtmosphere(this);
            }
        } else if (event.type.equalsIgnoreCase("CATEGORY_NUMBER_CHANGE")) {
            // Only a category-change event whose id matches this tab's category triggers a reload.
            // It is flagged as load-more, so onActivitiesLoaded may prune rows instead of
            // rebuilding the list.
            String catId = (String) event.data;
            if (!StringUtils.isEmpty(catId)
                    && !StringUtils.isEmpty(categoryId)
                    && catId.equals(categoryId)) {
                presenter.loadActivities(categoryId, sortKey, sortFlag, true);
            }
        }
    }

    /**
     * Shows the carousel with the given image URLs and tags it with tracking code "151". Click
     * positions index into bannerInfos, which loadBanners fills in the same order.
     */
    private void setBanners(List<String> strings) {
        bannerLayout.setVisibility(View.VISIBLE);

        final BannerImageLoader imageLoader = new BannerImageLoader(mContext);
        bannerLayout.setImageLoader(imageLoader);
        bannerLayout.setViewUrls(strings);
        SPMTrackUtilsKt.setViewSPMTag(bannerLayout, "151");
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click is ignored when the position is past the stored banner list or the
                // banner has no link.
                if (position < bannerInfos.size() && !StringUtils.isEmpty(bannerInfos.get(position).getHref())) {
                    Router.startUri(mContext, bannerInfos.get(position).getHref());
                    int location = position + 1;
                    HashMap hashMap = new HashMap();
                    hashMap.put("banner_name", bannerInfos.get(position).getCuxiaobt());
                    hashMap.put("banner_id", bannerInfos.get(position).getId());
                    // The tracked active_id is the text after the last slash of the link. For
                    // example ".../act/123" gives "123", and the reported position is one-based,
                    // so item 0 reports "1".
                    hashMap.put("active_id", bannerInfos.get(position).getHref().substring(bannerInfos.get(position).getHref().lastIndexOf("/") + 1, bannerInfos.get(position).getHref().length()));
                    SpmUtils.trackPositionClick(String.valueOf(location), hashMap, "2", "151");
                }
            }
        });
    }

    /**
     * Builds the navigation grid. More than 10 entries use a horizontal grid of 2 rows, so 12
     * entries make 6 columns; 10 or fewer use 5 columns scrolling vertically, so 8 entries make 2
     * rows. Any exception while building is caught and printed.
     */
    final void setDiamondPositions(List<DiamondPosition> diamondPositions) {
        try {
            horizontalListLayout.setVisibility(View.VISIBLE);
            diamondRecyclerView.addOnScrollListener(new ExposureTouchListener());
            GridLayoutManager layoutManager;
            if (diamondPositions.size() > 10) {
                layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 5);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            }
            diamondRecyclerView.setLayoutManager(layoutManager);
            diamondAdapter = new DiamondPositionAdapter(mContext);
            diamondRecyclerView.setAdapter(diamondAdapter);
            diamondAdapter.setNewData(diamondPositions);
            diamondScrollBar.update();

            // clicks within one second of the previous one are ignored
            diamondAdapter.setOnItemClickListener((adapter, view, position) -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    DiamondPosition diamondPosition = diamondAdapter.getData().get(position);
                    String directoryUrl = diamondPosition.getHref();
                    // Links containing "live-channel" open only after the login check passes;
                    // other links open at once. Both paths track the name, id and tab and report
                    // the zero-based position with code "822".
                    if (!TextUtils.isEmpty(directoryUrl) && directoryUrl.contains("live-channel")) {
                        SSLiveUserUtils.INSTANCE.checkLogin(() -> {
                            Router.startUri(mContext, directoryUrl);
                            try {
                                HashMap hashMap = new HashMap();
                                hashMap.put("navigation_name", diamondPosition.getName());
                                hashMap.put("navigation_id", diamondPosition.getId());
                                hashMap.put("TAB_name", tabName);
                                SPMTrackUtilsKt.startTracking(hashMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Map map = new HashMap();
                            map.put("navigation_name", diamondPosition.getName());
                            SpmUtils.trackPositionClick(String.valueOf(position), map, "2", "822");
                        });
                    } else {
                        Router.startUri(mContext, directoryUrl);
                        try {
                            HashMap hashMap = new HashMap();
                            hashMap.put("navigation_name", diamondPosition.getName());
                            hashMap.put("navigation_id", diamondPosition.getId());
                            hashMap.put("TAB_name", tabName);
                            SPMTrackUtilsKt.startTracking(hashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Map map = new HashMap();
                        map.put("navigation_name", diamondPosition.getName());
                        SpmUtils.trackPositionClick(String.valueOf(position), map, "2", "822");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null tab list loads activities with the current sort. Otherwise the tab row is built, the
     * first tab's sort is adopted and activities are loaded, and the one-time guide may then show.
     */
    @Override
    public void onSortTabsLoaded(List<TabBean> tabBeans) {
        if (tabBeans == null) {
            presenter.loadActivities(categoryId, sortKey, sortFlag, false);
        } else {
            this.tabBeans = tabBeans;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sortRecyclerView.setLayoutManager(layoutManager);
            float reWidth = DisplayUtils.getScreenWidth(getContext());
            // At most 5 tabs share the screen width; fewer tabs split it among themselves.
            int visibleCount = tabBeans.size() < 5 ? tabBeans.size() : 5;
            sortTabAdapter = new SortTabAdapter(getActivity(), reWidth, visibleCount);
            sortRecyclerView.setAdapter(sortTabAdapter);
            sortTabAdapter.setTabs(tabBeans);
            sortTabAdapter.notifyDataSetChanged();
            sortTabAdapter.setOnTabClickListener(tabClickListener);
            // The first tab's text, key and flag are adopted only when there are two or more tabs;
            // a single tab keeps the defaults.
            if (tabBeans.size() > 1) {
                sortText = tabBeans.get(0).getText();
                sortKey = tabBeans.get(0).getKey();
                sortFlag = tabBeans.get(0).getSortFlag();
            }
            presenter.loadActivities(categoryId, sortKey, sortFlag, false);
            showGuide();
        }
    }

    /**
     * Passed to the sort tab adapter so tab taps reach onTabSelected.
     */
    SortTabAdapter.OnTabClickListener tabClickListener = (view, tabBean) -> onTabSelected(view, tabBean);

    /**
     * Switching tabs goes back to page 1 with the chosen sort, asks the presenter for the new
     * entry list and tracks the tap.
     */
    private void onTabSelected(View view, TabBean tabBean) {
        page = 1;
        sortText = tabBean.getText();
        sortKey = tabBean.getKey();
        sortFlag = tabBean.getSortFlag();
        presenter.loadActivities(categoryId, sortKey, sortFlag, false);
        trackSortTab(view, sortText, sortKey, sortFlag);
    }

    /**
     * Tracks the tab tap on its view with code "1012", adding the tab text, key and flag as
     * extras.
     */
    private void trackSortTab(View view, String sortText, String sortKey, int sortFlag) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("reorder_text", sortText);
        extra.put("reorder_key", sortKey);
        extra.put("reorder_type", sortFlag);
        SpmUtils.trackViewClick(view, extra, "1012");
    }

    /**
     * Presenter callback with the full entry list for the current sort.
     */
    @Override
    public void onActivitiesLoaded(int totalCount, JSONArray responseItems, JSONArray allItems, boolean isLoadMore) {
        // A load-more result with more than a page of entries only removes rows that left the
        // category. Anything else replaces the stored list and loads the current page.
        if (isLoadMore && allItems != null && allItems.size() > pageSize) {
            removeLiveItems(allItems);
        } else {
            this.totalCount = totalCount;
            this.responseItems = responseItems;
            this.allItems = allItems;
            // The sort row shows only when there are at least two entries to sort.
            if (allItems != null && allItems.size() > 1) {
                sortRecyclerView.setVisibility(View.VISIBLE);
            } else {
                sortRecyclerView.setVisibility(View.GONE);
            }
            int itemCount = 0;
            if (allItems != null && allItems.size() != 0) {
                itemCount = allItems.size();
            }
            // Reports the count only once after a refresh; a null or empty list counts as 0.
            if (this.listener != null && needsCallback) {
                needsCallback = false;
                this.listener.onListCountChanged(itemCount, location);
            }
            requestLiveList();
        }
    }

    /**
     * Returns the entries of responseItems that also appear in allItems, in responseItems' order;
     * an empty or null input gives an empty array.
     */
    private JSONArray intersectItems(JSONArray responseItems, JSONArray allItems) {
        JSONArray filteredJSONArray = new JSONArray();
        if (responseItems != null && responseItems.size() > 0 && allItems != null && allItems.size() > 0) {
            for (Object activity : responseItems) {
                if (allItems.contains(activity)) {
                    filteredJSONArray.add(activity);
                }
            }
        }
        return filteredJSONArray;
    }

    /**
     * Returns the entries of allItems that do not appear in responseItems, in allItems' order.
     * Both arguments must be non-null.
     */
    private JSONArray subtractItems(JSONArray responseItems, JSONArray allItems) {
        JSONArray filteredJSONArray = new JSONArray();
        for (int i = 0; i < allItems.size(); i++) {
            Object activity = allItems.get(i);
            if (!responseItems.contains(activity)) {
                filteredJSONArray.add(activity);
            }
        }
        return filteredJSONArray;
    }

    /**
     * Removes entries that are no longer in the category, from both allItems and the displayed
     * rows. Entries that are new in the incoming list are not added.
     */
    private void removeLiveItems(JSONArray allItems) {
        if (allItems == null || allItems.size() <= 0 || this.allItems == null || this.allItems.size() <= 0) {
            return;
        }
        // Example: stored [a, b, c] and incoming [b, c, d] give the overlap [b, c]; the next step
        // leaves [a], which is the stale part.
        JSONArray intersectItems = intersectItems(allItems, this.allItems);
        // Entries in the stored list but missing from the overlap are the ones the server no
        // longer returns.
        JSONArray subtractItems = subtractItems(intersectItems, this.allItems);
        if (subtractItems.size() > 0) {
            this.allItems.removeAll(subtractItems);
        }
        if (liveAdapter != null) {
            List<Live> lives = this.liveAdapter.getData();
            boolean hasRemove = false;
            // iterate backwards so removing an item does not skip the next one
            for (int i = lives.size() - 1; i >= 0; i--) {
                Live live = lives.get(i);
                // Only these six live row types are checked, and each is cast to LiveInfo; ads,
                // specials and other rows stay untouched.
                if (live.getItemType() == Live.TYPE_NORMAL ||
                        live.getItemType() == Live.TYPE_HERALD ||
                        live.getItemType() == Live.TYPE_NORMAL_VIDEO ||
                        live.getItemType() == Live.TYPE_HERALD_VIDEO ||
                        live.getItemType() == Live.TYPE_NEW_NORMAL ||
                        live.getItemType() == Live.TYPE_NEW_HERLD) {
                    // A row is removed when its live id is among the stale entries; the list is
                    // redrawn once at the end if anything was removed.
                    if (subtractItems.contains(((LiveInfo) live).getLiveid())) {
                        liveAdapter.remove(i);
                        hasRemove = true;
                    }
                }
            }
            if (hasRemove) {
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops the refresh spinner. When the first page has no entries and the adapter reports no
     * items, the no-network panel is forced on.
     */
    @Override
    public void onLoadComplete() {
        refresh.setRefreshing(false);

        if (page == 1 && (this.allItems == null || this.allItems.size() == 0)
                && (this.liveAdapter == null || this.liveAdapter.getItemCount() == 0)) {
            updateNoNetworkState(true);
        }
    }

    /**
     * Showing takes the animation from the progress view's background and starts it. Hiding does
     * nothing to the layout until a show has stored that animation.
     */
    private void showLoading(boolean show) {
        if (show) {
            progressAnimation = (AnimationDrawable) mProgressAnimation.getBackground();
            progressAnimation.start();
            mLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            if (progressAnimation != null) {
                progressAnimation.stop();
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Cuts the current page's window out of allItems and sets noMoreData from its size.
     */
    private JSONArray getCurrentPageItems() {
        JSONArray items = new JSONArray();
        if (totalCount > 0 && this.allItems != null) {
            int pageNo = page;
            // Example: page 2 with pageSize 10 gives the range [10, 20). If allItems has 25
            // entries this yields entries 10 to 19 and noMoreData false; page 3 yields entries 20
            // to 24, which is under a page, so noMoreData becomes true.
            int start = (pageNo - 1) * pageSize;
            int end = pageNo * pageSize;
            if (this.allItems.size() > end) {
                for (int i = start; i < end; i++) {
                    items.add(allItems.get(i));
                }
            } else if (this.allItems.size() <= end) {
                for (int i = start; i < this.allItems.size(); i++) {
                    items.add(allItems.get(i));
                }
            }

            // A page past the end gives an empty slice, which also counts as no more data.
            if (items.size() < pageSize) {
                noMoreData = true;
            } else {
                noMoreData = false;
            }
        } else {
            // With no total or no stored list, the result is empty and load-more will end.
            noMoreData = true;
        }
        return items;
    }

    /**
     * The presenter's hide call only dismisses the progress dialog; the loading animation layout
     * is left alone.
     */
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Fetches the header content for this category: super banner, carousel and navigation grid.
     */
    private void loadBanners() {
        LiveApiManager.getBanners(mContext, this.categoryId, new ResponseCallback<SupperBanner>() {
            @Override
            public void onCompleted(BaseResponse<SupperBanner> baseResponse) {
                SupperBanner supperBanner = baseResponse.getData();
                // A successful reply with no data changes nothing in the header.
                if (supperBanner != null) {
                    showSuperBanner(supperBanner);
                    // The carousel shows only with at least one banner, and its image URL list
                    // follows the stored banner order.
                    if (supperBanner.getBanners() != null && supperBanner.getBanners().size() > 0) {
                        LiveFragment.this.bannerInfos = supperBanner.getBanners();
                        List<String> bannerImgs = new ArrayList<>();
                        if (supperBanner.getBanners().size() > 0) {
                            for (int i = 0; i < supperBanner.getBanners().size(); i++) {
                                bannerImgs.add(supperBanner.getBanners().get(i).getImgUrl());
                            }
                            setBanners(bannerImgs);
                        }
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }

                    // The navigation grid shows only when the diamond block has a non-empty
                    // directory list; otherwise its container is hidden.
                    if (supperBanner.getDiamond() != null
                            && supperBanner.getDiamond().getDirectorys() != null
                            && supperBanner.getDiamond().getDirectorys().size() > 0) {
                        setDiamondPositions(supperBanner.getDiamond().getDirectorys());
                    } else {
                        horizontalListLayout.setVisibility(View.GONE);
                    }
                }
            }

            // On failure every header block loaded here is hidden.
            @Override
            public void onFailed(ExceptionInfo exceptionInfo) {
                //没有广告位不显示
                bannerLayout.setVisibility(View.GONE);
                superBannerView.setVisibility(View.GONE);
                headerSuperBannerView.setVisibility(View.GONE);
                horizontalListLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the super banner image and hides the alternate header view. It reports one exposure
     * with code "821" at once and tracks the same map on each click before opening the banner
     * link.
     */
    private void showSuperBanner(SupperBanner supperBanner) {
        superBannerView.setVisibility(View.VISIBLE);
        headerSuperBannerView.setVisibility(View.GONE);
        Map<String, Object> map = new ArrayMap<>();
        map.put("superbanner_name", supperBanner.getSuperBannerName());
        map.put("superbanner_url", supperBanner.getImgUrl());
        map.put("homepage_id", App.getInstance().getHomePageId());
        // The exposure extras carry the banner name, image URL and the app's home page id.
        AiKuTrack.trackAcClick("expose", null, new SPMViewBean.Builder().setExtra(map).setSPM(SPMTrackUtilsKt.buildSPMString("2", "821")).build());
        GlideAppWrapper.with(mContext).load(supperBanner.getImgUrl()).into(superBannerView);
        superBannerView.setOnClickListener((view) -> {
            SpmUtils.trackMapClick(map, "2", "821");
            Router.startUri(mContext, supperBanner.getLinkUrl());
        });
    }

    /**
     * Fetches the ad rows for this category at offset 0. Only type-3 entries become rows, and
     * tracking codes follow the same picture-count and catId rules as requestLiveList.
     */
    private void loadLiveAds() {
        LiveApiManager.getLiveAds(mContext, this.categoryId, 0, new ResponseCallback<JSONObject>() {
            @Override
            public void onCompleted(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getStatus() == 200) {
                    JSONArray jsonArray = baseResponse.getData().getJSONArray("activitys");
                    List<Live> adses = new ArrayList<>();
                    if (jsonArray != null) {
                        int index = 0;
                        Ad ad;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            index = index + 1;
                            String activitiesStr = jsonArray.getString(i);
                            JSONObject jsonObject = JSONObject.parseObject(activitiesStr);
                            // Entries of any other type are skipped but still advance index.
                            if (jsonObject.getIntValue("type") == 3) {
                                //转为广告
                                ad = jsonObject.toJavaObject(Ad.class);
                                ad.setItemType(Live.TYPE_AD);
                                ad.setPosition(index);
                                if (!ad.getPics().equals("")) {
                                    String[] pics = ad.getPics().split(",");
                                    String spm = "";
                                    if (pics.length > 1) {
                                        if (jsonObject.getIntValue("catId") == 23) {
                                            spm = "1023";
                                        } else {
                                            spm = "221";
                                        }
                                    } else {
                                        if (jsonObject.getIntValue("catId") == 23) {
                                            spm = "1024";
                                        } else {
                                            spm = "220";
                                        }
                                    }
                                    new SPMViewBean.Builder().setSPM(spm)
                                            .setExtra(jsonObject.getJSONObject("extra"))
                                            .build().bindView(recyclerView, i - index);

                                    ad.setSPM(spm);
                                    ad.setSPMPosition((i - index) + "");
                                }
                                adses.add(ad);
                            }
                        }
                        // The header is detached and attached again so it appears exactly once,
                        // and the list gets a fresh linear layout manager; this only happens when
                        // the reply has an "activitys" array.
                        liveAdapter.removeAllHeaderView();
                        liveAdapter.addHeaderView(headerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                    // Replaces all adapter data with the ads, an empty list if the array was
                    // missing. Page 1 of requestLiveList also calls setNewData, so the adapter
                    // shows whichever of the two lists was set last.
                    liveAdapter.setNewData(adses);
                }
            }

            @Override
            public void onFailed(ExceptionInfo exceptionInfo) {
            }
        });

    }

    /**
     * Shows the full-screen guide mask once per process, two seconds after sort tabs load.
     */
    private void showGuide() {
        if (AppConfig.showLiveGuide) {
            try {
                // The delayed task checks for a null context, so a fragment that was detached
                // during the wait shows nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        FrameLayout popupWindowView = new FrameLayout(context);
                        popupWindowView.setBackgroundResource(R.drawable.icon_mask_live);
                        ViewFactory.with(getActivity()).show(popupWindowView);
                    }
                }, 2000);
                // The flag is cleared as soon as the task is posted, not when the mask appears, so
                // later tab loads never post it again.
                AppConfig.showLiveGuide = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies home theme colours and images to the navigation grid, its scroll bar and the super
     * banner, but only on category "0". Each value falls back to a fixed colour when the theme or
     * value is missing, and any exception is caught and printed.
     */
    private void applyThemeColors() {
        try {
            // The grid adapter is redrawn first so its items can pick up the current theme.
            if (!StringUtils.isEmpty(categoryId) && categoryId.equals("0")) {
                HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
                if (diamondAdapter != null) {
                    diamondAdapter.notifyDataSetChanged();
                }
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondBgColor())) {
                    horizontalListLayout.setBackgroundColor(ColorUtils.parseColor(homeTheme.getDiamondBgColor(), getResources().getColor(R.color.color_f8f8f8)));
                } else {
                    horizontalListLayout.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }

                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondBg())) {
                    GlideAppWrapper.with(mContext).load(homeTheme.getDiamondBg()).into(diamondBgImage);
                } else {
                    diamondBgImage.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }

                // Scroll bar colours are used only when they pass the colour check; otherwise the
                // grey track "#d8d8d8" and red bar "#ff3037" are used.
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondProgressBgColor()) && ColorUtils.isValidColor(homeTheme.getDiamondProgressBgColor())) {
                    diamondScrollBar.setBgColor(homeTheme.getDiamondProgressBgColor());
                } else {
                    diamondScrollBar.setBgColor("#d8d8d8");
                }

                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondProgressColor()) && ColorUtils.isValidColor(homeTheme.getDiamondProgressColor())) {
                    diamondScrollBar.setProgressColor(homeTheme.getDiamondProgressColor());
                } else {
                    diamondScrollBar.setProgressColor("#ff3037");
                }

                diamondScrollBar.invalidate();

                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSupperBannerBgColor())) {
                    superBannerBg.setBackgroundColor(ColorUtils.parseColor(homeTheme.getSupperBannerBgColor(), getResources().getColor(R.color.color_f8f8f8)));
                } else {
                    superBannerBg.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }

                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSupperBannerBg())) {
                    GlideAppWrapper.with(mContext).load(homeTheme.getSupperBannerBg()).into(superBannerImage);
                } else {
                    superBannerImage.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header's special section with the given special. It hides the fields that do not
     * apply, sets name, description, logo and up to 6 attachment images, and wires forward, expand
     * and image clicks.
     */
    private void bindSpecialHeader(final Special special) {
        if (special != null) {
            spaceLayout.setVisibility(View.VISIBLE);
        }
        headerView.findViewById(R.id.dsr_score).setVisibility(View.GONE);
        headerView.findViewById(R.id.rob).setVisibility(View.GONE);
        headerView.findViewById(R.id.status_text).setVisibility(View.GONE);
        headerView.findViewById(R.id.vip_level).setVisibility(View.GONE);
        headerView.findViewById(R.id.material).setVisibility(View.GONE);
        headerView.findViewById(R.id.rewards).setVisibility(View.GONE);
        headerView.findViewById(R.id.yugao).setVisibility(View.GONE);
        headerView.findViewById(R.id.certified_logo).setVisibility(View.GONE);

        TextView name = (TextView) headerView.findViewById(R.id.name);
        TextView description = (TextView) headerView.findViewById(R.id.content);
        headerView.findViewById(R.id.forward).setOnClickListener(v -> {
            showForwardDialog(special);
        });

        TextView expand = (TextView) headerView.findViewById(R.id.expand);
        MultiImageView multiImageView = (MultiImageView) headerView.findViewById(R.id.imgs);
        ImageView logoImg = (ImageView) headerView.findViewById(R.id.logo_img);

        name.setText(special.getShortName());
        description.setText(special.getDescriptioninfo());

        DisplayUtils.dip2px(mContext, 3);
        GlideAppWrapper.with(this)
                .load(special.getCorplogo())
                .into(logoImg);
        // The attachment string is split on commas, and only the first 6 images are shown.
        String urls = special.getCorpattach();
        String[] images = urls.split(",");
        if (images.length > 6) {
            multiImageView.setUrlList(Arrays.asList(images).subList(0, 6));
        } else {
            multiImageView.setUrlList(Arrays.asList(images));
        }

        // show the expand toggle only when the text needs more than two lines
        if (specialLayoutListener != null) {
            description.getViewTreeObserver().removeOnGlobalLayoutListener(specialLayoutListener);
        }
        // Measures the full description as one line and compares it with twice the view width. For
        // example, 900 px of text in a 400 px view is more than 800 px, so the expand toggle
        // shows.
        specialLayoutListener = () -> {
            TextPaint paint = description.getPaint();
            paint.setTextSize(description.getTextSize());
            int width = (int) paint.measureText(description.getText().toString());
            int realWidth = description.getWidth() * 2;
            if (width > realWidth) {
                expand.setVisibility(View.VISIBLE);
            } else {
                expand.setVisibility(View.GONE);
            }
        };
        description.getViewTreeObserver().addOnGlobalLayoutListener(specialLayoutListener);

        // The toggle switches between 2 and 10 lines and updates its label to match.
        expand.setOnClickListener(v -> {
            if (description.getMaxLines() == 2) {
                description.setMaxLines(10);
                expand.setText("收起");
            } else {
                description.setMaxLines(2);
                expand.setText("展开");
            }
        });
        // Opens the pager at the tapped image, using the special's image URLs and the tapped
        // view's measured size.
        multiImageView.setOnItemClickListener((callBackView, index) -> {
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(callBackView.getMeasuredWidth(), callBackView.getMeasuredHeight());
            ImagePagerActivity.startImagePagerActivity(mContext, special.getImageUrls(), index, imageSize);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both like-atmosphere methods only forward to the interface's default behaviour; lifecycle
     * and visibility changes call them with this fragment.
     */
    @Override
    public void postLikeAtmosphere(Object data) {
        LikeAtmosphereViewController.super.postLikeAtmosphere(data);
    }

    @Override
    public void postLikeAtmosphereStop(Object data) {
        LikeAtmosphereViewController.super.postLikeAtmosphereStop(data);
    }
}
