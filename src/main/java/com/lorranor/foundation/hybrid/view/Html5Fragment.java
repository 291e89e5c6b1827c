/*
 * Fragment form of the H5 page. It loads outUrl once the web view is ready and shows loading from
 * page start until finish or full progress. On error it swaps the web view for an error panel
 * whose retry calls refresh. It has no toolbar, close button or title handling, and it ignores
 * received titles.
 */
package com.lorranor.foundation.hybrid.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.FragmentHtml5Binding;
import com.lorranor.foundation.hybrid.webview.BaseWebViewFragment;

/**
 * Html5Fragment
 */
public class Html5Fragment extends BaseWebViewFragment<FragmentHtml5Binding> {

    private String outUrl;

    @Override
    public void doAfterView() {
        //三态包含在H5当中
        TextView errorTipTv = findViewById(R.id.tvBaseThreeStateErrorTip);
        // Retry ignores fast double taps before reloading the page.
        errorTipTv.setText(R.string.web_view_error);
        findViewById(R.id.tvBaseThreeStateErrorAction).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            refresh();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_html5;
    }

    @Override
    public FrameLayout getWebViewContainer() {
        return binding.flHtml5WebViewContainer;
    }

    @Override
    public FrameLayout getVideoContainer() {
        return binding.flHtml5VideoContainer;
    }

    @Override
    public void initViewsAfterWebViewReady() {
        // An empty or null outUrl skips loading.
        if (!TextUtils.isEmpty(outUrl)) {
            loadUrl(outUrl);
        }
    }

    @Override
    public void onWebPageStart() {
        showLoading();
    }

    @Override
    public void onWebPageFinish(boolean isSuccess) {
        dismissLoading();
        // A false result hides the error panel and shows the web view; a true result only
        // dismisses loading.
        if (!isSuccess) {
            if (binding != null) {
                binding.flHtml5WebViewError.setVisibility(View.GONE);
            }
            if (getWebView() != null) {
                getWebView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWebPageProgress(int progress) {
        if (progress == 100) {
            dismissLoading();
        }
    }

    @Override
    public void onWebPageError() {
        // Hides the web view and shows the error panel; unlike the activity, no close button is
        // shown.
        if (getWebView() != null) {
            getWebView().setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.flHtml5WebViewError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebPageReceivedTitle(String title) {
        
    }
}
