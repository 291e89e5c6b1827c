/*
 * Shows the account-closing agreement in a WebView and, when the user agrees, asks the presenter
 * for the account's closing status. initData takes the LogoutReason passed under "data" and loads
 * the fixed agreement page. The agree tap shows a progress indicator and calls getLogoutInfo,
 * whose answer comes back in resultLogoutInfo. A logoutFlag of 1 continues to
 * SafetyDetectionActivity, and any other value opens LogoutFailActivity with the reason and the
 * info. This screen is not finished on either path, so going back returns to it.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.LogoutAgreementPresenter;
import com.prirofen.akapp.activity.presenter.impl.LogoutAgreementPresenterImpl;
import com.prirofen.akapp.activity.view.LogoutAgreementView;
import com.prirofen.akapp.api.entity.LogoutInfo;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.prirofen.akapp.base.BaseActivity;

/***
 * 注销协议页面
 */
public class LogoutAgreementActivity extends BaseActivity implements LogoutAgreementView {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.webView)
    WebView webView;

    private LogoutAgreementPresenter presenter;
    private LogoutReason logoutReason;

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        // Non-null here only because the toolbar was set as the action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("注销账号协议");
        mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        settingWebView();
    }

    @Override
    public void initData() {
        presenter = new LogoutAgreementPresenterImpl(this, this);
        logoutReason = (LogoutReason) getIntent().getSerializableExtra("data");
        webView.loadUrl("https://h5.prirofen.com/html/customize/customize.html?id=10");
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // 同意注销协议按钮
        showProgress("");
        presenter.getLogoutInfo(this);
    }

    private void settingWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setJavaScriptEnabled(true); // 支持Javascript
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps pages that the agreement navigates to inside this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_agreement;
    }

    @Override
    public void dismissProgress() {
        cancelProgress();
    }

    @Override
    public void resultLogoutInfo(LogoutInfo info) {
        // A null info starts nothing and leaves the user on the agreement page.
        if (null!=info) {
            // 判断返回值中logoutFlag
            if (info.getLogoutFlag() == 1) {
                // 1可注销，其他值不允许注销
                Intent intent = new Intent(this, SafetyDetectionActivity.class);
                intent.putExtra("data", logoutReason);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LogoutFailActivity.class);
                // LogoutFailActivity reads these back under "params" and "info", unlike the "data"
                // key used for SafetyDetectionActivity.
                intent.putExtra("params", logoutReason);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        }
    }
}
