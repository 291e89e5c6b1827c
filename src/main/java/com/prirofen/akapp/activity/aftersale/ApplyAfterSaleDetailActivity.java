/*
 * Shows the products of one live session, passed in the "liveInfo" extra, as a paged list with
 * pull-to-refresh. Resuming, refreshing and request code 100 all reset the page to 1 and call
 * getData, while load-more raises the page first. getData clears the list for page 1 and appends
 * for later pages, and on failure it steps the page back. Row button events open the native
 * after-sale list or H5 apply and detail pages. The search and scan buttons open product search,
 * with either the session's id and name or a scanned barcode.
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
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.Call;

/**
 * 申请售后：按场次展示商品
 */
public class ApplyAfterSaleDetailActivity extends BaseActivity
  implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

  @BindView(R.id.toolbar)
  Toolbar mToolBar;


  @BindView(R.id.recyclerView)
  EasyRecyclerView recyclerView;
  @BindView(R.id.top_layout)
  LinearLayout top_layout;

  @BindView(R.id.live_name_text)
  TextView live_name_text;
  @BindView(R.id.live_iv)
  ImageView live_iv;

  private ApplyAfterSaleProductAdapter productAdapter;
  /**
   * Page sent with the next request; page 1 means the adapter is cleared before new items are
   * added.
   */
  private int proudctPageNo = 1;

  /**
   * Read in initData; while it is null, every loading path skips the request and only stops the
   * spinners.
   */
  private LiveInfo selectedLiveinfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_after_sale_detail_layout;
  }

  @Override
  public void initView() {
    mToolBar.setTitle("");
    setSupportActionBar(mToolBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mTitleText = (TextView) findViewById(R.id.tv_title);
    mTitleText.setText(R.string.apply_after_sale);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
    itemDecoration.setDrawLastItem(true);
    recyclerView.addItemDecoration(itemDecoration);
    // The empty view is shown at once and remains until a request returns items.
    final View emptyView = inflater.inflate(R.layout.view_empty, null);
    TextView textView = emptyView.findViewById(R.id.empty_text);
    textView.setText(R.string.no_goods);
    recyclerView.setEmptyView(emptyView);
    productAdapter = new ApplyAfterSaleProductAdapter(this);
    productAdapter.setMore(R.layout.view_load_more, this);
    productAdapter.setNoMore(R.layout.view_nomore);

    recyclerView.setAdapter(productAdapter);
    recyclerView.setRefreshListener(this);
    recyclerView.showEmpty();
    productAdapter.setOnItemEventListener(new ApplyAfterSaleProductAdapter.OnItemEventListener() {
      @Override
      public void onEvent(int eventType, CartProduct item, int position) {
        // Event types come from the row button's tag, after the adapter has filtered out type 3
        // and blocked type 1 rows: 2 opens the native after-sale list for the order, and 1 and 4
        // open H5 pages keyed by the cart product id.
        if (eventType == 2 && item != null) {

          /**
           *
           * 售后列表
           *
           */
          Intent intent = new Intent(ApplyAfterSaleDetailActivity.this, AfterSaleListActivity.class);
          intent.putExtra("orderNo", item.getOrderid());
          intent.putExtra("thirdOrderId", item.getThirdlevelid());
          // The session goes along so the list screen knows which live it belongs to.
          intent.putExtra("liveInfo", selectedLiveinfo);
          startActivity(intent);
          overridePendingTransition(R.anim.anim_bottom_in,
            R.anim.anim_fade_out);
        } else if (eventType == 1 && item != null) {
          // 申请售后
          RouterUtilKt.startWeb(ApplyAfterSaleDetailActivity.this,
            EnvConfig.invoiceH5Url() + "aftersale/serviceapply?threeOrderId=" + item.getCartproductid());
        }else if (eventType == 4 && item != null) {
          /**
           * 售后详情
           */
          RouterUtilKt.startWeb(ApplyAfterSaleDetailActivity.this,
            EnvConfig.invoiceH5Url() + "aftersale/servicedetail?threeOrderId=" + item.getCartproductid());
        }
      }
    });
  }

  @Override
  public void initData() {
    // Without a session the method returns before making the top bar and the search and scan
    // buttons visible.
    selectedLiveinfo = (LiveInfo) getIntent().getSerializableExtra("liveInfo");
    if (selectedLiveinfo == null) {
      return;
    }
    top_layout.setVisibility(View.VISIBLE);
    findViewById(R.id.btn_right_search).setVisibility(View.VISIBLE);
    findViewById(R.id.btn_right_scan).setVisibility(View.VISIBLE);

    if (!TextUtils.isEmpty(selectedLiveinfo.getPinpaiurl())) {
      MXImageLoader
        .get()
        .with(this)
        .load(selectedLiveinfo.getPinpaiurl())
        .cacheAll()
        .into(live_iv);
    }
    live_name_text.setText(selectedLiveinfo.getPinpaiming());
    // No request is sent here; the load comes from the delayed task in onResume, and its callbacks
    // cancel this progress.
    showProgress("");
    proudctPageNo = 1;

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads page 1 800 ms after every resume, so the list is refreshed after coming back from
    // search, scan or web pages.
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        proudctPageNo = 1;
        if (selectedLiveinfo != null) {
          getData(selectedLiveinfo.getLiveid());
        }
      }
    }, 800);
  }

  @Override
  @OnClick({R.id.top_layout, R.id.btn_right_search, R.id.btn_right_scan})
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // Search is scoped to this session through its id and name; without a session the click does
      // nothing.
      case R.id.btn_right_search:
        if (selectedLiveinfo != null) {
          Bundle bundle = new Bundle();
          bundle.putString("liveInfoId", selectedLiveinfo.getLiveid());
          bundle.putString("liveInfoName", selectedLiveinfo.getPinpaiming());
          bundle.putString("activityName", "申请售后");
          ActivityUtils.startActivity(this, SearchProductActivity.class, bundle);
        }
        break;
      case R.id.btn_right_scan:
        // 1010 is the request code that onActivityResult matches for the scanner result.
        captureAction(1010);
        break;
    }
  }

  protected void captureAction(final int captureResultCodes) {
    RxPermissions rxPermissions = new RxPermissions(this);
    // Granted and a usable camera starts the scanner; granted without a camera shows a toast;
    // denied shows the permission dialog.
    rxPermissions.request(Manifest.permission.CAMERA)
      .subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) throws Exception {
          if (aBoolean) {
            if (TDevice.isCameraAvailable()) {
              startActivityForResult(
                new Intent(ApplyAfterSaleDetailActivity.this, ScanSearchActivity.class),
                captureResultCodes);
            } else {
              ToastUtils.getInstance().showShort(R.string.camera_is_not_available, ToastUtils.IMG_ALERT);
            }
          } else {
            MyDialogUtils.showPermissionsDialog(ApplyAfterSaleDetailActivity.this, getString(R.string.camera));
          }
        }
      });
  }

  @Override
  public void onActivityResult(int requestCode, final int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 1010:
        // The scanner reports success with result code 101 and puts the barcode in the "result"
        // extra; an empty barcode opens nothing.
        if (resultCode == 101) {
          Bundle extras = data.getExtras();
          String barcode = extras.getString("result");
          if (!TextUtils.isEmpty(barcode)) {
            Bundle bundle = new Bundle();
            bundle.putString("barcode", barcode);
            bundle.putString("activityName", "申请售后");
            // Unlike the search button, this search gets only the barcode, with no session id.
            ActivityUtils.startActivity(this, SearchProductActivity.class, bundle);
          }
        }
        break;

      case 100:
        // Only RESULT_OK reloads, starting again from page 1.
        if (resultCode == RESULT_OK) {
          if (selectedLiveinfo != null) {
            proudctPageNo = 1;
            getData(selectedLiveinfo.getLiveid());
          }
        }
        break;
    }
  }

  @Override
  public void onRefresh() {
    if (selectedLiveinfo != null) {
      proudctPageNo = 1;
      getData(selectedLiveinfo.getLiveid());
    } else {
      // Stops the pull-to-refresh spinner, which would otherwise keep turning with no request to
      // end it.
      recyclerView.setRefreshing(false);
    }
  }

  @Override
  public void onLoadMore() {
    if (selectedLiveinfo != null) {
      // The page is raised before the request and lowered again in onApiFailed if it fails.
      proudctPageNo++;
      getData(selectedLiveinfo.getLiveid());
    } else {
      // Ends the load-more footer, since with no session no request is made.
      productAdapter.stopMore();
    }
  }

  private void getData(String liveId) {

    UsersApiManager.getPageLiveProduct(this, proudctPageNo, liveId, new JsonDataCallback() {
      @Override
      public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
        super.onApiSuccess(data, call, response);

        cancelProgress();
        recyclerView.setRefreshing(false);
        // Page 1 replaces the list: after loading pages 1 to 3, a pull-to-refresh resets to 1,
        // clears all items and adds only the new first page.
        if (proudctPageNo == 1) {
          productAdapter.clear();
        }
        if (data != null) {
          // Items come from the "list" field of the response; a null data object adds nothing, and
          // on page 1 it leaves the list empty.
          List<CartProduct> list = JSON.parseArray(data.getString("list"), CartProduct.class);
          productAdapter.addAll(list);
        }
      }

      @Override
      public void onApiFailed(String msg, int code) {
        super.onApiFailed(msg, code);

        cancelProgress();
        recyclerView.setRefreshing(false);
        // A failed load-more steps the page back, so a failure on page 4 returns it to 3 and the
        // next attempt asks for 4 again; a failed page 1 keeps the existing items.
        if (proudctPageNo > 1) {
          proudctPageNo--;
          productAdapter.pauseMore();
        }
      }
    });

  }
}
