/*
 * Screen where the user searches by keyword for cart products and confirms items one by one. A
 * search from the keyboard's search action or the search button stores the text in keyword and
 * calls getBarcodeSearch for page 1. The result replaces the adapter's contents. Pull-to-refresh
 * repeats the search with the last stored keyword. The adapter reports item events back through
 * onEvent; event type 1 calls getUpdateScanProduct and, on success, marks that product and redraws
 * its row. initView has to run before any of these callbacks, because it creates mAdapter and
 * registers the listeners.
 */
package com.prirofen.akapp.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.ManualSortingAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Page(name = "手动分拣", desc = "爱库存我的订单扫码分拣-手动分拣")
public class ManualSortingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, TextView.OnEditorActionListener, ManualSortingAdapter.OnItemEventListener {

    @BindView(R.id.tv_title)
    TextView mTitleText;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.search_edit)
    ClearEditText searchEdit;

    @BindView(R.id.search_tv)
    TextView search_tv;

    /**
     * Created in initView and then never replaced. The search results and the per-row updates both
     * go through this one instance.
     */
    ManualSortingAdapter mAdapter;

    /**
     * Set from the search box on every editor action and search click, even when the search is
     * rejected. onRefresh reuses it and skips the search while it is empty; it is null until one of those runs.
     */
    String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_sorting;
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked because mTitleText shows the screen title instead.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        // getSupportActionBar returns the toolbar just set, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("手动分拣");

        searchEdit.setOnEditorActionListener(this);

        mAdapter = new ManualSortingAdapter(this);
        mAdapter.setOnItemEventListener(this);
        // Registers this activity as the load-more listener with its layout. Searches here always
        // request page 1.
        mAdapter.setMore(R.layout.view_load_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The divider is 0.5dp high, converted to pixels, with zero left and right insets.
        // setDrawLastItem also draws it under the final row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.LTGRAY, DisplayUtils.dip2px(AppContext.getContext(), 0.5f), 0, 0);
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(mAdapter);

        // The empty view stays visible until the first search returns rows.
        recyclerView.showEmpty();
    }

    @OnClick({R.id.search_tv})
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.search_tv) {
            // The click is tracked before the text is checked, so searches rejected for being
            // empty are counted too.
            Mark.get().track(this, new BtnClickEvent(this).btnName("搜索"));

            keyword = searchEdit.getText().toString();
            if (StringUtils.isEmpty(keyword)) {
                ToastUtils.getInstance().showShort("搜索内容不能为空", ToastUtils.IMG_ALERT);
                return;
            }
            requestBarcodeSearch();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // With no stored keyword, the refresh spinner started by the pull gridlock would otherwise
        // keep spinning, so it is stopped here without any request.
        if (StringUtils.isEmpty(keyword)) {
            recyclerView.setRefreshing(false);
            return;
        }
        requestBarcodeSearch();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyword is updated for every editor action, not only search, so a later refresh uses
        // whatever text was in the box at that moment.
        keyword = searchEdit.getText().toString();
        // Only the search action hides the keyboard and runs a query; other actions only update
        // keyword.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtils.hideInputKeyboard(this, searchEdit);
            if (StringUtils.isEmpty(keyword)) {
                ToastUtils.getInstance().showShort("搜索内容不能为空", ToastUtils.IMG_ALERT);
                return true;
            }

            requestBarcodeSearch();

        }
        // Returning true for every action stops the editor's default handling of all of them,
        // search or not.
        return true;
    }

    @Override
    public void onEvent(int eventType, CartProduct data, int position) {

        // event type 1: the item's confirm action
        if (eventType == 1) {
            confirmScan(data, position);
        }

    }

    /**
     * Sends the product's cart product id, an empty string, its SKU barcode and 1. On success the
     * same CartProduct object gets scanstatu 1 and the row at position is redrawn, so position
     * must still match that product. onFailed adds nothing, so the row keeps its old state.
     */
    private void confirmScan(final CartProduct product, final int position) {
        OrderApiModel.Companion.get().getUpdateScanProduct(product.getCartproductid(), "", product.getSku().getBarcode(), 1)
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        product.scanstatu = 1;
                        mAdapter.update(product, position);
                        ToastUtils.getInstance().showShort("操作成功!", ToastUtils.IMG_RIGHT);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }

    private void requestBarcodeSearch() {
        // The progress dialog is closed in both onSuccess and onFailed, and the refresh spinner is
        // stopped the same way, so neither is left showing after the request ends.
        showProgress("加载中...");
        OrderApiModel.Companion.get().getBarcodeSearch(keyword, 1)
                .subscribe(new AKCNetObserver<List<CartProduct>>(this) {
                    @Override
                    public void onSuccess(@Nullable List<CartProduct> list) {
                        // cancelProgress and setRefreshing come before the list update, so the
                        // dialog and spinner are gone even if clear or addAll throws. Any such
                        // exception is printed and not passed on.
                        try {
                            cancelProgress();
                            recyclerView.setRefreshing(false);
                            // Clearing before adding replaces the old results. For example, 5 rows
                            // from an earlier search followed by a result of 3 products leaves 3
                            // rows, not 8.
                            mAdapter.clear();
                            mAdapter.addAll(list);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        cancelProgress();
                        recyclerView.setRefreshing(false);
                    }
                });
    }

}
