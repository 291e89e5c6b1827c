/*
 * Shows one regular order or one delivery order as a product list under a header. initView builds
 * the list adapter and header, and initData, which needs that adapter, reads the id and type
 * extras and starts the matching request. Responses land in bindOrderDetail or bindAdOrder, which
 * store the result in shared fields and refresh the adapter. The header's onBindView then reads
 * those same fields to fill its views. Delivery orders load in pages tracked by pageNo and
 * hasMore, a regular order in one request, and the search screen's result closes this screen with
 * RESULT_OK.
 */
package com.prirofen.akapp.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.Logistics;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.entity.OrderPaymentInfo;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.entity.DeliverDetailBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.storage.YiFaAdOrderManager;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.AppConfig;
import com.velvovio.ui.cdv.CountdownView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as listener for product item events, pull-to-refresh and load-more; initView registers it
 * only as the adapter's item listener.
 */
@Deprecated
public class ImChooseOrderDetailActivity extends BaseActivity implements ImChooseOrderProductAdapter.OnItemEventListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Read from the launching intent; used by every request and passed on to the search screen.
     */
    private String orderId;
    private int orderType;// 1 订单，2发货单
    @BindView(com.prirofen.lib.hybrid.R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Set, with logistics and paymentInfo, from a regular order response; the header checks it
     * first, so while it is non-null the delivery-order fields are not shown.
     */
    protected OrderModel orderModel;
    /**
     * Copied from whichever order was loaded; the value 5 hides the after-sale deadline text in
     * the header.
     */
    protected int channelType;  //订单来源平台
    /**
     * Delivery order shown when orderType is 2; replaced by each page that bindAdOrder receives.
     */
    protected AdOrder adOrder;
    protected Logistics logistics;
    protected OrderDetailResp orderDetailResp;
    /**
     * 1-based page of the delivery request; reset to 1 before a fresh load so bindAdOrder clears
     * the list, raised by onLoadMore so the next page is appended.
     */
    private int pageNo = 1;
    /**
     * Whether another delivery page may exist, decided by bindAdOrder from the size of the last
     * page.
     */
    private boolean hasMore = true;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ImChooseOrderProductAdapter productAdapter;
    /**
     * Payment breakdown for the header; for a delivery order the header itself copies it from
     * adOrder.
     */
    protected OrderPaymentInfo paymentInfo;

    /**
     * Passes the loaded data along: the regular order response for type 1, the delivery order for
     * any other type. Request code 1012 is the one onActivityResult matches to finish this screen.
     */
    private void openSearch() {
        Intent intent = new Intent(this, ImChooseOrderSearchActivity.class);
        intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        intent.putExtra("BUNDLE_KEY_ORDER_TYPE", orderType);
        if (orderType == 1) {
            intent.putExtra("BUNDLE_KEY_ORDER_DETAIL_RESP", orderDetailResp);
        } else {
            intent.putExtra("BUNDLE_KEY_ADORDER_DETAIL_RESP", adOrder);
        }

        startActivityForResult(intent, 1012);
    }

    /**
     * Feeds a delivery-order page to the adapter: page 1 replaces the list, later pages append.
     * hasMore is true only when the page holds at least 20 products, so a page of 20 lets
     * onLoadMore ask for the next page while a page of 7 makes it call stopMore. A null order only
     * logs and leaves the list as it is.
     */
    protected void bindAdOrder(AdOrder order) {
        adOrder = order;
        if (adOrder != null) {
            productAdapter.outAfterSale = adOrder.getOutaftersale();
            if (pageNo == 1) {
                productAdapter.clear();
            }
            if (adOrder != null && adOrder.getProducts().size() >= 20) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            productAdapter.setAdOrderId(order.getAdorderid());
            productAdapter.addAll(adOrder.getProducts());
            // This call also rebinds the header, so adOrder must already be stored for the header
            // to show this order.
            productAdapter.notifyDataSetChanged();
            channelType = adOrder.getOrderChannelType();
        } else {
            AKLog.d("ImChooseOrderDetailActivity","Nothing");
        }
    }

    /**
     * Stores the order, logistics and payment parts for the header, then replaces the whole list
     * with the order's products, with no paging. The fields are set before notifyDataSetChanged
     * because that call rebinds the header, which reads them.
     */
    protected void bindOrderDetail(OrderDetailResp resp) {
        orderDetailResp = resp;
        orderModel = resp.getOrder();
        logistics = resp.getLogistics();
        paymentInfo = resp.getPayment();
        productAdapter.outAfterSale = orderModel.getOutaftersale();
        productAdapter.clear();
        productAdapter.addAll(resp.getProducts());
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Requests page pageNo of a delivery order and hands it to showAdOrder. A null or empty id
     * returns before any progress dialog or request; otherwise the dialog stays up until one of
     * the callbacks cancels it.
     */
    protected void loadDeliverDetail(String orderId) {
        if(orderId==null||orderId.length()==0){
            return;
        }
        showProgress("");
        OrderApiModel.Companion.get().getDeliverDetail(orderId, pageNo).subscribe(new AKCNetObserver<DeliverDetailBean>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                // On failure code 60077 the screen closes and posts a close event on EventBus for
                // other subscribers; any other failure only hides the progress.
                if (e.getCode().equals("60077")) {
                    finish();
                    EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENET_CLOSE_ORDER_DETIAL"));
                }
            }

            @Override
            public void onSuccess(@Nullable DeliverDetailBean bean) {
                cancelProgress();
                // A null bean, or any exception thrown while binding, is caught here and only
                // printed, so a bad response does not end the screen.
                try {
                    AdOrder order = bean.getAdorder();
                    showAdOrder(order, Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Loads a regular order in one request and binds it, with the same id check as
     * loadDeliverDetail. A failure shows the server message as a short toast when that message is
     * non-empty.
     */
    protected void loadOrderDetail(String orderId) {
        if(orderId==null||orderId.length()==0){
            return;
        }
        showProgress("");
        OrderApiModel.Companion.get().getOrderDetail(orderId).subscribe(new AKCNetObserver<OrderDetailResp>(this) {

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            }

            @Override
            public void onSuccess(@Nullable OrderDetailResp orderDetailResp) {
                cancelProgress();
                bindOrderDetail(orderDetailResp);
            }


        });
    }

    /**
     * Binds the delivery order, then saves it to YiFaAdOrderManager when its status is 4 and
     * showLoading is true; loadDeliverDetail always passes TRUE.
     */
    protected void showAdOrder(AdOrder order, Boolean showLoading) {
        bindAdOrder(order);
        if(4 == order.getStatu()&& showLoading){
            YiFaAdOrderManager.getInstance().saveOrder(order);
        }
    }

    /**
     * Header row added once in initView; onBindView runs each time the adapter rebinds it, so it
     * redraws from the activity's current fields.
     */
    public class OrderHeaderView  implements RecyclerArrayAdapter.ItemView, View.OnClickListener {
        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.header_order_detail, null);
        }

        @Override
        public void onBindView(View headerView) {
            TextView orderNoText = (TextView) headerView.findViewById(R.id.order_no_text);
            TextView orderTimeText = (TextView) headerView.findViewById(R.id.order_time_text);
            TextView orderStatusText = (TextView) headerView.findViewById(R.id.order_status_text);
            ImageView brandIcon = (ImageView) headerView.findViewById(R.id.pinpai_icon);
            TextView brandNameText = (TextView) headerView.findViewById(R.id.pinpai_name_text);
            final TextView scanText = (TextView) headerView.findViewById(R.id.tv_scan);
            ImageView searchIcon = (ImageView) headerView.findViewById(R.id.iv_search);
            View logisticsView = headerView.findViewById(R.id.order_wuliu);
            // The logistics row, address-change text, scan text and search icon all use this
            // listener, but onClick acts only on the search icon.
            logisticsView.setOnClickListener(this);
            TextView logisticsText = (TextView) headerView.findViewById(R.id.order_wuliu_text);
            RelativeLayout countdown_layout = (RelativeLayout) headerView.findViewById(R.id.ll_countdown);
            final CountdownView countdownView = (CountdownView) headerView.findViewById(R.id.countdown);
            View addressEditText =headerView.findViewById(R.id.address_edit);
            addressEditText.setVisibility(View.GONE);
            TextView receiverNameText = (TextView) headerView.findViewById(R.id.address_text_name);
            TextView receiverMobileText = (TextView) headerView.findViewById(R.id.address_text_mobile);
            TextView receiverAddressText = (TextView) headerView.findViewById(R.id.address_text_address);
            TextView addressModifyText = (TextView) headerView.findViewById(R.id.address_modify_text);
            addressModifyText.setOnClickListener(this);
            scanText.setOnClickListener(this);
            searchIcon.setOnClickListener(this);
            final TextView timeTipsText = (TextView) headerView.findViewById(R.id.time_tips);
            final TextView outSaleTimeStatusText = (TextView) headerView.findViewById(R.id.rl_outsaletime_status_tv);
            final TextView countdownTimeTips = (TextView) headerView.findViewById(R.id.time_tips);
            LinearLayout paymentLayout = (LinearLayout) headerView.findViewById(R.id.root_layout_order_detail_payment);
            ConstraintLayout cl_payment_2c_container = (ConstraintLayout) headerView.findViewById(R.id.cl_payment_2c_container);
            TextView paymentBValue1 = (TextView) headerView.findViewById(R.id.tv_payment_b_value1);
            TextView paymentBValue2 = (TextView) headerView.findViewById(R.id.tv_payment_b_value2);
            TextView paymentBValue3 = (TextView) headerView.findViewById(R.id.tv_payment_b_value3);
            TextView paymentCValue1 = (TextView) headerView.findViewById(R.id.tv_payment_c_value1);
            TextView paymentCValue2 = (TextView) headerView.findViewById(R.id.tv_payment_c_value2);
            TextView paymentCValue3 = (TextView) headerView.findViewById(R.id.tv_payment_c_value3);
            TextView paymentCValue4 = (TextView) headerView.findViewById(R.id.tv_payment_c_value4);
            TextView paymentBottomValue = (TextView) headerView.findViewById(R.id.tv_payment_bottom_value);
            ConstraintLayout cl_payment_2b_payment = (ConstraintLayout) headerView.findViewById(R.id.cl_payment_2b_container);
            TextView paymentB2Value1 = (TextView) headerView.findViewById(R.id.tv_payment_2b_value1);
            TextView paymentB2Value2 = (TextView) headerView.findViewById(R.id.tv_payment_2b_value2);
            TextView paymentB2Value3 = (TextView) headerView.findViewById(R.id.tv_payment_2b_value3);
            TextView paymentBottom2bValue = (TextView) headerView.findViewById(R.id.tv_payment_bottom_2b_value);

            // A regular order takes precedence: the delivery-order branch runs only when
            // orderModel is null.
            if (orderModel != null) {
                channelType = orderModel.getOrderChannelType();
                timeTipsText.setText("订单支付剩余时间：");
                countdown_layout.setVisibility(View.GONE);
                // Status 0 shows a payment countdown. The deadline is in seconds and the clock in
                // milliseconds, so the deadline is scaled by 1000 first: a deadline 600 s after
                // now gives a 600000 ms countdown. When it ends, the status text switches to the
                // cancel message and the timer and its tip are hidden.
                if (orderModel.getStatus() == 0) {
                    countdown_layout.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    countdownView.start(orderModel.getOvertimeshuzi() * 1000L - date.getTime());
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView endedView) {
                            outSaleTimeStatusText.setText(R.string.unpay_cancel_order);
                            outSaleTimeStatusText.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.GONE);
                            countdownTimeTips.setVisibility(View.GONE);
                        }
                    });
                } else if (orderModel.getStatus() == 2) {
                    logisticsView.setVisibility(View.VISIBLE);
                }
                orderNoText.setText("订单编号：" + orderModel.displayOrderId());
                orderTimeText.setText("下单时间：" + orderModel.getDingdanshijian());
                // Status 1 gets a fixed label; any other status uses the model's own status text.
                if (orderModel.getStatus() == 1) {
                    orderStatusText.setText("已支付");
                } else {
                    orderStatusText.setText(orderModel.orderStatusText());
                }
                MXImageLoader.with(ImChooseOrderDetailActivity.this)
                        .load(orderModel.getPinpaiURL())
                        .into(brandIcon);
                brandNameText.setText(orderModel.getPinpai());
                // isToH5 picks one of two payment layouts: the 2c container shows the 2b amounts
                // plus the 2c sale price, freight, tax, discount and real payment, while the 2b
                // container shows sale price, freight, discount and settlement. A null payment
                // hides the whole payment block.
                if (paymentInfo != null) {
                    if (paymentInfo.isToH5()) {
                        cl_payment_2c_container.setVisibility(View.VISIBLE);
                        cl_payment_2b_payment.setVisibility(View.GONE);
                        paymentBValue1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2b()));
                        paymentBValue2.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2b()));
                        paymentBValue3.setText(StringUtils.getPriceString(paymentInfo.getSettlement2b()));
                        paymentCValue1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2c()));
                        paymentCValue2.setText("+ "+StringUtils.getPriceString(paymentInfo.getFreight()));
                        paymentCValue3.setText("+ "+StringUtils.getPriceString(paymentInfo.getIntegratedTax()));
                        paymentCValue4.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2c()));
                        paymentBottomValue.setText(StringUtils.getPriceString(paymentInfo.getRealpay2c()));
                    } else {
                        cl_payment_2b_payment.setVisibility(View.VISIBLE);
                        cl_payment_2c_container.setVisibility(View.GONE);
                        paymentB2Value1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2b()));
                        paymentB2Value2.setText("+ "+StringUtils.getPriceString(paymentInfo.getFreight()));
                        paymentB2Value3.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2b()));
                        paymentBottom2bValue.setText(StringUtils.getPriceString(paymentInfo.getSettlement2b()));
                    }
                } else {
                    paymentLayout.setVisibility(View.GONE);
                }
                // Logistics is optional; without it the receiver and logistics texts are not set
                // here.
                if (logistics != null) {
                    logisticsText.setText(logistics.displayWuliuInfo());
                    receiverNameText.setText(logistics.getShouhuoren());
                    receiverMobileText.setText(logistics.getLianxidianhua());
                    receiverAddressText.setText(logistics.getShouhuodizhi());
                }
                // A virtual order hides the logistics row.
                if (1 == orderModel.getIsvirtual()) {
                    logisticsView.setVisibility(View.GONE);
                }
            } else if (adOrder != null) {
                channelType = adOrder.getOrderChannelType();
                orderNoText.setText("发货单号：" + adOrder.getOdorderstr());
                // Copies the delivery order's payment into the shared paymentInfo field, then
                // fills the same two layouts as the regular-order branch.
                if(adOrder.getPayment() != null){
                    paymentInfo = adOrder.getPayment();
                    if (paymentInfo.isToH5()) {
                        cl_payment_2c_container.setVisibility(View.VISIBLE);
                        cl_payment_2b_payment.setVisibility(View.GONE);
                        paymentBValue1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2b()));
                        paymentBValue2.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2b()));
                        paymentBValue3.setText(StringUtils.getPriceString(paymentInfo.getSettlement2b()));
                        paymentCValue1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2c()));
                        paymentCValue2.setText("+ "+StringUtils.getPriceString(paymentInfo.getFreight()));
                        paymentCValue3.setText("+ "+StringUtils.getPriceString(paymentInfo.getIntegratedTax()));
                        paymentCValue4.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2c()));
                        paymentBottomValue.setText(StringUtils.getPriceString(paymentInfo.getRealpay2c()));
                    } else {
                        cl_payment_2b_payment.setVisibility(View.VISIBLE);
                        cl_payment_2c_container.setVisibility(View.GONE);
                        paymentB2Value1.setText(StringUtils.getPriceString(paymentInfo.getSalePrice2b()));
                        paymentB2Value2.setText("+ "+StringUtils.getPriceString(paymentInfo.getFreight()));
                        paymentB2Value3.setText("- "+StringUtils.getPriceString(paymentInfo.getDiscount2b()));
                        paymentBottom2bValue.setText(StringUtils.getPriceString(paymentInfo.getSettlement2b()));
                    }
                } else {
                    paymentLayout.setVisibility(View.GONE);
                }

                MXImageLoader.with(ImChooseOrderDetailActivity.this).load(adOrder.getPinpaiURL()).into(brandIcon);
                brandNameText.setText(adOrder.getPinpai());
                receiverNameText.setText(adOrder.getShouhuoren());
                receiverMobileText.setText(adOrder.getLianxidianhua());
                receiverAddressText.setText(adOrder.getShouhuodizhi());
                // Status 4 shows the ship time, the scan text for non-virtual orders and the
                // after-sale window. timediff is in seconds because the current time is divided by
                // 1000.
                if (4 == adOrder.getStatu()) {
                    orderTimeText.setText("发货时间：" + adOrder.getOptime());
                    logisticsView.setVisibility(View.VISIBLE);
                    if (0 == adOrder.getIsvirtual()) {
                        scanText.setVisibility(View.VISIBLE);
                    } else {
                        scanText.setVisibility(View.GONE);
                    }
                    logisticsText.setText(adOrder.displayWuliuInfo());
                    countdown_layout.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    long timediff = adOrder.getAftersaletimenum() - date.getTime() / 1000;
                    // More than a day left shows the deadline as a yyyy-MM-dd date, hidden for
                    // channel type 5; e.g. 90000 s left takes this branch. Up to a day shows a
                    // countdown, so 3600 s left starts it at 3600000 ms. Zero or less shows the
                    // ended text with no timer.
                    if (timediff > 24 * 3600) {
                        countdownView.setVisibility(View.GONE);
                        outSaleTimeStatusText.setVisibility(View.VISIBLE);
                        timeTipsText.setText("售后截止时间： ");
                        outSaleTimeStatusText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(adOrder.getAftersaletimenum() * 1000L)));
                        if (channelType == 5) {
                            timeTipsText.setVisibility(View.GONE);
                            outSaleTimeStatusText.setVisibility(View.GONE);
                        }
                    } else if (timediff > 0) {
                        countdownView.setVisibility(View.VISIBLE);
                        outSaleTimeStatusText.setVisibility(View.GONE);
                        timeTipsText.setText("售后剩余时间：");
                        countdownView.start(timediff * 1000);
                    } else {
                        timeTipsText.setText("售后已结束");
                        countdownView.setVisibility(View.GONE);
                        outSaleTimeStatusText.setVisibility(View.GONE);
                    }
                } else {
                    // Any status other than 4 shows no after-sale countdown. The time label uses
                    // the creation time, or the expected delivery time when status is 1 or 2 and
                    // that time is non-empty.
                    countdown_layout.setVisibility(View.GONE);
                    String orderTip = "下单时间：" + adOrder.getCreatetime();
                    if ((1 == adOrder.getStatu() || 2 == adOrder.getStatu()) && !TextUtils.isEmpty(adOrder.getExpectdelivertime())) {
                        orderTip = "发货时间：" + adOrder.getExpectdelivertime();
                    }
                    orderTimeText.setText(orderTip);
                    // Status 0 shows the address-change text and hides scan; every other status
                    // here gets the picking label and shows scan for non-virtual orders.
                    if (0 == adOrder.getStatu()) {
                        orderStatusText.setText("待发货");
                        addressModifyText.setVisibility(View.VISIBLE);
                        scanText.setVisibility(View.GONE);
                    } else {
                        orderStatusText.setText("拣货中");
                        if (0 == adOrder.getIsvirtual()) {
                            scanText.setVisibility(View.VISIBLE);
                        } else {
                            scanText.setVisibility(View.GONE);
                        }
                    }
                }
                if (1 == adOrder.getIsvirtual()) {
                    logisticsView.setVisibility(View.GONE);
                }
            }
            logisticsView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Only the search icon is handled; clicks on the other registered views have no
            // effect.
            if (v.getId() == R.id.iv_search) {
                openSearch();
            }
        }
    }

    @Override
    public void initData() {
        productAdapter.clear();
        orderId = getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID");
        orderType =getIntent().getIntExtra("BUNDLE_KEY_ORDER_TYPE",0);
        if (orderType==1){
            titleView.setText(R.string.order_detail);
            loadOrderDetail(orderId);
        }else if(orderType==2){
            titleView.setText(R.string.invoice_detail);
            pageNo=1;
            loadDeliverDetail(orderId);
        }
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be found before initData, which writes the title into it.
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(0XFFCCCCCC, 1, 0, 0);
        // The divider is drawn after the last product too.
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        productAdapter = new ImChooseOrderProductAdapter(this, 0L);
        productAdapter.setItemEventListener(this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.addHeader(new OrderHeaderView());
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if(12 == requestCode){
            pageNo=1;
            loadDeliverDetail(orderId);
        } else if(requestCode == 1012) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemEvent(int productType, CartProduct product, int position) {
        if (productType == 1) {
            ImChooseOrderSearchActivity.shareProductToChat(this, orderDetailResp, product);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadDeliverDetail(orderId);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            pageNo += 1;
            loadDeliverDetail(orderId);
        } else {
            productAdapter.stopMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_choose_order_detail;
    }
}
