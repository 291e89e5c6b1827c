/*
 * Shows the products of one live session, passed in the intent as a LiveInfo, in a list that can
 * be refreshed and paged, and offers three actions: requesting a statement, opening the statement
 * file and searching the session's products. initData reads the LiveInfo, fills the header image
 * and name, and loads page 1. onRefresh resets the page to 1 and onLoadMore advances it, and both
 * load through getData, whose callbacks read the same page counter when the response arrives.
 * getCheckbillUrl opens StateMentActivity with the returned file URL, and updateBill sends the
 * request and shows a success toast when the response code is 0.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.StateMentActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.entity.CheckBillBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 客户对账-直播内商品列表(明细)
 */
public class CustomerReconDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, CustomerLiveProductAdapter.OnItemEventListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private CustomerLiveProductAdapter productAdapter;
    private LiveInfo selectedLiveInfo;
    /**
     * 1-based number of the most recently requested page; getData's callbacks read it when the
     * response arrives to decide whether to replace the list or add to it.
     */
    private int proudctPageNo = 1;

    @BindView(R.id.apply_bill_text)
    TextView apply_bill_text;

    @BindView(R.id.download_bill_text)
    TextView download_bill_text;

    @BindView(R.id.live_name_text)
    TextView live_name_text;

    @BindView(R.id.type_layout)
    LinearLayout type_layout;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @BindView(R.id.live_iv)
    ImageView live_iv;


    @Override
    public void initView() {
        mToolBar.setTitle("");
        this.setSupportActionBar(mToolBar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mTitleText is declared outside this class; it is looked up here because it is not a
        // bound field.
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(R.string.customer_reconciliation);

        productAdapter = new CustomerLiveProductAdapter(this);
        // Registering this activity as the load-more listener makes scrolling to the footer call
        // onLoadMore; the no-more layout is shown once stopMore is called.
        productAdapter.setMore(R.layout.view_load_more, this);
        productAdapter.setNoMore(R.layout.view_nomore);
        productAdapter.setOnItemEventListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(productAdapter);
        // The empty state stays visible until the first page is added by getData.
        recyclerView.showEmpty();
    }

    @Override
    public void initData() {
        // On this early return none of the click listeners below are set and btn_right is not made
        // visible, so the screen stays empty and inert.
        if (getIntent() == null
                || getIntent().getExtras() == null
                || !(getIntent().getExtras().getSerializable("liveInfo") instanceof LiveInfo)) return;
        selectedLiveInfo = (LiveInfo) getIntent().getExtras().getSerializable("liveInfo");
        findViewById(R.id.btn_right).setVisibility(View.VISIBLE);

        if (selectedLiveInfo != null) {
            proudctPageNo = 1;
            MXImageLoader.get()
                    .with(this)
                    .load(selectedLiveInfo.getPinpaiurl())
                    .cacheAll()
                    .into(live_iv);
            live_name_text.setText(selectedLiveInfo.getPinpaiming());
            // Both getData callbacks cancel this progress dialog.
            showProgress("加载中...");
            getData(selectedLiveInfo.getLiveid());
        }

        apply_bill_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBill();
            }
        });

        download_bill_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedLiveInfo is non-null here because this listener is only attached after
                // the intent check above passed.
                getCheckbillUrl(selectedLiveInfo.getLiveid());
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLiveInfo == null) return;
                Bundle extras = new Bundle();
                extras.putString("liveInfoId", selectedLiveInfo.getLiveid());
                extras.putString("liveInfoName", selectedLiveInfo.getPinpaiming());
                extras.putString("activityName", "客户对账");
                ActivityUtils.startActivity(CustomerReconDetailActivity.this, SearchProductActivity.class, extras);
            }
        });
    }

    private void getCheckbillUrl(String liveId) {
        OrderApiModel.Companion.get().getCheckbillUrl(liveId).subscribe(new AKCNetObserver<CheckBillBean>(this) {

            @Override
            public void onSuccess(@Nullable CheckBillBean checkBillBean) {
                // A null result does nothing, and an empty file URL gives a "not generated yet"
                // toast instead of opening the viewer.
                if (checkBillBean != null) {
                    String url = checkBillBean.getFileurl();
                    if (!StringUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        Log.e("地址：", url);
                        bundle.putString("url", url);
                        ActivityUtils.startActivity(CustomerReconDetailActivity.this, StateMentActivity.class, bundle);
                    } else {
                        ToastUtils.getInstance().showShort("对账单还未生成，请稍候再试!", ToastUtils.IMG_ALERT);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            }
        });
    }

    /**
     * Requests page proudctPageNo for the session; the success callback replaces the list on page
     * 1 and adds to it on later pages, while the failure callback undoes a load-more page
     * increment.
     */
    private void getData(String liveId) {
        UsersApiManager.getPageLiveProduct(this, proudctPageNo, liveId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                cancelProgress();
                recyclerView.setRefreshing(false);
                // Clearing only on page 1 makes a refresh replace the old rows, while later pages
                // are added after them.
                if (proudctPageNo == 1)
                    productAdapter.clear();
                if (response != null) {
                    List<CartProduct> products = JSON.parseArray(response.getString("list"), CartProduct.class);
                    if (products == null || products.size() == 0) {
                        // The header row is hidden only when the first page is empty; an empty
                        // later page keeps it visible because earlier rows are still shown.
                        if (proudctPageNo == 1) {
                            top_layout.setVisibility(View.GONE);
                        }else {
                            top_layout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        top_layout.setVisibility(View.VISIBLE);
                    }
                    productAdapter.addAll(products);
                }
            }

            @Override
            public void onApiFailed(String errorMessage, int errorCode) {
                super.onApiFailed(errorMessage, errorCode);
                cancelProgress();
                recyclerView.setRefreshing(false);
                // A failed later page rolls the counter back, for example a failed page 3 returns
                // it to 2, so the next load-more asks for page 3 again; pauseMore switches the
                // footer to its paused state. A failed page 1 leaves the counter at 1.
                if (proudctPageNo > 1) {
                    proudctPageNo--;
                    productAdapter.pauseMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_recon_detail_layout;
    }

    @Override
    public void onRefresh() {
        // Without a selected session there is nothing to reload, so the spinner is just stopped.
        if (selectedLiveInfo != null) {
            proudctPageNo = 1;
            getData(selectedLiveInfo.getLiveid());
        } else {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (selectedLiveInfo != null) {
            // The page is increased before the request; getData's failure callback decreases it
            // again if the load fails.
            proudctPageNo++;
            getData(selectedLiveInfo.getLiveid());
        } else {
            // stopMore switches the footer to the no-more layout, which ends further load-more
            // calls.
            productAdapter.stopMore();
        }
    }

    /**
     * 申请对账
     */
    private void updateBill() {
        // Uses selectedLiveInfo without a null check; this is only reached from the
        // apply_bill_text listener, which initData attaches only after the LiveInfo check passed.
        showProgress("");
        OrderApiModel.Companion.get().getUpdateBill(selectedLiveInfo.getLiveid()).subscribe(new AKCNetObserver<JsonObject>(CustomerReconDetailActivity.this) {

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                cancelProgress();
                if (jsonObject != null) {

                    try {
                        // Only a response with code 0 gives feedback; a missing or non-zero code
                        // shows nothing, and a code that cannot be read as an int is caught and
                        // printed.
                        if (jsonObject.has("code")) {
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 0) {
                                ToastUtils.getInstance().showShort(R.string.success, ToastUtils.IMG_RIGHT);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            }
        });
    }
}
