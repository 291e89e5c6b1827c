/*
 * Shows the H5 page over a transparent background, so it can serve as a popup. The web view is
 * hidden before the parent loads the URL, and it only becomes visible when the parent's finish
 * handler receives false. A true result either goes to the parent or shows a toast and closes,
 * depending on need_error_page. Closing fades the screen out.
 */
package com.lorranor.foundation.hybrid.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Route;

import com.lorranor.foundation.R;

/**
 * Description : 以透明Dialog的形式显示的H5，可用作H5弹窗
 */
@Route("/html5_full_transparent")
public class H5FullScreenTransparentActivity extends Html5Activity {
    private boolean needErrorPage = false;

    @Override
    public void doAfterView() {
        super.doAfterView();
        needErrorPage = getIntent().getBooleanExtra("need_error_page", false);
        if (binding != null) {
            binding.flHtml5RootView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    @Override
    public void initViewsAfterWebViewReady() {
        // Hidden first, so nothing of the page shows until the finish callback settles its
        // visibility.
        getWebView().setVisibility(View.GONE);
        super.initViewsAfterWebViewReady();
    }

    @Override
    public void onWebPageFinish(boolean isSuccess) {
        if (isSuccess) {
            // When need_error_page is true, a true result goes to the parent, which only dismisses
            // loading; when it is false or absent, a toast is shown and the screen closes.
            if (needErrorPage) {
                super.onWebPageFinish(true);
            } else {
                com.bridalix.android.library.kit.util.T.s(R.string.web_page_open_failed);
                finish();
            }
        } else {
            super.onWebPageFinish(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_activity_fade_out);
    }
}
