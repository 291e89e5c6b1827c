/*
 * Builds the confirmation page from a CartSplitOrder parcelled in the intent. String extras may
 * override its consignee and its amounts, and the server's show-detail flags may hide rows.
 * initData fills every view. pay then either forwards an existing unpaid order id or posts a new
 * order built only from intent extras. openPayment ends both paths by routing to payment,
 * returning RESULT_OK and closing. The CartSplitOrder is read only for display and is not sent
 * with the order.
 */
package com.prirofen.akapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.OrderCreateCallback;
import com.prirofen.akapp.api.manager.OrderApiManager;
import com.prirofen.akapp.api.response.OrderCreateResp;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.fragment.model.PayShowDetailBean;
import com.prirofen.akapp.router.RouterPageInterceptor;
import com.alibaba.fastjson.JSON;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单: the order split for payment ("pay_order_model"), as the cart, the direct purchases and
 * an unpaid order hand it on, with its address or recharge account and its amounts. Paying places
 * the order with what the opener gave (its products, address, freight insurance, remark and
 * message) and hands the order group to the pay page (/orderPay), where WeChat or Alipay take the
 * payment; an unpaid order (BUNDLE_KEY_ORDER_IDS) goes there as it is.
 */
public class PayOrderActivity extends BaseActivity {

    Toolbar mToolBar;
    View addrEditView;
    TextView addrNameText;
    TextView addrMobileText;
    TextView addressText;
    ImageView address_text_default;
    TextView amountValueText;
    TextView dikouValueText;
    TextView yunfeiValueText;
    TextView order_title_yunfei_des;
    TextView totalValueText;
    TextView order_title_amount;
    LinearLayout pay_layout;
    Button sure_pay_btn;
    LinearLayout mOrderCouponLayout;
    ImageView mOrderCouponArrow;
    TextView mOrderCouponAmount;
    RelativeLayout mDikouLayout;
    ImageView mOrderYunfeiArrow;
    LinearLayout yunfeiLayout;
    ConstraintLayout mFreightInsuranceCl;
    TextView mFreightInsurancePrice;
    View top_15;
    LinearLayout addressLayout;
    LinearLayout payvirtualLayout;
    TextView virtualPayTypeTv;
    TextView virtualPayAccountTv;
    TextView virtualpayTips;
    View mSellerModeView;
    LinearLayout order_bill_ll;
    TextView order_bill_name;
    ConstraintLayout clOrderOperateRoot;

    /**
     * Never null after initData, because a missing extra is replaced by an empty order, so the
     * later reads need no null check on it.
     */
    private CartSplitOrder order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mTitleText is inherited. The title is written into the layout's own text view, because
        // the toolbar title is blanked above.
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("确认订单");
        // Every press goes to pay(), which disables this button while a new order is being placed.
        sure_pay_btn.setOnClickListener(v -> pay());
    }

    @Override
    public void initData() {
        order = getIntent().getParcelableExtra("pay_order_model");
        if (order == null) {
            order = new CartSplitOrder();
        }
        // An order without a consignee is shown with an empty Consignee, whose fields the extras
        // may still override.
        CartSplitOrder.Consignee consignee = order.consignee == null ? new CartSplitOrder.Consignee() : order.consignee;
        // An extra wins over the order's value whenever it is present, even as an empty string;
        // only a missing extra falls back.
        addrNameText.setText(extra("order_receipt_name", consignee.name));
        addrMobileText.setText(extra("order_address_phone", consignee.phone));
        addressText.setText(extra("order_address", consignee.address));
        // A recharge is paid to an account, not sent to an address. The server may hide rows.
        boolean virtual = !TextUtils.isEmpty(order.accountNumber);
        PayShowDetailBean shown = order.confirmPageShowDetailDTO;
        // A null show-detail object allows every row; otherwise its flag must also be set. A
        // recharge order hides the address even when the flag allows it.
        addressLayout.setVisibility(!virtual && (shown == null || shown.receiverShow) ? View.VISIBLE : View.GONE);
        payvirtualLayout.setVisibility(virtual ? View.VISIBLE : View.GONE);
        virtualPayTypeTv.setText(order.splitOrderDesc);
        virtualPayAccountTv.setText(order.accountNumber);

        int count = number("BUNDLE_KEY_ORDER_PRODUCT_COUNT", order.productCount);
        order_title_amount.setText("商品金额（共" + count + "件）");
        amountValueText.setText(StringUtils.getPriceString(number("BUNDLE_KEY_ORDER_AMOUNT", order.productAmount)));
        // The deduction has no fallback in the order, so without the extra it is 0 and its row is
        // hidden, though the minus-prefixed price is still set.
        int dikou = number("BUNDLE_KEY_ORDER_DIKOU", 0);
        mDikouLayout.setVisibility(dikou > 0 ? View.VISIBLE : View.GONE);
        dikouValueText.setText("-" + StringUtils.getPriceString(dikou));
        yunfeiValueText.setText(StringUtils.getPriceString(number("BUNDLE_KEY_ORDER_YUNFEI", order.freight)));
        // A missing description extra sets null, which leaves the text view empty.
        order_title_yunfei_des.setText(getIntent().getStringExtra("BUNDLE_KEY_ORDER_YUNFEI_DES"));
        totalValueText.setText(StringUtils.getPriceString(number("BUNDLE_KEY_ORDER_TOTAL", order.totalAmount)));

        // Each optional row needs both the order's own condition and the server flag: the coupon
        // row needs isShowCoupon 1, freight insurance needs a fee above 0, and the invoice row
        // needs supportInvoiceFlag 1.
        mOrderCouponLayout.setVisibility(order.isShowCoupon == 1 && (shown == null || shown.coupounShow) ? View.VISIBLE : View.GONE);
        mOrderCouponAmount.setText(order.couponCount + "张可用");
        mFreightInsuranceCl.setVisibility(order.totalInsuredFee > 0 && (shown == null || shown.insuranceShow) ? View.VISIBLE : View.GONE);
        mFreightInsurancePrice.setText(StringUtils.getPriceString(order.totalInsuredFee));
        // The seller-mode view shows only when the boolean extra is true; it defaults to false.
        mSellerModeView.setVisibility(getIntent().getBooleanExtra("pay_seller_mode", false) ? View.VISIBLE : View.GONE);
        order_bill_ll.setVisibility(order.supportInvoiceFlag == 1 && (shown == null || shown.invoiceShow) ? View.VISIBLE : View.GONE);
        order_bill_name.setText(order.invoiceCompany);
    }

    /**
     * Returns the string extra, or fallback when the intent has nothing under key; a null fallback
     * gives null.
     */
    private String extra(String key, String fallback) {
        String value = getIntent().getStringExtra(key);
        return value == null ? fallback : value;
    }

    /** A count or amount (in cents) that the order history puts as a String, else the fallback. */
    private int number(String key, int fallback) {
        // The fallback goes through String.valueOf so both paths share one parse. A decimal string
        // is truncated toward zero, so "1990.7" gives 1990, and a fallback of 1500 comes back as
        // 1500.
        return (int) Double.parseDouble(extra(key, String.valueOf(fallback)));
    }

    /** Places the order (an unpaid one is placed already) and opens its payment. */
    private void pay() {
        // An unpaid order already exists, so creation is skipped. Its ids are a JSON array of
        // strings, and the first id goes to payment.
        String orderIds = getIntent().getStringExtra("BUNDLE_KEY_ORDER_IDS");
        if (!TextUtils.isEmpty(orderIds)) {
            List<String> ids = JSON.parseArray(orderIds, String.class);
            openPayment(ids.get(0));
            return;
        }
        // The request is built only from extras. Values missing from the intent go in as null, and
        // the source defaults to 0.
        Map<String, Object> params = new HashMap<>();
        params.put("productIds", getIntent().getSerializableExtra("pay_product_ids"));
        params.put("compensateLiveIds", getIntent().getSerializableExtra("pay_freight_insurance_live_ids"));
        params.put("liveIds", getIntent().getStringArrayListExtra("BUNDLE_KEY_ORDER_LIVE_LIST"));
        params.put("addrId", getIntent().getStringExtra("pay_address_id"));
        params.put("remark", getIntent().getStringExtra("pay_direct_remark"));
        params.put("message", getIntent().getStringExtra("pay_direct_message"));
        params.put("liveNo", getIntent().getStringExtra("key_direct_bug_live_id"));
        params.put("source", getIntent().getIntExtra("pay_order_source", 0));
        params.put("trackPath", getIntent().getSerializableExtra("key_path_track_map"));
        // The button stays disabled from here on, so a second press cannot send the order again
        // while the first request is pending. A failure re-enables it; a success leaves the page.
        showProgress("");
        sure_pay_btn.setEnabled(false);
        OrderApiManager.createOrder(this, params, new OrderCreateCallback() {
            @Override
            public void onApiSuccess(OrderCreateResp resp, Call call, ApiResponse response) {
                // The superclass handling runs first, then the progress is dismissed and the new
                // order group goes to payment.
                super.onApiSuccess(resp, call, response);
                cancelProgress();
                openPayment(resp.getOrderGroupNo());
            }

            @Override
            public void onApiFailed(String message, int code) {
                // On failure the page stays open with pay enabled again, so the user can retry.
                super.onApiFailed(message, code);
                cancelProgress();
                sure_pay_btn.setEnabled(true);
                ToastUtils.getInstance().showShort(message);
            }
        });
    }

    /**
     * Shared by both pay paths: it opens the pay page for the group, then sets RESULT_OK before
     * finishing, so the opener receives the result when this page closes.
     */
    private void openPayment(String orderGroupNo) {
        RouterPageInterceptor.openPayOrder(this, orderGroupNo, null);
        setResult(RESULT_OK);
        finish();
    }
}
