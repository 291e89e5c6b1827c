/*
 * Shows one merch bill as a header over a paged product list: the header holds brand and totals, a
 * selector of shipment entries (ADorderIds), and the chosen shipment's address, recharge account
 * or logistics rows. initView reads the serialized merchBill and "type" from the intent and
 * installs MerchBillHead as the adapter header, and initData, onResume and onRefresh fetch the
 * shipment list through loadAdOrderIds. The current choice lives in selectedAdOrder; an entry
 * whose id equals the all_product string stands for the whole bill and sends an empty id to the
 * product query. Products load page by page in loadOrderDetail, with pageNo reset to 1 before each
 * fresh load. Header view fields stay null until MerchBillHead.onBindView assigns them.
 */
package com.prirofen.akapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.address.AddressEditActivity;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.prirofen.akapp.activity.aftersale.AfterSaleListActivity;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleProductViewHolder;
import com.prirofen.akapp.activity.order.AddressModifyRecordActivityRouter;
import com.prirofen.akapp.adapter.AdOrderAdapter;
import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.MerchBill;
import com.prirofen.akapp.api.entity.OrderDetail;
import com.prirofen.akapp.api.manager.DeliverApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.order.entity.AdOrderIdsTopBean;
import com.prirofen.akapp.business.order.entity.CheckBillBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.entity.RechargeEntity;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.MaxHeightRecyclerView;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.ToChatBody;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ClipboardUtils;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 发货单界面、商品订单
 */
public class MerchBillActivity extends BaseActivity implements OrderProductAdapter.OnItemEventListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

  /**
   * Only these toolbar and search views are bound by ButterKnife; the header fields further down
   * are assigned by MerchBillHead.onBindView instead.
   */
  @BindView(R.id.recyclerView) EasyRecyclerView recyclerView;
  @BindView(R.id.toolbar_layout) RelativeLayout toolbarLayout;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.btn_right) TextView btnRight;
  @BindView(R.id.order_scan_product) TextView btnScan;
  @BindView(R.id.order_search_product) TextView btnSearch;
  @BindView(R.id.llSearchScan) LinearLayout llSearchScan;
  @BindView(R.id.mToolBar) Toolbar mToolBar;
  //数据
  MerchBill merchBill;
  //订单状态
  private int orderType;
  /**
   * Stays -1 when the extra is absent; onResume treats 1 as a separate case and loads the bill's
   * own adorderid instead of the current selection.
   */
  private int orderTypeSource;
  /**
   * Set from the first product's adorderid on loads where billType is 3 or 4, and sent by both
   * invoice requests; openInvoice does nothing while it is empty.
   */
  private String adOrderIdValue;
  /**
   * Kept equal to the recharge data of the bound shipment by bindRechargeState; when non-null,
   * loadInvoiceStatus hides the invoice button and the copy-account button has a number to copy.
   */
  private RechargeEntity rechargeEntity;//充值,可能为空
  /**
   * When filled by setAdOrderList it begins with the all_product entry, so index 1 is the first
   * real shipment and a size of 2 means exactly one shipment.
   */
  List<ADorderIds> adOrderList = new ArrayList<>();
  /**
   * One-based page counter: onLoadMore increments it, and every full reload resets it to 1 so that
   * loadOrderDetail clears the list.
   */
  private int pageNo = 1;
  /**
   * True when the last page held at least 20 products; otherwise onLoadMore stops paging instead
   * of requesting the next page.
   */
  private boolean hasMore = true;
  /**
   * Position of the last tapped entry, used to scroll both the popup grid and the horizontal strip
   * to the selection.
   */
  private int selectedIndex;
  OrderProductAdapter orderProductAdapter;
  //选中的订单
  ADorderIds selectedAdOrder = new ADorderIds();
  /**
   * Response of the most recent successful product page; refreshLogisticsInfo, the copy actions
   * and startServiceChat read it.
   */
  OrderDetail orderDetail;
  //类型
  private int billType = 0;
  /**
   * Passed into each all_product entry created here; when false (billType 4), setAdOrderList
   * selects the first real shipment that still has commentStatus 0.
   */
  private boolean allProductFlag = true;
  //子view
  ImageView pinpaiIcon;
  TextView pinpaiNameText;
  TextView orderNoText;
  TextView orderAmountText;
  TextView orderNotSplitText;
  TextView orderHaveSendText;
  LinearLayout contentLayout;
  RelativeLayout addressEditLayout;
  TextView addressNameText;
  TextView addressMobileText;
  TextView addressDetailText;
  LinearLayout addressAuditLayout;
  TextView addressAuditStatusText;
  TextView addressAuditDesText;
  TextView lookAddressText;
  TextView allOrderText;
  TextView finishOrderText;
  TextView orderEndTimeText;
  LinearLayout addressLayout;
  RelativeLayout orderWuliuLayout;
  LinearLayout logisticsLayout;
  TextView orderWuliuCompanyText;
  TextView orderWuliuNumberText;
  TextView orderCopyNumberText;
  TextView orderWuliuLookText;
  TextView orderCustomServiceText;
  LinearLayout wuliuNumberLayout;
  TextView orderAllLogisticsServiceText;
  TextView orderConfirmSignText;
  TextView applyTicketText;
  TextView orderConfirmCommandText;
  TextView signStatusText;
  LinearLayout countLayout;
  FlexboxLayout optionLayout;
  View actionLine;
  LinearLayout prescriptionLayout;
  TextView actionText;
  TextView addressCopyText;
  /**
   * Toggled by taps on ad_orderid_ll and reset to false whenever the shipment popup is dismissed.
   */
  private boolean moreExpanded = false;
  TextView addressModifyText;
  RecyclerView adRecyclerView;
  AdOrderAdapter adOrderAdapter;
  TextView arrowChooseText;
  View adShadow;
  LinearLayout adOrderIdLayout;
  TextView adOrderStatusText;
  ImageView arrowImage;
  View adLine;
  View adOrderIdLine;
  RelativeLayout moreAdOrderIdLayout;
  RelativeLayout deliveryIdLayout;
  View rechargeLine;
  LinearLayout rechargeLayout;
  TextView rechargeNumberText;
  TextView copyRechargeBtn;
  TextView actionRechargeText;
  TextView rechargeDesText;
  LinearLayout actionRechargeLayout;
  TextView contactServiceBtn;
  TextView confirmReceiptBtn;
  TextView commentRechargeBtn;
  ConstraintLayout buyerNicknameLayout;
  TextView buyerNicknameText;
  TextView buyerNicknameCopyText;

  @Override protected int getLayoutId() {
    return R.layout.activity_merch_bill;
  }

  /**
   * Returns early when initView found no bill; otherwise it reads the order type extras and
   * fetches the shipment list with setList true, which rebuilds adOrderList from scratch.
   */
  @Override public void initData() {
    if (merchBill == null) {
      return;
    }
    orderType = getIntent().getIntExtra("BUNDLE_KEY_ORDER_TYPE", 0);
    orderTypeSource = getIntent().getIntExtra("BUNDLE_KEY_ORDER_TYPE_SOURCE", -1);
    loadAdOrderIds(true, true);
  }

  /**
   * Sets up the toolbar, reads the bill and its type from the intent, then builds the product
   * adapter with the header and the load-more footer; nothing else is set up when no bill was
   * passed.
   */
  @Override public void initView() {
    mToolBar.setTitle("");
    setSupportActionBar(mToolBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The title view is looked up again through a library R class id, replacing the reference
    // bound by ButterKnife.
    tvTitle = findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
    tvTitle.setText("商品清单");

    if (getIntent().getExtras() != null) {
      merchBill = (MerchBill) getIntent().getExtras().getSerializable("merchBill");
      billType = getIntent().getExtras().getInt("type");

      // With type 4 the all_product entry is created unselected, and setAdOrderList instead picks
      // the first shipment still awaiting a comment.
      if (billType == 4) {
        allProductFlag = false;
      }
    }
    if (merchBill == null) {
      return;
    }
    // Channel type 5 hides the menu, search and scan buttons here; loadAdOrderIds and
    // bindBillHeader hide the matching header sections.
    if (merchBill.getOrderChannelType() == 5) {
      btnRight.setVisibility(View.GONE);
      btnSearch.setVisibility(View.GONE);
      btnScan.setVisibility(View.GONE);
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setRefreshListener(this);
    // 8dp dividers in color_f0f0f0 go between product rows and also after the last one.
    DividerDecoration itemDecoration =
        new DividerDecoration(getResources().getColor(R.color.color_f0f0f0), UIUtil.dip2px(this, 8),
            0, 0);//color and height
    itemDecoration.setDrawLastItem(true);
    recyclerView.addItemDecoration(itemDecoration);

    // The after-sale time string is parsed as a long and passed to the adapter, with 0 when it is
    // empty; a non-numeric value throws NumberFormatException here.
    orderProductAdapter = new OrderProductAdapter(this,
        TextUtils.isEmpty(merchBill.getAftersaletimeshuzi()) ? 0
            : Long.parseLong(merchBill.getAftersaletimeshuzi()), "merchBill");
    orderProductAdapter.setOnItemEventListener(this);
    recyclerView.setAdapter(orderProductAdapter);
    orderProductAdapter.setNoMore(R.layout.view_nomore);
    // The header is registered before the load-more footer and sits above the product rows; this
    // activity is the load-more listener.
    MerchBillHead merchBillHead = new MerchBillHead();
    orderProductAdapter.addHeader(merchBillHead);
    orderProductAdapter.setMore(R.layout.view_load_more, this);
  }

  //查看物流
  private void lookLogistics() {
    if (StringUtils.isEmpty(selectedAdOrder.getWuliuhao()) || selectedAdOrder.getWuliuhao()
        .indexOf(",") <= -1) {
      openLogistics(selectedAdOrder.getWuliuhao());
    } else {
      String[] strArr = selectedAdOrder.getWuliuhao().split(",");
      ArrayList<String> chooses = new ArrayList<>();
      for (String s : strArr) {
        chooses.add(s);
      }
      chooses.add(0, getResources().getString(R.string.choose_logistics_num));
      showLogisticsChooser(chooses);
    }
  }

  /**
   * Result codes: 1012 reloads products and may open after-sale detail, 1010 returns from the
   * scanner started by checkCameraAndScan, and 12 returns from chooseAddress.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On success page 1 is reloaded, and a returned cart product id opens its after-sale detail
    // after a 60 * 10 ms delay posted on a new Handler.
    if (requestCode == 1012) {
      if (resultCode == RESULT_OK) {
        pageNo = 1;
        loadOrderDetail(selectedAdOrder);
        data.getIntExtra("PROBLEM_TYPE", -1);
        String cartProductId = data.getStringExtra("BUNDLE_KEY_CARTPROD_ID");
        if (!StringUtils.isEmpty(cartProductId)) {
          //延迟600ms
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              openAfterSaleDetail(cartProductId);
            }
          }, 60 * 10);
        }
      }
    } else if (requestCode == 1010) {
      //扫描返回后刷新
      pageNo = 1;
      loadOrderDetail(selectedAdOrder);
    } else if (requestCode == 12) {
      //更新收货地址
      loadAdOrderIds(false, false);
    }
  }

  /**
   * Opens the H5 after-sale detail page, passing the id as the threeOrderId query value.
   */
  protected void openAfterSaleDetail(String cartProductid) {
    RouterUtilKt.startUri(this, EnvConfig.getH5() + "/aftersale/servicedetail?threeOrderId=" + cartProductid);
  }

  /**
   * The text of the picked row is handed to openLogistics as the number to track.
   */
  private void showLogisticsChooser(ArrayList<String> chooses) {
    BottomDialog.showListDialog(this, chooses, true, new BottomDialog.IClickListener() {
      @Override public void onClick(String myStr, int index) {
        openLogistics(myStr);
      }
    });
  }

  /**
   * The adorderid is appended directly after WU_LIU_URL, then "&logisticsNo=" and the number, e.g.
   * id 123 and number X give WU_LIU_URL + "123&logisticsNo=X".
   */
  private void openLogistics(String logisticsNum) {
    String url =
        HttpConfig.WU_LIU_URL + selectedAdOrder.getAdorderid() + "&logisticsNo" + "=" + logisticsNum;
    RouterUtilKt.startUri(this, url);
  }

  //刷新物流信息
  private void refreshLogisticsInfo() {
    try {
      if (orderDetail != null) {
        String wuliuhao = orderDetail.getWuliuhao();
        String wuliugongsi = orderDetail.getWuliugongsi();
        if (selectedAdOrder != null) {
          selectedAdOrder.setWuliuhao(orderDetail.getWuliuhao());
          selectedAdOrder.setWuliugongsi(orderDetail.getWuliugongsi());
        }
        if (StringUtils.isEmpty(wuliuhao)) {
          orderWuliuLookText.setVisibility(View.GONE);
          orderWuliuCompanyText.setVisibility(View.GONE);
          orderConfirmSignText.setVisibility(View.GONE);
          confirmReceiptBtn.setVisibility(View.GONE);
          signStatusText.setVisibility(View.GONE);
          wuliuNumberLayout.setVisibility(View.GONE);
        } else {
          orderWuliuLookText.setVisibility(View.VISIBLE);
          orderWuliuCompanyText.setVisibility(View.VISIBLE);
          wuliuNumberLayout.setVisibility(View.VISIBLE);
          // The package count is the number of comma-separated parts, e.g. "A,B,C" puts 3 into the
          // company label.
          int wuliuNum = wuliuhao.split(",").length;
          //设置物流公司信息和物流件数
          orderWuliuCompanyText.setText(wuliugongsi + " (" + wuliuNum + "个包裹)");
          bindWuliuNumbers(wuliuhao);
          // A signStatus of "0" shows both confirm-receipt controls and "1" shows the signed
          // label; any other value hides all three.
          confirmReceiptBtn.setVisibility(
              selectedAdOrder.getSignStatus().equals("0") ? View.VISIBLE : View.GONE);
          orderConfirmSignText.setVisibility(
              selectedAdOrder.getSignStatus().equals("0") ? View.VISIBLE : View.GONE);
          signStatusText.setVisibility(
              selectedAdOrder.getSignStatus().equals("1") ? View.VISIBLE : View.GONE);
        }
        // The all_product entry hides the whole logistics block; a real shipment shows the comment
        // buttons only while its commentStatus is 0.
        if (selectedAdOrder != null && selectedAdOrder.getAdorderid()
            .equals(getResources().getString(R.string.all_product))) {
          orderWuliuLayout.setVisibility(View.GONE);
        } else {
          orderWuliuLayout.setVisibility(View.VISIBLE);
          //评论
          if (selectedAdOrder.getCommentStatus() == 0) {
            orderConfirmCommandText.setVisibility(View.VISIBLE);
            commentRechargeBtn.setVisibility(View.VISIBLE);
          } else {
            orderConfirmCommandText.setVisibility(View.GONE);
            commentRechargeBtn.setVisibility(View.GONE);
          }
        }
        if (!TextUtils.isEmpty(wuliuhao)) {
          orderCopyNumberText.setVisibility(View.VISIBLE);
        } else {
          orderCopyNumberText.setVisibility(View.GONE);
        }
        bindRemainingViews();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * setList true rebuilds adOrderList through setAdOrderList; false only re-matches the current
   * selection in refreshSelectedAdOrder, where isUpdate decides whether its products reload. The
   * channel 5 hiding is null-checked because this can run before the header is bound.
   */
  private void loadAdOrderIds(boolean setList, boolean isUpdate) {
    if (merchBill == null) {
      return;
    }
    if (merchBill.getOrderChannelType() == 5) {
      if (llSearchScan != null) {
        llSearchScan.setVisibility(View.GONE);
      }
      if (moreAdOrderIdLayout != null) {
        moreAdOrderIdLayout.setVisibility(View.GONE);
      }
      if (deliveryIdLayout != null) {
        deliveryIdLayout.setVisibility(View.GONE);
      }
      if (moreAdOrderIdLayout != null) {
        moreAdOrderIdLayout.setVisibility(View.GONE);
      }
      if (orderWuliuLayout != null) {
        orderWuliuLayout.setVisibility(View.GONE);
      }
      if (orderWuliuLookText != null) {
        orderWuliuLookText.setVisibility(View.GONE);
      }
      if (addressLayout != null) {
        addressLayout.setVisibility(View.GONE);
      }
      if (optionLayout != null) {
        optionLayout.setVisibility(View.GONE);
      }
    }

    // Requests the shipment list by liveid and orderType sent as a string; a null result changes
    // nothing.
    OrderApiModel.Companion.get()
        .getAdOrderIds(merchBill.getLiveid(), "" + orderType)
        .subscribe(new AKCNetObserver<AdOrderIdsTopBean>(this) {
          @Override public void onSuccess(@Nullable AdOrderIdsTopBean result) {
            if (result != null) {
              List<ADorderIds> orderIds = result.getAdorderids();
              if (setList) {
                setAdOrderList(orderIds);
              } else {
                refreshSelectedAdOrder(orderIds, isUpdate);
              }
            }
          }

          // Stops the pull-to-refresh spinner that onRefresh started and shows the server message
          // when there is one.
          @Override public void onFailed(@NotNull MXNetException ex) {
            recyclerView.setRefreshing(false);
            if (!TextUtils.isEmpty(ex.getMessage())) {
              ToastUtils.getInstance().showShort(ex.getMessage());
            }
          }
        });
  }

  /**
   * Finds the fresh entry with the same id as the current selection, rebinds its comment buttons
   * and address, and makes it the selection; commentStatus 1 also posts the event that refreshes
   * the un-commented count. The loop does not stop at a match, so with duplicate ids each one is
   * applied and the last one wins.
   */
  private void refreshSelectedAdOrder(List<ADorderIds> orderIds, boolean isUpdate) {
    if (orderIds != null && orderIds.size() > 0) {
      for (ADorderIds one : orderIds) {
        if (one != null && one.getAdorderid().equals(selectedAdOrder.getAdorderid())) {
          if (one.getCommentStatus() == 1) {
            orderConfirmCommandText.setVisibility(View.GONE);
            commentRechargeBtn.setVisibility(View.GONE);
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_UN_COMMAND_COUNT"));
          } else {
            orderConfirmCommandText.setVisibility(View.VISIBLE);
            commentRechargeBtn.setVisibility(View.VISIBLE);
          }
          selectAdOrder(one);
          bindAddressInfo(selectedAdOrder);
          if (isUpdate) {
            pageNo = 1;
            loadOrderDetail(selectedAdOrder);
          }
        }
      }
    }
  }

  /**
   * An empty or missing JSON body means invoicing is allowed and opens the H5 invoice detail with
   * adOrderId, liveId and userId. A body with a non-empty message shows it in a dialog and stops;
   * otherwise the invoice status is reloaded afterwards.
   */
  private void openInvoice() {
    if (TextUtils.isEmpty(adOrderIdValue)) {
      return;
    }
    DeliverApiManager.checkInvoice(this, merchBill.getLiveid(), adOrderIdValue, new JsonDataCallback() {
      @Override public void onApiFailed(String msg, int code) {
        super.onApiFailed(msg, code);
      }

      @Override public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
        super.onApiSuccess(data, call, response);
        if (data == null || data.size() == 0) {
          if (merchBill == null) {
            return;
          }
          String liveId = merchBill.getLiveid();
          String userId = App.getAppConfig().getUserId();
          String url = EnvConfig.getH5() + "/invoice/detail?adOrderId=" + adOrderIdValue + "&liveId=" + liveId + "&userId=" + userId;
          RouterUtilKt.startUri(MerchBillActivity.this, url);
        } else {
          int code = data.getInteger("code");
          String message = data.getString("message");
          if (!TextUtils.isEmpty(message)) {
            MyDialogUtils.showAuthFaileDailog(MerchBillActivity.this, "提示", message);
            return;
          }
        }
        loadInvoiceStatus();
      }
    });
  }

  /**
   * Asks for CAMERA through RxPermissions: when granted and a camera is available it starts the
   * scanner for result 1010, which reloads page 1; a denial leads to
   * showApplicationSettingDetails.
   */
  protected void checkCameraAndScan() {
    try {
      new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
        @Override public void accept(Boolean granted) throws Exception {
          if (granted) {
            if (TDevice.isCameraAvailable()) {
              Intent i = new Intent(MerchBillActivity.this, ScanCodeActivity.class);
              startActivityForResult(i, 1010);
            } else {
              ToastUtils.getInstance().showShort(R.string.camera_is_not_available);
            }
          } else {
            showApplicationSettingDetails(getString(R.string.camera));
          }
        }
      });
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Adapter header item; onBindView assigns the activity's header fields and listeners, so they
   * are assigned again whenever the adapter binds the header.
   */
  public class MerchBillHead implements RecyclerArrayAdapter.ItemView, View.OnClickListener {
    @Override public View onCreateView(ViewGroup parent) {
      return getLayoutInflater().inflate(R.layout.merch_bill_head, null);
    }

    @Override public void onBindView(View view) {
      pinpaiIcon = view.findViewById(R.id.pinpai_icon);
      pinpaiNameText = view.findViewById(R.id.pinpai_name_text);
      orderNoText = view.findViewById(R.id.order_no_text);
      orderAmountText = view.findViewById(R.id.order_amount_text);
      orderNotSplitText = view.findViewById(R.id.order_not_jian);
      contentLayout = view.findViewById(R.id.ll_content);
      addressEditLayout = view.findViewById(R.id.address_edit);
      addressNameText = view.findViewById(R.id.address_text_name);
      addressMobileText = view.findViewById(R.id.address_text_mobile);
      addressDetailText = view.findViewById(R.id.address_text_address);
      addressAuditLayout = view.findViewById(R.id.ll_update_address_audit_status);
      addressAuditStatusText = view.findViewById(R.id.tv_update_address_audit_status);
      addressAuditDesText = view.findViewById(R.id.tv_update_address_audit_des);
      lookAddressText = view.findViewById(R.id.tv_look_address);
      // The view_h divider of the shared header layout is always hidden on this screen.
      view.findViewById(R.id.view_h).setVisibility(View.GONE);
      allOrderText = view.findViewById(R.id.tv_all_order);
      finishOrderText = view.findViewById(R.id.tv_finish_order);
      orderEndTimeText = view.findViewById(R.id.order_end_time);
      orderHaveSendText = view.findViewById(R.id.order_have_send);
      addressLayout = view.findViewById(R.id.ll_address_layout);
      orderWuliuLayout = view.findViewById(R.id.order_wuliu);
      logisticsLayout = view.findViewById(R.id.ll_logistics);
      orderWuliuCompanyText = view.findViewById(R.id.order_wuliu_company);
      orderWuliuNumberText = view.findViewById(R.id.order_wuliu_number);
      orderWuliuLookText = view.findViewById(R.id.order_wuliu_look);
      orderCustomServiceText = view.findViewById(R.id.order_custom_service);
      orderAllLogisticsServiceText = view.findViewById(R.id.order_all_logistics_custom_service);
      orderCopyNumberText = view.findViewById(R.id.order_copy_order_number);
      orderConfirmSignText = view.findViewById(R.id.order_confirm_sign);
      applyTicketText = view.findViewById(R.id.apply_for_ticket);
      orderConfirmCommandText = view.findViewById(R.id.order_confirm_command);
      signStatusText = view.findViewById(R.id.merch_bill_sign_status);
      countLayout = view.findViewById(R.id.merch_bill_count_ll);
      wuliuNumberLayout = view.findViewById(R.id.order_wuliu_number_ll);
      optionLayout = view.findViewById(R.id.order_option_ll);
      actionLine = view.findViewById(R.id.action_line);
      prescriptionLayout = view.findViewById(R.id.ll_prescription);
      actionText = view.findViewById(R.id.tv_action);
      addressCopyText = view.findViewById(R.id.address_copy_address);
      addressModifyText = view.findViewById(R.id.address_modify_text);

      adRecyclerView = view.findViewById(R.id.ad_recycleview);
      arrowChooseText = view.findViewById(R.id.arrow_choose_tv);
      adShadow = view.findViewById(R.id.ad_shadow);
      adOrderIdLayout = view.findViewById(R.id.ad_orderid_ll);
      adOrderStatusText = view.findViewById(R.id.ad_orderid_status);
      arrowImage = view.findViewById(R.id.arrow_iv);
      adLine = view.findViewById(R.id.ad_line);
      adOrderIdLine = view.findViewById(R.id.ad_orderid_line);
      moreAdOrderIdLayout = view.findViewById(R.id.more_adorderid_rl);
      deliveryIdLayout = view.findViewById(R.id.rl_fhdh);

      rechargeLine = view.findViewById(R.id.recharge_line);
      rechargeLayout = view.findViewById(R.id.recharge_layout);
      rechargeNumberText = view.findViewById(R.id.tv_recharge_number);
      copyRechargeBtn = view.findViewById(R.id.btn_copy_recharge);
      actionRechargeText = view.findViewById(R.id.tv_action_recharge);
      rechargeDesText = view.findViewById(R.id.tv_recharge_des);
      actionRechargeLayout = view.findViewById(R.id.ll_action_recharge);

      contactServiceBtn = view.findViewById(R.id.btn_contact_service);
      confirmReceiptBtn = view.findViewById(R.id.btn_confirm_receipt);
      commentRechargeBtn = view.findViewById(R.id.btn_comment_recharge);

      //订单信息
      buyerNicknameLayout = view.findViewById(R.id.buyer_nickname_cl);
      buyerNicknameText = view.findViewById(R.id.buyer_nickname);
      buyerNicknameCopyText = view.findViewById(R.id.buyer_nickname_copy);

      copyRechargeBtn.setOnClickListener(this);
      contactServiceBtn.setOnClickListener(this);
      confirmReceiptBtn.setOnClickListener(this);
      commentRechargeBtn.setOnClickListener(this);
      buyerNicknameCopyText.setOnClickListener(this);

      // The all-logistics service entry is always hidden here; its click is not wired.
      orderAllLogisticsServiceText.setVisibility(View.GONE);
      adOrderIdLayout.setOnClickListener(this);
      orderWuliuLookText.setOnClickListener(this);
      orderCustomServiceText.setOnClickListener(this);
      orderCopyNumberText.setOnClickListener(this);
      orderConfirmSignText.setOnClickListener(this);
      applyTicketText.setOnClickListener(this);
      orderConfirmCommandText.setOnClickListener(this);
      addressCopyText.setOnClickListener(this);
      addressModifyText.setOnClickListener(this);
      lookAddressText.setOnClickListener(this);
      // bindBillHeader runs only after every field it touches has been assigned above; the address
      // edit row is then hidden.
      bindBillHeader();
      addressEditLayout.setVisibility(View.GONE);
    }

    /**
     * Routes each header click by view id; the look, copy, comment and record actions act on the
     * current selectedAdOrder.
     */
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_look_address: {
          AddressModifyRecordActivityRouter.Builder builder = AddressModifyRecordActivityRouter.builder();
          builder.adorderId(selectedAdOrder.getAdorderid());
          builder.build().start(MerchBillActivity.this);
        }
        break;
        case R.id.order_copy_order_number://复制物流号
          copyWuliuNumber();
          break;
        case R.id.buyer_nickname_copy:
          // The toast appears only when ClipboardUtils reports that the buyer nickname was copied.
          if (orderDetail != null && !StringUtils.isEmpty(orderDetail.getBuyerNick())) {
            if (ClipboardUtils.get().setPrimaryClip(orderDetail.getBuyerNick())) {
              ToastUtils.getInstance().showShort("买家昵称已复制");
            }
          }
          break;
        case R.id.order_wuliu_look://查看物流
          lookLogistics();
          break;
        case R.id.btn_copy_recharge://复制充值账号
          if (rechargeEntity != null && !StringUtils.isEmpty(rechargeEntity.getAccountNumber())) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(rechargeEntity.getAccountNumber());
            ToastUtils.getInstance().showShort("充值账号已复制到剪切板");
          }
          break;
        case R.id.order_confirm_sign:
        case R.id.btn_confirm_receipt:
          confirmReceipt();
          break;
        case R.id.apply_for_ticket:
          // invoiceStatus comes from loadInvoiceStatus; 1 opens the invoice list, and any other
          // value goes through the openInvoice eligibility check.
          if (invoiceStatus == 1) {
            String url = EnvConfig.getH5() + "/invoice/list/?userId=" + App.getAppConfig().getUserId() + "&adOrderId=" + adOrderIdValue;
            RouterUtilKt.startUri(MerchBillActivity.this, url);
          } else {
            openInvoice();
          }
          break;
        case R.id.order_custom_service:
        case R.id.btn_contact_service:
          startServiceChat();
          break;
        case R.id.btn_comment_recharge:
        case R.id.order_confirm_command:
          RouterUtilKt.startUri(MerchBillActivity.this,
              HttpConfig.PRODUCT_COMMENT_URL + "?adorderid=" + selectedAdOrder.getAdorderid());
          break;
        case R.id.address_copy_address://复制地址
          copyAddress();
          break;
        // Each tap flips moreExpanded before the popup opens, and dismissal always sets it back to
        // false, so a tap from the collapsed state shows the expanded label while the popup is up.
        case R.id.ad_orderid_ll:
          if (moreExpanded) {
            moreExpanded = false;
          } else {
            moreExpanded = true;
          }
          updateMoreButton();
          showAdOrderPopup();
          break;
        case R.id.address_modify_text:
          if (selectedAdOrder != null) {
            requestAddressModify();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Server check of type 2 for the shipment id; only success opens chooseAddress, and a failure
   * shows the server message.
   */
  private void requestAddressModify() {
    AddressModel.Companion.getInstance()
        .checkModifyOrderAddress(2, selectedAdOrder.getAdorderid())
        .subscribe(new AKCNetObserver<JsonObject>(MerchBillActivity.this) {
          @Override public void onSuccess(@Nullable JsonObject result) {
            chooseAddress();
          }

          @Override public void onFailed(@NotNull MXNetException ex) {
            ToastUtils.getInstance().showShort(ex.getMessage());
          }
        });
  }

  /**
   * Copies "name phone address" joined by spaces for a real shipment and nothing for all_product;
   * the full phone is copied, while bindAddressInfo displays the masked one.
   */
  private void copyAddress() {
    String content = "";
    if (selectedAdOrder == null || selectedAdOrder.getAdorderid()
        .equals(getResources().getString(R.string.all_product))) {
      return;
    } else {
      content = selectedAdOrder.getShouhuoren()
          + " "
          + selectedAdOrder.getLianxidianhua()
          + " "
          + selectedAdOrder.getShouhuodizhi();
    }
    if (!StringUtils.isEmpty(content)) {
      //获取剪贴板管理器
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      cm.setText(content);
      ToastUtils.getInstance().showShort(getResources().getString(R.string.address_info_has_copy));
    }
  }

  /**
   * Only the first of several comma-separated numbers is copied, e.g. "A,B" copies "A"; each
   * package row in createPackageNumberView copies its own number.
   */
  private void copyWuliuNumber() {
    String wuliuNos = "";
    if (!selectedAdOrder.getAdorderid().equals(getResources().getString(R.string.all_product))
        && orderDetail != null) {
      wuliuNos = orderDetail.getWuliuhao();
    }
    if (!StringUtils.isEmpty(wuliuNos)) {
      String[] strs = wuliuNos.split(",");//多个包裹
      //获取剪贴板管理器
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      cm.setText(strs[0]);
      ToastUtils.getInstance().showShort("已复制到剪切板");
    }
  }

  /**
   * Rebuilds adOrderList as the all_product entry followed by the server entries, keeping only
   * entries matching the bill's own adorderid when merchType is 1. A null or empty server list
   * leaves adOrderList empty. With allProductFlag false, server [X(commentStatus 1), Y(0)] gives
   * [all, X, Y] and selects and loads Y.
   */
  private void setAdOrderList(List<ADorderIds> orderIds) {
    adOrderList.clear();
    if (orderIds != null && orderIds.size() > 0) {
      adOrderList.add(new ADorderIds(getResources().getString(R.string.all_product), allProductFlag));
      if (merchBill != null && merchBill.merchType == 1) {
        for (int i = 0; i < orderIds.size(); i++) {
          ADorderIds one = orderIds.get(i);
          if (merchBill.getAdorderid().equals(one.getAdorderid())) {
            adOrderList.add(one);
          }
        }
      } else {
        adOrderList.addAll(orderIds);
      }
      if (adOrderList != null && adOrderList.size() > 0) {
        if (!allProductFlag) {//默认选中第一个未评价的发货单
          for (int i = 0; i < adOrderList.size(); i++) {
            if (adOrderList.get(i) != null && adOrderList.get(i).getCommentStatus() == 0
                && !adOrderList.get(i)
                .getAdorderid()
                .equals(getResources().getString(R.string.all_product))) {
              adOrderList.get(i).setSelect(true);
              selectAdOrder(adOrderList.get(i));
              loadOrderDetail(selectedAdOrder);
              break;
            }
          }
        }
      }
      // adRecyclerView is null until the header binds, in which case the selector is not built
      // here.
      if (adRecyclerView != null) {
        updateAdOrderSelector();
      }
    }
  }

  /**
   * Shows a full-width focusable dropdown under adOrderIdLayout with a three-column grid of every
   * entry, scrolled to selectedIndex. A pick moves the select mark, syncs the horizontal strip,
   * reloads the selection and closes the popup; dismissal by the empty background or an outside
   * touch restores the divider and the collapsed label.
   */
  private void showAdOrderPopup() {
    adOrderIdLine.setVisibility(View.GONE);
    View contentView = LayoutInflater.from(this).inflate(R.layout.ad_orderid_list_layout, null, false);
    //声明一个弹出框
    final PopupWindow pw =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    MaxHeightRecyclerView adGv = contentView.findViewById(R.id.ad_gv);
    View adEmptyBg = contentView.findViewById(R.id.ad_empty_bg);

    // GridLayoutManager is a LinearLayoutManager subtype, so this declaration works; it lays out
    // three columns.
    LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Each grid cell gets 15dp of space below it; the grid is inflated fresh on each popup, so the
    // decoration is added once per grid.
    adGv.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(AppContext.getContext(), 15)));
    adGv.setLayoutManager(layoutManager);

    AdOrderAdapter adapter = new AdOrderAdapter(this, adOrderList, true);
    adGv.setAdapter(adapter);
    if (adGv.getLayoutManager() != null) {
      adGv.getLayoutManager().scrollToPosition(selectedIndex);
    }
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears only the first marked entry (the loop breaks), whereas the strip's handler clears
        // every mark.
        for (int i = 0; i < adapter.getData().size(); i++) {
          ADorderIds one = (ADorderIds) adapter.getData().get(i);
          if (one != null && one.isSelect()) {
            one.setSelect(false);
            break;
          }
        }
        ADorderIds one = (ADorderIds) adapter.getData().get(position);
        one.setSelect(true);
        selectAdOrder(one);
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        // Syncs the horizontal strip only when it has been built by setupAdOrderList.
        if (adRecyclerView.getLayoutManager() != null && adOrderAdapter != null) {
          adRecyclerView.getLayoutManager().scrollToPosition(selectedIndex);
          adOrderAdapter.notifyDataSetChanged();
        }
        refreshSelectedOrder(selectedAdOrder);
        // bindRechargeState inside refreshSelectedOrder already set rechargeEntity from this same
        // entry, so this stores the same value.
        rechargeEntity = one.getRecharge();
        pw.dismiss();
      }
    });
    adEmptyBg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        pw.dismiss();
      }
    });
    pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        moreExpanded = false;
        adOrderIdLine.setVisibility(View.VISIBLE);
        updateMoreButton();
      }
    });
    // 设置弹出窗体的背景
    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // 允许外部触摸
    pw.setOutsideTouchable(true);
    pw.setTouchable(true);//触摸
    pw.showAsDropDown(adOrderIdLayout, 0, 0);
  }

  /**
   * Switches label, arrow image, divider and hint between the expanded and collapsed states
   * according to moreExpanded.
   */
  private void updateMoreButton() {
    if (moreExpanded) {
      adOrderStatusText.setText(getResources().getString(R.string.retract));
      arrowImage.setImageResource(R.drawable.ad_orderid_up);
      adLine.setVisibility(View.VISIBLE);
      arrowChooseText.setVisibility(View.VISIBLE);
    } else {
      adOrderStatusText.setText(getResources().getString(R.string.more));
      arrowImage.setImageResource(R.drawable.ad_orderid_down);
      adLine.setVisibility(View.GONE);
      arrowChooseText.setVisibility(View.GONE);
    }
  }

  //设置发货单号
  private void updateAdOrderSelector() {
    if (adOrderList.size() > 2) {
      moreAdOrderIdLayout.setVisibility(View.VISIBLE);
      allOrderText.setText("发货单号");
      setupAdOrderList();
    } else {
      if (adOrderList != null && adOrderList.size() == 2) {
        // For example "AB1234567890" is shown as "AB34567890" by formatOrderId.
        allOrderText.setText("发货单号" + ":" + formatOrderId(adOrderList.get(1).getAdorderid()));
        moreAdOrderIdLayout.setVisibility(View.GONE);
        selectAdOrder(adOrderList.get(1));
        rechargeEntity = adOrderList.get(1).getRecharge();
        refreshSelectedOrder(selectedAdOrder);
      }
    }
  }

  //横向发货单号列表
  private void setupAdOrderList() {
    for (int i = 0; adOrderList != null && i < adOrderList.size(); i++) {
      if (adOrderList.get(i) != null && adOrderList.get(i).isSelect()) {
        selectAdOrder(adOrderList.get(i));
        break;
      }
    }
    if (adOrderList != null && adOrderList.size() > 3) {
      adShadow.setVisibility(View.VISIBLE);
      adOrderIdLayout.setVisibility(View.VISIBLE);
    } else {
      adShadow.setVisibility(View.GONE);
      adOrderIdLayout.setVisibility(View.GONE);
    }
    refreshSelectedOrder(selectedAdOrder);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    // adRecyclerView survives between calls, so the 15dp white divider is added only once, while
    // the layout manager and the adapter are replaced on every call.
    if (adRecyclerView.getItemDecorationCount() == 0) {
      DividerDecoration itemDecoration =
          new DividerDecoration(getResources().getColor(R.color.white),
              DisplayUtils.dip2px(AppContext.getContext(), 15), 0, 0);
      itemDecoration.setDrawLastItem(true);
      adRecyclerView.addItemDecoration(itemDecoration);
    }
    adRecyclerView.setLayoutManager(layoutManager);
    adOrderAdapter = new AdOrderAdapter(this, adOrderList, false);
    adRecyclerView.setAdapter(adOrderAdapter);
    adOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every marked entry is cleared before the tapped one is marked, so exactly one entry ends
        // up selected.
        for (int i = 0; i < adapter.getData().size(); i++) {
          ADorderIds one = (ADorderIds) adapter.getData().get(i);
          if (one != null && one.isSelect()) {
            one.setSelect(false);
          }
        }
        ADorderIds one = (ADorderIds) adapter.getData().get(position);
        one.setSelect(true);
        selectAdOrder(one);
        selectedIndex = position;
        adOrderAdapter.notifyDataSetChanged();
        refreshSelectedOrder(selectedAdOrder);
      }
    });
  }

  /**
   * Set by loadInvoiceStatus; 0, 1 and 2 each give the invoice button its own label, and the click
   * handler opens the invoice list only for 1.
   */
  private int invoiceStatus;

  /**
   * Requires a non-empty liveid and hides the button when the request fails. On success the button
   * is hidden first and shown only when flag is 1 and the status is 0, 1 or 2, then hidden again
   * for a recharge shipment. Exceptions, such as a missing key unboxed to int, are printed.
   */
  private void loadInvoiceStatus() {
    if (TextUtils.isEmpty(merchBill.getLiveid())) {
      return;
    }
    DeliverApiManager.getInvoiceStatus(this, merchBill.getLiveid(), adOrderIdValue, new JsonDataCallback() {
      @Override public void onApiFailed(String msg, int code) {
        try {
          super.onApiFailed(msg, code);
          applyTicketText.setVisibility(View.GONE);
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }

      @Override public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
        try {
          super.onApiSuccess(data, call, response);
          if (data != null && data.size() != 0) {
            int flag = data.getInteger("flag");
            invoiceStatus = data.getInteger("invoiceStatus");
            applyTicketText.setVisibility(View.GONE);
            if (flag == 1) {
              if (invoiceStatus == 0) {
                applyTicketText.setVisibility(View.VISIBLE);
                applyTicketText.setText("申请开票");
              } else if (invoiceStatus == 1) {
                applyTicketText.setVisibility(View.VISIBLE);
                applyTicketText.setText("查看发票");
              } else if (invoiceStatus == 2) {
                applyTicketText.setVisibility(View.VISIBLE);
                applyTicketText.setText("开发票中");
                // Status 2 also disables the button so that the in-progress state cannot be
                // clicked.
                applyTicketText.setEnabled(false);
              }
              if (rechargeEntity != null) {
                applyTicketText.setVisibility(View.GONE);
              }
            } else {
              applyTicketText.setVisibility(View.GONE);
            }
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
    });
  }

  /**
   * Loads one page for the given shipment, or for the whole bill when the all_product entry is
   * passed, which sends an empty id. Page 1 clears the list, and a page of at least 20 rows sets
   * hasMore: 20 rows lets the next load-more ask for page 2, while 7 rows makes it call stopMore.
   */
  private void loadOrderDetail(ADorderIds itemAdId) {
    if (merchBill == null || itemAdId == null || StringUtils.isEmpty(itemAdId.getAdorderid())) {
      return;
    }
    String itemAdOrderId = "";
    //判断发贷单是否是全部，还是指定的一个
    if (itemAdId.getAdorderid().equals(getResources().getString(R.string.all_product))) {
      itemAdOrderId = "";
    } else {
      itemAdOrderId = itemAdId.getAdorderid();
    }
    String finalItemAdOrderId = itemAdOrderId;
    OrderApiModel.Companion.get()
        .getBillProducts(merchBill.getLiveid(), "" + orderType, itemAdOrderId, pageNo)
        .subscribe(new AKCNetObserver<OrderDetail>(this) {
          @Override public void onSuccess(@Nullable OrderDetail detail) {
            // Both callbacks cancel the progress that refreshSelectedOrder shows and stop the
            // refresh spinner.
            MerchBillActivity.this.cancelProgress();
            recyclerView.setRefreshing(false);
            // Replaced by every page's response, including later pages, so the logistics and chat
            // data follow the most recent page.
            orderDetail = detail;
            List<CartProduct> products = null;
            String prescription = "";
            if (detail != null) {
              products = detail.getProducts();
              prescription = orderDetail.getDeliverMessage();
              refreshLogisticsInfo();
              //设置订单的买家昵称
              buyerNicknameLayout.setVisibility(StringUtils.isEmpty(orderDetail.getBuyerNick()) || StringUtils.isEmpty(
                  finalItemAdOrderId) ? View.GONE : View.VISIBLE);

              buyerNicknameText.setText("买家昵称：" + orderDetail.getBuyerNick());
            }
            // Clearing only on page 1 lets later pages append to the rows already loaded.
            if (pageNo == 1) {
              orderProductAdapter.clear();
            }
            if (products != null && products.size() >= 20) {
              hasMore = true;
            } else {
              hasMore = false;
            }
            orderProductAdapter.addAll(products);
            if (products != null) {
              if (products.size() > 0) {
                // billType 3 takes adOrderIdValue from the first product and refreshes the invoice
                // button; billType 4 only stores the value for later invoice use.
                if (billType == 3) {
                  adOrderIdValue = products.get(0).getAdorderid();
                  loadInvoiceStatus();
                }
                if (billType == 4) {
                  adOrderIdValue = products.get(0).getAdorderid();
                }
                // actionText is null before the header binds; the deliver message fills both the
                // normal and the recharge action rows or hides both.
                if (actionText != null) {
                  if (!TextUtils.isEmpty(prescription)) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(prescription);

                    actionRechargeText.setVisibility(View.VISIBLE);
                    actionRechargeText.setText(prescription);
                  } else {
                    actionText.setVisibility(View.GONE);
                    actionRechargeText.setVisibility(View.GONE);
                  }
                }
              }
            }
          }

          @Override public void onFailed(@NotNull MXNetException ex) {
            MerchBillActivity.this.cancelProgress();
            recyclerView.setRefreshing(false);
          }
        });
  }

  /**
   * Adds a fixed bottom offset under each item; the popup grid uses it to space its rows.
   */
  public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      outRect.bottom = spacing;//设置每个item之间的间距
    }
  }

  /**
   * Fills the header from merchBill once the views exist. The end time is a seconds timestamp
   * multiplied by 1000 for milliseconds. Bills other than merchType 1 show totals: with prosum 10,
   * scancount 6 and stockout 2 the labels read unsorted 4, shipped 8 and out of stock 2.
   */
  private void bindBillHeader() {
    if (merchBill != null) {
      if (merchBill.getOrderChannelType() == 5) {
        llSearchScan.setVisibility(View.GONE);
        moreAdOrderIdLayout.setVisibility(View.GONE);
        deliveryIdLayout.setVisibility(View.GONE);
        orderWuliuLookText.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        orderWuliuLayout.setVisibility(View.GONE);
      }
      MXImageLoader.with(this).load(merchBill.getPinpaiurl()).applyDefaults().placeholder(R.color.color_bg_image).into(pinpaiIcon);
      pinpaiNameText.setText(merchBill.getPinpaiming());
      if (StringUtils.isEmpty(merchBill.getEndtimestamp())) {
        orderEndTimeText.setText("");
      } else {
        orderEndTimeText.setText(
            "结束日期: " + DateUtils.timeStamp2Date(Long.parseLong(merchBill.getEndtimestamp()) * 1000));
      }
      if (merchBill.merchType == 1) {
        countLayout.setVisibility(View.GONE);
      } else {
        long now = (new Date()).getTime() / 1000;
        orderNoText.setText(
            "发货单数: " + merchBill.getAdcount() + "(共" + merchBill.getProsum() + " 件)");
        orderAmountText.setText("商品总结算价: " + StringUtils.getPriceString(merchBill.getAmount()));
        orderNotSplitText.setText(
            "未分拣总计: " + (merchBill.getProsum() - merchBill.getScancount()) + " 件");
        orderHaveSendText.setText("实发: "
            + (merchBill.getProsum() - merchBill.getStockout())
            + "件"
            + "  "
            + "缺货: "
            + merchBill.getStockout()
            + "件");
      }
    }
  }

  /**
   * When the new entry has the same id as the current selection, it inherits the wuliu company and
   * number that refreshLogisticsInfo stored, so a refetched list entry keeps them; one must be
   * non-null.
   */
  private void selectAdOrder(ADorderIds one) {
    if (TextUtils.equals(one.getAdorderid(), selectedAdOrder.getAdorderid())) {
      one.setWuliugongsi(selectedAdOrder.getWuliugongsi());
      one.setWuliuhao(selectedAdOrder.getWuliuhao());
    }
    selectedAdOrder = one;
  }

  /**
   * Ids of 10 or more characters shorten to their first 2 plus last 8 characters, e.g.
   * "AB1234567890" becomes "AB34567890"; shorter ids and all_product pass through unchanged.
   */
  private String formatOrderId(String adOrderId) {
    String adOrderOtherStr = adOrderId;
    if (!TextUtils.isEmpty(adOrderId)
        && !adOrderId.equals(getResources().getString(R.string.all_product))
        && adOrderId.length() >= 10) {
      adOrderOtherStr = adOrderId.substring(0, 2)
          + adOrderId.substring(adOrderId.length() - 8, adOrderId.length());
    }
    return adOrderOtherStr;
  }

  /**
   * ButterKnife routes the menu, scan and search buttons here; the menu opens only when a bill is
   * loaded.
   */
  @OnClick({ R.id.btn_right, R.id.order_scan_product, R.id.order_search_product, })
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_right:
        if (merchBill != null) {
          showBillMenu(merchBill.getLiveid());
        }
        break;
      case R.id.order_scan_product:
        checkCameraAndScan();
        break;
      case R.id.order_search_product:
        openSearchProduct();
        break;
      default:
        break;
    }
  }

  /**
   * The search screen receives the liveid, the order type, the current selection and the whole
   * bill.
   */
  private void openSearchProduct() {
    MerchBillSearchActivityRouter.Builder builder = MerchBillSearchActivityRouter.newBuilder();
    builder.withLiveId(merchBill.getLiveid());
    builder.withType(orderType);
    builder.withSelectedIds(selectedAdOrder);
    builder.withMerchBill(merchBill);
    builder.build().start(this);
  }

  //绑定收货地址信息
  private void bindAddressInfo(ADorderIds selectedOrder) {
    if (selectedOrder != null && !selectedOrder.getAdorderid()
        .equals(getResources().getString(R.string.all_product))) {
      addressNameText.setText(selectedOrder.getShouhuoren());
      addressMobileText.setText(StringUtils.getHideForPhone(selectedOrder.getLianxidianhua()));
      addressDetailText.setText(selectedOrder.getShouhuodizhi());
      addressLayout.setVisibility(View.VISIBLE);
      GlobalConfig config = AppContext.getInstance().getGlobalConfig();
      if (config != null && config.isShowAddressCopy()) {
        addressCopyText.setVisibility(View.VISIBLE);
      } else {
        addressCopyText.setVisibility(View.GONE);
      }
      //显示修改地址按钮
      addressModifyText.setVisibility(
          billType == 2 && selectedOrder.getLogistics() != null && selectedOrder.getLogistics()
              .getIsShowModifyAddrButton() == 0 ? View.VISIBLE : View.GONE);
      //**************地址修改审核状态***********
      lookAddressText.setVisibility(
          billType == 2 && selectedOrder.getShowModifyAddrRecord() == 1 ? View.VISIBLE : View.GONE);
      addressAuditLayout.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(selectedOrder.getUpdateAddressState())) {
        addressAuditLayout.setVisibility(View.VISIBLE);
        addressAuditStatusText.setText(selectedOrder.getUpdateAddressState());
        addressAuditDesText.setText(selectedOrder.getUpdateAddressStateDescribe());
        Drawable begin = getResources().getDrawable(R.drawable.ic_in_audit);
        if (selectedOrder.getUpdateAddressStateValue().equals("10")) {
          begin = getResources().getDrawable(R.drawable.ic_audit_success);
        } else if (selectedOrder.getUpdateAddressStateValue().equals("20")) {
          begin = getResources().getDrawable(R.drawable.ic_audit_fail);
        }
        begin.setBounds(0, 0, begin.getMinimumWidth(), begin.getMinimumHeight());//宽度和高度，一定要在这里进行设置，不然图片不会显示
        addressAuditStatusText.setCompoundDrawables(begin, null, null, null);
        addressAuditDesText.setVisibility(
            !StringUtils.isEmpty(selectedOrder.getUpdateAddressStateDescribe()) ? View.VISIBLE
                : View.GONE);
      }
    } else {
      addressLayout.setVisibility(View.GONE);
      addressCopyText.setVisibility(View.GONE);
    }
  }

  //选择地址
  private void chooseAddress() {
    if (selectedAdOrder != null) {
      if (orderProductAdapter != null) {
        boolean hasHaitaoGoods = false;//判断订单中有没有跨境商品
        for (CartProduct one : orderProductAdapter.getAllData()) {
          if (one.getCrossBorderProduct().equals("1")) {
            hasHaitaoGoods = true;
            break;
          }
        }
        Intent intent;
        if (hasHaitaoGoods) {
          intent = new Intent(this, AddressListActivity.class);
          intent.putExtra("haitao_address", true);
          intent.putExtra("isChoose", true);
          intent.putExtra("orderStatus", "2");
          intent.putExtra("orderId", selectedAdOrder.getAdorderid());
        } else {
          intent = new Intent(this, AddressEditActivity.class);
          intent.putExtra("haitao_address", false);
          intent.putExtra("KEY_MERCH_BILL", selectedAdOrder);
        }
        startActivityForResult(intent, 12);
      }
    }
  }

  /**
   * Binds recharge or address rows, resets to page 1, shows progress that loadOrderDetail's
   * callbacks cancel, sets the status label, loads products, and unless billType is 2 refetches
   * the list without reloading products.
   */
  private void refreshSelectedOrder(ADorderIds itemAdId) {
    //充值订单展示充值信息，否则展示收货地址
    bindRechargeState(itemAdId);
    pageNo = 1;
    showProgress("");
    updateSubStatus(itemAdId);
    loadOrderDetail(itemAdId);
    if (billType != 2) {
      loadAdOrderIds(false, false);
    }
  }

  //订单状态
  private void updateSubStatus(ADorderIds itemAdId) {
    if (itemAdId != null && !itemAdId.getAdorderid().equals(getResources().getString(R.string.all_product))) {
      if (itemAdId.getSubstatu() == 1) {
        finishOrderText.setVisibility(View.VISIBLE);
        finishOrderText.setText("部分发货");
      } else if (itemAdId.getSubstatu() == 2) {
        finishOrderText.setVisibility(View.VISIBLE);
        finishOrderText.setText("完成发货");
      } else if (itemAdId.getSubstatu() == 3) {
        finishOrderText.setVisibility(View.VISIBLE);
        finishOrderText.setText("整单缺货");
      } else {
        finishOrderText.setVisibility(View.GONE);
      }
    } else {
      finishOrderText.setVisibility(View.GONE);
    }
  }

  /**
   * A null entry changes nothing; a recharge shipment goes to bindRechargeOrder, and any other
   * clears rechargeEntity, hides the recharge rows and binds the address.
   */
  private void bindRechargeState(ADorderIds itemAdId) {
    if (itemAdId != null) {
      if (itemAdId.getRecharge() != null) {
        bindRechargeOrder(itemAdId);
      } else {
        rechargeEntity = null;
        rechargeLayout.setVisibility(View.GONE);
        rechargeLine.setVisibility(View.GONE);
        bindAddressInfo(itemAdId);
      }
    }
  }

  /**
   * The all_product entry hides both the recharge and address rows. A recharge shipment hides the
   * address, logistics and invoice controls and shows the masked account.
   */
  private void bindRechargeOrder(ADorderIds itemAdId) {
    if (itemAdId == null) {
      return;
    }
    //充值订单，展示充值账号信息
    rechargeEntity = itemAdId.getRecharge();
    if (itemAdId.getAdorderid().equals(getResources().getString(R.string.all_product))) {
      rechargeLayout.setVisibility(View.GONE);
      addressLayout.setVisibility(View.GONE);
      updateOrderListVisibility();
    } else {
      if (rechargeEntity != null) {
        rechargeLine.setVisibility(View.VISIBLE);
        rechargeLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        adOrderIdLine.setVisibility(View.GONE);
        applyTicketText.setVisibility(View.GONE);
        orderWuliuLookText.setVisibility(View.GONE);
        orderCopyNumberText.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);
        orderCopyNumberText.setVisibility(View.GONE);
        contactServiceBtn.setVisibility(View.VISIBLE);
        // The account text is limited to the screen width minus 68dp, e.g. 1080 px at density 3
        // leaves 1080 - 204 = 876 px.
        int margin = AKUUtils.dip2px(this, 68);
        int screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
        rechargeNumberText.setMaxWidth(screenWidth - margin);
        rechargeNumberText.setText(rechargeEntity.getAccountNumberDesensitization());
        if (!TextUtils.isEmpty(rechargeEntity.getAccountNumberMsg())) {
          rechargeDesText.setVisibility(View.VISIBLE);
          rechargeDesText.setText(rechargeEntity.getAccountNumberMsg());
        }
        updateOrderListVisibility();
      } else {
        rechargeLayout.setVisibility(View.GONE);
        rechargeLine.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        actionLine.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * More than 2 entries (at least two real shipments) use the recharge action row; otherwise the
   * option row is shown.
   */
  private void updateOrderListVisibility() {
    if (adOrderList != null && adOrderList.size() > 2) {
      optionLayout.setVisibility(View.GONE);
      actionRechargeLayout.setVisibility(View.VISIBLE);
    } else {
      optionLayout.setVisibility(View.VISIBLE);
      actionRechargeLayout.setVisibility(View.GONE);
    }
  }

  /**
   * With all_product selected, the dialog signs the first real shipment at index 1 when one
   * exists. Its callback only swaps the confirm controls for the signed label locally.
   */
  private void confirmReceipt() {
    String itemAdOrderId = selectedAdOrder.getAdorderid();
    if (itemAdOrderId.equals(getResources().getString(R.string.all_product))) {
      if (adOrderList != null && adOrderList.size() >= 2) {
        itemAdOrderId = adOrderList.get(1).getAdorderid();
      }
    }
    MyDialogUtils.showSignDialog(this, merchBill.getPinpaiming(), itemAdOrderId, 1,
        new android.view.View.OnClickListener() {
          @Override public void onClick(View v) {
            orderConfirmSignText.setVisibility(View.GONE);
            confirmReceiptBtn.setVisibility(View.GONE);

            signStatusText.setVisibility(View.VISIBLE);
          }
        });
  }

  /**
   * Builds an order card from the first loaded product (brand, logo, name, spec, price) plus the
   * comma-split image URLs of every loaded product, then opens chat with the merchant number. It
   * returns early without products or a bill.
   */
  void startServiceChat() {
    if (orderDetail == null || orderDetail.getProducts() == null
        || orderDetail.getProducts().isEmpty() || merchBill == null) {
      return;
    }
    ToChatBody toChatBody;
    CustomBody body = new CustomBody<>();
    CartProduct cartProduct = orderDetail.getProducts().get(0);

    String brandName = cartProduct.getPinpai();
    String brandLogo = cartProduct.getPinpaiurl();
    String productName = cartProduct.getName();

    String specs = ApplyAfterSaleProductViewHolder.getSpecDesc(cartProduct);

    String orderNumber = cartProduct.getOrderid();

    List<String> productUrls = new ArrayList<>();
    for (CartProduct one : orderDetail.getProducts()) {
      productUrls.addAll(StringUtils.splitToList(one.getImageUrl(), ","));
    }

    BizTwoOrderDetailBody item = new BizTwoOrderDetailBody(orderNumber, cartProduct.getAdorderid(),
        specs, brandName, StringUtils.getPriceString(cartProduct.getRealpay()), brandLogo,
        productName, productUrls, "", merchBill.getProsum(), 1, 1);
    body.bizBody = item;
    body.bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL;
    toChatBody = new ToChatBody(ContentType.TYPE_CUSTOM_MESSAGE, body);
    List bodys = new ArrayList<>();
    bodys.add(toChatBody);
    IMKing.startChat(this, orderDetail.getMerchantNo(), 3, builder -> builder.payloads(bodys));
  }

  /**
   * Keys from the product rows: 9 edits the remark, 11 applies for after-sale unless saleAfterShow
   * is 0 with a reason, 12 opens after-sale detail, 14 opens chat, 15 cancels, and 30 opens the
   * after-sale progress list.
   */
  @Override public void onItemEvent(int key, final CartProduct cartProduct, final int position) {
    switch (key) {
      case 9:
        //添加备注
        MyDialogUtils.showRemarkDialog(this, cartProduct.getRemark(),
            backData -> addProductRemark(cartProduct, backData, position));
        break;
      case 11:
        // A blocked product with a reason only shows that reason; one without a reason still opens
        // the apply page.
        if (cartProduct.getSaleAfterShow() == 0
            && !TextUtils.isEmpty(cartProduct.getSaleAfterShowReason())) {
          ToastUtils.getInstance().showShort(cartProduct.getSaleAfterShowReason());
          return;
        }
        //申请售后
        RouterUtilKt.startUri(this,
            EnvConfig.getH5() + "/aftersale/serviceapply?threeOrderId=" + cartProduct.getCartproductid());
        break;
      case 12:
        //查看售后详情
        RouterUtilKt.startUri(this,
            EnvConfig.getH5() + "/aftersale/servicedetail?threeOrderId=" + cartProduct.getCartproductid());
        break;
      case 13:
        OrderUtils.isActivityOver(this, cartProduct.getLiveid(), cartProduct.getId(), cartProduct.getName(),
            true);
        break;
      case 14:
        startServiceChat();
        break;
      case 15:
        OrderUtils.showCancelProductDialog(this, cartProduct, orderProductAdapter);
        break;
      case 30:
        //售后进度
        LiveInfo liveInfo = new LiveInfo();
        if (merchBill == null) return;
        Intent intent = new Intent(this, AfterSaleListActivity.class);
        intent.putExtra("orderNo", cartProduct.getOrderid());
        intent.putExtra("thirdOrderId", cartProduct.getThirdlevelid());
        intent.putExtra(AppConfig.afterSaleTitle, getResources().getString(R.string.detail));
        liveInfo.setPinpaiming(merchBill.getPinpaiming());
        liveInfo.setPinpaiurl(merchBill.getPinpaiurl());
        intent.putExtra("liveInfo", liveInfo);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
        break;
      default:
        break;
    }
  }

  /**
   * Saves the remark on the server, updates that row in place on success, then reloads products
   * for the current selection; a failure only shows the message.
   */
  public void addProductRemark(final CartProduct item, final String backData, final int position) {
    showProgress("");
    CartModel.Companion.getInstance()
        .getRemarkProduct(item.getCartproductid(), backData)
        .subscribe(new AKCNetObserver<JsonObject>(this) {
          @Override public void onSuccess(@Nullable JsonObject result) {
            MerchBillActivity.this.cancelProgress();
            try {
              item.setRemark(backData);
              orderProductAdapter.update(item, position);
              orderProductAdapter.notifyDataSetChanged();
              ToastUtils.getInstance().showShort("成功添加备注");
              loadOrderDetail(selectedAdOrder);//刷新订单
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailed(@NotNull MXNetException ex) {
            MerchBillActivity.this.cancelProgress();
            ToastUtils.getInstance().showShort(ex.getMessage());
          }
        });
  }

  /**
   * Clears the old rows first so that repeated refreshes do not stack. One number is labelled
   * "单号:", and several are labelled "单号1", "单号2" and so on, e.g. "A,B" gives two rows.
   */
  public void bindWuliuNumbers(String wuliuNos) {
    wuliuNumberLayout.removeAllViews();
    String[] strs = wuliuNos.split(",");//多个包裹
    if (strs.length == 1) {//一个包裹
      View one = createPackageNumberView("单号:", strs[0]);
      wuliuNumberLayout.addView(one);
    } else if (strs.length > 1) {//多个包裹
      for (int i = 0; i < strs.length; i++) {
        View one = createPackageNumberView("单号" + (i + 1), strs[i]);
        wuliuNumberLayout.addView(one);
      }
    }
  }

  /**
   * Either label keeps its layout text when given empty; a tap on the number copies that package's
   * number.
   */
  private View createPackageNumberView(String numTxt, String numData) {
    View view = LayoutInflater.from(this).inflate(R.layout.item_package_number_layout, null);
    TextView tvName = view.findViewById(R.id.order_wuliu_number_text);
    TextView tvNumber = view.findViewById(R.id.order_wuliu_number);
    if (!StringUtils.isEmpty(numTxt)) {
      tvName.setText(numTxt);
    }
    if (!StringUtils.isEmpty(numData)) {
      tvNumber.setText(numData);
    }
    tvNumber.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ClipboardManager cm = (ClipboardManager) MerchBillActivity.this.getSystemService(
            MerchBillActivity.this.CLIPBOARD_SERVICE);
        cm.setText(numData);
        ToastUtils.getInstance().showShort("单号复制成功");
      }
    });
    return view;
  }

  private void bindRemainingViews() {
  }

  /**
   * Pull to refresh refetches the list with isUpdate true, so a matching selection reloads page 1
   * and its callbacks stop the spinner.
   */
  @Override public void onRefresh() {
    loadAdOrderIds(false, true);
  }

  /**
   * Advances to the next page only while the last page was full; otherwise the footer stops asking
   * for more.
   */
  @Override public void onLoadMore() {
    if (hasMore) {
      pageNo++;
      loadOrderDetail(selectedAdOrder);
    } else {
      orderProductAdapter.stopMore();
    }
  }

  /**
   * Every resume reloads page 1. orderTypeSource 1 loads the bill's own adorderid without changing
   * the selection; otherwise a real selection reloads, and an empty or all_product selection is
   * replaced by a fresh all_product entry. Unless billType is 2, the list is also refetched
   * without a product reload.
   */
  @Override protected void onResume() {
    super.onResume();
    pageNo = 1;
    if (orderTypeSource == 1) {
      loadOrderDetail(new ADorderIds(merchBill.getAdorderid(), allProductFlag));
    } else {
      if (selectedAdOrder != null && !StringUtils.isEmpty(
          selectedAdOrder.getAdorderid()) && !getResources().getString(R.string.all_product)
          .equals(selectedAdOrder.getAdorderid())) {
        loadOrderDetail(selectedAdOrder);
      } else {
        ADorderIds itemAdOrderIds = new ADorderIds(getResources().getString(R.string.all_product), allProductFlag);
        selectAdOrder(itemAdOrderIds);
        loadOrderDetail(itemAdOrderIds);
      }
    }
    if (billType != 2) {
      loadAdOrderIds(false, false);
    }
  }

  @Override protected void onPause() {
    super.onPause();
  }

  /**
   * 显示菜单
   */
  private void showBillMenu(String liveId) {
    String[] menu;
    if (TextUtils.isEmpty(liveId)) {
      menu = new String[]{
          getString(R.string.apply_account_statement), getString(R.string.download_the_bill),
      };
    } else {
      menu = new String[]{
          getString(R.string.update_account_statement), getString(R.string.download_the_bill),
      };
    }
    if (menu.length == 0) return;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setItems(menu, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
          applyStatement(merchBill.getLiveid());
        } else {
          fetchStatementFile();
        }
      }
    });
    builder.show();
  }

  /**
   * 申请对账单
   */
  private void applyStatement(String liveId) {
    OrderApiModel.Companion.get()
        .getUpdateBill(liveId)
        .subscribe(new AKCNetObserver<JsonObject>(MerchBillActivity.this) {
          @Override public void onSuccess(@Nullable JsonObject result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MerchBillActivity.this);
            builder.setTitle("申请已提交")
                .setMessage("对账单申请已提交，生成对账单过程需要几分钟时间，请稍候在发货单详情中查看")
                .setPositiveButton(R.string.sure, null);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
          }

          @Override public void onFailed(@NotNull MXNetException ex) {
            if (!TextUtils.isEmpty(ex.getMessage())) {
              ToastUtils.getInstance().showShort(ex.getMessage());
            }
          }
        });
  }

  /**
   * 下载对账单
   */
  private void fetchStatementFile() {
    OrderApiModel.Companion.get()
        .getCheckbillUrl(merchBill.getLiveid())
        .subscribe(new AKCNetObserver<CheckBillBean>(MerchBillActivity.this) {
          @Override public void onSuccess(@Nullable CheckBillBean result) {
            if (result != null) {
              String url = result.getFileurl();
              openStatement(url);
            }
          }

          @Override public void onFailed(@NotNull MXNetException ex) {
            if (!TextUtils.isEmpty(ex.getMessage())) {
              ToastUtils.getInstance().showShort(ex.getMessage());
            }
          }
        });
  }

  /**
   * An empty URL means the statement is not generated yet and only shows a toast; otherwise
   * StateMentActivity opens with the URL.
   */
  private void openStatement(String url) {
    if (StringUtils.isEmpty(url)) {
      ToastUtils.getInstance().showShort("对账单还未生成，请稍候再试!");
      return;
    }
    Intent intent = new Intent(this, StateMentActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }
}
