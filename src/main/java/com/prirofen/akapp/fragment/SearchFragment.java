/*
 * Drives a product search page with a text box, typed-word suggestions, stored search history, hot
 * words, a paged product list, a paged activity list and two rows of sort tabs that the server
 * supplies per keyword. Tapping the search key, the search button, a history tag, a hot word or a
 * suggestion sets keyword and eventType, then runs submitSearch → startSearch → onRefresh →
 * loadSearchData. That last step hands all current sort and filter fields to SearchPresenterImpl,
 * which is built with this fragment as its SearchView and reports back through showSearchResult,
 * showAssociationalWords, showHotWords and showLiveList. Filter state (brands, categories, price
 * range, product status) lives in fields that resetFilters clears and the EventBus filter event
 * overwrites. A new query must start with pageNo at 1, because result handling clears both lists
 * only on the first page. Analytics events are built around most taps.
 */
package com.prirofen.akapp.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.activity.SearchActivity;
import com.prirofen.akapp.activity.search.CapturePhotoActivity;
import com.prirofen.akapp.adapter.AssociationalWordAdapter;
import com.prirofen.akapp.adapter.SearchSortAdapter;
import com.prirofen.akapp.adapter.SearchSortTopAdapter;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.entity.SearchAssociationalWords;
import com.prirofen.akapp.api.entity.SearchCondition;
import com.prirofen.akapp.api.entity.SearchResult;
import com.prirofen.akapp.api.entity.SearchSort;
import com.prirofen.akapp.api.entity.YiGuanProduct;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.live.mark.LiveItemExpose;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.business.search.entity.HotWord;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.SearchParams;
import com.prirofen.akapp.event.SearchFilterResultEvent;
import com.prirofen.akapp.fragment.presenter.impl.SearchPresenterImpl;
import com.prirofen.akapp.fragment.view.SearchView;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.KeyboardUtil.GlobalLayoutListener;
import com.prirofen.akapp.utils.KeyboardUtil.OnKeyboardChangedListener;
import com.prirofen.akapp.utils.MXRcvItemDecoration;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.bridalix.android.library.kit.widget.FlowLayout;
import com.prirofen.akapp.view.LinearLayoutManagerWrapper;
import com.prirofen.akapp.view.RNFlexBoxLayout;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.TabExposeEvent;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment behind the search page. It acts as its own editor-action, click, pull-refresh,
 * load-more and keyboard listener, and as the SearchView its presenter reports to. The annotation
 * gives analytics the page name.
 */
@Page(name = "搜索")
public class SearchFragment extends BaseProductFragment implements TextView.OnEditorActionListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        SearchView, OnKeyboardChangedListener {
    /**
     * Created in initView with this fragment as the view, so it stays null until initView has run.
     */
    SearchPresenterImpl presenter;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.search_empty)
    View mSearchEmpty;
    @BindView(R.id.search_camera_icon)
    ImageView mSearchCameraIcon;
    @BindView(R.id.search_words)
    ConstraintLayout search_words;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_parent_view)
    ViewGroup parentView;
    @BindView(R.id.history_search_cl)
    ConstraintLayout mHistorySearchCL;
    @BindView(R.id.search_ll)
    LinearLayout mSearchLL;
    @BindView(R.id.search_hot_ll)
    ConstraintLayout mHotPushLl;
    @BindView(R.id.search_hot_recycler_view)
    RecyclerView mHotPushRecyclerView;
    @BindView(R.id.live_recycler_view)
    RecyclerView mLiveRecyclerView;
    /**
     * Built in initAssociationalList and filled by showAssociationalWords with the suggestion
     * strings for the text being typed.
     */
    AssociationalWordAdapter associationalAdapter;
    @BindView(R.id.associational_words)
    RecyclerView mAssociationalRecyclerView;
    @BindView(R.id.search_sort_recycler_view)
    RecyclerView mSearchSortRecyclerView;
    @BindView(R.id.search_sort_top_recycler_view)
    RecyclerView mSearchSortTopRecyclerView;
    /**
     * Adapter of the lower sort row; its items are the downTabs list, and a type-4 item there
     * opens the filter drawer instead of sorting.
     */
    SearchSortAdapter sortAdapter;
    /**
     * Adapter of the upper tab row; its items are the topTabs list, and a tab whose sort model is
     * 5 switches results to the activity list.
     */
    SearchSortTopAdapter sortTopAdapter;
    @BindView(R.id.search_words_view)
    View mSearchWordsView;
    @BindView(R.id.search_hot_tv)
    TextView mSearchHotText;
    @BindView(R.id.search_hot_fl)
    FlowLayout mSearchHotFl;
    @BindView(R.id.fl_save_rn_history)
    FrameLayout frameLayout;
    @BindView(R.id.history_search_delete)
    ImageView history_search_delete;
    /**
     * Activity list used for sort-model-5 results and for recommended activities when no product
     * matches; it pages through loadNextPage and shares liveMark with the hot-push list.
     */
    private LiveAdapter liveAdapter;

    /**
     * Empty means global search, otherwise searches and analytics are scoped to one activity; read
     * from ProductManager in initData and cleared by resetSearch.
     */
    private String liveId = "";
    /**
     * One-based page counter shared by product and activity pagination; 1 means a fresh query,
     * which clears the lists and shows the progress dialog.
     */
    private int pageNo = 1;
    /**
     * Last submitted query, not the live box text; it is sent to the presenter, saved to history
     * and shown in the empty view.
     */
    private String keyword;
    /**
     * Set after each result: true only when that page held at least 20 products, which lets
     * onLoadMore ask for another page.
     */
    private boolean hasMore = true;
    /**
     * Header inflated once in initEmptyView and added to liveAdapter above recommended activities
     * when no product matches.
     */
    private View emptyView;
    private TextView noProductText;
    private LinearLayout allStationLayout;
    private LinearLayout noDescLayout;
    private GlobalConfig globalConfig;
    TextView noDescText;
    /**
     * Server sort model of the selected tab, or -1 when none; the value 5 switches the page into
     * activity-list mode and hides the lower sort row.
     */
    public int sortModel = -1;
    /**
     * Sort direction flag copied from the selected tab's click flag, -1 when none; sent to the
     * presenter and to analytics.
     */
    public int sortOrder = -1;
    public String sortSelectedName = "";
    /**
     * Request id from the latest suggestion or search response; sent with the next search and
     * copied into both analytics marks.
     */
    public String requestId = "";
    /**
     * True while the user is typing: text changes then fetch suggestions and hide results.
     * Handlers set it false before filling the box in code so the same text change shows results
     * instead.
     */
    private boolean searchTextEnabled = true;
    public List<String> selectBrands;
    /**
     * Checked flag from the filter event, reset with the other filters and sent in
     * postSearchCondition.
     */
    private boolean saveStatus;
    /**
     * Set when a filter event arrives and cleared at the end of each showSearchResult, so a
     * filtered first page that returns null keeps both sort rows visible.
     */
    private boolean filterApplied;
    /**
     * Whether SearchActivity's filter drawer is open, as its drawer listener reports.
     */
    private boolean screenDrawerOpened;
    /**
     * Read from app config in initView, and only when pathType is not 1; the text watcher shows
     * the camera icon only while the box is empty and this is true.
     */
    private boolean cameraEnabled;
    /**
     * True while liveAdapter holds recommended activities because no product matched; it switches
     * listName and resource type in analytics.
     */
    private boolean hotBrandMode;
    public List<String> selectCategoryList;
    private String lowPrice;
    private String highPrice;
    /**
     * Hint word passed in the arguments; submitSearch uses it as the query when the box is empty.
     */
    String darkWord = "";
    /**
     * Lower tabs from the server, cached for lastKeyword; refilled only when empty or when the
     * keyword changes, so sort choices survive paging and re-sorting.
     */
    private List<SearchSort> downTabs = new ArrayList<>();
    /**
     * Upper tabs from the server, kept only when exactly two arrive; index 1 supplies the tab name
     * used in analytics.
     */
    private List<SearchSort> topTabs = new ArrayList<>();
    /**
     * Keyword the tabs were loaded for; the text watcher compares new text with it to drop stale
     * filters, and resetFilters empties it to force a tab reload.
     */
    private String lastKeyword = "";
    /**
     * 1 means search inside one activity, per the comment in onCreate; it hides the camera,
     * changes the hint, enables the search-all link and must equal the filter event's count for
     * that event to apply.
     */
    private int pathType = 0;
    /**
     * Product status type from the filter panel, -1 when none; paired with productStatusName.
     */
    private int productTypeModel = -1;
    private String productStatusName = "";
    /**
     * Source of the current search (typed, hint, history, hot word or suggestion); loadSearchData
     * passes its name to the presenter.
     */
    private YGEventType eventType = null;
    LiveMark liveMark;
    /**
     * Most history entries kept by saveSearchHistory.
     */
    private int historyLimit = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 1:活动内搜索
            pathType = getArguments().getInt("KEY_SEARCH_PATH_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Toggles the suggestion list, the history and hot-word panel, the result lists and both sort
     * rows. Example: with searchTextEnabled true and text "abc", suggestions are loaded and shown
     * while results and sort rows are hidden. With it false and "abc", suggestions are left alone
     * and results and sort rows show. Empty text always shows the word panel and hides the rest.
     */
    public void onSearchTextChanged(String text) {
        // 展示联想词view
        if (searchTextEnabled) {
            presenter.loadAssociationalWords(text);
            mAssociationalRecyclerView.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        if (StringUtils.isEmpty(text)) {
            mSearchWordsView.setVisibility(View.VISIBLE);
        } else {
            mSearchWordsView.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(StringUtils.isEmpty(text) || searchTextEnabled ? View.GONE : View.VISIBLE);
        refresh.setVisibility(StringUtils.isEmpty(text) || searchTextEnabled ? View.GONE : View.VISIBLE);
        mSearchSortRecyclerView.setVisibility(StringUtils.isEmpty(text) || searchTextEnabled ? View.GONE : View.VISIBLE);
        mSearchSortTopRecyclerView.setVisibility(StringUtils.isEmpty(text) || searchTextEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the JSON array saved by saveSearchHistory; the caller must cope with a null or empty
     * list, as refreshHistoryTags does.
     */
    public List<String> loadSearchHistory() {
        String json = App.getAppConfig().get("search_history_info", "");
        return JSON.parseArray(json, String.class);
    }

    @Override
    public void showAssociationalWords(SearchAssociationalWords words) {
        if (words != null) {
            this.requestId = words.getRequestId();
            associationalAdapter.setNewData(words.getSuggestions());
        } else {
            associationalAdapter.setNewData(null);
        }
    }

    @Override
    public void onChange(boolean isShow, int keyboardHeight, int rootViewHeight, int currentRootViewHeight) {
        if (!isShow) {
            searchEdit.clearFocus();
        }
    }

    /**
     * Stores history newest first, without duplicates and capped at historyLimit. Example: stored
     * ["b","a"], saving "a" gives ["a","b"]; with 30 entries and a new "z", the entry at index 29
     * is removed and "z" is inserted at index 0, so the size stays 30. Empty keys are ignored.
     */
    public void saveSearchHistory(String searchKey) {
        if (StringUtils.isEmpty(searchKey)) {
            return;
        }

        String result = App.getAppConfig().get("search_history_info", "");
        ArrayList<String> data = new ArrayList<>();
        if (StringUtils.isEmpty(result)) {
            data.add(searchKey);
        } else {
            data = (ArrayList<String>) JSON.parseArray(result, String.class);
            if (data.contains(searchKey)) {
                data.remove(searchKey);
                data.add(0, searchKey);
            } else if (data.size() < historyLimit) {
                data.add(0, searchKey);
            } else {
                //超过上限，把最后一个替换掉
                data.remove(historyLimit - 1);
                data.add(0, searchKey);
            }
        }

        // The whole list is written back as one JSON string under the same key loadSearchHistory
        // reads.
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(data);
        App.getAppConfig().set("search_history_info", jsonArray.toString());
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            pageNo++;
            loadSearchData();
        } else {
            brandAdapter.stopMore();
        }
    }

    @Override
    public void initData() {
        super.initData();
        liveMark = new LiveMark(PageSource.SEARCH);
        // liveMark gets the keyword and request id known now; handleSearchResult updates both
        // after each response.
        liveMark.searchWord = keyword;
        liveMark.requestId = requestId;
        liveId = ProductManager.getInstance().getSelectLiveId();
        if (!TextUtils.isEmpty(ProductManager.getInstance().getSelectBrandName())) {
            ProductManager.getInstance().getSelectBrandName();
        }
        brandAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(brandAdapter);
        // The base class's divider is removed before the spacing decoration is added, so product
        // cards get only the 10dp/8dp spacing.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
        recyclerView.addItemDecoration(new MXRcvItemDecoration(0, DisplayUtils.dp2px(AppContext.getContext(), 10f), 0, DisplayUtils.dp2px(AppContext.getContext(), 8f), 0, 0));
        recyclerView.setRefreshListener(this);
        brandAdapter.setMore(R.layout.view_load_more, this);
        brandAdapter.setNotifyOnChange(true);
        mSearchWordsView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Records the page view with page_type chosen by whether liveId is empty.
        PageData pageData = new PageData(this);
        pageData.setPageName("搜索");
        if (StringUtils.isEmpty(liveId)) {
            pageData.attach(Collections.singletonMap("page_type", "全局"));
        } else {
            pageData.attach(Collections.singletonMap("page_type", "活动"));
        }
        Mark.get().pageView(getContext(), pageData);

        // Results stay hidden until a search returns; the word panel is shown instead.
        refresh.setVisibility(View.GONE);
        //活动列表
        liveAdapter = new LiveAdapter(new ArrayList<>(), liveMark);
        mLiveRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(mContext));
        mLiveRecyclerView.setAdapter(liveAdapter);
        mLiveRecyclerView.addOnScrollListener(new LiveItemExpose(this, liveMark));
        refresh.setOnRefreshListener(this);
        // Passes the current liveId with from-page 2 into the base class's
        // onYiGuanProductSelected.
        YiGuanProduct p = new YiGuanProduct();
        p.setFromPage(2);
        p.setLiveId(liveId);
        onYiGuanProductSelected(p);
        // Scrolling the activity list to its end fetches the next page through loadNextPage, which
        // shares pageNo with the product list.
        liveAdapter.setOnLoadMoreListener(this::loadNextPage, mLiveRecyclerView);
        // Dispatches taps by child view id. Content, buy and jump open the activity page only when
        // it has at least one online product, recording a click of type 1.
        liveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.content:
                case R.id.buy:
                case R.id.jump:
                    LiveInfo liveInfo2 = (LiveInfo) liveAdapter.getItem(position);
                    if (liveInfo2 != null && liveInfo2.getOnlineProductCount() >= 1) {
                        recordLiveClick(liveInfo2, position, 1);
                        PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                        builder.setId(liveInfo2.getLiveid());
                        builder.build().start(mContext);
                    } else {
                        AKLog.d("SearchFragment", "活动列表--跳转详情--活动信息为空");
                    }
                    break;
                // 提醒
                case R.id.remind:
                    // Adds a calendar event from the activity's begin and end timestamps.
                    LiveInfo liveInfo = (LiveInfo) liveAdapter.getItem(position);
                    if (liveInfo != null) {
                        AKLog.d("SearchFragment", "活动列表--提醒--活动信息为空");
                        CalendarUtils.INSTANCE.addEvent(mContext, liveInfo.getPinpaiming(), liveInfo.getBegintimestamp(), liveInfo.getEndtimestamp(), liveInfo.getLiveid(), 2);
                    }
                    break;
                // 转发
                case R.id.share:
                    // The forward anchor is tagged with source page 3 before any check, so it is
                    // set even when the share is later refused.
                    ForwardAnchorPoint point = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                    if (point != null) {
                        point.setSrcPage(3);
                    }
                    LiveInfo item = (LiveInfo) liveAdapter.getItem(position);
                    // Sharing needs an image URL list, and either at least one image or a brand
                    // URL; otherwise the tap is only logged.
                    if (item == null || item.getImageUrls() == null || (item.getImageUrls().size() == 0 && StringUtils.isEmpty(item.getPinpaiurl()))) {
                        AKLog.d("SearchFragment", "活动列表--转发--活动信息为空");
                        return;
                    }
                    // The share attempt is recorded before the product-count check, so a refused
                    // share of an empty activity is still counted.
                    recordLiveClick(item, position, 2);
                    if (item.getOnlineProductCount() < 1) {
                        ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                        return;
                    }
                    // The risk check answers through a callback; forwarding starts only when the
                    // user is not flagged.
                    RiskUsersUtils.getRiskUsers(mContext, new RiskUsersUtils.RiskUsersListener() {
                        @Override
                        public void riskUsers(boolean isRisk) {
                            if (!isRisk) {
                                ForwardHelper.Builder builder = ForwardHelper.create();
                                builder.setActivityNo(item.getLiveid());
                                builder.setFromPage(PageSource.HOME);
                                builder.setToPage(12);
                                builder.build().toForward(SearchFragment.this.getActivity());
                            }
                        }
                    });
                    break;
                // 查看图片
                case R.id.imgs:
                    LiveInfo item2 = (LiveInfo) liveAdapter.getItem(position);
                    if (item2 == null) {
                        AKLog.d("SearchFragment", "活动列表查看图片活动信息为空");
                        return;
                    }
                    // The image pager opens on the first image, sized to the tapped view's
                    // measured width and height.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(mContext, item2.getImageUrls(), 0, imageSize);
                    break;
                // 直播
                case R.id.video:
                    LiveInfo item3 = (LiveInfo) liveAdapter.getItem(position);
                    // Needs a TV room with a non-empty base URL, which is then opened as a URI.
                    if (item3 == null || item3.getTvRoom() == null || StringUtils.isEmpty(item3.getTvRoom().getBaseUrl())) {
                        AKLog.d("SearchFragment", "活动列表--直播--活动信息为空");
                        return;
                    }
                    RouterUtilKt.startUri(mContext, item3.getTvRoom().getBaseUrl());
                    break;
                //跳转类型的广告
                case R.id.img:
                    // Items in this adapter can be Ad objects as well as LiveInfo, so the image
                    // tap casts to Ad and opens its link.
                    Ad hero = (Ad) liveAdapter.getItem(position);
                    if (hero != null) {
                        RouterUtilKt.startUri(mContext, hero.getHrefUrl());
                    } else {
                        AKLog.d("SearchFragment", "活动列表--广告--活动信息为空");
                    }
                    break;
                default:
                    return;
            }
        });

        initAssociationalList();
        initSortList();
        initSortTopList();

        // Records the box tap, then passes it to onClick, which turns suggestions back on. The
        // description compares box text with the hint to tell a default word from a typed one.
        searchEdit.setOnClickListener(v -> {
            IMark brandTracker = Mark.get();
            BtnClickEvent clickEvent = new BtnClickEvent(SearchFragment.this);
            clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
            clickEvent.setBtnName("搜索");
            clickEvent.setDesc(TextUtils.equals(searchEdit.getText(), searchEdit.getHint()) ? "默认词" : "输入词");
            // Logs the previously submitted keyword, not the current box text.
            clickEvent.btnText(keyword);
            brandTracker.track(mContext, clickEvent);
            onClick(v);
        });
        searchEdit.setOnEditorActionListener(this);
        refreshHistoryTags();
        if (StringUtils.isEmpty(liveId)) {
            //只有全局搜索才有
            presenter.loadHotWords();
            presenter.loadLiveList();
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged(s.toString());

                //搜索文本变化的时候筛选条件清空，防止依旧存在上一次的搜索条件
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(lastKeyword) && !lastKeyword.equals(s.toString())) {
                    resetFilters();
                }

                // Inside an activity the camera stays hidden; otherwise it shows only for an empty
                // box with the camera switch on.
                if (pathType == 1) {
                    mSearchCameraIcon.setVisibility(View.GONE);
                } else {
                    mSearchCameraIcon.setVisibility(TextUtils.isEmpty(s.toString()) && cameraEnabled ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        InputMethodUtils.showSoftInput(mContext, searchEdit);
    }

    /**
     * Builds the horizontal lower sort row. A tap on a non-filter tab stores its name as sortName
     * and re-sorts. A type-4 tab opens the filter drawer without changing sortName. Both are
     * tracked, with the direction label derived from getAscSortFlag (0 counts as descending).
     */
    private void initSortList() {
        sortAdapter = new SearchSortAdapter(mContext);
        LinearLayoutManager sortLayoutManager = new LinearLayoutManagerWrapper(mContext);
        sortLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSearchSortRecyclerView.setLayoutManager(sortLayoutManager);
        mSearchSortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchSort sort = (SearchSort) adapter.getItem(position);
            if (sort == null) {
                return;
            }
            if (sort.getType() != 4) {
                //type=4是筛选
                sortName = sort.getSortName();
            }
            selectDownSort(sort, position, false);
            if (sort.getType() != 4) {
                IMark brandTracker = Mark.get();
                BtnClickEvent clickEvent = new BtnClickEvent(SearchFragment.this);
                clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
                clickEvent.setBtnName("排序");
                clickEvent.btnText(sort.getSortName());
                String desc = sort.getAscSortFlag() == 0 ? "降序" : "升序";
                clickEvent.setDesc(desc);
                brandTracker.track(mContext, clickEvent);
            } else {
                IMark brandTracker = Mark.get();
                BtnClickEvent clickEvent = new BtnClickEvent(SearchFragment.this);
                clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
                clickEvent.setBtnName("筛选");
                clickEvent.btnText(sort.getSortName());
                brandTracker.track(mContext, clickEvent);
            }
        });
    }

    /**
     * Builds the horizontal upper tab row. A tap refreshes the live mark, stores the tab name,
     * applies the tab through selectSortTop, records its exposure and clears the hot-brand module
     * name.
     */
    private void initSortTopList() {
        sortTopAdapter = new SearchSortTopAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSearchSortTopRecyclerView.setLayoutManager(layoutManager);
        mSearchSortTopRecyclerView.setAdapter(sortTopAdapter);
        sortTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchSort sort = (SearchSort) adapter.getItem(position);
            if (sort == null) {
                return;
            }
            fillLiveMark();
            topSortName = sort.getSortName();
            selectSortTop(sort, position);
            recordTabExpose(sort, position);
            setHotBrandTab(false);
        });
    }

    /**
     * Last list read from storage by refreshHistoryTags.
     */
    private List<String> historyList;//搜索历史记录

    /**
     * 查询数据
     */
    private void loadSearchData() {
        if (StringUtils.isEmpty(this.keyword)) {
            recyclerView.setRefreshing(false);
            mSearchWordsView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            brandAdapter.clear();
            return;
        } else {
            if (pageNo == 1) {
                showProgress("加载中...");
            }
            presenter.searchProducts(this.eventType.name,
                    this.liveId,
                    this.topSortName,
                    this.sortName,
                    this.productTypeModel,
                    this.productStatusName,
                    this.pageNo,
                    this.keyword,
                    selectBrands,
                    this.sortModel,
                    this.sortOrder,
                    this.requestId,
                    this.highPrice,
                    this.lowPrice,
                    this.selectCategoryList);
        }
    }

    /**
     * 设置搜索文本
     * @param text
     */
    private void setSearchText(String text) {
        try {
            searchEdit.setText(text);
            searchEdit.setSelection(text.length());
        } catch (Exception ex) {
            // 无法setSelection
            AKLog.e("SearchFragment", "setSearchText failed! text=" + text, ex);
        }
    }

    /**
     * 重置筛选条件的所有数据
     */
    private void resetFilters() {
        selectBrands = null;
        productTypeModel = -1;
        saveStatus = false;
        sortModel = -1;
        sortOrder = -1;
        sortSelectedName = "";
        downTabs.clear();
        topTabs.clear();
        lastKeyword = "";
        selectCategoryList = null;
        lowPrice = "";
        highPrice = "";
        clearSearchPanel();
    }

    /**
     * 只有一个SKU时默认选中
     * @param list
     */
    private void selectSingleSku(List<Product> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Product product = list.get(i);
            if (product != null && product.getSkus() != null && product.getSkus().size() == 1) {
                product.getSkus().get(0).setSelected(true);
                product.sku = product.getSkus().get(0);
            } else if (product != null) {
                product.sku = null;
            }
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        globalConfig = AppContext.getInstance().getGlobalConfig();
        initEmptyView();
        if (pathType == 1) {
            mSearchCameraIcon.setVisibility(View.GONE);
        } else {
            cameraEnabled = App.getAppConfig().get("KEY_CAMERA_SWITCH", false);
            if (cameraEnabled) {
                mSearchCameraIcon.setVisibility(View.VISIBLE);
            } else {
                mSearchCameraIcon.setVisibility(View.GONE);
            }
        }
        presenter = new SearchPresenterImpl(this, getActivity());

        if (getArguments() != null) {
            String dark = getArguments().getString("KEY_SEARCH_DARK_WORD");
            if (!StringUtils.isEmpty(dark)) {
                darkWord = dark;
                searchEdit.setHint(dark);
            } else {
                if (pathType == 1) {
                    searchEdit.setHint("搜索活动内商品款号/序号/关键字");
                }
            }
        }

        // Listener left empty; content and clear-icon changes need no handling here.
        searchEdit.setContentListener((content, clearIconHidden) -> {
        });
        ViewTreeObserver vto = parentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(parentView, this));
    }

    /**
     * Inside an activity with search-all enabled it shows the link to global search; otherwise it
     * shows the plain no-result text. noProductText's bottom constraint is re-pointed at whichever
     * layout is visible, and the link listener is replaced on each call.
     */
    private void updateEmptyView() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) noProductText.getLayoutParams();
        if (pathType == 1 && !StringUtils.isEmpty(liveId) && isSearchAllEnabled()) {
            allStationLayout.setVisibility(View.VISIBLE);
            noDescLayout.setVisibility(View.GONE);
            noProductText.setText("抱歉，未在本品牌活动中找到该商品");

            layoutParams.bottomToTop = allStationLayout.getId();
            View commonSearch = allStationLayout.findViewById(R.id.tv_search_all_station);
            commonSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid taps within 1.5s are dropped so one tap starts only one global search.
                    if (isRapidClick()) {
                        return;
                    }
                    resetSearch();
                }
            });
        } else {
            noDescLayout.setVisibility(View.VISIBLE);
            allStationLayout.setVisibility(View.GONE);
            noProductText.setText("抱歉，没有找到商品");

            layoutParams.bottomToTop = noDescLayout.getId();
        }
    }

    private long lastClickTime;

    /**
     * Debounce with a 1500ms window; the time is stored only when a click is accepted. Example:
     * lastClickTime 0 gives false and stores now; a call 800ms later gives true; a call 1600ms
     * after the stored time gives false and stores it again.
     */
    private boolean isRapidClick() {
        boolean flag;

        if (lastClickTime < (System.currentTimeMillis() - 1500)) {
            flag = false;
            lastClickTime = System.currentTimeMillis();
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Inflates the empty-result header once. The keyword label's max width is the screen width
     * minus the measured width of the two fixed texts around it and 110dp. Example: a 1080px
     * screen, 300px of text and 110dp = 330px at density 3 leave 450px.
     */
    private void initEmptyView() {
        emptyView = mInflater.inflate(R.layout.search_empty_layout, null);
        noProductText = emptyView.findViewById(R.id.search_no_product);
        allStationLayout = emptyView.findViewById(R.id.ll_brand_search_all);
        noDescLayout = emptyView.findViewById(R.id.search_no_desc_ll);
        noDescText = emptyView.findViewById(R.id.search_no_desc);
        TextView tvStart = emptyView.findViewById(R.id.search_start);
        TextView tvEnd = emptyView.findViewById(R.id.search_end);
        int usedLen = (int) (tvStart.getPaint().measureText("为您推荐“") + tvEnd.getPaint().measureText("”相关的活动")) + DisplayUtils.dp2px(AppContext.getContext(), 110f);
        noDescText.setMaxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()) - usedLen);
    }

    /**
     * Starts a fresh query from page 1, then saves the keyword and redraws the history tags. The
     * request is sent before history is saved.
     */
    public void startSearch(String keyword) {
        this.keyword = keyword;
        pageNo = 1;
        onRefresh();  //点击搜索开始搜索

        //搜索提交成功的时候保存当前搜索的历史记录
        saveSearchHistory(keyword);
        //加载存储的历史搜索记录
        refreshHistoryTags();
    }

    /**
     * A hint-type search is when the box is empty and a dark word exists; anything else counts as
     * typed input.
     */
    private void updateSearchType() {
        if (searchEdit.getText() == null)
            return;
        String initText = searchEdit.getText().toString();
        if (StringUtils.isEmpty(initText) && !StringUtils.isEmpty(darkWord)) {
            eventType = YGEventType.SEARCH_TYPE_HINT;
        } else {
            eventType = YGEventType.SEARCH_TYPE_INPUT;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        IMark brandTracker = null;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                brandTracker = Mark.get();
                BtnClickEvent clickEvent = new BtnClickEvent(this);
                clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
                clickEvent.setBtnName("搜索");
                clickEvent.setDesc(TextUtils.equals(searchEdit.getText(), searchEdit.getHint()) ? "默认词" : "输入词");
                clickEvent.btnText(keyword);
                brandTracker.track(mContext, clickEvent);
                updateSearchType();
                submitSearch();
        }
        return true;
    }

    /**
     * Trims the box text. An empty box with a dark word searches the dark word: searchTextEnabled
     * is set false first so the text change shows results, not suggestions. An empty box without
     * one still calls startSearch, whose empty keyword brings back the word panel and is not
     * saved.
     */
    private void submitSearch() {
        searchTextEnabled = true;
        String s;
        if (searchEdit.getText() != null) {
            s = searchEdit.getText().toString().trim();

            if (StringUtils.isEmpty(s) && !StringUtils.isEmpty(darkWord)) {  //点击后为搜索框填充暗词
                searchTextEnabled = false;
                s = darkWord;
                setSearchText(s);
            }

            mAssociationalRecyclerView.setVisibility(View.GONE);
            InputMethodUtils.hideSoftInput(mContext, searchEdit);
            startSearch(s);
        } else {
            //搜索对象获取失败
            AKLog.d("SearchFragment", "商品搜索对象获取错误");
        }
    }

    // 重置为全局搜索
    private void resetSearch() {
        liveId = "";
        searchEdit.setHint("搜索商品款号/序号/关键字");
        resetFilters();
        submitSearch();
    }

    @Override
    @OnClick({R.id.search, R.id.search_ll, R.id.search_edit, R.id.back_icon, R.id.search_camera_icon, R.id.history_search_delete})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.history_search_delete:
                long time = System.currentTimeMillis();
                if ((time - lastDeleteTime) > 1000) {
                    ConfirmDialog mConfirmDialog = ConfirmDialog.getInstance("确认删除全部搜索记录?");
                    mConfirmDialog.setPositiveButton("确认", (fragment, which) -> {
                        // Empties the stored history; refreshHistoryTags then sees an empty list
                        // and keeps the section hidden.
                        App.getAppConfig().set("search_history_info", "");
                        mHistorySearchCL.setVisibility(View.GONE);
                        refreshHistoryTags();
                        fragment.dismissAllowingStateLoss();
                    });
                    mConfirmDialog.setNegativeButton("取消", (fragment, which) -> {
                        fragment.dismissAllowingStateLoss();
                    });
                    mConfirmDialog.show(getChildFragmentManager(), "");
                    lastDeleteTime = time;
                }
                break;
            case R.id.search_camera_icon:
                if (isRapidClick()) {
                    return;
                }
                requestCameraPermission();
                return;
            case R.id.search:
                resetFilters();
                updateSearchType();
                submitSearch();
                return;
            case R.id.back_icon:
                InputMethodUtils.hideSoftInput(mContext, searchEdit);
                getActivity().finish();
                return;
            case R.id.search_ll:
            case R.id.search_edit:
                searchTextEnabled = true;
                // Writing the current text back fires the text watcher with suggestions enabled,
                // so tapping the box hides results and loads suggestions for the existing text.
                setSearchText(Objects.requireNonNull(searchEdit.getText()).toString());
                break;
        }
    }

    //请求拍照权限
    private void requestCameraPermission() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request("android.permission.CAMERA")
                .subscribe(isGranted -> {
                    if (isGranted) {
                        if (TDevice.isCameraAvailable()) {
                            CapturePhotoActivity.start(getActivity());
                        } else {
                            ToastUtils.getInstance().showShort(getResources().getString(R.string.camera_is_not_available));
                        }
                    } else {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof BaseActivity)
                            ((BaseActivity) activity).showApplicationSettingDetails("相机");
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadSearchData();
    }

    /**
     * 从筛选面板返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFilterEvent(SearchFilterResultEvent event) {
        //只有标识相同才处理
        if (event.count == pathType) {
            filterApplied = true;
            selectBrands = event.selectedTags;
            if (event.status != null) {
                productTypeModel = event.status.getType();
                productStatusName = event.status.getName();
            } else {
                productStatusName = "";
                productTypeModel = -1;
            }
            saveStatus = event.isChecked;
            selectCategoryList = event.excludedTags;
            highPrice = event.keyword;
            lowPrice = event.sortField;

            // The filter tab is marked selected when any filter is set. If the page was in
            // activity mode (sort model 5), the first non-filter tab becomes selected and its
            // model replaces sortModel, returning to product results.
            int selectModel = this.sortModel;
            List<SearchSort> sorts = sortAdapter.getData();
            for (int i = 0; i < sorts.size(); i++) {
                SearchSort sort = sorts.get(i);
                if (sort.getType() == 4) {
                    sort.setSelect(!selectBrands.isEmpty() || productTypeModel != -1 || !selectCategoryList.isEmpty()
                            || !StringUtils.isEmpty(highPrice) || !StringUtils.isEmpty(lowPrice));
                }

                // A type-2 tab uses its default direction when it was not the selected tab before
                // (isFirst); otherwise its direction flips between 1 and 0. Example: flag 1
                // becomes 0.
                if (sort.getType() != 4 && (selectModel == 5)) {
                    sort.setSelect(i == 0);
                    if (i == 0) {
                        if (sort.getType() == 2) {
                            if (sort.isFirst()) {
                                sort.setClickSortFlag(sort.getAscSortFlag());
                            } else {
                                sort.setClickSortFlag(sort.getClickSortFlag() == 1 ? 0 : 1);
                            }
                        }
                        this.sortModel = sort.getSortModel();
                        sortOrder = sort.getClickSortFlag();
                        sortSelectedName = sort.getSortName();
                    }
                    sort.setFirst(i != 0);
                }
            }
            // The analytics mark and row are refreshed before the search restarts from page 1.
            fillSearchMark();
            sortAdapter.notifyDataSetChanged();
            onRefresh();
        }
    }

    /**
     * Search-all is on only when the global config exists and its value is the string "1".
     */
    private boolean isSearchAllEnabled() {
        if (globalConfig == null) {
            return false;
        }
        return "1".equals(globalConfig.getSearchAll());
    }

    /**
     * Called by SearchActivity's drawer listener; it stores the state and posts the current search
     * conditions over EventBus with the open flag.
     */
    public void setScreenDrawerOpened(boolean opened) {
        this.screenDrawerOpened = opened;
        postSearchCondition(opened);
    }

    @Override
    public void setRefresh(boolean refresh) {
        recyclerView.setRefreshing(refresh);
    }

    /**
     * A type-4 tab only opens SearchActivity's filter drawer. Any other tab is selected at
     * position, its direction worked out as in onSearchFilterEvent, and its model, direction and
     * name stored. With isTop, filters are cleared and the filter tab unselected. The search then
     * restarts from page 1.
     */
    private void selectDownSort(SearchSort mModel, int position, boolean isTop) {
        List<SearchSort> sorts = sortAdapter.getData();
        if (mModel.getType() == 4) {  //打开筛选面板
            SearchActivity searchActivity = (SearchActivity) getActivity();
            if (searchActivity != null) {
                searchActivity.openScreenDrawer();
            }
        } else {
            for (int i = 0; i < sorts.size(); i++) {
                SearchSort sort = sorts.get(i);
                if (sort.getType() != 4) {
                    sort.setSelect(i == position);
                    if (i == position) {
                        if (sort.getType() == 2) {
                            if (sort.isFirst()) {
                                sort.setClickSortFlag(sort.getAscSortFlag());
                            } else {
                                sort.setClickSortFlag(sort.getClickSortFlag() == 1 ? 0 : 1);
                            }
                        }
                        this.sortModel = sort.getSortModel();
                        sortOrder = sort.getClickSortFlag();
                        sortSelectedName = sort.getSortName();
                    }
                    sort.setFirst(i != position);
                }
                if (isTop && sort.getType() == 4) {
                    //如果切换了顶部tab,将下面的筛选状态都重置
                    selectBrands = null;
                    productTypeModel = -1;
                    saveStatus = false;
                    selectCategoryList = null;
                    lowPrice = "";
                    highPrice = "";
                    sort.setSelect(false);
                    clearSearchPanel();
                }
            }
            fillSearchMark();
            sortAdapter.notifyDataSetChanged();
            onRefresh();
        }
    }

    /**
     * Fills the product analytics mark. tabName is the second top tab's name when two tabs exist.
     * sortField is the chosen name, else the first lower tab, else a default; only the first
     * selected brand is recorded. Exceptions are printed and ignored.
     */
    private void fillSearchMark() {
        try {
            brandMark.pageType = TextUtils.isEmpty(liveId) ? "全局" : "活动";
            if (topTabs != null && topTabs.size() > 1) {
                brandMark.tabName = topTabs.get(1).getSortName();
            } else {
                brandMark.tabName = "商品";
            }
            if (!TextUtils.isEmpty(sortSelectedName)) {
                brandMark.sortField = sortSelectedName;
            } else if (downTabs != null && downTabs.size() > 0) {
                brandMark.sortField = downTabs.get(0).getSortName();
            } else {
                brandMark.sortField = "综合";
            }
            brandMark.sortOrder = sortOrder;
            if (selectBrands != null && selectBrands.size() > 0) {
                brandMark.brandName = selectBrands.get(0);
            }

            brandMark.resourceType = "商品列表";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //清除筛选面板数据
    private void clearSearchPanel() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).refreshScreenFragment();
            AKLog.d("SearchFragment", "同步清除面板数据");
        }
    }

    @Override
    public void showHotWords(final List<String> hotWords) {
        if (hotWords != null) {
            hotWords.toString();
        }
        mSearchHotText.setVisibility(hotWords != null && hotWords.size() > 0 ? View.VISIBLE : View.GONE);
        mSearchHotFl.setVisibility(hotWords != null && hotWords.size() > 0 ? View.VISIBLE : View.GONE);
        mSearchHotFl.removeAllViews();
        if (hotWords != null && hotWords.size() > 0) {
            for (int i = 0; i < hotWords.size(); i++) {
                final String word = hotWords.get(i);
                View view = View.inflate(mContext, R.layout.item_hot_search_layout, null);
                TextView label = view.findViewById(R.id.label);
                label.setText(word);
                mSearchHotFl.addView(view);
                int position = i;
                view.setOnClickListener(view1 -> {
                    searchTextEnabled = false;
                    setSearchText(word);
                    resetFilters();
                    eventType = YGEventType.SEARCH_TYPE_HOT;
                    submitSearch();
                    InputMethodUtils.hideSoftInput(mContext, searchEdit);
                    recordHotWordClick(position, word);
                });
            }
        }
    }

    /**
     * Records the hot-word tap with a rank of position + 1; exceptions are printed and ignored.
     */
    private void recordHotWordClick(int position, String word) {
        try {
            ResourceClickEvent clickEvent = new ResourceClickEvent(getContext());
            clickEvent.attach(Collections.singletonMap("page_type", TextUtils.isEmpty(liveId) ? "全局" : "活动"));
            clickEvent.setModule("大家都在搜");
            clickEvent.setResourceType("关键词列表");
            clickEvent.setResourceRank(position + 1);
            clickEvent.setResourceName(word);
            clickEvent.attach(Collections.singletonMap("keyword", word));
            Mark.get().track(mContext, clickEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLiveList(List<LiveInfo> banners) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mSearchWordsView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
                    if (i1 > 5) {
                        InputMethodUtils.hideSoftInput(mContext, mSearchWordsView);
                    }
                });
            }
            LiveAdapter hotPostAdapter = new LiveAdapter(new ArrayList<>(), liveMark);
            // 热推列表不可滑动
            mHotPushRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mHotPushRecyclerView.setAdapter(hotPostAdapter);
            hotPostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.content:
                    case R.id.buy:
                    case R.id.jump:
                        // A jump tap from the search page is recorded before the product check, so
                        // it counts even when the page is not opened; other taps are recorded only
                        // when the activity opens. The raw position is passed as the rank.
                        if (view.getId() == R.id.jump && getPageSource() == PageSource.SEARCH) {
                            LiveInfo item = (LiveInfo) hotPostAdapter.getItem(position);
                            if (item != null) {
                                recordHotClick("活动点击", item.getLiveid(), "", position);
                            }
                        }
                        LiveInfo liveInfo2 = (LiveInfo) hotPostAdapter.getItem(position);
                        if (liveInfo2 != null && liveInfo2.getOnlineProductCount() >= 1) {
                            if (!(view.getId() == R.id.jump && getPageSource() == PageSource.SEARCH)) {
                                recordHotClick("活动点击", liveInfo2.getLiveid(), "", position);
                            }
                            PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                            builder.setId(liveInfo2.getLiveid());
                            builder.build().start(mContext);
                        } else {
                            AKLog.d("SearchFragment", "活动列表--跳转详情--活动信息为空");
                        }
                        break;
                    // 提醒
                    case R.id.remind:
                        LiveInfo liveInfo = (LiveInfo) hotPostAdapter.getItem(position);
                        if (liveInfo != null) {
                            AKLog.d("SearchFragment", "活动列表--提醒--活动信息为空");
                            CalendarUtils.INSTANCE.addEvent(mContext, liveInfo.getPinpaiming(), liveInfo.getBegintimestamp(), liveInfo.getEndtimestamp(), liveInfo.getLiveid(), 2);
                        }
                        break;
                    // 转发
                    case R.id.share:
                        ForwardAnchorPoint point = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                        if (point != null) {
                            point.setSrcPage(3);
                        }
                        LiveInfo item = (LiveInfo) hotPostAdapter.getItem(position);
                        if (item == null || item.getImageUrls() == null || (item.getImageUrls().size() == 0 && StringUtils.isEmpty(item.getPinpaiurl()))) {
                            AKLog.d("SearchFragment", "活动列表--转发--活动信息为空");
                            return;
                        }
                        recordHotClick("转发赚钱", item.getLiveid(), "", position);
                        if (item.getOnlineProductCount() < 1) {
                            ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                            return;
                        }
                        RiskUsersUtils.getRiskUsers(mContext, new RiskUsersUtils.RiskUsersListener() {
                            @Override
                            public void riskUsers(boolean isRisk) {
                                if (!isRisk) {
                                    ForwardHelper.Builder builder = ForwardHelper.create();
                                    builder.setActivityNo(item.getLiveid());
                                    builder.setFromPage(PageSource.HOME);
                                    builder.setToPage(12);
                                    builder.build().toForward(SearchFragment.this.getActivity());
                                }
                            }
                        });
                        break;
                    // 查看图片
                    case R.id.imgs:
                        LiveInfo itemLive = (LiveInfo) hotPostAdapter.getItem(position);
                        if (itemLive == null) {
                            AKLog.d("SearchFragment", "活动列表查看图片活动信息为空");
                            return;
                        }
                        ImagePagerActivity.ImageSize liveImageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(mContext, itemLive.getImageUrls(), 0, liveImageSize);
                        break;
                    // 直播
                    case R.id.video:
                        LiveInfo liveInfoVideo = (LiveInfo) hotPostAdapter.getItem(position);
                        if (liveInfoVideo == null || liveInfoVideo.getTvRoom() == null || StringUtils.isEmpty(liveInfoVideo.getTvRoom().getBaseUrl())) {
                            AKLog.d("SearchFragment", "活动列表--直播--活动信息为空");
                            return;
                        }
                        RouterUtilKt.startUri(mContext, liveInfoVideo.getTvRoom().getBaseUrl());
                        break;
                    //跳转类型的广告
                    case R.id.img:
                        Ad hero = (Ad) hotPostAdapter.getItem(position);
                        if (hero != null) {
                            RouterUtilKt.startUri(mContext, hero.getHrefUrl());
                        } else {
                            AKLog.d("SearchFragment", "活动列表--广告--活动信息为空");
                        }
                        break;
                    default:
                        return;
                }
            });
            // The section is hidden for an empty list. liveMark is shared with liveAdapter, so the
            // channel and list name set here also apply there until fillLiveMark changes them.
            mHotPushLl.setVisibility(banners != null && banners.size() > 0 ? View.VISIBLE : View.GONE);
            if (banners != null && banners.size() > 0) {
                liveMark.channel = TextUtils.isEmpty(liveId) ? "全局" : "活动";
                liveMark.listName = "今日热推";
                List<Live> data = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    LiveInfo infoBean = banners.get(i);
                    infoBean.setIsSearchData(true);
                    data.add(infoBean);
                }
                hotPostAdapter.setNewData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchResult(SearchResult result) {
        refresh.setRefreshing(false);
        if (result != null) {
            List<HotWord> links = result.getLinks();
            if (links != null && links.size() > 0) {
                HotWord link = links.get(0);
                if (result.getType() == 2 && !StringUtils.isEmpty(link.getHotLink())) {
                    Rudolph.builder(link.getHotLink()).build().execute();
                    return;  //连接页面则跳转
                }
            }
            mSearchEmpty.setVisibility(View.GONE);
            handleSearchResult(result);
            // updateTopTabs runs before the block below assigns lastKeyword, so both tab rows
            // compare against the same previous keyword; swapping the order would stop the top
            // tabs reloading on a new keyword.
            updateTopTabs(result.getTopTab());

            if (result.getDownTab() != null && result.getDownTab().size() > 0) {
                //sortModel=5 时隐藏排序栏
                mSearchSortRecyclerView.setVisibility(sortModel != 5 ? View.VISIBLE : View.GONE);
                if (this.downTabs.size() == 0 || !this.lastKeyword.equals(this.keyword)) {
                    this.lastKeyword = this.keyword;
                    this.downTabs.clear();
                    this.downTabs.addAll(result.getDownTab());
                    if (this.downTabs.size() > 0) {
                        this.downTabs.get(0).setSelect(true);
                    }
                    sortAdapter.setNewData(this.downTabs);
                }
            }
        } else {  //异常处理
            // A null result on page 1 shows the empty view; the sort rows stay visible only when
            // the search came from a filter change.
            if (pageNo == 1) {
                mSearchWordsView.setVisibility(View.GONE);
                if (!filterApplied) {
                    mSearchSortRecyclerView.setVisibility(View.GONE);
                    mSearchSortTopRecyclerView.setVisibility(View.GONE);
                }
                mSearchEmpty.setVisibility(View.VISIBLE);
            }
        }
        filterApplied = false;
    }

    /**
     * 展示搜索结果：商品列表、活动列表或推荐活动
     */
    private void handleSearchResult(SearchResult result) {
        hotBrandMode = false;
        fillLiveMark();
        fillSearchMark();
        requestId = result.getRequestId();
        if (liveMark != null) {
            liveMark.requestId = requestId;
            liveMark.searchWord = keyword;
        }
        if (brandMark != null) {
            brandMark.resourceName = keyword;
            brandMark.pageSource = getPageSource();
            brandMark.requestId = requestId;
        }
        List<Product> productList = result.getProductList();
        if (pageNo == 1) {
            brandAdapter.clear();
            liveAdapter.removeAllHeaderView();
            liveAdapter.getData().clear();
            liveAdapter.notifyDataSetChanged();
        }
        if (sortModel != 5 && productList != null && productList.size() > 0) {
            mSearchWordsView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            selectSingleSku(productList);
        } else if (sortModel == 5 && (result.getActivityList() != null && result.getActivityList().size() > 0 || pageNo > 1)) {
            liveAdapter.removeAllHeaderView();
            List<Live> lives = new ArrayList<>();
            if (result.getActivityList() != null) {
                List<LiveInfo> activityList = result.getActivityList();
                refresh.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                mSearchWordsView.setVisibility(View.GONE);
                for (int i = 0; i < activityList.size(); i++) {
                    LiveInfo info = activityList.get(i);
                    info.setIsSearchData(true);
                    lives.add(info);
                }
            }
            liveAdapter.addData(lives);
            if (lives.size() <= 0) {
                liveAdapter.loadMoreEnd();
            } else {
                liveAdapter.loadMoreComplete();
            }
            if (pageNo == 1) {
                mLiveRecyclerView.scrollToPosition(0);
            }
        } else if (pageNo == 1) {
            mSearchWordsView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (result.getRecommendActivityList() != null && result.getRecommendActivityList().size() > 0) {
                //没有商品时展示推荐的热卖品牌
                hotBrandMode = true;
                fillLiveMark();
                setHotBrandTab(true);
                // The header is added only once, since page-1 clearing removes it again before
                // this point.
                if (liveAdapter.getHeaderLayoutCount() == 0) {
                    liveAdapter.addHeaderView(emptyView);
                }
                updateEmptyView();
                noDescText.setText(keyword);
                List<LiveInfo> recommendActivityList = result.getRecommendActivityList();
                List<Live> lives = new ArrayList<>();
                for (int i = 0; i < recommendActivityList.size(); i++) {
                    LiveInfo info = recommendActivityList.get(i);
                    info.setIsSearchData(true);
                    lives.add(info);
                }
                liveAdapter.addData(lives);
                liveAdapter.loadMoreEnd();
                mLiveRecyclerView.scrollToPosition(0);
            } else {
                mSearchEmpty.setVisibility(View.VISIBLE);
            }
        }
        // Fewer than 20 products marks the last page. Example: 20 lets onLoadMore ask for page 2;
        // 12 makes it stop the footer. The product list is appended even in activity mode.
        if (productList != null && productList.size() >= 20) {
            this.hasMore = true;
        } else {
            this.hasMore = false;
        }
        brandAdapter.addAll(productList);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Name of the selected upper tab, sent to the presenter.
     */
    private String topSortName;//tab选中
    /**
     * Name of the selected lower sort tab, not changed by the filter tab.
     */
    private String sortName;//排序选中
    /**
     * Time of the last accepted delete-history tap, for its 1000ms guard.
     */
    private long lastDeleteTime = 0L;

    /**
     * Selects the upper tab at position. Sort model 5 clears all filters and reloads as an
     * activity list with the lower row hidden. Any other model goes through selectDownSort with
     * position 0 and isTop, which selects the first lower tab and clears filters.
     */
    private void selectSortTop(SearchSort model, int position) {
        List<SearchSort> sorts = sortTopAdapter.getData();
        for (int i = 0; i < sorts.size(); i++) {
            SearchSort sort = sorts.get(i);
            sort.setSelect(i == position);
        }
        sortTopAdapter.notifyDataSetChanged();
        sortModel = model.getSortModel();
        if (model.getSortModel() == 5) {
            selectBrands = null;
            productTypeModel = -1;
            saveStatus = false;
            selectCategoryList = null;
            lowPrice = "";
            highPrice = "";
            clearSearchPanel();
            onRefresh();
        } else {
            selectDownSort(model, 0, true);
        }
        mSearchSortRecyclerView.setVisibility(model.getSortModel() == 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the top tabs only when exactly two arrive. They are replaced only when the cache is
     * empty or the keyword changed, the first is selected and its exposure recorded; otherwise the
     * row keeps its current state.
     */
    private void updateTopTabs(List<SearchSort> topTabs) {
        if (topTabs != null && topTabs.size() == 2) {
            if (this.topTabs.size() == 0 || !this.lastKeyword.equals(this.keyword)) {
                this.topTabs.clear();
                this.topTabs.addAll(topTabs);
                if (this.topTabs.size() > 0) {
                    this.topTabs.get(0).setSelect(true);
                    recordTabExpose(this.topTabs.get(0), 0);
                }
                sortTopAdapter.setNewData(this.topTabs);
            }
            mSearchSortTopRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新历史记录布局
     */
    private void refreshHistoryTags() {
        historyList = loadSearchHistory();
        RNFlexBoxLayout flexBoxLayout = new RNFlexBoxLayout(mContext, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flexBoxLayout.setLayoutParams(params);
        if (historyList != null && historyList.size() > 0) {
            flexBoxLayout.setData(new ArrayList<>(historyList));
            mHistorySearchCL.setVisibility(View.VISIBLE);
        } else {
            mHistorySearchCL.setVisibility(View.GONE);
        }
        flexBoxLayout.setOnItemClickListener((view, dataItem) -> {
            searchTextEnabled = false;
            setSearchText(dataItem);
            resetFilters();
            eventType = YGEventType.SEARCH_TYPE_HISTORY;
            submitSearch();
            InputMethodUtils.hideSoftInput(mContext, searchEdit);
            IMark brandTracker = Mark.get();
            BtnClickEvent clickEvent = new BtnClickEvent(SearchFragment.this);
            clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
            clickEvent.setBtnName("搜索历史");
            clickEvent.btnText(dataItem);
            brandTracker.track(mContext, clickEvent);
        });
        frameLayout.removeAllViews();
        frameLayout.addView(flexBoxLayout);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                flexBoxLayout.requestLayout();
            }
        }, 200);
    }

    /**
     * Only the live mark's module name changes; an empty name means no hot-brand module.
     */
    private void setHotBrandTab(boolean appear) {
        if (liveAdapter == null) {
            return;
        }
        if (appear) {
            liveMark.moduleName = "热卖品牌";
        } else {
            liveMark.moduleName = "";
        }
    }

    /**
     * Sets the channel, the search position from the second top tab when two exist, and the list
     * name from hotBrandMode; exceptions are printed and ignored.
     */
    private void fillLiveMark() {
        try {
            liveMark.channel = TextUtils.isEmpty(liveId) ? "全局" : "活动";
            if (topTabs != null && topTabs.size() > 1) {
                SearchSort topMarkSort = topTabs.get(1);
                liveMark.searchPosition = topMarkSort.getSortName();
            }
            liveMark.listName = hotBrandMode ? "热卖品牌" : "活动列表";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tab exposure uses a rank of position + 1.
     */
    private void recordTabExpose(SearchSort sort, int position) {
        try {
            TabExposeEvent tabExposeEvent = new TabExposeEvent(this);
            tabExposeEvent.attach(Collections.singletonMap("page_type", TextUtils.isEmpty(liveId) ? "全局" : "活动"));
            tabExposeEvent.setTabName(sort.getSortName());
            tabExposeEvent.setRank(position + 1);
            Mark.get().track(mContext, tabExposeEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * page_type comes from the field this.liveId, while the liveId parameter is the resource id;
     * the description is attached only when a name is given.
     */
    private void recordHotClick(String btnName, String liveId, String liveName, int pos) {
        ResourceClickEvent clickEvent = new ResourceClickEvent(getContext());
        clickEvent.attach(Collections.singletonMap("page_type", TextUtils.isEmpty(this.liveId) ? "全局" : "活动"));
        clickEvent.setResourceName(btnName);
        clickEvent.setResourceId(liveId);
        clickEvent.setResourceType("今日热推");
        if (!TextUtils.isEmpty(liveName)) {
            clickEvent.setDesc(liveName);
        }
        clickEvent.setResourceRank(pos);
        Mark.get().track(getActivity(), clickEvent);
    }

    /**
     * Click type 1 is recorded as an activity click and any other value as a share, with a
     * one-based rank and a resource type chosen by hotBrandMode.
     */
    private void recordLiveClick(LiveInfo info, int position, int liveClickType) {
        try {
            ResourceClickEvent clickEvent = new ResourceClickEvent(getContext());
            clickEvent.attach(Collections.singletonMap("page_type", TextUtils.isEmpty(liveId) ? "全局" : "活动"));
            if (topTabs != null && topTabs.size() > 1) {
                SearchSort topMarkSort = topTabs.get(1);
                clickEvent.setTabName(topMarkSort.getSortName());
            }
            clickEvent.setResourceRank(position + 1);
            clickEvent.setResourceName(liveClickType == 1 ? "活动点击" : "转发");
            clickEvent.setResourceId(info.getLiveid());
            if (hotBrandMode) {
                clickEvent.setResourceType("热卖品牌");
            } else {
                clickEvent.setResourceType("活动列表");
            }
            Mark.get().track(mContext, clickEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Next activity page; it shares pageNo with product paging, since only one list is active per
     * sort model.
     */
    private void loadNextPage() {
        this.pageNo++;
        loadSearchData();
    }

    /**
     * A suggestion tap fills the box without reloading suggestions, clears filters, marks the
     * source as suggestion, searches and records the word; null items are ignored.
     */
    private void initAssociationalList() {
        associationalAdapter = new AssociationalWordAdapter(mContext);
        mAssociationalRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(mContext));
        mAssociationalRecyclerView.setAdapter(associationalAdapter);
        associationalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            searchTextEnabled = false;
            String word = (String) adapter.getItem(position);
            if (word != null) {
                setSearchText(word);
                resetFilters();
                eventType = YGEventType.SEARCH_TYPE_SUGGESTION;
                submitSearch();
                IMark brandTracker = Mark.get();
                BtnClickEvent clickEvent = new BtnClickEvent(SearchFragment.this);
                clickEvent.attach(Collections.singletonMap("page_type", StringUtils.isEmpty(liveId) ? "全局" : "活动"));
                clickEvent.setBtnName("联想词");
                clickEvent.btnText(word);
                brandTracker.track(mContext, clickEvent);
            }
        });
    }

    /**
     * Posts a snapshot of the current query, paging and filter fields over EventBus under the
     * search-condition message, with SearchParams carrying the begin flag, pathType and
     * saveStatus.
     */
    public void postSearchCondition(boolean begin) {
        SearchCondition searchCondition = new SearchCondition();
        searchCondition.liveid = liveId;
        searchCondition.miaoshu = keyword;
        searchCondition.sortedModel = sortModel;
        searchCondition.sortOrder = sortOrder;
        searchCondition.pageno = pageNo;
        searchCondition.requestId = requestId;
        searchCondition.selectBrands = selectBrands;
        searchCondition.productTypeModel = productTypeModel;
        searchCondition.saveStatus = saveStatus;
        searchCondition.selectCategoryList = selectCategoryList;
        searchCondition.highPrice = highPrice;
        searchCondition.lowPrice = lowPrice;
        SearchParams p = new SearchParams(begin, pathType, saveStatus);
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_SEARCH_CONDITION", searchCondition, p));
    }
}
