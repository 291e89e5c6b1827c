package com.prirofen.akapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;

/**
 * 网页页面: shows the page of the "BUNDLE_KEY_WEB_URL" extra under the "BUNDLE_KEY_WEB_TITLE" title.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.btn_right)
    TextView btn_right;

    @BindView(R.id.btn_experience_now)
    TextView btn_experience_now;

    @BindView(R.id.image_right)
    ImageView image_right;

    protected WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        loadWebPage();
    }

    /** Shows the title and loads the url of the extras; a subclass may load its page its own way. */
    public void loadWebPage() {
        mTitleText.setText(getIntent().getStringExtra("BUNDLE_KEY_WEB_TITLE"));
        String url = getIntent().getStringExtra("BUNDLE_KEY_WEB_URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Opens the web page screen on url under title. */
    public static void loadWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("BUNDLE_KEY_WEB_TITLE", title);
        intent.putExtra("BUNDLE_KEY_WEB_URL", url);
        context.startActivity(intent);
    }
}
