/*
 * Shows one category tab of the home screen as a paged list of live activities. Routed extras are
 * bound in onAttach. Each onCreateView then builds a SubPresenter and a LiveAdapter with
 * load-more; from that point the presenter drives the page through callbacks. onTabsLoaded adds a
 * sort header, onSpecialLoaded and onError fill the list or switch the status view, and load-more
 * calls presenter.refresh again. A like-atmosphere controller is paused, resumed and destroyed by
 * lifecycle, visibility and message events, always keyed by the same lock object. Success, guide,
 * poster and page-count events are forwarded to the parent AKHomeFragment when one exists.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.adapter.SortTabAdapter;
import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.presenter.ISubPresenter;
import com.prirofen.akapp.business.home.presenter.SubPresenter;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.view.AbsLiveClickListener;
import com.prirofen.akapp.business.home.view.ISubView;
import com.prirofen.akapp.business.home.widget.SortFilterView;
import com.prirofen.akapp.business.live.mark.LiveItemExpose;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.live.LiveLoadMoreView;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.statusview.MXStatusView;
import com.prirofen.akapp.widget.statusview.listener.OnRetryListener;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere.LikeAtmosphereViewController;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route
public class AKSubHomeFragment extends BaseFragment implements ISubView, LikeAtmosphereViewController, ISubPresenter.Callback {
    /**
     * May be null; then categoryId stays null and the tracking page code becomes an empty string.
     */
    @Extra
    DynamicTabBean dynamicTab;
    /**
     * Used for the log tag, given to the presenter, and reported to the parent in showSuccess.
     */
    @Extra
    int position;
    @Extra
    boolean isPreview;
    /**
     * Only the default tab drives the rocket button in MainActivity's footer.
     */
    @Extra
    boolean isDefault;

    /**
     * Replaced in onAttach with a position suffix, so each tab logs under its own tag.
     */
    private String TAG = "AKSubHomeFragment";
    private ISubPresenter presenter;
    private View rootView;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private MXStatusView statusView;
    /**
     * The same zero-length array is given to the adapter as its source tag and to every
     * likeAtmosphereView call. It acts only by identity, as this fragment's key.
     */
    private final byte[] lock = new byte[]{};

    private LiveAdapter adapter;
    /**
     * Recreated on each onCreateView; showTab later fills its pageCode, moduleName and sortType.
     */
    LiveMark liveMark;

    /**
     * Set only by the sort header's onTabChanged callback, so it stays null until tabs load; the
     * click handlers then report an empty tab text.
     */
    private TabBean selectedTab;
    SortFilterView sortFilterView;
    private SortTabAdapter sortTabAdapter;
    /**
     * Index picked by the presenter in onTabsLoaded; until then it is -1, which blocks the
     * template guide.
     */
    private int selectedSortIndex = -1;
    /**
     * Last page number reported by onError or onSpecialLoaded, reset to 1 whenever a new adapter is
     * created in onCreateView. A value of 1 allows the sort header
     * to be created.
     */
    private int pageNo = 1;
    private String categoryId;
    private RecyclerView sortRecyclerView;

    /**
     * Rudolph.bind must run first, because the tag built next reads position, and onCreateView
     * later reads dynamicTab.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Rudolph.bind(this);
        TAG = "AKSubHomeFragment_" + position;
        AKLog.i(TAG, "onAttach" +
                ", isPreview=" + isPreview +
                ", dynamicTab=" + dynamicTab +
                ", isDefault=" + isDefault);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AKLog.i(TAG, "onCreateView");
        // The root view is inflated once and reused when the view is recreated, while the
        // presenter, adapter and listeners are rebuilt every time.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_category_child, container, false);
        }

        if (dynamicTab != null) {
            categoryId = dynamicTab.getCategoryId();
        }

        // The presenter must exist before onViewCreated, which calls presenter.init.
        presenter = new SubPresenter(this, position, categoryId);
        presenter.setCallback(this);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        scrollView = rootView.findViewById(R.id.nestScrollView);
        statusView = rootView.findViewById(R.id.statusView);

        liveMark = new LiveMark(PageSource.HOME);
        // The reused RecyclerView would keep the listeners of earlier onCreateView calls, so they
        // are cleared before new ones are added.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new LiveItemExpose(this, liveMark));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The rocket shows once the first visible row is index 2 or later, for example
                // after scrolling past the header and one item. It applies only in the default tab
                // hosted by MainActivity.
                if (isDefault && layoutManager != null && getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).footView.setRocketVisible(layoutManager.findFirstVisibleItemPosition() >= 2);
                }
            }
        });
        adapter = new LiveAdapter(new ArrayList<>(), liveMark);
        // The fresh adapter has no header, so pageNo returns to 1 and onTabsLoaded may add the
        // sort header again.
        pageNo = 1;
        adapter.setOnItemChildClickListener(liveClickListener);
        adapter.setSourceTag(lock);
        LiveLoadMoreView loadMoreView = new LiveLoadMoreView();
        loadMoreView.setEndText(getResources().getString(R.string.live_load_end));
        adapter.setLoadMoreView(loadMoreView);
        // Reaching the list end asks the presenter for more; results come back through
        // onSpecialLoaded or onError.
        adapter.setOnLoadMoreListener(() -> presenter.refresh(), recyclerView);

        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AKLog.d(TAG, "onDestroyView");
        // The lock passed here is the same key used for pause and resume.
        likeAtmosphereViewOnDestroy(lock);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        AKLog.i(TAG, "onMessageEvent, event:" + event.messageId);
        // Message ids are compared ignoring case; each branch expects its own content type.
        if (event.messageId.equalsIgnoreCase("CATEGORY_NUMBER_CHANGE")) {
            String msg = (String) event.content;
            // Only a non-empty content string turns loading on.
            if (!StringUtils.isEmpty(msg)) {
                presenter.setLoading(true);
            }
        }else if(event.messageId.equalsIgnoreCase("KEY_HOME_TEMPLATE_CHANGE_GUIDE")) {
            // sortRecyclerView is assigned only in onTabsLoaded, so before tabs have loaded this
            // branch does nothing.
            if(presenter.getCurrentIndex() == 1 && sortRecyclerView != null && sortRecyclerView.getVisibility() == View.VISIBLE) {
                // The guide is shown only while sort index 0 or 1 is selected.
                if(selectedSortIndex == 0 || selectedSortIndex == 1) {
                    // The 100 ms delay lets layout settle before the screen position is read.
                    sortRecyclerView.postDelayed(() -> {
                        int[] location = new int[2];
                        sortRecyclerView.getLocationOnScreen(location);
                        // A positive x means the sort row is not at the left edge, so no guide is
                        // shown.
                        if (location[0] > 0) return;

                        if (DisplayUtils.isVisibleOnScreen(AppContext.getContext(), sortRecyclerView)) {
                            MyDialogUtils.showTemplateChangeGuide(sortRecyclerView, location[0], location[1], (Activity) getContext());
                            App.getAppConfig().set("KEY_HOME_TEMPLATE_CHANGE_GUIDE", true);
                        }
                    }, 100);
                }
            }
        }else if(event.messageId.equalsIgnoreCase("KEY_HOME_TEMPLATE_DATA_CHANGE")) {
            // Content must be a numeric string; for example "3" selects the header tab at index 0
            // with text "3", and non-numeric text throws NumberFormatException.
            int id = Integer.parseInt((String) event.content);
            if (sortTabAdapter != null) {
                sortTabAdapter.selectTabWithText(0, id + "");
            }
            presenter.setLoading(false);
        }else if(event.messageId.equalsIgnoreCase("MESSAGE_EVENT_SCROLL_TO_TOP")) {
            recyclerView.scrollToPosition(0);
        }else if(event.messageId.equalsIgnoreCase("LIVE_FRAGMENT_SHOW_MONITOR")) {
            // Content is unboxed as Boolean: true pauses the atmosphere effect and false resumes
            // it.
            if((Boolean) event.content) {
                likeAtmosphereViewOnPause(lock);
            }else {
                likeAtmosphereViewOnResume(lock);
            }
        }
    }

    @Override
    public void onPause() {
        // Exceptions from the parent's onPause are printed and swallowed, so the atmosphere pause
        // below still runs.
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        likeAtmosphereViewOnPause(lock);
    }

    @Override
    public void onResume() {
        super.onResume();
        likeAtmosphereViewOnResume(lock);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AKLog.i(TAG, "onViewCreated");
        // Loading stays visible until a presenter callback switches the status view.
        presenter.init();
        showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes the atmosphere effect, and becoming hidden pauses it.
        if(isVisibleToUser) {
            likeAtmosphereViewOnResume(lock);
        }else {
            likeAtmosphereViewOnPause(lock);
        }
    }

    /**
     * Loading, retry and empty states keep the nested scroll view visible; only showSuccess hides
     * it.
     */
    public void showLoading() {
        AKLog.i(TAG, "showLoading");
        statusView.showLoading();
        scrollView.setVisibility(View.VISIBLE);
    }

    void showRetry(OnRetryListener listener) {
        AKLog.d(TAG, "showRetry");
        statusView.showRetry(listener, "#f8f8f8");
        scrollView.setVisibility(View.VISIBLE);
    }

    void showSuccess() {
        AKLog.d(TAG, "showSuccess");
        AKHomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // The parent learns which tab position has loaded.
            homeFragment.showSuccess(position);
        }
        statusView.showSuccess();
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Returns null, with a warning, when this fragment is not nested in an AKHomeFragment; every
     * caller then skips the parent call.
     */
    private AKHomeFragment getHomeFragment() {
        Fragment fragment = getParentFragment();
        if(fragment instanceof AKHomeFragment) {
            return (AKHomeFragment) fragment;
        }else {
            AKLog.w(TAG, "getHomeFragment, fragment is null!");
            return null;
        }
    }

    void showEmpty() {
        AKLog.d(TAG, "showEmpty");
        statusView.showEmpty();
        scrollView.setVisibility(View.VISIBLE);
    }

    void showGuideDialog() {
        AKLog.d(TAG, "showGuideDialog");
        AKHomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null){
            homeFragment.showGuideDialog();
        }
    }

    void onTabUpdate(int tabCount) {
        AKLog.d(TAG, "onTabUpdate");
        AKHomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null){
            // The tab count is forwarded as the parent's page change.
            homeFragment.onPageChanged(tabCount);
        }
    }

    /**
     * Analytics reports use pos + 1, so the first item (pos 0) is reported as rank 1.
     */
    AbsLiveClickListener liveClickListener = new AbsLiveClickListener() {

        @Override
        public void onSpecialClick(View view, Special special) {
            if (special != null) {
                presenter.showSpecial(special);
            }
        }

        @Override
        public void onBuyClick(View view, int pos, LiveInfo liveInfo) {
            // The buy and jump views report different event types; any other view reports nothing
            // but may still navigate.
            if (view.getId() == R.id.buy) {
                presenter.reportLiveEvent(selectedTab, liveInfo, YGEventType.ACTIVITY_GO_QUICK_BUY, pos + 1);
            } else if(view.getId() == R.id.jump) {
                presenter.reportLiveEvent(selectedTab, liveInfo, YGEventType.ACTIVITY_CLICK, pos + 1);
            }

            // Navigation to the activity page needs at least one online product.
            if (liveInfo != null && liveInfo.getOnlineProductCount() >= 1) {
                PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                builder.setId(liveInfo.getLiveid());
                builder.build().start(getContext());
            } else {
                AKLog.w(TAG, "活动列表--跳转详情--活动信息为空");
            }
        }

        @Override
        public void openCardLink(View view, ActivityCardVO activityCardVO) {
            super.openCardLink(view, activityCardVO);
            // The three "more" text views are tracked as "查看详情"; any other view is tracked as
            // "热区".
            if(view.getId()==R.id.tv_fir_more||
                    view.getId()==R.id.tv_sec_more||
                    view.getId()==R.id.tv_thir_more){
                YiGuanMarksUtil.trackActivityCard(view.getContext(), activityCardVO,
                        selectedTab!=null?selectedTab.getText():"", "查看详情");
            }else{
                YiGuanMarksUtil.trackActivityCard(view.getContext(), activityCardVO,
                        selectedTab!=null?selectedTab.getText():"", "热区");
            }
        }

        @Override
        public void onCardShareClick(View view, ActivityCardVO activityCardVO) {
            // The share card opens only for a non-null card, but tracking runs either way.
            if (activityCardVO != null) {
                presenter.showActivityCard(activityCardVO);
            }

            YiGuanMarksUtil.trackActivityCard(view.getContext(), activityCardVO,
                    selectedTab != null ? selectedTab.getText() : "", "转发");
        }

        @Override
        public void onRemindClick(int pos, LiveInfo liveInfo) {
            presenter.reportLiveEvent(selectedTab, liveInfo, YGEventType.ACTIVITY_SUBSCRIPTION, pos + 1);

            if (liveInfo != null) {
                AKLog.w(TAG, "活动列表--提醒--活动信息为空");
                // The calendar entry uses the brand name, the begin and end timestamps, and the
                // live id.
                CalendarUtils.INSTANCE.addEvent(getContext(),
                        liveInfo.getPinpaiming(),
                        liveInfo.getBegintimestamp(),
                        liveInfo.getEndtimestamp(), liveInfo.getLiveid(), 0);
            }
        }

        @Override
        public void onShareClick(int pos, LiveInfo liveInfo) {
            ForwardAnchorPoint forwardAnchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
            if (forwardAnchorPoint != null) {
                // The shared anchor point is tagged with source page 3 before the event is
                // reported.
                forwardAnchorPoint.setSrcPage(3);
            }

            presenter.reportLiveEvent(selectedTab, liveInfo, YGEventType.ACTIVITY_TRANSPOND, pos + 1);
            // Because && binds tighter than ||, this returns when liveInfo is null, when imageUrls
            // is null, or when imageUrls is empty and pinpaiurl is empty too. An empty image list
            // with a non-empty pinpaiurl still goes on.
            if (liveInfo == null || liveInfo.getImageUrls() == null || liveInfo.getImageUrls().size() == 0 && StringUtils.isEmpty(liveInfo.getPinpaiurl())) {
                AKLog.w(TAG, "活动列表--转发--活动信息为空");
                return;
            }
            if (liveInfo.getOnlineProductCount() < 1) {
                ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
            } else {
                // The risk check answers through a callback; risk users get no forward screen.
                RiskUsersUtils.getRiskUsers(getContext(), isRiskUser -> {
                    if (isRiskUser) {
                        return;
                    }
                    ForwardHelper.Builder builder = ForwardHelper.create();
                    builder.setActivityNo(liveInfo.getLiveid());
                    builder.setFromPage(PageSource.HOME);
                    builder.setToPage(12);
                    builder.build().toForward((Activity) getContext());
                });
            }
        }
    };

    public void scrollToPosition(int pos) {
        // Offset 0 places the item flush with the top of the list.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public void showPosterDialog(HomeTranInfoEntitiy homeTranInfoEntitiy, int shareType, int showShareWay, String title, String message, JsonObject actData) {
        AKHomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null){
            homeFragment.showPosterDialog(homeTranInfoEntitiy, shareType, showShareWay, title, message, actData);
        }
    }

    @Override
    public void showEmptyState() {
        // The empty state is shown as the loading indicator.
        showLoading();
    }

    @Override
    public void showLives(List<Live> lives) {
        AKLog.d(TAG, "setLiveData");
        if(adapter != null){
            // Replaces the list contents instead of appending to them.
            adapter.getData().clear();
            adapter.addData(lives);
        }
    }

    @Override
    public void showTab(TabBean tabBean) {
        // A null tab leaves the tracking fields untouched.
        if (tabBean == null) {
            return;
        }
        try {
            if (dynamicTab != null) {
                liveMark.pageCode = dynamicTab.getCategoryFrontName();
            } else {
                liveMark.pageCode = "";
            }
            liveMark.moduleName = tabBean.getText();
            liveMark.sortType = tabBean.getSortFlag();
        } catch (Exception e) {
            AKLog.e(TAG, e);
        }
    }

    @Override
    public void showJsonTabs(JsonArray result) {
        int size = 0;
        // A null array counts as zero tabs, which also shows the empty state.
        if (result != null) {
            size = result.size();
        }
        AKLog.d(TAG, "onActivityIdsChanged, count:" + size);
        onTabUpdate(size);

        if (size == 0) {
            showEmpty();
        }
    }

    @Override
    public void onTabsLoaded(List<TabBean> tabList) {
        int size = 0;
        if (tabList != null) {
            size = tabList.size();
        }
        AKLog.i(TAG, "initSortTabs, size:" + size);
        if (size > 0) {
            // The header is added only on page 1 and only when none exists, so later calls reuse
            // the same SortFilterView.
            if(pageNo == 1 && adapter.getHeaderLayoutCount() == 0) {
                AKLog.d(TAG, "--->fragment 添加头部sortView");
                sortFilterView = new SortFilterView(getContext());
                sortRecyclerView = sortFilterView.getSortRecycleView();
                sortTabAdapter = sortFilterView.getSortTabAdapter();
                adapter.addHeaderView(sortFilterView);
            }
            sortRecyclerView.setVisibility(View.VISIBLE);
            selectedSortIndex = presenter.findTabIndex(tabList);
            // The callback is replaced on every call; clicks go to the presenter and each change
            // updates selectedTab.
            sortFilterView.setCallback(new SortFilterView.Callback() {
                @Override
                public void onTabClick(TabBean tab) {
                    presenter.bindTabView(sortFilterView, tab);
                }

                @Override
                public void onTabChanged(TabBean tab) {
                    selectedTab = tab;
                }
            });
            sortFilterView.bindTabs(tabList, selectedSortIndex);
        }
        // Runs even when no tabs arrived; showTab ignores a null selectedTab.
        showTab(selectedTab);
        showGuideDialog();
    }

    @Override
    public void onError(int pageNo, MXNetException exception, OnRetryListener listener) {
        AKLog.d(TAG, "onLoadLivesSuccess, pageNo=" + pageNo
                + ", code=" + (exception != null ? exception.getCode() : null)
                + ", errMessage=" + (exception != null ? exception.getMessage() : null));
        // Records the failed page; a later onTabsLoaded only adds the header when this is 1.
        this.pageNo = pageNo;
        // The cases are: first page with no lives shows retry for network errors or a null
        // exception, and empty for other errors. A later page, such as page 3, only marks
        // load-more failed and keeps the list. Page 1 or lower with lives and a null exception
        // clears the list and shows retry; with an exception it changes nothing.
        if (pageNo == 1 && (presenter.getLives() == null || presenter.getLives().size() == 0)) {
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
            // showSuccess runs first so the parent is notified and the scroll view hidden; the
            // retry or empty state is then set on top.
            showSuccess();
            if (exception != null) {
                if (exception.isNetworkError()) {
                    showRetry(listener);
                } else {
                    showEmpty();
                }
            } else {
                showRetry(listener);
            }
        } else if (pageNo > 1) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else if(exception == null) {
            if(adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            showRetry(listener);
        }
    }

    @Override
    public void onSpecialLoaded(int pageNo, @Nullable Special special, @Nullable List<Live> lives, boolean isRefresh) {
        AKLog.d(TAG, "onLoadLivesSuccess, pageNo=" + pageNo);
        this.pageNo = pageNo;
        // A refresh marks the list as ended, so the footer shows the end text; otherwise load-more
        // is completed and can fire again.
        if (isRefresh) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        showSuccess();
        if (lives == null || lives.size() == 0) {
            // An empty later page changes only the footer; an empty first page clears any old rows
            // and shows empty.
            if (pageNo == 1) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    showEmpty();
                } else if(lives == null || lives.size() == 0){
                    showEmpty();
                }
            }
        } else {
            if (pageNo == 1) {
                // The first page replaces old rows, while later pages append; for example page 2's
                // items follow page 1's.
                adapter.getData().clear();
            }

            adapter.addData(lives);
        }
    }
}
