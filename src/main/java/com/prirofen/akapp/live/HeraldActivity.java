/*
 * Shows a paged list of upcoming sale events under a banner and an optional row of sort tabs.
 * initData builds the presenter with this activity as its ActivitysView. showTabs sets the sort
 * key and flag and calls loadLiveLikes. showActivityList stores the array to page through and
 * starts loading. loadHeraldList then sends one pageSize slice of that array per request, and
 * currentPage is shared by load-more, refresh, tab clicks and the failure rollback. A separate
 * copy list feeds the bottom dialog behind the copy button.
 */
package com.prirofen.akapp.live;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.activity.presenter.ActivitysPresener;
import com.prirofen.akapp.activity.presenter.impl.ActivitysPresenterImpl;
import com.prirofen.akapp.activity.view.ActivitysView;
import com.prirofen.akapp.adapter.SortTabAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.BannerInfo;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.business.live.mark.LiveItemExpose;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.utils.BannerImageLoader;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.BannerLayout;
import com.prirofen.akapp.widget.BottomDialog;
import com.welrerio.common.App;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(value = "/herald")
@Page(name = "预告")
public class HeraldActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ActivitysView {

    /**
     * Filled from the "id" extra by HeraldActivityBinder and sent with every tab and event
     * request.
     */
    @Extra
    String heraldId;

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.copy_herald)
    TextView copy_herald;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Copy list for the bottom dialog, replaced wholesale by fetchLiveList; the adapter's rows are
     * held separately.
     */
    List<LiveInfo> liveInfos = new ArrayList<>();

    private LiveAdapter liveAdapter;

    @BindView(R.id.herald_go_to_top)
    ImageView mGoToTop;

    private int pageSize = 10;

    /**
     * 1-based page index. Load-more raises it before loading, and tab clicks and refresh reset it
     * to 1 so the next result replaces rows instead of appending.
     */
    private int currentPage = 1;

    // 排序类型
    private int sortFlag = 0;
    /**
     * Sent with every loadLiveLikes call together with sortFlag; onRefresh restores this default,
     * and showTabs may replace it with the first tab's key.
     */
    private String sortKey = "default_sort";

    /**
     * Array whose elements are sliced into pages and sent to loadHeraldActivities; set by
     * showActivityList together with activityCount, which must be above zero for any slice to be
     * taken.
     */
    private JsonArray tabsArray;
    private int activityCount;

    private RecyclerView tabRecyclerView;
    private SortTabAdapter sortTabAdapter;
    /**
     * 广告条
     */
    private BannerLayout bannerLayout;
    private ActivitysPresener presenter;

    /**
     * Parsed banner entries, looked up by the position the banner click listener reports.
     */
    private List<BannerInfo> bannerList;
    LiveMark liveMark;
    ForwardAnchorPoint forwardAnchorPoint;

    /**
     * Builds the list header holding the banner and the sort-tab row, and keeps both views in
     * fields for later calls.
     */
    private View createBannerHeader() {
        View headerView = inflater.inflate(R.layout.header_banner, null);
        bannerLayout = headerView.findViewById(R.id.banner);
        tabRecyclerView = headerView.findViewById(R.id.rv_sort);
        int screenWidth = DisplayUtils.getScreenWidth(AppContext.getInstance());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Scales a 110dp height by screen width over width minus 30dp, in integer division. At
        // 1080px width and density 3: 1080 * 330 / (1080 - 90) = 356400 / 990 = 360px.
        layoutParams.height = (screenWidth * DisplayUtils.dip2px(AppContext.getInstance(), 110))
                / (screenWidth - DisplayUtils.dip2px(AppContext.getInstance(), 30));
        bannerLayout.setLayoutParams(layoutParams);
        bannerLayout.setImageLoader(new BannerImageLoader());
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onBannerClick(int position, View view) {
                // A click before any list arrived, or on a position past its end, is ignored; an
                // entry with an empty href also does nothing.
                if (bannerList != null && position < bannerList.size()) {
                    String url = bannerList.get(position).getHref();
                    if (StringUtils.isEmpty(url)) {
                        return;
                    }
                    RouterUtilKt.startUri(HeraldActivity.this, url);
                }
            }

            @Override
            public void onBannerShow(int position) {
            }
        });
        return headerView;
    }

    /**
     * 排序标签点击监听
     */
    SortTabAdapter.OnTabClickListener tabClickListener = (tabStatusView, bean, position) -> {
        // The clicked tab's state cycles before its key and flag are read, and the page goes back
        // to 1 so the reload replaces the rows.
        if (sortTabAdapter != null) {
            sortTabAdapter.cycleClickState(position);
        }
        String text = bean.getText();
        sortKey = bean.getKey();
        sortFlag = bean.getSortFlag();
        currentPage = 1;
        presenter.loadLiveLikes(HeraldActivity.this, heraldId, sortKey, sortFlag, false);
    };

    /**
     * 加载预告信息
     */
    private void loadHeraldList() {
        // An empty slice means there are no more pages: page 1 clears the list, and load-more is
        // marked ended without a request. The slice is built twice, once for this check and once
        // for the request.
        if (getCurrentPageItems().size() == 0) {
            refresh.setRefreshing(false);
            if (currentPage == 1) {
                liveAdapter.setNewData(new ArrayList<>());
            }
            liveAdapter.loadMoreEnd();
            cancelProgress();
            return;
        }
        // The request carries the "change_home_page" config value (default 1), the herald id, this
        // page's slice and the page numbers.
        LiveModel.Companion.get().loadHeraldActivities(
                App.getAppConfig().get("change_home_page", 1),
                heraldId,
                getCurrentPageItems(),
                currentPage,
                pageSize
        ).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failure stops the spinner and steps a later page back, so the next load-more
                // asks for it again. Rows already shown stay.
                if (currentPage > 1) {
                    currentPage--;
                }
                refresh.setRefreshing(false);
                liveAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(@Nullable JsonObject liveList) {
                refresh.setRefreshing(false);
                // This local list shadows the liveInfos field, so the copy list used by the dialog
                // is not touched.
                List<Live> liveInfos = new ArrayList<>();
                // A null body releases load-more but leaves the rows unchanged.
                if (liveList == null) {
                    liveAdapter.loadMoreComplete();
                    return;
                }
                if (liveList.has("bannerList")) {
                    JsonArray array = liveList.getAsJsonArray("bannerList");
                    Gson gson = new Gson();
                    bannerList = gson.fromJson(array, new TypeToken<List<BannerInfo>>() {
                    }.getType());
                    List<String> productBanner = new ArrayList<>();

                    // Entries with an empty image URL are left out of the images shown, and the
                    // banner keeps its old images when no URL remains.
                    for (int i = 0; bannerList != null && i < bannerList.size(); i++) {
                        String url = bannerList.get(i).getUrl();
                        if (StringUtils.isEmpty(url)) {
                            continue;
                        }
                        productBanner.add(url);
                    }
                    if (productBanner.size() > 0) {
                        bannerLayout.setViewUrls(productBanner);
                    }
                }

                if (liveList.has("activityList")) {
                    Gson gson = new Gson();
                    List<LiveInfo> tempLiveInfos = gson.fromJson(liveList.get("activityList"), new TypeToken<List<LiveInfo>>() {
                    }.getType());
                    // A null list returns before any rows change.
                    if (tempLiveInfos == null) {
                        return;
                    }
                    // Each event is followed by its advertisement entry when it has one, so three
                    // events with one ad give four rows.
                    for (LiveInfo liveInfo : tempLiveInfos) {
                        liveInfos.add(liveInfo);
                        if (liveInfo.getAdvertisementInfo() != null) {
                            liveInfos.add(liveInfo.getAdvertisementInfo());
                        }
                    }
                    // An empty page marks the end, which shows the end view of LiveLoadMoreView.
                    if (tempLiveInfos.size() == 0) {
                        liveAdapter.loadMoreEnd();
                    } else {
                        liveAdapter.loadMoreComplete();
                    }
                }

                // Page 1 replaces the adapter data and later pages append. Without an activityList
                // key the list is empty, so page 1 clears the rows.
                if (currentPage == 1) {
                    liveAdapter.setNewData(liveInfos);
                } else {
                    liveAdapter.addData(liveInfos);
                }
            }
        });
    }

    /**
     * Copies indices from (page - 1) * pageSize up to page * pageSize, cut short at the array end.
     * With pageSize 10 and page 2, a 25-element array gives 10 to 19, a 15-element one gives 10 to
     * 14, and an 8-element one gives none. An empty array comes back when activityCount is 0 or
     * tabsArray is null.
     */
    private JsonArray getCurrentPageItems() {
        JsonArray result = new JsonArray();
        if (activityCount > 0 && tabsArray != null) {
            int start = (currentPage - 1) * pageSize;
            int end = (currentPage) * pageSize;
            if (tabsArray.size() > end) {
                for (; start < end; start++) {
                    result.add(tabsArray.get(start));

                }
            } else if (tabsArray.size() <= end) {
                for (; start < tabsArray.size(); start++) {
                    result.add(tabsArray.get(start));
                }
            }

            Log.e("akc", "分页加价数量==============" + result.size());
        }
        return result;
    }

    /**
     * Returns the adapter position of the layout manager's first child, or 0 when there is no
     * manager or it holds no children.
     */
    public static int getFirstVisibleItemPosition(RecyclerView recyclerView) {
        int firstPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.getChildCount() > 0 && layoutManager.getChildAt(0) != null) {
            View firstVisibleItemView = layoutManager.getChildAt(0);
            if (firstVisibleItemView == null) return 0;
            return layoutManager.getPosition(firstVisibleItemView);
        }
        return firstPosition;
    }

    /**
     * Loads the copy list into the liveInfos field, replacing it even with null. isShow opens the
     * bottom dialog only for a non-empty result, and a failure shows the error message as a toast.
     */
    private void fetchLiveList(boolean isShow) {
        LiveModel
                .Companion
                .get()
                .getHeraldCopyList()
                .subscribe(new AKCNetObserver<List<LiveInfo>>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable List<LiveInfo> result) {
                        liveInfos = result;
                        if (isShow && result != null && result.size() > 0) {
                            BottomDialog.showLiveList(HeraldActivity.this, liveInfos);
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_herald;
    }

    @Override
    @OnClick({R.id.copy_herald, R.id.herald_go_to_top})
    public void onClick(View view) {
        final int id = view.getId();
        // A cached non-empty copy list opens the dialog at once; otherwise the list is fetched and
        // shown when it arrives.
        if (id == R.id.copy_herald) {
            if (liveInfos != null && liveInfos.size() > 0) {
                BottomDialog.showLiveList(this, liveInfos);
                return;
            }
            fetchLiveList(true);

        } else if (id == R.id.herald_go_to_top) {
            scrollToTop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initData() {
        // Creates the presenter with this activity as its view, asks for the sort tabs, and
        // preloads the copy list without showing it.
        presenter = new ActivitysPresenterImpl(this);
        presenter.loadSortTabs(this, heraldId);
        fetchLiveList(false);
    }

    @Override
    public void initView() {
        Rudolph.bind(this);
        liveMark = new LiveMark(PageSource.RADIL_TRAILER_PAGE);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("下期预告");

        liveAdapter = new LiveAdapter(new ArrayList<>(), liveMark);
        // The banner header is added before the adapter is attached to the list.
        liveAdapter.addHeaderView(createBannerHeader());
        recyclerView.addOnScrollListener(new LiveItemExpose(this, liveMark));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(liveAdapter);
        refresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int firstVisibleItemPosition = getFirstVisibleItemPosition(HeraldActivity.this.recyclerView);
                // The go-to-top button appears once the first position is 4 or more; this is
                // checked only when the scroll state changes.
                mGoToTop.setVisibility(firstVisibleItemPosition >= 4 ? View.VISIBLE : View.GONE);

            }
        });
        LiveLoadMoreView loadMoreView = new LiveLoadMoreView();
        loadMoreView.setEndText(getResources().getString(R.string.herald_load_end));
        liveAdapter.setLoadMoreView(loadMoreView);
        // Load-more raises the page before loading, and a failed request steps it back.
        liveAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadHeraldList();
        }, recyclerView);
        liveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Tapping any of these parts opens the event page by its live id, but only when at
                // least one product is online; otherwise a toast says there are no products.
                case R.id.buy:
                case R.id.content:
                case R.id.jump:
                case R.id.logo:
                case R.id.name:
                    LiveInfo liveInfo = (LiveInfo) liveAdapter.getItem(position);
                    if (liveInfo != null && liveInfo.getOnlineProductCount() >= 1) {
                        PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                        builder.setId(liveInfo.getLiveid());
                        builder.build().start(this);
                    } else {
                        ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                    }
                    return;
                case R.id.remind:
                    LiveInfo item = (LiveInfo) liveAdapter.getItem(position);
                    if (item != null) {
                        // Adds a calendar event with the brand name, start and end timestamps and
                        // live id, passing -1 as the last argument.
                        CalendarUtils.INSTANCE.addEvent(this, item.getPinpaiming(), item.getBegintimestamp()
                                , item.getEndtimestamp()
                                , item.getLiveid()
                                , -1
                        );
                    }
                    break;
                case R.id.share:
                    forwardAnchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                    // The shared anchor point, when present, is given source page 3 before
                    // sharing.
                    if (forwardAnchorPoint != null) {
                        forwardAnchorPoint.setSrcPage(3);
                    }

                    LiveInfo liveInfo1 = (LiveInfo) liveAdapter.getItem(position);
                    if (liveInfo1 == null) return;
                    // Sharing goes ahead only when imageUrls is non-null and either has entries or
                    // pinpaiurl is set; otherwise the tap does nothing.
                    if (liveInfo1.getImageUrls() == null
                            || (liveInfo1.getImageUrls().size() == 0 && StringUtils.isEmpty(liveInfo1.getPinpaiurl()))
                    ) {
                        //暂未获取到图片
                    } else {
                        if (liveInfo1.getOnlineProductCount() < 1) {
                            ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                            return;
                        }
                        // The forward is built only after the risk check reports that the user is
                        // not at risk; a risk result does nothing.
                        RiskUsersUtils.getRiskUsers(this, new RiskUsersUtils.RiskUsersListener() {
                            @Override
                            public void riskUsers(boolean isRisk) {
                                if (!isRisk) {
                                    ForwardHelper.Builder builder = ForwardHelper.create();
                                    builder.setActivityNo(liveInfo1.getLiveid());
                                    builder.setFromPage(PageSource.UNKNOWN);
                                    // To page 12: forwarding the whole sale event.
                                    builder.setToPage(12);
                                    builder.build().toForward(HeraldActivity.this);
                                }
                            }
                        });
                    }


                    break;
                default:
                    break;
            }

        });

    }


    @Override
    public void showActivityList(int count, JsonArray activityArray, JsonArray tabsArray, boolean hasMoreTabs) {
        // Stores the count and array that getCurrentPageItems slices and hides the tab row when
        // the array has at most one element. It then loads the page currentPage points at, which
        // refresh and tab clicks set to 1 first.
        this.activityCount = count;
        this.tabsArray = tabsArray;
        if (tabsArray.size() <= 1) {
            tabRecyclerView.setVisibility(View.GONE);
        } else {
            tabRecyclerView.setVisibility(View.VISIBLE);
        }
        loadHeraldList();
    }

    @Override
    public void showTabs(List<TabBean> list) {
        // A null list loads events with the current sort and sets up no tab row.
        if (list == null) {
            presenter.loadLiveLikes(HeraldActivity.this, heraldId, sortKey, sortFlag, false);
            return;
        }

        // Drops any tab keyed "changeIcon" before display.
        removeTabByKey(list, "changeIcon");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        float screenWidth = DisplayUtils.getScreenWidth(AppContext.getInstance());
        // The count passed is capped at 5: seven tabs give 5 and three tabs give 3.
        int maxCount = list.size() < 5 ? list.size() : 5;
        sortTabAdapter = new SortTabAdapter(this, screenWidth, maxCount);
        tabRecyclerView.setAdapter(sortTabAdapter);
        sortTabAdapter.setNewData(list);
        sortTabAdapter.notifyDataSetChanged();
        sortTabAdapter.setOnTabClickListener(tabClickListener);
        // The first tab's key and flag are taken only when more than one tab is left; with a
        // single tab the current sort stays.
        if (list.size() > 1) {
            String text = list.get(0).getText();
            sortKey = list.get(0).getKey();
            sortFlag = list.get(0).getSortFlag();
        }
        presenter.loadLiveLikes(HeraldActivity.this, heraldId, sortKey, sortFlag, false);

    }

    @Override
    public void showResources(List<ResourceInfo> list) {
    }

    @Override
    public void showLoading() {
        cancelProgress();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Jumps straight to position 0 without animation and hides the button directly.
     */
    private void scrollToTop() {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        mGoToTop.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        if (sortTabAdapter != null) sortTabAdapter.selectTab(0);
        sortFlag = 0;
        sortKey = "default_sort";
        presenter.loadLiveLikes(HeraldActivity.this, heraldId, sortKey, sortFlag, false);
    }

    /**
     * Removes every tab whose key equals key, through the iterator, which avoids
     * ConcurrentModificationException. key must be non-null, and tabs with a null key are kept.
     */
    public static void removeTabByKey(List<TabBean> list, String key) {
        Iterator<TabBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            TabBean tab = iterator.next();
            if (key.equals(tab.getKey())) {
                iterator.remove();
            }
        }
    }
}
