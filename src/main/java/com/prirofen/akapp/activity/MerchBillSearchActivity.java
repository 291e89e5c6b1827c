/*
 * Search screen for the products of one merchant bill, filtered by a typed keyword or a scanned
 * code and loaded page by page through DeliverApiManager. A keyword search and a scan each clear
 * the other criterion and reset pageIndex to 1 before calling loadBills. Refresh, load-more and a
 * saved remark also call loadBills, which replaces the list on page 1 and appends on later pages.
 * initView depends on Rudolph.bind having filled the route extras first, because a missing
 * merchBill stops the list from being set up. Row events from OrderProductAdapter open the remark
 * dialog, after-sale pages, cancel dialogs or the after-sale list.
 */
package com.prirofen.akapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.aftersale.AfterSaleListActivity;
import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.SearchAllOrderCallBack;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.manager.DeliverApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.utils.TDevice;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
public class MerchBillSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, OrderProductAdapter.OnItemEventListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * After either search path runs, at most one of searchKeyword and scanCode is non-empty,
     * because each path blanks the other before loading.
     */
    private String searchKeyword = "";
    private String scanCode = "";
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_cancel_btn)
    TextView searchCancel;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * Stays null when no merchBill extra arrives, since initView returns before creating it.
     */
    OrderProductAdapter adapter;
    @Extra
    String liveId;
    @Extra
    int type;
    @Extra
    ADorderIds selectedIds;
    @Extra
    MerchBill merchBill;
    /**
     * One-based page number: onLoadMore raises it, and every new search, refresh or saved remark
     * sets it back to 1.
     */
    int pageIndex = 1;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merch_bill_search;
    }

    @Override
    public void initData() {

    }

    /**
     * Both callbacks stop the refresh spinner, so a failed request does not leave it spinning. The
     * int type is sent as text, so 2 becomes "2".
     */
    private void loadBills() {
        DeliverApiManager.searchMerchBillProducts(this, liveId, "" + type, scanCode, searchKeyword, pageIndex, new SearchAllOrderCallBack() {
            @Override
            public void onApiFailed(String s, int code) {
                super.onApiFailed(s, code);
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onApiSuccess(List<CartProduct> list, Call call, ApiResponse jsonObjectApiResponse) {
                super.onApiSuccess(list, call, jsonObjectApiResponse);
                recyclerView.setRefreshing(false);
                // An empty or null page leaves hasMore at its previous value.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                if (list != null && list.size() > 0) {
                    // A full page is taken to be 20 rows: 20 rows keep hasMore true, while 7 rows
                    // mark the last page.
                    if (list.size() < 20) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                }
                adapter.addAll(list);
            }
        });
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The text is read for every editor action, but only IME_ACTION_SEARCH starts a new
        // search.
        String keyword = searchEdit.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtils.hideSoftInput(this, searchEdit);
            searchKeyword = keyword;
            scanCode = "";
            pageIndex = 1;
            loadBills();
        }
        // Returns true for every action, so the editor never runs its default handling.
        return true;
    }

    @Override
    public void initView() {
        // Must run before the merchBill check below, because it copies the intent extras into the
        // @Extra fields.
        Rudolph.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A light-gray divider 0.5 dp thick, with no insets, also drawn under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, DisplayUtils.dp2px(AppContext.getContext(),0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Without a merchBill nothing below runs: no adapter, refresh listener, empty view,
        // load-more footer or editor listener is set up.
        if (merchBill == null) return;
        recyclerView.setRefreshListener(this);
        // The bill's after-sale time text is parsed to a long and passed to the adapter together
        // with the source tag "merchBillSearch".
        adapter = new OrderProductAdapter(this, Long.parseLong(merchBill.getAftersaletimeshuzi()), "merchBillSearch");
        adapter.setOnItemEventListener(this);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.empty_text);
        textView.setText(R.string.search_no_date);
        recyclerView.setEmptyView(emptyView);
        adapter.setNoMore(R.layout.view_nomore);
        // Shows the "no data" view before any search has run.
        recyclerView.showEmpty();
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_load_more, this);
        searchEdit.setOnEditorActionListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code startScan uses, and 101 is the result code that carries a
        // scanned value under "result".
        if (1010 == requestCode) {
            if (resultCode == 101) {
                String resultStr = data.getExtras().getString("result");
                handleScanResult(resultStr);
            }
        }
    }


    private void handleScanResult(String resutl) {
        // An empty scan result is ignored, and the current list and criteria stay as they were.
        if(StringUtils.isEmpty(resutl)){
            return;
        }
        AKLog.d("MerchBillSearchActivity", "resutl = " + resutl);
        scanCode = resutl;
        // Shows the scanned code in the search box with the cursor at its end, while the request
        // sends it as scanCode with an empty keyword.
        searchEdit.setText(resutl);
        searchEdit.setSelection(resutl.length());
        searchKeyword = "";
        pageIndex = 1;
        loadBills();
    }

    protected void startScan() {
        // If camera permission is granted and the camera is available, ScanSearchActivity opens
        // with request code 1010. Otherwise a toast appears, and a refusal leads to the app's
        // settings details.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (TDevice.isCameraAvailable()) {
                        startActivityForResult(new Intent(MerchBillSearchActivity.this, ScanSearchActivity.class), 1010);
                    } else {
                        ToastUtils.getInstance().showShort(R.string.camera_is_not_available);
                    }
                } else {
                    showApplicationSettingDetails(getString(R.string.camera));
                }
            }
        });
    }

    /**
     * Saves the remark on the server. On success it updates the local row, then reloads from
     * page 1.
     */
    public void addRemark(CartProduct cartProduct, String remark, int position) {
        // Both callbacks dismiss the progress shown here.
        showProgress("");
        CartModel.Companion.getInstance().getRemarkProduct(cartProduct.getCartproductid(), remark).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                MerchBillSearchActivity.this.cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                MerchBillSearchActivity.this.cancelProgress();
                cartProduct.setRemark(remark);
                // The row is updated in place first, then the page-1 reload below replaces the
                // whole list with server data.
                adapter.update(cartProduct, position);
                adapter.notifyDataSetChanged();
                ToastUtils.getInstance().showShort("成功添加备注", ToastUtils.IMG_RIGHT);
                pageIndex = 1;
                loadBills();
            }
        });
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startScan();
                break;
            case R.id.search_cancel_btn:
                // Cancel hides the keyboard and closes the screen with RESULT_OK and an empty
                // intent.
                InputMethodUtils.hideSoftInput(this, searchEdit);
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onItemEvent(int eventType, CartProduct cartProduct, int pos) {
        Intent intent;
        switch (eventType) {
            case 9: // 编辑备注
                MyDialogUtils.showRemarkDialog(this, cartProduct.getRemark(), remark -> addRemark(cartProduct, remark, pos));

                break;

            case 11:
                //申请售后
                if (cartProduct.getSaleAfterShow() == 0 && !TextUtils.isEmpty(cartProduct.getSaleAfterShowReason())) {
                    ToastUtils.getInstance().showShort(cartProduct.getSaleAfterShowReason());
                    return;
                }
                // The H5 page receives the cart product id as threeOrderId.
                RouterUtilKt.startUri(this, EnvConfig.getH5() + "/aftersale/serviceapply?threeOrderId=" + cartProduct.getCartproductid());
                break;

            case 12:
                //售后详情
                RouterUtilKt.startUri(this, EnvConfig.getH5() + "/aftersale/servicedetail?threeOrderId=" + cartProduct.getCartproductid());
                break;

            case 13:
                OrderUtils.isActivityOver(this, cartProduct.getLiveid(), cartProduct.getId(), cartProduct.getName(), true);
                break;

            case 15:
                // The adapter is passed so that the dialog can change the list.
                OrderUtils.showCancelProductDialog(this, cartProduct, adapter);
                break;

            case 30: // 售后列表
                // The after-sale list receives the order number, the third-level id and a LiveInfo
                // that holds only the brand name and brand URL.
                LiveInfo liveInfo = new LiveInfo();
                intent = new Intent(this, AfterSaleListActivity.class);
                intent.putExtra("orderNo", cartProduct.getOrderid());
                intent.putExtra("thirdOrderId", cartProduct.getThirdlevelid());
                liveInfo.setPinpaiming(cartProduct.getPinpai());
                liveInfo.setPinpaiurl(cartProduct.getPinpaiurl());
                intent.putExtra("liveInfo", liveInfo);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
                break;

        }
    }

    @Override
    public void onLoadMore() {
        // When the last page was short, stopMore ends the footer's loading and no request is sent.
        if (hasMore) {
            pageIndex++;
            loadBills();
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current keyword or scan code kept unchanged.
        pageIndex = 1;
        loadBills();
    }
}
