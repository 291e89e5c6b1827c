/*
 * Shows the products of an order that can go to after-sale service and sends each item to a web
 * page, either to apply for service or to view its detail. initView builds the toolbar and a
 * divided list with an empty placeholder, and routes item events to those pages. initData reads
 * the order number, third-level order id and live info from the launching intent, and shows the
 * header and loads data only when live info is present. Pull-to-refresh and a RESULT_OK return for
 * request 100 reload through getData. The scan button asks for camera permission and hands a
 * scanned barcode to the product search screen.
 */
package com.prirofen.akapp.activity.aftersale;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ScanSearchActivity;
import com.prirofen.akapp.activity.reconciliation.SearchProductActivity;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.Call;

public class AfterSaleListActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Backs the list; its item events, wired in initView, open the after-sale web pages.
   */
  private  ApplyAfterSaleProductAdapter productAdapter;
  @BindView(R.id.toolbar) protected Toolbar mToolBar;
  @BindView(R.id.recyclerView) protected EasyRecyclerView recyclerView;
  @BindView(R.id.top_layout) protected LinearLayout top_layout;

  @BindView(R.id.live_name_text) protected TextView live_name_text;
  @BindView(R.id.live_iv) protected ImageView live_iv;

  /**
   * Set from the intent in initData. When null, the header stays hidden, no data is loaded and a
   * refresh only stops the spinner.
   */
  private LiveInfo selectedLiveinfo;

  /**
   * Reset to 1 before each reload.
   */
  private int proudctPageNo=1;

  private String orderNo;//申请售后的订单号
  private String thirdOrderId;//申请售后的三级订单

  @Override public void initView() {
    mToolBar.setTitle("");
    setSupportActionBar(mToolBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mTitleText = (TextView) findViewById(R.id.tv_title);
    mTitleText.setText(R.string.apply_after_sale);
    // recyclerView
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Light-gray dividers one pixel high with no side padding, also drawn under the last row.
    DividerDecoration itemDecoration =
        new DividerDecoration(Color.LTGRAY, 1, 0, 0);
    itemDecoration.setDrawLastItem(true);
    recyclerView.addItemDecoration(itemDecoration);
    // Shown by the list while the adapter has no items, including before the first load finishes.
    View emptyView = inflater.inflate(R.layout.view_empty, null);
    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
    emptyText.setText(R.string.no_goods);
    recyclerView.setEmptyView(emptyView);
    productAdapter = new ApplyAfterSaleProductAdapter(this,true);
    recyclerView.setAdapter(productAdapter);
    recyclerView.setRefreshListener(this);
    recyclerView.showEmpty();

    productAdapter.setOnItemEventListener(new ApplyAfterSaleProductAdapter.OnItemEventListener() {
      /**
       * 事件回调
       *
       * @param event 事件类型,1 为申请售后,4 为售后详情
       * @param object event 事件附带的信息
       * @param postition 相应点击的item位置
       */
      @Override
      public void onEvent(int event, CartProduct object, int postition) {
        // Both branches need a non-null product, and other event codes are ignored. The product's
        // cart product id becomes the threeOrderId query value, so id 123 gives invoiceH5Url()
        // followed by aftersale/serviceapply?threeOrderId=123.
        if (event == 1 && object != null) {
          String applyurl =
              EnvConfig.invoiceH5Url() + "aftersale/serviceapply?threeOrderId=" + object.getCartproductid();
          RouterUtilKt.startWeb(AfterSaleListActivity.this, applyurl);
        }else if(event == 4 && object != null) {
          // Same URL shape as the apply page but with the servicedetail path; this call passes an
          // extra empty string to startWeb.
          String applyurl =
              EnvConfig.invoiceH5Url() + "aftersale/servicedetail?threeOrderId=" + object.getCartproductid();
          RouterUtilKt.startWeb(AfterSaleListActivity.this, applyurl, "");
        }
      }
    });
  }

  @Override public void initData() {
    // Uses mTitleText, so initView must have run first; a missing or empty title keeps the default
    // apply-after-sale text.
    String title = getIntent().getStringExtra(AppConfig.afterSaleTitle);
    if (!StringUtils.isEmpty(title)) {
      mTitleText.setText(title);
    }

    // These two ids are what getData sends with the after-sale list request; either may be null if
    // the caller did not put it in the intent.
    orderNo=getIntent().getStringExtra("orderNo");
    thirdOrderId = getIntent().getStringExtra("thirdOrderId");

    selectedLiveinfo = (LiveInfo) getIntent().getSerializableExtra("liveInfo");
    // Without live info the screen stays on the empty view and no request is made.
    if(selectedLiveinfo==null){
      return;
    }
    top_layout.setVisibility(View.VISIBLE);
    // With live info present, the search button is hidden and the scan button is shown instead.
    findViewById(R.id.btn_right_search).setVisibility(View.GONE);
    findViewById(R.id.btn_right_scan).setVisibility(View.VISIBLE);
    // The brand image loads only when a URL is present; otherwise live_iv is left untouched.
    if (!TextUtils.isEmpty(selectedLiveinfo.getPinpaiurl()))
    {
      MXImageLoader.get()
          .with(this)
          .load(selectedLiveinfo.getPinpaiurl())
          .cacheAll()
          .into(live_iv);
    }
    live_name_text.setText(selectedLiveinfo.getPinpaiming());
    // Closed by cancelProgress in both getData callbacks.
    showProgress("");
    proudctPageNo=1;
    getData();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_after_sale_detail_layout;
  }

  @Override
  @OnClick({R.id.top_layout, R.id.btn_right_search, R.id.btn_right_scan}) public void onClick(View v) {
    // The base class handles the click first. Here only scan and search act, and the top layout
    // falls through to default.
    super.onClick(v);
    switch (v.getId()) {
    case R.id.btn_right_scan:
      // 1010 is the request code onActivityResult checks in order to read the scanned barcode.
      captureAction(1010);
      break;
    case R.id.btn_right_search:
      // Opens product search scoped to the selected live's id and name, and does nothing if no
      // live info was loaded.
      if (selectedLiveinfo != null) {
        Bundle bundle = new Bundle();
        bundle.putString("liveInfoId", selectedLiveinfo.getLiveid());
        bundle.putString("liveInfoName", selectedLiveinfo.getPinpaiming());
        bundle.putString("activityName", "申请售后");
        ActivityUtils.startActivity(this, SearchProductActivity.class, bundle);
      }
      break;
    default:
      break;
    }
  }

  ///调用扫一扫
  protected void captureAction(int requestCode) {
    //permissions
    new RxPermissions(this).request(Manifest.permission.CAMERA)
        .subscribe(new Consumer<Boolean>() {
          // Runs once the camera permission request settles. If it is granted and a camera is
          // available, the scanner starts for a result; if granted with no camera, a toast is
          // shown; if denied, the permission dialog names the camera.
          @Override public void accept(Boolean granted) throws Exception {
            if (granted) {
              if (TDevice.isCameraAvailable()) {
                startActivityForResult(new Intent(AfterSaleListActivity.this, ScanSearchActivity.class), requestCode);
              } else {
                ToastUtils.getInstance()
                    .showShort(R.string.camera_is_not_available, ToastUtils.IMG_ALERT);
              }
            } else {
              MyDialogUtils.showPermissionsDialog(AfterSaleListActivity.this,
                  AfterSaleListActivity.this.getString(R.string.camera));
            }
          }
        });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    if (requestCode == 1010) {
      // 101 is the scanner's success code here. The barcode comes from the result extra and, when
      // non-empty, opens product search with it rather than filtering this list.
      if (resultCode == 101) {
        Bundle bunde = intent.getExtras();
        String barcode = bunde.getString("result");
        if (!TextUtils.isEmpty(barcode)) {
          Bundle bundle = new Bundle();
          bundle.putString("barcode", barcode);
          bundle.putString("activityName", "申请售后");
          ActivityUtils.startActivity(AfterSaleListActivity.this,
              SearchProductActivity.class, bundle);
        }
      }
    } else if (requestCode == 100) {
      // Request 100 returning RESULT_OK reloads the list from page 1, but only when live info
      // exists.
      if (resultCode == RESULT_OK) {
        if(selectedLiveinfo!=null) {
          proudctPageNo=1;
          getData();
        }
      }
    }
  }

  /***
   * 下拉刷新
   */
  @Override public void onRefresh() {
    // Without live info there is nothing to reload, so the refresh indicator is switched off at
    // once.
    if (selectedLiveinfo!=null) {
      proudctPageNo=1;
      getData();
    } else {
      recyclerView.setRefreshing(false);
    }
  }

  private void getData() {
    // Loads the whole after-sale list for orderNo and thirdOrderId in one request.
    ProductApiManager.getAfterSaleList(this, orderNo,thirdOrderId, new JsonDataCallback() {
      @Override public void onApiSuccess(JSONObject responses, Call call, ApiResponse apiResponse) {
        super.onApiSuccess(responses, call, apiResponse);
        try {
          // Parses the list array into CartProduct objects and replaces the adapter's content. A
          // missing array or a parse error is caught and logged, and the old items stay shown.
          JSONArray jsonArray = responses.getJSONArray("list");
          List<CartProduct> list = JSON.parseArray(jsonArray.toJSONString(), CartProduct.class);
          if (list != null) {
            AfterSaleListActivity.this.productAdapter.clear();
            AfterSaleListActivity.this.productAdapter.addAll(list);
          }
        } catch(Exception e) {
          e.printStackTrace();
        }
        // Placed after the try block so the progress dialog closes even when parsing fails.
        AfterSaleListActivity.this.cancelProgress();
      }

      @Override public void onApiFailed(String msg, int code) {
        super.onApiFailed(msg, code);
        // On failure, the refresh spinner and progress dialog are cleared and the current items
        // stay.
        AfterSaleListActivity.this.recyclerView.setRefreshing(false);
        AfterSaleListActivity.this.cancelProgress();
      }
    });
  }
}
