/*
 * Shows the products of one live activity, taken from the LiveInfo argument, as a paged list, and
 * handles the actions users take on its rows. loadProductIds fetches the full ordered list of
 * product ids for the current filter and sort. loadProductPage then fetches details for one
 * pageSize slice of those ids at a time, and onLoadMore moves pageNumber forward. For activities
 * whose status is 2, a Timer refreshes SKUs every 30 seconds, and the scroll position is saved per
 * live id in the app config and restored by loading pages until the saved row exists. Row events
 * from BrandAdapter lead to buying, adding to the cart, forwarding, following, sharing and opening
 * comments.
 */
package com.prirofen.akapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.DirectBuyActivity;
import com.prirofen.akapp.activity.PinpaiActivity;
import com.prirofen.akapp.activity.VirtualDirectBugActivity;
import com.prirofen.akapp.adapter.BrandAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.callback.SKUListCallback;
import com.prirofen.akapp.api.entity.CommentBean;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardSaveResult;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.brand.entity.ProductListResult;
import com.prirofen.akapp.business.brand.entity.ProductSkuResult;
import com.prirofen.akapp.business.brand.mark.BrandItemExpose;
import com.prirofen.akapp.business.brand.mark.BrandMark;
import com.prirofen.akapp.business.brand.model.ProductModel;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.fragment.callback.BrandCallBack;
import com.prirofen.akapp.oldfunctions.activity.ShareSettingActivity;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.AddToCartEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the swipe-refresh listener, the adapter's load-more listener and the adapter's
 * item-event listener. The same paging fields therefore serve pull-to-refresh, the footer and the
 * row actions.
 */
public class HotBrandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                               RecyclerArrayAdapter.OnLoadMoreListener, BrandAdapter.OnItemEventListener {

    /**
     * Adapter index of a row to return to. It is set from the first attached child by
     * saveScrollPosition, from the config string by restoreScrollPosition, or to the anchored
     * product's index within page 1.
     */
    private int scrollPosition = 0;
    /**
     * Records whether the last page result had any products. onLoadMore advances pageNumber only
     * while this is true, so after one empty page the footer switches to "no more".
     */
    private boolean hasMore = true;
    /**
     * Task currently scheduled on refreshTimer. startRefreshTimer cancels it and replaces it, so
     * at most one task from this fragment stays scheduled.
     */
    private MyTimerTask refreshTimerTask;

    /**
     * Runs on the Timer's own background thread, not the UI thread, every 30 seconds after a first
     * 30-second delay.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Skips the request while no rows are loaded, so loadSkuList never sends an empty id
            // list.
            if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                loadSkuList();
            }
        }
    }

    /**
     * Runs on the main thread from loadSkuList. SKU lists are
     * applied to matching products here. Only the collected row indexes are handed to
     * notifyItemChanged, which must run on the UI thread.
     */
    private void updateSkuList(final List<ProductSKU> productSKUList) {
        // A null list is only logged. An empty list never reaches this method because loadSkuList
        // returns early.
        if (productSKUList == null) {
            Log.e("商品的sku为空：", "-------------->");
            return;
        }

        // Row indexes are collected during matching and notified only afterwards. That way every
        // product is updated before any row is rebound.
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0, size = productSKUList.size(); i < size; i++) {

            String productId = productSKUList.get(i).getProductid();
            if (productSKUList.get(i) != null || !StringUtils.isEmpty(productId)) {
                // Every SKU is checked against every loaded product, so the cost is SKU count
                // times row count. A product with several SKUs in the list matches once per SKU.
                // For example, product A with 3 SKUs adds A's row index three times and receives
                // the full list through updateSKU three times.
                List<Product> products = adapter.getAllData();
                for (Product product : products) {
                    if (product != null && !StringUtils.isEmpty(product.getId())) {
                        if (product.getId().equals(productId)) {
                            positions.add(adapter.getPosition(product));
                            product.updateSKU(productSKUList);
                        }
                    }

                }

            }
        }

        // If the host activity is already gone, the products keep their new SKU data but no row is
        // redrawn.
        if (getHostActivity() == null) {
            return;
        }

        // Adapter notifications must run on the UI thread, so they are posted to the host
        // activity.
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Integer position : positions) {
                    // An exception from one row's notification is swallowed, so the remaining rows
                    // are still refreshed.
                    try {
                        adapter.notifyItemChanged(position);
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    /**
     * Number of ids returned by the last search. It is shown as the total in the position counter,
     * and it must equal the activity's online product count before a scroll position is saved.
     */
    private int totalCount;

    /**
     * Bound by ButterKnife from the fragment layout. It wraps a RecyclerView together with the
     * refresh, empty and progress states.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * One-based page index. Page n covers productIds from (n-1)*pageSize up to n*pageSize, so page
     * 2 with size 20 covers indexes 20 to 39.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    /**
     * Null whenever no refresh is scheduled. stopRefreshTimer resets it so that the next start
     * creates a new Timer, because a cancelled Timer cannot be scheduled again.
     */
    private Timer refreshTimer = null;

    /**
     * Created in initView only when liveInfo is present. loadProductPage checks it for null for
     * that reason.
     */
    private BrandAdapter adapter;

    /**
     * Shared by the scroll listener, updatePositionText and the position checks. It is null if
     * initView returned early.
     */
    LinearLayoutManager layoutManager;

    /**
     * Set in onAttach only when the host is a PinpaiActivity, so every use checks it for null
     * first.
     */
    BrandCallBack callBack;

    /**
     * Read from the "liveInfo" argument. When it is null, both initView and initData stop before
     * any list setup.
     */
    LiveInfo liveInfo;
    private String liveId;

    //商品Ids
    private List<String> productIds = new ArrayList<>();


    /**
     * 属性名称：filterTag
     * 类型：String
     * 说明：筛选标签
     */
    private String filterTag;
    /**
     * 属性名称：filterBrand
     * 类型：String
     * 说明：筛选品牌
     */
    private String filterBrand;
    /**
     * 属性名称：filterBrandIds
     * 类型：List<String>
     * 说明：筛选品牌IDs
     */
    private List<String> filterBrandIds = new ArrayList<>();
    /**
     * 属性名称：filterCategoryIds
     * 类型：List<String>
     * 说明：筛选类目IDs
     */
    private List<String> filterCategoryIds = new ArrayList<>();
    /**
     * 属性名称：filterType
     * 类型：int
     * 说明：筛选类型
     */
    private int filterType;
    /**
     * 属性名称：sortKey
     * 类型：String
     * 说明：排序字段
     */
    private String sortKey;
    /**
     * 属性名称：sortOrder
     * 类型：int
     * 说明：排序方式，1 为升序
     */
    private int sortOrder = -1;

    /**
     * 属性名称：deliveryCycleType
     * 类型：int
     * 说明：发货周期类型
     */
    private int deliveryCycleType;
    /**
     * 属性名称：pageSource
     * 类型：PageSource
     * 说明：埋点页面来源
     */
    private PageSource pageSource = PageSource.LIVE_DETAIL;


    /**
     * 属性名称：brandMark
     * 类型：BrandMark
     * 说明：商品列表页的埋点对象
     */
    BrandMark brandMark;
    /**
     * 属性名称：filterCondition
     * 类型：FilterConditionInfo
     * 说明：筛选项
     */
    private FilterConditionInfo filterCondition;
    /**
     * 属性名称：liveNo
     * 类型：String
     * 说明：活动编号
     */
    private String liveNo;
    /**
     * 属性名称：merchantCode
     * 类型：String
     * 说明：商家编码
     */
    private String merchantCode = "";

    /**
     * 属性名称：anchorPoint
     * 类型：int
     * 说明：锚点商品类型
     */
    int anchorPoint;

    private List<Disposable> disposables = new ArrayList<>();



    /**
     * 属性名称：aPieceIssuing
     * 类型：int
     * 说明：1 为一件代发
     */
    private int aPieceIssuing;
    /**
     * 属性名称：crossBorderProduct
     * 类型：int
     * 说明：跨境商品标识
     */
    private int crossBorderProduct;

    @BindView(R.id.brand_share_money)
    TextView mBrandShareMoney;
    /**
     * Counter bar showing "current/total". It is visible while scrolling down past the second row,
     * and it is swapped for the go-to-top button when scrolling up.
     */
    @BindView(R.id.current_position_ll)
    LinearLayout mCurrentPositionLL;
    @BindView(R.id.current_position)
    TextView mCurrentPosition;
    @BindView(R.id.total_product)
    TextView mTotalProduct;
    @BindView(R.id.go_to_up)
    ImageView mGoToUp;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);


        // Without arguments, every field below keeps its default and liveInfo stays null, so setup
        // stops at the check that follows.
        if (getArguments() != null) {

            liveInfo = (LiveInfo) getArguments().getSerializable("liveInfo");
            anchorPoint = getArguments().getInt("anchorPoint", 0);
            productId = getArguments().getString("productId", "");
            liveNo = getArguments().getString("liveNo", "");
            // Path-tracking map passed unchanged to the cart request, the buy intents and
            // forwarding. It may be null when the argument is absent.
            trackPathMap = (HashMap<String, Object>) getArguments().getSerializable("key_path_track_map");
        }


        // liveId has not been assigned yet at this point, so the log always shows null here.
        if (liveInfo == null) {
            AKLog.d("HotBrandFragment", "活动详情-活动对象获取失败" + liveId);
            return;
        }

        liveId = liveInfo.getLiveid();
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);

        Resources resource = mContext.getResources();
        int grayClolor = resource.getColor(R.color.color_f8f8f8);
        int space = DisplayUtils.dp2px(AppContext.getContext(), 3);
        DividerDecoration divider = new DividerDecoration(grayClolor, space, 0, 0);
        // Draws the 3dp gap under the last row as well.
        divider.setDrawLastItem(true);

        View emptyView = mInflater.inflate(R.layout.empty_filter_layout,null);
        TextView button = emptyView.findViewById(R.id.filter_again);
        // The "filter again" button in the empty view asks the host, through updateState(true,
        // false, false), to reopen its filter controls.
        button.setOnClickListener(v->{
            if(callBack != null){
                callBack.updateState(true,false,false);
            }
        });

        recyclerView.setEmptyView(emptyView);

        // The same BrandMark instance is shared by the adapter and the exposure scroll listener.
        // loadProductPage fills its liveId, moduleName and conditionText before adding rows.
        brandMark = new BrandMark(PageSource.LIVE_DETAIL);

        adapter = new BrandAdapter(getHostActivity(), liveInfo, brandMark);
        adapter.setItemEventListener(this);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        recyclerView.addItemDecoration(divider);


        //全部禁用更新动画
        RecyclerView.ItemAnimator animator = recyclerView.getRecyclerView().getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        BrandItemExpose brandItemExpose = new BrandItemExpose(this, brandMark);
        recyclerView.addOnScrollListener(brandItemExpose);
        recyclerView.setAdapter(adapter);

        // The callbacks of loadProductIds and loadProductPage cancel this progress dialog on
        // success or failure.
        showProgress("加载中...");

        // Passing true allows the saved or anchored scroll position to be restored after this
        // first load. Later reloads pass false.
        loadProductIds(true);
    }

    /**
     * Collects ids from the rows already loaded, not the full productIds list, and skips null or
     * blank ids. The periodic SKU refresh therefore covers only pages the user has loaded.
     */
    private List<String> collectProductIds() {
        List<String> ids = new ArrayList<>();
        List<Product> products = adapter.getAllData();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) != null && !StringUtils.isEmpty(products.get(i).getId())) {
                ids.add(products.get(i).getId());
            }
        }
        return ids;
    }

    /**
     * Disposes every subscription held in disposables. It is called from onDestroy.
     */
    private void disposeRequests() {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
    }

    /**
     * Anchor product id from the arguments. It is non-empty when the screen was opened for a
     * specific product.
     */
    String productId;

    /**
     * pendingPageCount is the number of extra pages needed to reach a restored position.
     * loadedPageCount counts page results that arrive while autoScrolling is true. For example, a
     * saved position of 45 with pageSize 20 gives 45/20 = 2. Each result below that count triggers
     * another onLoadMore, and reaching it triggers the jump to the saved row.
     */
    private int pendingPageCount = 0;
    private int loadedPageCount = 0;

    private HashMap<String, Object> trackPathMap;

    /**
     * True between onStop and onResume. refreshForwardState with isRouter false proceeds only
     * while the fragment is in this stopped state.
     */
    private boolean paused = false;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Refreshes the comment of a row whose comment page was opened through event 14, once the
        // user comes back to this screen.
        loadPendingComment();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll position is written to the app config on every pause, so it survives leaving
        // the screen.
        saveLiveScrollPosition();
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer first keeps the SKU task from firing after the fragment is destroyed.
        stopRefreshTimer();
        disposeRequests();
    }


    /**
     * These three fields are set together by item event 14. loadPendingComment does nothing unless
     * all of them are set, and both of its callbacks clear them, so each comment page visit leads
     * to at most one reload.
     */
    private String pendingProductId;
    private String pendingLiveId;
    private int pendingCommentPosition = -1;

    private void loadPendingComment() {
        if (pendingCommentPosition < 0 || TextUtils.isEmpty(pendingProductId) || TextUtils.isEmpty(pendingLiveId)) return;
        LiveApiManager.getProductComment(getHostActivity(), pendingLiveId, pendingProductId, new JsonDataCallback() {


            @Override
            public void onApiFailed(String msg, int errorCode) {
                // On failure the pending fields are cleared without a retry, so the next resume
                // does nothing.
                pendingProductId = "";
                pendingLiveId = "";
                pendingCommentPosition = -1;
            }


            @Override
            public void onApiSuccess(JSONObject result, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(result, call, apiResponse);
                try {
                    // The response is parsed with fastjson into CommentBean. Any parse error or
                    // field error below is caught, so the pending fields are still cleared
                    // afterwards.
                    CommentBean bean = JSON.parseObject(result.toString(), CommentBean.class);
                    List<Product> mDataList = adapter.getAllData();


                    // The stored row index is checked against the current list size, because the
                    // list may have been reloaded and shortened while the comment page was open. A
                    // comment count of 0 leaves the row unchanged.
                    if (bean != null && bean.commentCount > 0 && pendingCommentPosition >= 0 &&
                            pendingCommentPosition < mDataList.size()) {
                        Product product = mDataList.get(pendingCommentPosition);
                        // 赋值评论数量
                        product.setCommentCount(bean.commentCount);
                        CommentsBean comment = new CommentsBean();
                        comment.setCommentNickName(bean.consultation.commentUserName);
                        comment.setContent(bean.consultation.context);
                        product.setComment(comment);
                        // The whole list is redrawn, not only the single row.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pendingProductId = "";
                pendingLiveId = "";
                pendingCommentPosition = -1;
            }
        });
    }

    /**
     * Adds the scroll behaviour and starts the SKU timer. Like initView, it does nothing when
     * liveInfo is missing.
     */
    @Override
    public void initData() {
        super.initData();
        if (liveInfo == null) {
            AKLog.d("HotBrandFragment", "活动详情-活动对象获取失败" + liveId);
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // True from the first non-zero scroll movement until the next idle state. The floating
            // window is therefore hidden once per scroll gesture, not on every frame.
            private boolean scrolling;
            // Vertical offset seen on the previous onScrolled call. Comparing it with the new
            // offset gives the scroll direction.
            int lastVerticalOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (recyclerView.getLayoutManager() != null) {

                    //记录位置
                    if (liveInfo != null && liveInfo.getStatu() == 2) {
                        saveScrollPosition();
                    }
                    //显示当前位置
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() > 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mCurrentPositionLL.setVisibility(View.GONE);
                        mGoToUp.setVisibility(View.VISIBLE);
                        mBrandShareMoney.setVisibility(View.VISIBLE);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;

                    // When scrolling stops, the floating live window comes back from the screen
                    // edge, and a PinpaiActivity host's live layout is told the list is idle.
                    SSLive.Companion.getSingleInstance().audienceService().resumeFloatWindowFromScreenSide();
                    if (getHostActivity() instanceof PinpaiActivity) {
                        if (((PinpaiActivity) getHostActivity()).live_layout != null) {
                            ((PinpaiActivity) getHostActivity()).live_layout.onListScrollIdle();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the last visible index is 0 or 1, the list is treated as being at the top
                // and all three overlays are hidden.
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() > 1) {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    // A smaller offset than before means the content moved back toward the top.
                    if (lastVerticalOffset > offset) {
                        //往上滑了
                        mCurrentPositionLL.setVisibility(View.GONE);
                        mGoToUp.setVisibility(View.VISIBLE);
                    } else {
                        //往下滑了
                        updatePositionText();
                        mCurrentPositionLL.setVisibility(View.VISIBLE);
                        mGoToUp.setVisibility(View.GONE);

                    }
                    lastVerticalOffset = offset;

                    mBrandShareMoney.setVisibility(View.VISIBLE);
                } else {
                    mCurrentPositionLL.setVisibility(View.GONE);
                    mGoToUp.setVisibility(View.GONE);
                    mBrandShareMoney.setVisibility(View.GONE);
                }

                // Calls with no movement, which come from layout passes rather than user
                // scrolling, return before the floating window is hidden.
                if (dy == 0 && dx == 0) {
                    return;
                }
                if (!scrolling) {
                    scrolling = true;
                    SSLive.Companion.getSingleInstance().audienceService().hideFloatWindowToScreenSide();
                    if (getHostActivity() instanceof PinpaiActivity) {
                        if (((PinpaiActivity) getHostActivity()).live_layout != null) {
                            ((PinpaiActivity) getHostActivity()).live_layout.onListScrollStart();
                        }
                    }
                }
            }
        });


        // Only activities with status 2 get the periodic SKU refresh.
        if (liveInfo != null && liveInfo.getStatu() == 2) {
            startRefreshTimer();
        }
    }

    /**
     * Cancels any existing timer and task before scheduling new ones, so repeated calls never
     * leave two refresh loops running. The first run comes after 30,000 ms, and later runs follow
     * every 30,000 ms.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            stopRefreshTimer();
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
        refreshTimerTask = new HotBrandFragment.MyTimerTask();


        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTimerTask, 30 * 1000, 30 * 1000);
    }

    /**
     * purge drops cancelled tasks from the queue, and cancel ends the Timer thread. Setting the
     * field to null marks the refresh as stopped.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.purge();
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private int pendingScrollOffset;

    /**
     * Adds the selected SKU to the cart with an empty cart note.
     */
    protected void addToCartDirect(final Product product, final ProductSKU sku) {


        addToCart(product, "", sku);
    }

    /**
     * Sends the add request with liveNo and the tracking map. On success it tracks the event,
     * shows a toast, posts a cart-count update event, marks the cart as changed, redraws the row,
     * and then fetches the product's SKUs again so the row shows current SKU data.
     */
    private void addToCart(final Product product, String cartNote, final ProductSKU sku) {

        showProgress(getString(R.string.loading));
        CartModel.Companion.getInstance().addToCart(product.getId(), sku.getId(), cartNote, "", liveNo, trackPathMap)
                .subscribe(new AKCNetObserver<String>(this) {
                    @Override
                    public void onSuccess(@Nullable String productId) {
                        cancelProgress();
                        try {
                            // The id returned by the cart request is recorded as the cart line
                            // number. Tracking happens only when that id is non-empty, and a
                            // tracking failure cannot stop the toast and refresh below.
                            if (!StringUtils.isEmpty(productId)) {
                                trackAddToCart(sku.getId(), productId, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtils.getInstance().showShort("已添加到购物车", ToastUtils.IMG_RIGHT);
                        // Other screens listening on EventBus update their cart badge when they
                        // receive this message id.
                        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_BRAND_CART_COUNT"));

                        AppConfig.cartChanged = true;
                        adapter.notifyItemChanged(adapter.getPosition(product));

                        ProductApiManager.getProductSkus(getHostActivity(), product.getId(), new SKUListCallback() {
                            @Override
                            public void onApiSuccess(List<ProductSKU> skuList, Call call, ApiResponse apiResponse) {
                                super.onApiSuccess(skuList, call, apiResponse);

                                product.updateSKU(skuList);
                                adapter.notifyItemChanged(adapter.getPosition(product));
                            }
                        });
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException exception) {
                        ToastUtils.getInstance().showShort(exception.getMessage());
                        cancelProgress();
                        // Only for this error code are the product's SKUs fetched again and the
                        // row redrawn. Every other failure just shows the message and logs it.
                        if (!StringUtils.isEmpty(exception.getCode()) && exception.getCode().equals("60018")) {
                            ProductApiManager.getProductSkus(getHostActivity(), product.getId(), new SKUListCallback() {
                                @Override
                                public void onApiSuccess(List<ProductSKU> skuList, Call call, ApiResponse apiResponse) {
                                    super.onApiSuccess(skuList, call, apiResponse);

                                    product.updateSKU(skuList);
                                    adapter.notifyItemChanged(adapter.getPosition(product));
                                }
                            });
                        }

                        AKLog.d("HotBrandFragment", "活动详情" + exception.getMessage() + ":" + exception.getCode() + ":" + liveId);
                    }
                });

    }

    /**
     * Maps a live id to its saved position string. It is rebuilt from the config string on each
     * restore.
     */
    private HashMap<String, String> liveScrollPositions;
    /**
     * True while pages are being loaded toward a restored position. It is cleared after 7 seconds
     * or when scrollToSavedPosition(true) runs, and after that page results no longer count toward
     * loadedPageCount.
     */
    private boolean autoScrolling;

    /**
     * Restores a position only for activities with status 2 and no anchor product. The config
     * string holds "liveId,position;" entries, so "L1,45;L2,3;" gives scrollPosition 45 for L1,
     * which then starts loading pages until row 45 exists.
     */
    private void restoreScrollPosition() {
        if (liveInfo != null && liveInfo.getStatu() == 2) {
            if (anchorPoint != 0 || !StringUtils.isEmpty(productId))
                return;
        } else {
            return;
        }


        if (TextUtils.isEmpty(App.getAppConfig().getLiveScrollPositions())) {
            scrollPosition = 0;
            return;
        }
        if (liveInfo.getStatu() != 2) {
            scrollPosition = 0;
            return;
        }
        String[] positions = App.getAppConfig().getLiveScrollPositions().split(";");

        liveScrollPositions = new HashMap<>();
        for (int k = 0, len = positions.length; k < len; k++) {
            // String.split drops trailing empty strings, so the final ";" does not create an empty
            // entry. Each entry is split at its comma into an id and a position.
            String[] position = positions[k].split(",");
            liveScrollPositions.put(position[0], position[1]);
        }

        if (liveScrollPositions.containsKey(liveInfo.getLiveid())) {
            // Positions are stored as decimal text and parsed back here.
            scrollPosition = Integer.parseInt(Objects.requireNonNull(liveScrollPositions.get(liveInfo.getLiveid())));
            if (liveInfo != null && liveInfo.getStatu() == 2) {
                loadUntilScrollPosition();
            }

            //七秒后取消自动滚动
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoScrolling = false;
                }
            }, 7000);
        } else {
            scrollPosition = 0;
        }

    }

    /**
     * Fetches the ordered product ids for the current filters and sort, then starts page 1. When
     * scroll is true, it also restores the saved position. An empty result clears the list and
     * shows the empty view. The host is told through updateState whether more than one product was
     * found.
     */
    private void loadProductIds(final boolean scroll) {

        String firstId = "";
        if (anchorPoint == 0 && !StringUtils.isEmpty(productId))
            firstId = productId;

        // pageNumber is reset before the request, so loadProductPage always slices from the first
        // id after a new search.
        pageNumber = 1;

        ProductModel.getInstance()
                .searchProducts(liveId, firstId, filterBrand, filterTag, filterBrandIds, filterCategoryIds, filterType, sortKey, sortOrder)
                .compose(new MXNetTransformer<>())
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException exception) {
                        AKLog.d("HotBrandFragment", "getProductIdList, error! code=" + exception.getCode() + ", message=" + exception.getMessage());
                        ToastUtils.getInstance().showShort(exception.getMessage());
                        cancelProgress();
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject data) {

                        if (data == null) {
                            cancelProgress();
                            return;
                        }

                        // The "list" field is read as a string list with Gson. A missing field
                        // gives null, which falls into the empty-result branch below.
                        List<String> productIdValues = new Gson().fromJson(data.get("list"), new TypeToken<List<String>>() {
                        }.getType());


                        productIds.clear();
                        if (productIdValues != null && productIdValues.size() > 0) {
                            productIds.addAll(productIdValues);

                            // The first page request starts before totalCount is set. That is
                            // harmless because the page request only reads productIds.
                            loadProductPage(scroll);
                            totalCount = productIdValues.size();
                            // Runs after page 1 is requested, so restoreScrollPosition's extra
                            // onLoadMore requests are issued while page 1 is still loading.
                            if (scroll) {
                                restoreScrollPosition();
                            }

                        } else {
                            recyclerView.showEmpty();
                            recyclerView.setRefreshing(false);
                            cancelProgress();

                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            adapter.stopMore();
                        }
                        //刷新最新值
                        if (callBack != null) {
                            // The second argument is true only when more than one id came back, so
                            // a single product counts the same as none for this flag.
                            callBack.updateState(false, productIdValues != null && productIdValues.size() > 1, scroll);
                        }
                    }
                });

    }

    /**
     * Shows the last visible index as the current position and totalCount as the total. For
     * example, with 50 products and last visible index 9, it shows "10" and "50". An index equal
     * to totalCount is shown as is, and an index above 999 shows "999+" in both labels.
     */
    private void updatePositionText() {
        if (layoutManager != null) {
            int position = layoutManager.findLastVisibleItemPosition();
            if (position > 999) {
                mCurrentPosition.setText("999+");
            } else {
                mCurrentPosition.setText((position == totalCount ? position : position + 1) + "");
            }

            if (position > 999) {
                mTotalProduct.setText("999+");
            } else {
                mTotalProduct.setText(totalCount + "");
            }
        }
    }


    /**
     * Requests details for the slice of productIds that pageNumber selects, then adds the result
     * to the adapter. On page 1 it also handles the anchor jump or the saved-position jump, and it
     * continues auto-scroll paging when needed.
     */
    private void loadProductPage(boolean scroll) {
        if (adapter == null || liveInfo == null) {
            return;
        }

        // The requested page is captured here, so the callback handles the page it asked for even
        // if pageNumber has moved on by then.
        int page = pageNumber;

        // Slice length: a full page while pageSize*page is below the id count, otherwise the
        // remainder. With 45 ids, page 1 takes 20 and page 3 takes 45 - 40 = 5. Page 4 gives 45 -
        // 60 = -15, so the loop adds nothing and the empty check stops loading.
        int i = pageSize * page < productIds.size() ? pageSize : productIds.size() - pageSize * (pageNumber - 1);

        List<String> itemIds = new ArrayList<>();
        for (int j = pageSize * (pageNumber - 1); j < pageSize * (pageNumber - 1) + i; j++) {
            itemIds.add(productIds.get(j));
        }

        if (itemIds.size() == 0) { // no more
            adapter.stopMore();
            return;
        }


        String firstProductId = "";
        if (anchorPoint == 0 && !StringUtils.isEmpty(productId))
            firstProductId = productId;

        ProductModel.getInstance().getLiveProductsByIds(liveId, itemIds, 1).compose(new MXNetTransformer<>()).subscribe(new AKCNetObserver<ProductListResult>() {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                AKLog.d("HotBrandFragment", "getProductFilter, error! code=" + exception.getCode() + ", message=" + exception.getMessage());
                cancelProgress();
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(@Nullable ProductListResult result) {
                cancelProgress();
                recyclerView.setRefreshing(false);
                if (result == null) {
                    return;
                }

                // Every page result overwrites the delivery cycle type and the merchant code. The
                // delivery cycle type is later sent as deliveryLimitation in the buy intents.
                deliveryCycleType = result.getDeliveryCycleType();
                merchantCode = result.getMerchantCode();
                adapter.setMerchantCode(merchantCode);
                List<Product> list = result.getProductList();
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    adapter.clear();
                }
                if (list != null && list.size() != 0) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // Products with exactly one SKU get it preselected before they are shown.
                resetSkuSelection(list);

                brandMark.liveId = liveId;
                brandMark.moduleName = "商品列表";
                // Exposure tracking labels the list with the filter's text, or with the sort
                // direction when no filter is set.
                if (null != filterCondition)
                    brandMark.conditionText = filterCondition.getText();
                else
                    brandMark.conditionText = sortOrder == 1 ? "升序" : "降序";

                adapter.addAll(list);

                // A saved position within the first page, 1 to 20 with the default size, is
                // reached right away. Larger positions are reached through
                // loadUntilScrollPosition's extra pages.
                if (page == 1 && pageSize >= scrollPosition && scrollPosition > 0 && scroll) {
                    scrollToSavedPosition(true);
                }
                // The anchor product is searched for only within page 1. When it is found, its
                // index becomes scrollPosition and the list jumps there directly, without the
                // "last viewed" toast.
                if (!StringUtils.isEmpty(productId) && page == 1 && list != null && list.size() > 0 && scroll) {//锚点
                    for (int i = 0; i < list.size(); i++) {
                        Product mProduct = list.get(i);
                        if (mProduct != null && !StringUtils.isEmpty(mProduct.getId())) {
                            if (mProduct.getId().equals(productId)) {
                                scrollPosition = i;
                                pendingScrollOffset = 0;

                                scrollToSavedPosition(false);
                                break;
                            }
                        }
                    }

                } else {
                    // While auto-scrolling, each result counts toward the target. Below the target
                    // another page is requested, and at the target the list jumps to the saved
                    // row.
                    if (autoScrolling) {
                        loadedPageCount++;
                    }
                    if (pendingPageCount > loadedPageCount) {
                        onLoadMore();
                    } else if (pendingPageCount == loadedPageCount && pendingPageCount > 0) {
                        scrollToSavedPosition(true);
                    }
                }

                // The host's app bar scrolling is turned off when page 1 is empty and turned on
                // otherwise. Both calls assume the host is a PinpaiActivity.
                if (page == 1 && (list == null || list.size() == 0)) {


                    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                        ((PinpaiActivity) getHostActivity()).disableAppBarScroll();
                    }
                } else {
                    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                        ((PinpaiActivity) getHostActivity()).enableAppBarScroll();
                    }
                }
            }
        });

    }

    /**
     * Does something only when the saved position is beyond the first page. For example, 45 gives
     * pendingPageCount 2 and turns on autoScrolling. A position of exactly 20 is handled by page
     * 1's own check.
     */
    private void loadUntilScrollPosition() {

        if (scrollPosition > pageSize) {
            pendingPageCount = scrollPosition / pageSize;
            autoScrolling = true;
            onLoadMore();
        }
    }

    /**
     * Builds an add-to-cart tracking event from five single-entry maps. Any exception during
     * building or tracking is printed and ignored, so the cart flow continues.
     */
    private void trackAddToCart(String skuId, String cartId, int quantity) {
        AddToCartEvent e = null;
        try {
            e = new AddToCartEvent() {
            };
            e.attach(Collections.singletonMap("activity_id", liveId));
            e.attach(Collections.singletonMap("live_no", liveNo));
            e.attach(Collections.singletonMap("click_sku_id", skuId));
            e.attach(Collections.singletonMap("cart_line_no", cartId));
            e.attach(Collections.singletonMap("add_cart_amount", quantity));

            Mark.get().track(getContext(), e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * With retry true, it shows the "last viewed" toast, ends auto-scroll mode and clears
     * pendingPageCount. It then scrolls to one row past the saved index when the adapter holds
     * more than scrollPosition + 1 rows, so a position of 45 with 60 rows scrolls to 46. Anchor
     * jumps use the exact index. The host's app bar is collapsed either way.
     */
    private void scrollToSavedPosition(boolean retry) {
        if (retry) {
            ToastUtils.getInstance().showShort("上次浏览到这");

            autoScrolling = false;
            pendingPageCount = 0;
        }
        if (recyclerView.getRecyclerView() != null && recyclerView.getRecyclerView().getLayoutManager() != null) {
            if (adapter != null && adapter.getCount() > scrollPosition + 1 && retry) {
                ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).scrollToPosition(scrollPosition + 1);

            } else {
                ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).scrollToPosition(scrollPosition);
            }
        }
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            ((PinpaiActivity) getHostActivity()).collapseAppBar();
        }
    }

    /**
     * Takes the first attached child, the top row in a vertical LinearLayoutManager, and stores
     * its adapter position. If no child is attached, the old value stays.
     */
    private void saveScrollPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getRecyclerView().getLayoutManager();
        View firstChild = manager.getChildAt(0);
        if (firstChild != null) {
            int offset = firstChild.getTop();
            scrollPosition = manager.getPosition(firstChild);
        }
    }

    private void saveLiveScrollPosition() {
        // Saves only for activities with status 2, and only when the searched id count equals the
        // activity's online product count. A list whose id count differs, such as a filtered one,
        // leaves the stored entry unchanged.
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getLiveid()) && liveInfo.getStatu() == 2 && totalCount == liveInfo.getOnlineProductCount()) {
            String[] positions = App.getAppConfig().getLiveScrollPositions().split(";");
            // Prefixing ";" lets the first entry match the same ";id," pattern as the others, and
            // it keeps "L1," from matching inside "XL1,".
            if ((";" + App.getAppConfig().getLiveScrollPositions()).contains(";" + liveInfo.getLiveid() + ",")) {
                String newPositions = "";

                String oldPositions = "";
                // Puts this activity's updated entry first and keeps the other entries in their
                // order. For example, "L2,3;L1,10;" saved with L1 at 45 becomes "L1,45;L2,3;".
                for (int i = 0, size = positions.length; i < size; i++) {
                    if (positions[i].startsWith(liveInfo.getLiveid() + ",")) {
                        newPositions = liveInfo.getLiveid() + "," + scrollPosition + ";";
                    } else {
                        oldPositions += positions[i] + ";";
                    }
                }

                App.getAppConfig().setLiveScrollPositions(newPositions + oldPositions);
            } else {
                // A new activity is put in front. When more than two entries are stored, only the
                // first two are kept, so the string holds at most three entries. For example,
                // "A,1;B,2;C,3;" becomes "L,45;A,1;B,2;".
                if (positions.length > 2) {
                    App.getAppConfig().setLiveScrollPositions(liveInfo.getLiveid() + "," + scrollPosition + ";" + positions[0] + ";" + positions[1] + ";");
                } else {
                    App.getAppConfig().setLiveScrollPositions(liveInfo.getLiveid() + "," + scrollPosition + ";" + App.getAppConfig().getLiveScrollPositions());
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes a PinpaiActivity host implements BrandCallBack. Other hosts leave
        // callBack null.
        if (context instanceof PinpaiActivity) {
            callBack = (BrandCallBack) context;
        }
    }

    /**
     * 当某个事件发生的时候调用此方法
     *
     * @param type 事件的类型
     * @param data 事件携带的数据
     */

    @Override
    public void onItemEvent(int type, Product product, Object data, int position) {
        // Type codes come from BrandAdapter: 1 buy with a ProductSKU, 2 and 7 show and hide
        // progress, 3 forward, 8 follow toggle, 10 share settings with image URLs, 13 want-buy,
        // and 14 open comments.
        switch (type) {
            case 1:
                //购买
                ProductSKU sku = (ProductSKU) data;
                AKLog.i("HotBrandFragment", "-> Buy : " + sku.getChima());
                if (liveInfo != null) {
                    // The first matching route wins. A product with a transition tag goes to
                    // VirtualDirectBugActivity. Otherwise, aPieceIssuing 1 goes to
                    // DirectBuyActivity with the piece flag. Otherwise, buymodel above 0 goes to
                    // DirectBuyActivity without it. In all other cases the SKU is added to the
                    // cart directly.
                    int buyModelFlag;
                    if (liveInfo.getBuymodel() > 0) {
                        buyModelFlag = 1;
                    } else {
                        buyModelFlag = 0;
                    }
                    aPieceIssuing = StringUtils.isEmpty(liveInfo.getaPieceIssuing()) ? 0 : Integer.valueOf(liveInfo.getaPieceIssuing());
                    crossBorderProduct = liveInfo.getCrossBorderProduct();
                    App.getAppConfig().getMemberUserInfo();

                    AppContext.getInstance().getGlobalConfig();

                    if (product.getProductTagByTransition() > 0) {
                        Intent intent = new Intent(getHostActivity(), VirtualDirectBugActivity.class);
                        intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                        intent.putExtra("key_virtual_product_id", product.getId());
                        intent.putExtra("key_direct_bug_live_id", liveNo);
                        intent.putExtra("key_path_track_map", trackPathMap);
                        startActivityForResult(intent, 0);
                    } else if (aPieceIssuing == 1) {
                        Intent intent = new Intent(getHostActivity(), DirectBuyActivity.class);
                        intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                        intent.putExtra("BUNDLE_KEY_PRODUCT_PIECEISSUING", 1);
                        intent.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorderProduct);
                        intent.putExtra("key_direct_bug_live_id", liveNo);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product", product);
                        bundle.putSerializable("key_path_track_map", trackPathMap);
                        intent.putExtra("deliveryLimitation", deliveryCycleType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    } else if (buyModelFlag != 0) {
                        Intent intent = new Intent(getHostActivity(), DirectBuyActivity.class);
                        intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                        intent.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorderProduct);
                        intent.putExtra("key_direct_bug_live_id", liveNo);
                        intent.putExtra("deliveryLimitation", deliveryCycleType);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product", product);
                        bundle.putSerializable("key_path_track_map", trackPathMap);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    } else {
                        addToCartDirect(product, sku);
                        //加入购物车
                        trackResourceClick(position + 1, product.getId(), "加购物车");
                    }
                } else {
                    // Without liveInfo, the product is treated as off-shelf and cannot be bought.
                    ToastUtils.getInstance().showShort("该商品已下架,不能购买", ToastUtils.IMG_ALERT);
                    AKLog.d("HotBrandFragment", "活动详情-该商品已下架,不能购买" + liveId);
                }
                break;
            case 2:
                showProgress("");
                break;
            case 3:
                // A second tap within 500 ms is ignored.
                if (FastClickJudge.isFastDoubleClick(500)) {
                    break;
                }
                ForwardAnchorPoint forwardAnchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (forwardAnchorPoint != null) {
                    forwardAnchorPoint.setSrcPage(4);
                }
                cancelProgress();
                // The risk-user check runs asynchronously, and forwarding continues only when it
                // reports false. Product types 1 and 2 clear forwardProduct and do not forward.
                // Other types remember the row and product so that a later share-success event can
                // mark the row as forwarded.
                RiskUsersUtils.getRiskUsers(mContext, new RiskUsersUtils.RiskUsersListener() {
                    @Override
                    public void riskUsers(boolean isLost) {
                        if (isLost) return;
                        if (product.getProductType() == 2 || product.getProductType() == 1) {
                            forwardProduct = null;
                        } else {
                            forwardPosition = position;
                            forwardProduct = product;
                            ForwardHelper.Builder forwardBuilder = ForwardHelper.create();
                            forwardBuilder.setProductId(product.getId());
                            forwardBuilder.setActivityNo(product.getLiveid());
                            forwardBuilder.setFromPage(pageSource);
                            forwardBuilder.setToPage(10);
                            forwardBuilder.setTrackMap(trackPathMap);
                            forwardBuilder.build().toForward(getHostActivity());
                        }
                    }
                });

                // Tracked straight away, outside the risk callback, so the click is recorded even
                // when forwarding is blocked.
                trackResourceClick(position + 1, product.getId(), "转发");

                break;
            case 7:
                cancelProgress();
                break;
            case 8:
                Map<String, Object> trackMap = new ArrayMap<>();
                trackMap.put("activity_id", product.getLiveid());
                trackMap.put("product_id", product.getId());

                // An already followed product asks for confirmation and then unfollows with an
                // empty reason. An unfollowed product opens the follow dialog instead.
                if (product.getFollow() == 1) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getHostActivity());
                    builder.setTitle("取消关注该商品?");
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    });
                    builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                        toggleFollow(product, "", "");
                    });
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                } else {
                    showFollowDialog(product, data);
                }
                break;
            case 10:
                cancelProgress();

                Intent intent = new Intent(getHostActivity(), ShareSettingActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("fromPage", pageSource);
                // The cast requires the adapter to send an ArrayList of image URLs for this event.
                intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) data);
                startActivity(intent);

                break;
            case 13:
                OrderUtils.wantBuyProduct(mContext, product.getLiveid(),
                        product.getId(), product.getName());
                break;
            case 14:
                // Query parameters are appended directly to the configured comment URL, which is
                // then opened through the router.
                String url = HttpConfig.PRODUCT_COMMENT_URL
                        + "productId=" + product.getId() + "&liveId=" + product.getLiveid();
                RouterUtilKt.startUri(mContext, url);
                // Remembering the product, live id and row lets onResume reload this row's comment
                // after the comment page closes.
                pendingProductId = product.getId();
                pendingLiveId = product.getLiveid();
                pendingCommentPosition = position;
                break;
        }

    }

    /**
     * Tracks a click with a one-based rank, the module name, the sort direction and the button
     * label. The filter text is added only when a filter condition is set, and tracking errors are
     * printed and ignored.
     */
    public void trackResourceClick(int pos, String productId, String actionText) {
        ResourceClickEvent e = null;
        try {
            e = new ResourceClickEvent(getContext());

            e.setActivityId(liveId);
            e.attach(Collections.singletonMap("module_name", "商品列表"));
            if (null != filterCondition)
                e.attach(Collections.singletonMap("filter_text", filterCondition.getText()));
            e.attach(Collections.singletonMap("sort_name", sortOrder == 1 ? "升序" : "降序"));

            e.setResourceRank(pos);

            e.setProductId(productId);
            e.setBtnName(actionText);
            Mark.get().track(getContext(), e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Row index and product of the last forward action. refreshForwardState marks that row once
     * the share succeeds.
     */
    int forwardPosition;
    Product forwardProduct;

    /**
     * A product with exactly one SKU gets that SKU marked as selected and stored as its current
     * sku. Any other product has its sku reset to null, so a size must be chosen first.
     */
    private void resetSkuSelection(List<Product> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            Product item = items.get(i);
            if (item != null && item.getSkus() != null && item.getSkus().size() == 1) {
                item.getSkus().get(0).setSelected(true);
                item.sku = item.getSkus().get(0);

            } else {
                if (item != null) {
                    item.sku = null;
                }
            }
        }
    }

    /**
     * Passes the reason and extra text chosen in the follow dialog to toggleFollow, then closes
     * the dialog.
     */
    private void showFollowDialog(final Product product, Object type) {
        MyDialogUtils.showFollowDialog(getHostActivity(), PageSource.UNKNOWN, product, new MyDialogUtils.FollowProductListener() {
            @Override
            public void onConfirm(Dialog dialog, String mCurrentCheckedString, String mEditTextStr, String mMxStr) {
                toggleFollow(product, mCurrentCheckedString, mMxStr);
                dialog.dismiss();
            }
        });
    }

    protected void toggleFollow(final Product product, String cancelReason, String mxStr) {
        // The new state is computed before the request but applied to the product only on success.
        // A failed request leaves the follow flag unchanged.
        final int follow = (product.getFollow() == 1) ? 0 : 1;
        ProductApiManager.followProduct(getHostActivity(), product.getLiveid(), product.getId(), cancelReason, follow, mxStr,
                new JsonDataCallback() {
                    @Override
                    public void onApiFailed(String msg, int errorCode) {
                        super.onApiFailed(msg, errorCode);
                    }

                    @Override
                    public void onApiSuccess(JSONObject result, Call call, ApiResponse apiResponse) {
                        super.onApiSuccess(result, call, apiResponse);

                        product.setFollow(follow);
                        ToastUtils.getInstance().showShort((1 == follow) ? "已添加关注 ！" : "已取消关注 ！", ToastUtils.IMG_RIGHT);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Stores the sort key, direction and condition, then searches again from page 1 without
     * restoring the saved position.
     */
    public void applyFilter(String key, int value, FilterConditionInfo selectedTitle) {

        this.sortKey = key;
        this.sortOrder = value;
        this.filterCondition = selectedTitle;

        loadProductIds(false);

    }

    @Override
    public void onLoadMore() {
        // hasMore reflects the previous page's result. After an empty page, the footer is stopped
        // instead of another page being requested.
        if (hasMore) {
            pageNumber++;

            loadProductPage(false);

        } else {
            adapter.stopMore(); // no more
        }

    }

    @Override
    public void onRefresh() {
        // Lets the host reset its own state first. The page reset here is repeated inside
        // loadProductIds.
        if (callBack != null) {
            callBack.onReset();
        }
        pageNumber = 1;
        showProgress("加载中...");
        loadProductIds(false);
    }

    /**
     * 拉取当前列表商品的 sku，用来更新商品信息
     */
    private void loadSkuList() {
        // Requests SKUs for the ids of the loaded rows. Failures are only logged, and the next
        // timer run tries again.
        ProductModel.getInstance().getProductSkus(collectProductIds()).compose(new MXNetTransformer<>()).subscribe(new AKCNetObserver<ProductSkuResult>() {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                AKLog.d("HotBrandFragment", "getProductSkuList, error! code=" + exception.getCode() + ", message=" + exception.getMessage());
            }

            @Override
            public void onSuccess(@Nullable ProductSkuResult result) {
                if (result == null) {
                    return;
                }

                final List<ProductSKU> skus = result.getSkus();
                // An empty SKU result is ignored. Otherwise matching runs on the main thread, like
                // every other change to the adapter list.
                if (skus == null || skus.size() == 0) return;

                updateSkuList(skus);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_brand;
    }

    @OnClick({R.id.go_to_up, R.id.brand_share_money})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Forwarding the whole activity needs at least one image URL or a brand URL. A null
            // image list skips it, even when a brand URL exists.
            case R.id.brand_share_money:
                if (liveInfo != null) {
                    if (liveInfo.getImageUrls() != null) {
                        if (liveInfo.getImageUrls().size() != 0 || !StringUtils.isEmpty(liveInfo.getPinpaiurl())) {
                            if (getHostActivity() == null) return;
                            RiskUsersUtils.getRiskUsers(getHostActivity(), new RiskUsersUtils.RiskUsersListener() {
                                @Override
                                public void riskUsers(boolean isLost) {
                                    if (isLost) return;

                                    ForwardHelper.Builder forwardHelper = ForwardHelper.create();
                                    forwardHelper.setActivityNo(liveInfo.getLiveid());
                                    forwardHelper.setFromPage(PageSource.HOME);
                                    forwardHelper.setToPage(12);
                                    forwardHelper.setTrackMap(trackPathMap);

                                    forwardHelper.build().toForward(getHostActivity());
                                }
                            });

                            // The forward click is tracked right away, before the asynchronous
                            // risk check has answered.
                            if (getHostActivity() != null && getHostActivity() instanceof PinpaiActivity) {
                                ((PinpaiActivity) getHostActivity()).trackForwardClick(1, false);
                            }
                        }

                    }
                }

                break;
            case R.id.go_to_up:

                // Jumps to the first row and expands the host's app bar. The expand call assumes
                // the host is a PinpaiActivity.
                if (recyclerView.getRecyclerView() != null && recyclerView.getRecyclerView().getLayoutManager() != null) {
                    recyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);
                }
                if (getHostActivity() != null) {
                    ((PinpaiActivity) getHostActivity()).expandAppBar();
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.messageId.equalsIgnoreCase("MESSAGE_EVENT_SYNC_LIVEDATA")) {
            // The event content is checked with String.matches, using liveId as the pattern. For
            // ids without regex metacharacters this works as whole-string equality, and a match
            // refreshes the list.
            if (((String) messageEvent.content).matches(liveId)) {
                onRefresh();
            }
        } else if (messageEvent.messageId.equalsIgnoreCase("MESSAGE_EVENT_FROWARD_ADD_PRICE")) {
            // Reloads the list from page 1 the same way as a refresh, but without resetting the
            // host's state.
            pageNumber = 1;
            showProgress("加载中...");
            loadProductIds(false);
        } else if (messageEvent.messageId.equals("MESSAGE_EVENT_SHARE_SUCCESS")) {
            refreshForwardState(true);
        }

    }

    /**
     * Saves a forward record for the product remembered by event 3, then marks its row as
     * forwarded and attaches the first record returned. Without isRouter, it runs only while the
     * fragment is stopped.
     */
    public void refreshForwardState(boolean isRouter) {
        if (forwardProduct == null || (!paused && !isRouter))
            return;
        ForwardModel.Companion.get().saveForward(requireActivity(), forwardProduct.getLiveid(), forwardProduct.getId(), null, 1).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onSuccess(@Nullable JsonObject result) {
                if (result != null) {
                    List<ForwardSaveResult> records = new Gson().fromJson(result.get("list").getAsJsonArray(),
                            new TypeToken<List<ForwardSaveResult>>() {}.getType());


                    List<Product> products = adapter.getAllData();
                    // The stored row index is checked against the current list, because the list
                    // may have been reloaded since the forward started.
                    if (products != null && products.size() > 0 && products.size() > forwardPosition) {
                        products.get(forwardPosition).setForwardFlag(1);

                        if (records != null && records.size() > 0) {
                            products.get(forwardPosition).setForwardRecord(records.get(0).getForwardRecord());
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException exception) {

            }
        });

    }


    /**
     * Replaces the filter fields. Clearing before adding means a null or empty list removes that
     * filter. It then searches again from page 1 without restoring the scroll position.
     */
    public void applyFilterParams(int filterEntranceType, String filterTag, String filterBrandName, List<String> tagsBrandIdList, List<String> tagsCategoryIdList) {
        this.filterType = filterEntranceType;
        this.filterTag = filterTag;
        this.filterBrand = filterBrandName;

        filterBrandIds.clear();
        filterCategoryIds.clear();
        if (tagsBrandIdList != null && tagsBrandIdList.size() > 0) {
            filterBrandIds.addAll(tagsBrandIdList);
        }
        if (tagsCategoryIdList != null && tagsCategoryIdList.size() > 0) {
            filterCategoryIds.addAll(tagsCategoryIdList);
        }

        loadProductIds(false);

    }

}
