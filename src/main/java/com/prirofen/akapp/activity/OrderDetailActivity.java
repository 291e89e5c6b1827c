/*
 * Shows one order fetched by the id in the intent. initView sets up the toolbar and an empty
 * product list, and the views are filled only when the detail request succeeds. initData uses the
 * adapter created in initView, so it needs initView to have run first. The order-type extra
 * changes only the type label, and a failed request leaves the page empty apart from a toast.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单详情: the order BUNDLE_KEY_ORDER_ID (BUNDLE_KEY_ORDER_TYPE 4: a merged order's group number),
 * its products, their count and the amount. The tip bar closes with its button.
 */
public class OrderDetailActivity extends BaseActivity {

    Toolbar mToolBar;
    TextView totalText;
    TextView type_text;
    TextView amountText;
    TextView payButton;
    TextView btn_right;
    EasyRecyclerView recyclerView;
    ImageButton btnTip;
    RelativeLayout rlTip;

    private OrderProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(v -> finish());
        // This page only displays the order, so the pay button and the right-hand button stay
        // hidden.
        payButton.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a zero id and the "orderDetail" mode string, and OrderProductAdapter
        // decides what they change.
        adapter = new OrderProductAdapter(this, 0L, "orderDetail");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The type extra defaults to 1, so a missing extra keeps the layout's own type label; only
        // 4 replaces it.
        if (getIntent().getIntExtra("BUNDLE_KEY_ORDER_TYPE", 1) == 4) {
            type_text.setText("合并订单");
        }
        // A null id extra is passed to the request as it is.
        OrderApiModel.Companion.get().getOrderDetail(getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID"))
                .subscribe(new AKCNetObserver<OrderDetailResp>(this) {
                    @Override
                    public void onSuccess(@Nullable OrderDetailResp resp) {
                        // A null reply changes nothing, so the count, the amount and the list keep
                        // what they showed.
                        if (resp == null) {
                            return;
                        }
                        OrderModel order = resp.getOrder();
                        // Without an order header the count and amount keep their layout text, but
                        // the products are still listed.
                        if (order != null) {
                            totalText.setText("共" + order.getShangpinjianshu() + "件");
                            amountText.setText(StringUtils.getPriceString(order.getZongjine()));
                        }
                        // Clearing first means a repeated success replaces the list instead of
                        // adding to it.
                        adapter.clear();
                        adapter.addAll(resp.getProducts());
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the tip button is handled here, and nothing on this page shows the tip bar again
        // once it is hidden.
        if (v.getId() == R.id.btn_tip) {
            rlTip.setVisibility(View.GONE);
        }
    }
}
