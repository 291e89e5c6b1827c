/*
 * Explains why the account cannot be closed yet and offers a way to clear each blocker. initData
 * reads the LogoutInfo and LogoutReason sent by LogoutAgreementActivity. It shows a section only
 * for each non-zero figure: the web shop, dg, akc and ddc amounts and the unfilled and after-sale
 * order counts. Taps in onClick open the matching page. The give-up option confirms through
 * LogoutDialog and asks the presenter to give up the amount held in money. When the presenter
 * reports success in AbandonmentAmount and no other figure is non-zero, the screen moves on to
 * SafetyDetectionActivity with the reason and closes itself.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.LogoutFailPresenter;
import com.prirofen.akapp.activity.presenter.impl.LogoutFailPresenterImpl;
import com.prirofen.akapp.activity.view.LogoutFailView;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.LogoutInfo;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.LogoutDialog;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.StringUtils;

/***
 * 注销失败页面
 */
public class LogoutFailActivity extends BaseActivity implements LogoutFailView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    // 小店铺账户
    @BindView(R.id.logout_fail_webshop_title)
    TextView mWebShopTitle;
    @BindView(R.id.logout_fail_webshop_layout)
    LinearLayout mWebShopLayout;
    // 账户金额
    @BindView(R.id.logout_fail_account_balance_title)
    TextView mAccountTitle;
    @BindView(R.id.logout_fail_account_balance_layout)
    LinearLayout mAccountLayout;
    // 账户金额提现
    @BindView(R.id.logout_fail_go_balance_withdraw)
    LinearLayout mAccountWithDrawLayout;

    // 放弃权益
    @BindView(R.id.ll_abandon_protocol_balance)
    LinearLayout ll_abandon_protocol_balance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    // 大仓仓储费账户
    @BindView(R.id.ll_big_warehouse)
    LinearLayout ll_big_warehouse;
    @BindView(R.id.tv_big_warehouse_balance)
    TextView tv_big_warehouse_balance;

    // 有未发货的订单
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.view_order)
    View view_order;
    @BindView(R.id.rl_unshipped)
    RelativeLayout rl_unshipped;
    @BindView(R.id.tv_unshipped)
    TextView tv_unshipped;
    // 存有售后中订单
    @BindView(R.id.rl_after_sela)
    RelativeLayout rl_after_sela;
    @BindView(R.id.tv_after_sela)
    TextView tv_after_sela;

    private LogoutInfo logoutInfo;
    private LogoutFailPresenter presenter;
    private LogoutReason logoutReason;

    /**
     * Set from getAkcAccount only when that figure is non-zero; otherwise it stays 0, and
     * logoutSure sends it as text either way.
     */
    private int money;

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("注销账号");
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initData() {
        presenter = new LogoutFailPresenterImpl(this, this);
        // These keys must match the "info" and "params" extras set by LogoutAgreementActivity; a
        // null info skips all the section setup below and leaves each section as the layout
        // defines it.
        logoutInfo = (LogoutInfo) getIntent().getSerializableExtra("info");
        logoutReason = (LogoutReason) getIntent().getSerializableExtra("params");
        if (logoutInfo != null) {
            // Every block below follows one rule: zero hides the section, and any other value
            // shows it with the figure inside a red font tag that Html.fromHtml renders.
            if (logoutInfo.getWebShopAccount() == 0) {
                mWebShopLayout.setVisibility(View.GONE);
            } else {
                mWebShopLayout.setVisibility(View.VISIBLE);
                // The shop and dg figures go through getNumWith2Decimal on their string form,
                // while the akc and ddc figures use getPriceString, and only the ddc text adds a ¥
                // prefix.
                String webShopAmount = "小店铺账户有余额  " + "<font color=\"#FF2A31\">" + StringUtils.getNumWith2Decimal(logoutInfo.getWebShopAccount() + "") + "</font>";
                mWebShopTitle.setText(Html.fromHtml(webShopAmount));
            }
            // 账户金额
            if (logoutInfo.getDgAccount() == 0) {
                mAccountLayout.setVisibility(View.GONE);
            } else {
                mAccountLayout.setVisibility(View.VISIBLE);
                String dgAccountAmount = "钱包余额存有余额  " + "<font color=\"#FF2A31\">" + StringUtils.getNumWith2Decimal(logoutInfo.getDgAccount() + "") + "</font>";
                mAccountTitle.setText(Html.fromHtml(dgAccountAmount));
            }
            // 放弃维权金额
            if (logoutInfo.getAkcAccount() == 0) {
                ll_abandon_protocol_balance.setVisibility(View.GONE);
            } else {
                ll_abandon_protocol_balance.setVisibility(View.VISIBLE);
                String akcAccount = "奖励金存有权益  " + "<font color=\"#FF2A31\">" + StringUtils.getPriceString(logoutInfo.getAkcAccount()) + "</font>";
                tv_balance.setText(Html.fromHtml(akcAccount));
                // 放弃维权总金额
                money = logoutInfo.getAkcAccount();
            }
            // 大仓仓储费账户
            if (logoutInfo.getDdcAccount() == 0) {
                ll_big_warehouse.setVisibility(View.GONE);
            } else {
                ll_big_warehouse.setVisibility(View.VISIBLE);
                String ddcAccount = "大仓仓账号存有余额  " + "<font color=\"#FF2A31\">¥" + StringUtils.getPriceString(logoutInfo.getDdcAccount() + "") + "</font>";
                tv_big_warehouse_balance.setText(Html.fromHtml(ddcAccount));
            }
            // 有未发货的订单
            if (logoutInfo.getUnfilledOrders() == 0) {
                rl_unshipped.setVisibility(View.GONE);
            } else {
                rl_unshipped.setVisibility(View.VISIBLE);
                // For example, getUnfilledOrders() of 3 shows the label, then 3 in red, then the
                // trailing count word.
                String unf = "有未发货订单 " + "<font color=\"#FF2A31\">" + logoutInfo.getUnfilledOrders() + "</font>" + " 个";
                tv_unshipped.setText(Html.fromHtml(unf));

            }
            // 存有售后中订单
            if (logoutInfo.getAfterSaleOrders() == 0) {
                // The after-sale block hides view_order together with its row, while the unshipped
                // block changes only rl_unshipped.
                view_order.setVisibility(View.GONE);
                rl_after_sela.setVisibility(View.GONE);
            } else {
                view_order.setVisibility(View.VISIBLE);
                rl_after_sela.setVisibility(View.VISIBLE);
                String aft = "有售后中订单 " + "<font color=\"#FF2A31\">" + logoutInfo.getAfterSaleOrders() + "</font>" + " 个";
                tv_after_sela.setText(Html.fromHtml(aft));
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_fail_webshop_url:
                // 小店铺账户有余额
                if (logoutInfo != null && !TextUtils.isEmpty(logoutInfo.getWebShopUrl())) {
                    String weiMiUrl = logoutInfo.getWebShopUrl();
                    if (weiMiUrl.contains("akapp://")) {
                        RouterUtilKt.startWeb(this, weiMiUrl);
                    } else {
                        RouterUtilKt.startWeb(this, weiMiUrl);
                    }
                }
                break;
            case R.id.logout_fail_go_balance_withdraw:
                // 跳转到钱包余额页面
                String akTo = (String) AkcApollo.get("webRouter.walletBalance");
                if (!TextUtils.isEmpty(akTo)) {
                    Rudolph.builder(akTo).build().execute(this);
                }
                break;
            case R.id.ll_abandon_protocol:
                // 放弃维权
                logoutSure();
                break;
            case R.id.rl_unshipped:
                // 有未发货订单
                RouterMethod.orderListMapping(this, "-1");
                break;
            case R.id.ll_go_big_warehouse:
                // 大仓仓储
                Bundle args = new Bundle();
                // WebViewActivity gets its URL and title from the Bundle under these two keys.
                args.putString("BUNDLE_KEY_WEB_URL", HttpConfig.APP_LARGE_STOREHOUSE_URL);
                args.putString("BUNDLE_KEY_WEB_TITLE", "大仓仓");
                ActivityUtils.startActivity(this, WebViewActivity.class, args);
                break;
            case R.id.rl_after_sela:
                // 查看售后中订单
                Intent intent = new Intent(this, AfterSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_go_use_balance:
                // 使用余额
                HomeRouter.home(this);
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_fail;
    }

    @Override
    public void dismissProgress() {
        cancelProgress();
    }

    @Override
    public void AbandonmentAmount(boolean result) {
        if (result) {
            ll_abandon_protocol_balance.setVisibility(View.GONE);
            // 没有其他阻碍注销的条件时，进入安全检测
            if (logoutInfo.getWebShopAccount() == 0 && logoutInfo.getDgAccount() == 0
                    && logoutInfo.getDdcAccount() == 0 && logoutInfo.getUnfilledOrders() == 0 &&logoutInfo.getAfterSaleOrders()==0) {
                Intent intent = new Intent(this, SafetyDetectionActivity.class);
                intent.putExtra("data", logoutReason);
                startActivity(intent);
                finish();
            }
        }
    }

    private void logoutSure(){
        // Nothing is sent until the user confirms in LogoutDialog; money then goes out as text, so
        // 1500 becomes "1500", and the presenter answers through AbandonmentAmount.
        LogoutDialog.determineDialog(this, new LogoutDialog.DialogCallback() {
            @Override
            public void sure() {
               presenter.AbandonmentAmount(LogoutFailActivity.this, money+"");
            }
        });
    }
}
