/*
 * Shows a paged, pull-to-refresh list of orders fetched 20 at a time, and lets the user search
 * them, open one, pay for one or jump to its related screen. It also shows a tips banner that the
 * user can dismiss. page and hasMore are the shared paging state: onRefresh resets page to 1,
 * onLoadMore advances it while hasMore holds, and loadOrders reads page to decide between
 * replacing and appending, then sets hasMore from how many orders came back. Item actions arrive
 * through OrderAdapter's event callbacks, and only onOrderEvent acts on them. onResume decides
 * whether the banner shows, using the global config and a stored flag that the close button
 * clears.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.OrderAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.prirofen.akapp.api.entity.UnpayModel;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.entity.OrderDataBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Page(code = "", name = "我的历史订单", desc = "")
public class OrderHistoryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, OrderAdapter.OnItemEventListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private OrderAdapter orderAdapter;

    /**
     * A 1-based page index read by loadOrders. onRefresh sets it to 1 and only onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Starts true so the first load-more request fetches page 2. Each successful response in
     * loadOrders recomputes it.
     */
    private boolean hasMore = true;


    @BindView(R.id.tv_xiangdian_order_tips)
    TextView tv_xiangdian_order_tips;
    @BindView(R.id.xiangdian_order_tips_close)
    ImageView xiangdian_order_tips_close;
    @BindView(R.id.xiangdian_order_tips_rl)
    RelativeLayout xiangdian_order_tips_rl;
    /**
     * Reloaded in every onResume and used only there to decide on the tips banner.
     */
    private GlobalConfig globalConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void initData() {
        // Requests whatever page holds at this point, which is 1 unless it has been changed. The
        // page name is then registered through setPageData.
        loadOrders();
        PageData pageData = new PageData(this);
        pageData.setPageName("我的历史订单");
        setPageData(pageData);
    }


    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager mConsultantLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mConsultantLayoutManager);
        // Draws a light gray divider one pixel high with zero padding on both sides, and
        // setDrawLastItem adds one more under the final order.
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);

        // EasyRecyclerView shows this view while the adapter holds no items, with the no_orders
        // text in place of the layout's default.
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        TextView nodataTxt = emptyView.findViewById(R.id.empty_text);
        nodataTxt.setText(R.string.no_orders);
        recyclerView.setEmptyView(emptyView);

        orderAdapter = new OrderAdapter(this, true);
        orderAdapter.setOnItemEventListener(this);

        // setMore makes the adapter call onLoadMore when its load-more footer comes into view.
        // setNoMore supplies the footer shown after stopMore.
        orderAdapter.setMore(R.layout.view_load_more, this);
        orderAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(orderAdapter);

        recyclerView.setRefreshListener(this);
        // The list starts in the empty state, and the first non-empty addAll from loadOrders
        // replaces it with the orders.
        recyclerView.showEmpty();
        orderAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The type from getViewType(position) is passed along with the order id, and the item is
                // cast to OrderModel.
                int type = orderAdapter.getViewType(position);
                Intent intent = new Intent(OrderHistoryActivity.this, OrderDetailActivity.class);
                OrderModel orderModel = (OrderModel) orderAdapter.getItem(position);
                intent.putExtra("BUNDLE_KEY_ORDER_TYPE", type);
                intent.putExtra("BUNDLE_KEY_ORDER_ID", orderModel.getOrderid());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.order_input_search, R.id.xiangdian_order_tips_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_input_search:
                // The dialog gets a fresh criteria list on every tap. The chosen criterion's
                // numeric type and the typed text are passed to SearchAllOrderActivity, and this
                // screen's own list is never filtered.
                MyDialogUtils.showOrderSearchDialog(this, buildSearchCriteria(), new MyDialogUtils.OrderSelectListener() {
                    @Override
                    public void onSelected(OrderSearchCriteria selectCriteria, String inputText) {
                        Intent intent = new Intent(OrderHistoryActivity.this, SearchAllOrderActivity.class);
                        intent.putExtra("type", selectCriteria.getType());
                        intent.putExtra("content", inputText);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.xiangdian_order_tips_close:
                // Storing false keeps the banner hidden on later visits, because onResume reads
                // the same key with true as the default.
                xiangdian_order_tips_rl.setVisibility(View.GONE);
                App.getAppConfig().set("order_close_xiangdian_tips", false);
                break;
        }
    }

    /**
     * Each entry holds a label, a flag set only for the 订单号 entry, a numeric type code and hint
     * text. The codes are what onSelected later sends as the type extra and they do not follow
     * list order, so picking the fourth entry sends 7.
     */
    private List<OrderSearchCriteria> buildSearchCriteria() {
        List<OrderSearchCriteria> list = new ArrayList<>();
        list.add(new OrderSearchCriteria("款号", false, 1, "请输入商品款号"));
        list.add(new OrderSearchCriteria("品牌", false, 2, "请输入品牌信息"));
        list.add(new OrderSearchCriteria("商品", false, 3, "请输入商品信息"));
        list.add(new OrderSearchCriteria("订单号", true, 7, "请输入订单号"));
        list.add(new OrderSearchCriteria("收货人", false, 5, "请输入收货人姓名"));
        list.add(new OrderSearchCriteria("收货电话", false, 6, "输入电话的后四位试试~"));
        list.add(new OrderSearchCriteria("买家昵称", false, 8, "请输入买家昵称"));
        list.add(new OrderSearchCriteria("备注", false, 4, "请输入备注信息"));
        return list;
    }

    private void payOrder(final OrderModel orderModel) {
        // The progress indicator is cancelled in both the failure and the success callback below.
        showProgress("");
        OrderApiModel.Companion.get().getPayOrderInfo(orderModel.getOrderid())
                .subscribe(new AKCNetObserver<CartSplitOrder>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException ex) {
                        OrderHistoryActivity.this.cancelProgress();
                    }

                    @Override
                    public void onSuccess(@Nullable CartSplitOrder entity) {
                        OrderHistoryActivity.this.cancelProgress();
                        // A successful call with no body is treated as a failure to get payment
                        // info and shown as a toast.
                        if (entity == null) {
                            Toast.makeText(OrderHistoryActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // The single order id is wrapped as a JSON array string, so an id of
                            // 123 becomes ["123"].
                            String orderIds = "[\"" + orderModel.getOrderid() + "\"]";
                            Intent intent = new Intent(OrderHistoryActivity.this, PayOrderActivity.class);
                            intent.putExtra("BUNDLE_KEY_ORDER_IDS", orderIds);
                            intent.putExtra("BUNDLE_KEY_ORDER_AMOUNT", orderModel.getShangpinjine());
                            intent.putExtra("BUNDLE_KEY_ORDER_DIKOU", orderModel.getDikoujine());
                            intent.putExtra("BUNDLE_KEY_ORDER_YUNFEI", orderModel.getYunfei());
                            intent.putExtra("BUNDLE_KEY_ORDER_YUNFEI_DES", orderModel.getFreightMessage());
                            ArrayList<String> arrayList = new ArrayList<>();
                            // Only one order is paid here, so the live id list holds exactly one
                            // element.
                            arrayList.add(orderModel.getLiveid());
                            intent.putStringArrayListExtra("BUNDLE_KEY_ORDER_LIVE_LIST", arrayList);
                            intent.putExtra("BUNDLE_KEY_ORDER_TOTAL", orderModel.getZongjine());
                            intent.putExtra("BUNDLE_KEY_ORDER_PRODUCT_COUNT", orderModel.getShangpinjianshu());
                            intent.putExtra("BUNDLE_KEY_CROSS_BORDER_PRODUCT",  orderModel.getCrossBorderProduct());
                            // The three recipient extras are added only when the payment info
                            // includes a consignee. Otherwise none of those keys are set.
                            if (entity.consignee != null) {
                                intent.putExtra("order_receipt_name", entity.consignee.name);
                                intent.putExtra("order_address_phone", entity.consignee.phone);
                                intent.putExtra("order_address", entity.consignee.address);
                            }
                            intent.putExtra("pay_order_model", entity);
                            intent.putExtra("pay_order_source", 2);
                            OrderHistoryActivity.this.startActivity(intent);
                            OrderHistoryActivity.this.overridePendingTransition(R.anim.anim_bottom_in,
                                    R.anim.anim_fade_out);
                        } catch (Exception e) {
                            // Any exception while building the intent is only printed, so the user
                            // stays on this screen with no message.
                            e.printStackTrace();
                        }
                    }
                });
    }



    private void loadOrders() {
        // The page size is fixed at 20, matching the threshold used below to set hasMore. The
        // remaining arguments are always -1 and null from this screen.
        OrderApiModel.Companion.get().getOrderList(page, 20, -1, null, null, null, null)
                .subscribe(new AKCNetObserver<OrderDataBean>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException ex) {
                        OrderHistoryActivity.this.cancelProgress();
                        // Stops the pull-to-refresh spinner whether the request came from
                        // onRefresh, initData or load-more.
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(@Nullable OrderDataBean entity) {
                        OrderHistoryActivity.this.cancelProgress();
                        recyclerView.setRefreshing(false);
                        if (entity != null && entity.getOrders() != null) {
                            List<OrderModel> list = entity.getOrders();
                            // Page 1 replaces the current items so that a refresh does not append
                            // duplicates. Later pages are appended.
                            if (page == 1) {
                                orderAdapter.clear();
                            }
                            // a full page of 20 means more orders may follow
                            if (list != null && list.size() >= 20) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // For example, 20 orders leave hasMore true, so the next load-more
                            // requests the following page. 7 orders set it false, so the next
                            // onLoadMore calls stopMore instead of fetching.
                            orderAdapter.addAll(list);
                        } else {
                            // A missing body or order list ends paging but leaves the items
                            // already shown in place.
                            hasMore = false;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            page++;
            loadOrders();
        } else {
            // Switches the adapter footer to the no-more view set up in initView.
            orderAdapter.stopMore();
        }
    }

    /**
     * Unpaid, merchant bill and ad order events are ignored on this screen.
     */
    @Override
    public void onUnpayEvent(int event, UnpayModel orderModel, int position) {

    }

    @Override
    public void onMerchBillEvent(int event, MerchBill merchBill, int position) {

    }

    @Override
    public void onOrderEvent(int event, OrderModel orderModel, int position) {
        // Event 1 starts payment and event 3 opens PinpaiActivity for the order's live id. Any
        // other code is ignored.
        switch (event) {
            case 1:
                payOrder(orderModel);
                break;
            case 3:
                PinpaiActivityRouter.newBuilder().setId(orderModel.getLiveid()).build().start(this);
                break;
        }
    }

    @Override
    public void onAdOrderEvent(int event, AdOrder orderModel, int position) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadOrders clear the adapter before it adds the fresh first page.
        page = 1;
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        globalConfig = AppContext.getInstance().getGlobalConfig();
        // Defaults to true, so the banner can appear until the close button has stored false.
        boolean orderCloseTips = App.getAppConfig().get("order_close_xiangdian_tips", true);
        // The banner shows only when the config is loaded, its tips text is non-empty and the user
        // has not closed it. Otherwise it is hidden.
        if (globalConfig != null && !StringUtils.isEmpty(globalConfig.getXiangdianOrderTips()) && orderCloseTips) {
            xiangdian_order_tips_rl.setVisibility(View.VISIBLE);
            tv_xiangdian_order_tips.setText(globalConfig.getXiangdianOrderTips());
        } else {
            xiangdian_order_tips_rl.setVisibility(View.GONE);
        }
    }


}
