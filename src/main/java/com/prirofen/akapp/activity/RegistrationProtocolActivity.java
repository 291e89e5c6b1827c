/*
 * Shows a registration agreement page in a WebView and reports the user's choice back to the
 * calling screen as the activity result. initView clears the toolbar title, looks up the title
 * text view and configures the WebView. initData then fills that title and loads the page from the
 * intent extras BUNDLE_KEY_WEB_TITLE and BUNDLE_KEY_WEB_URL, so it relies on mTitleText having
 * been set first. Link taps inside the page go through MyWebviewClient, and the cancel and confirm
 * buttons finish the screen with result 1000 or RESULT_OK.
 */
package com.prirofen.akapp.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.RouterUtilKt;

/**
 * Description: 注册协议
 *
 */
public class RegistrationProtocolActivity extends BaseActivity {
    String url;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_right)
    TextView btn_right;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_protocol;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        mTitleText = (TextView) findViewById(R.id.tv_title);

        initWebView();

    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded page, and every zoom option is turned off so the
        // agreement keeps a fixed scale.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebviewClient());

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    @OnClick({R.id.registration_protocol_cancel, R.id.registration_protocol_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registration_protocol_cancel:
                // 取消
                setResult(1000);
                finish();
                break;
            case R.id.registration_protocol_confirm:
                // 同意
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.equals(HttpConfig.APP_REGISTER_URL)) {
                RegistrationProtocolActivity.this.webView.loadUrl(url);
            } else {
                RouterUtilKt.startWeb(RegistrationProtocolActivity.this, url);
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and detached, along with every other view under the decor view,
        // before destroy is called. Any exception is ignored so that super.onDestroy still runs.
        try {
            webView.setVisibility(View.GONE);
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            root.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("BUNDLE_KEY_WEB_TITLE");
        // A null or empty extra leaves the current title or page untouched.
        if (title != null && title.length() > 0) {
            mTitleText.setText(title);
        }
        url = getIntent().getStringExtra("BUNDLE_KEY_WEB_URL");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

}
