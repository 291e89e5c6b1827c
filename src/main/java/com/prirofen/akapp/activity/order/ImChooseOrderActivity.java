/*
 * Shows a paged, pull-to-refresh list of orders and returns to its caller once the user has opened
 * one in the detail screen. loadOrders fetches pages of 20 orders from OrderApiModel and appends
 * them to the adapter; initData and onLoadMore both call it, while onRefresh first clears the list
 * and resets page to 1. The shared page counter advances only after a non-empty page arrives.
 * Tapping a row starts ImChooseOrderDetailActivity with request code 1011, and a result for that
 * code closes this screen as well.
 */
package com.prirofen.akapp.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.OrderAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.entity.OrderDataBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 废弃文件
 *
 * </p>
 */
@Deprecated
public class ImChooseOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Next page to request, counting from 1; only onSuccess (which increments it) and onRefresh
     * (which resets it to 1) change it.
     */
    private int page = 1;
    /**
     * Created in initView; both network callbacks use it, so it must exist before any response
     * arrives.
     */
    private OrderAdapter adapter;

    private void loadOrders() {
        // Asks for page number `page` with 20 items per page; the remaining filter arguments are
        // passed as -1 and empty strings.
        OrderApiModel.Companion.get()
                .getOrderList(page, 20, -1, "", "", "", "")
                .subscribe(new AKCNetObserver<OrderDataBean>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        // On failure the spinner stops and loading more pauses. Because page is
                        // unchanged, the next load-more or refresh requests the same page again.
                        recyclerView.setRefreshing(false);
                        adapter.pauseMore();
                    }

                    @Override
                    public void onSuccess(@Nullable OrderDataBean data) {
                        recyclerView.setRefreshing(false);
                        // A null body or a null order list is handled like a failure: nothing is
                        // added and load-more pauses.
                        if (data != null && data.getOrders() != null) {
                            final List<OrderModel> list = data.getOrders();
                            // Example: page 1 returns 20 orders, so page becomes 2 and the next
                            // onLoadMore asks for page 2; an empty list leaves page unchanged.
                            if (list.size() > 0) {
                                page += 1;
                            }
                            adapter.addAll(list);
                        } else {
                            adapter.pauseMore();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void initData() {
        loadOrders();
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked so that only the tv_title view shows the heading.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText(R.string.my_orders);
        titleView.setCompoundDrawablePadding(UIUtil.dip2px(this, 6));

        LinearLayoutManager mgr = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mgr);
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);

        // Inflated without a parent; EasyRecyclerView shows it in place of the list when the
        // adapter holds no items.
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.no_orders);
        recyclerView.setEmptyView(emptyView);

        adapter = new OrderAdapter(this, false);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 1: OrderModel, 2: AdOrder, 3: MerchBill
                int orderType = adapter.getViewType(position);
                Intent intent = new Intent(ImChooseOrderActivity.this, ImChooseOrderDetailActivity.class);
                intent.putExtra("BUNDLE_KEY_ORDER_TYPE", orderType);
                // Types 1 and 2 pass only an id under BUNDLE_KEY_ORDER_ID, whereas type 3 passes
                // the whole MerchBill as a Serializable extra; any other type sends only the type.
                if (orderType == 1) {
                    intent.putExtra("BUNDLE_KEY_ORDER_ID", ((OrderModel) adapter.getItem(position)).getOrderid());
                } else if (orderType == 2) {
                    intent.putExtra("BUNDLE_KEY_ORDER_ID", ((AdOrder) adapter.getItem(position)).getAdorderid());
                } else if (orderType == 3) {
                    MerchBill bill = (MerchBill) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("merchBill", bill);
                    intent.putExtras(bundle);
                }
                // Request code 1011 is the one matched in onActivityResult.
                startActivityForResult(intent, 1011);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so backing out of the detail screen also ends this screen
        // with RESULT_OK.
        if (requestCode == 1011) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the rows and resetting page to 1 before loading makes the reload start from the
        // first page instead of appending after the old rows.
        adapter.clear();
        recyclerView.setRefreshing(true);
        page = 1;
        loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_choose_order_layout;
    }
}
