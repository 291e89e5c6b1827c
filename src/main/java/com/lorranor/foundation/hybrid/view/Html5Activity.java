/*
 * Hosts an H5 page in a web view, with an optional native toolbar, an error panel, a full-screen
 * video container and a "more" menu. doAfterView reads url and title from the intent and decides
 * whether to show the toolbar from the URL query; initViewsAfterWebViewReady then loads the URL
 * and sets the title. Base-class callbacks for page start, progress, finish, error and title drive
 * the loading indicator and swap the web view with the error panel. They fill the title only when
 * none was passed. Subclasses change behaviour through forceShowNativeBar and
 * needSetStatusBarOverWindow.
 */
package com.lorranor.foundation.hybrid.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.component.platform.PlatformManager;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.TextHandleUtils;
import com.bridalix.android.library.kit.util.WebUtils;
import com.lorranor.foundation.R;
import com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog;
import com.lorranor.foundation.databinding.ActivityHtml5Binding;
import com.lorranor.foundation.hybrid.webview.BaseWebViewActivity;
import com.lorranor.foundation.widget.BaseToolBarManager;

import java.io.File;
import java.util.HashMap;

/**
 * Html5Activity
 */
@Route("/html5")
public class Html5Activity extends BaseWebViewActivity<ActivityHtml5Binding> {

    /**
     * Title from the intent; when it is non-empty it wins over the page's own title, both for the
     * toolbar and for the share title.
     */
    private String originalTitle;
    /**
     * URL from the intent extra "url"; it is parsed for the toolbar and showMore switches and
     * loaded once the web view is ready.
     */
    private String originalUrl;
    /**
     * Set to true only when the toolbar is made visible while binding is non-null.
     */
    private boolean showingNativeToolbar = false;
    /**
     * Built lazily on the first tap of the right toolbar icon and then reused, so its listeners
     * keep the share title chosen at that first tap.
     */
    private Html5MoreDialog moreDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied ahead of super.onCreate, so the status bar mode is in place before any
        // base-class setup runs.
        if(needSetStatusBarOverWindow()){
            ScreenUtil.setStatusBarOverWindow(this,false,true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html5;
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
    public void doAfterView() {
        if (binding != null) {
            binding.ivHtml5Close.setOnClickListener(view -> finish());
        }
        // The left toolbar icon and the floating close button both simply finish the activity.
        baseToolBarManager = BaseToolBarManager.bind(this)
                .setLeftImage(R.drawable.icon_close)
                .setLeftImageClickListener(view -> finish());
        //三态包含在H5当中
        TextView errorTipTv =  findViewById(R.id.tvBaseThreeStateErrorTip);
        // The error panel lives inside the H5 layout; its retry action reloads through refresh,
        // ignoring fast double taps.
        errorTipTv.setText(R.string.web_view_error);
        findViewById(R.id.tvBaseThreeStateErrorAction).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            refresh();
        });
        // Read before the toolbar checks below, which parse this URL; with no url extra, nothing
        // is loaded later.
        originalUrl = getIntent().getStringExtra("url");
        originalTitle = getIntent().getStringExtra("title");
        judgeShowingNativeToolbar(originalUrl);
        // Example: a URL containing showMore=true adds the three-dot icon; showMore=TRUE or
        // showMore=1 does not, because the match is exact.
        if (judgeShowingNativeToolbarMore(originalUrl)) {
            baseToolBarManager.setRightImage(R.drawable.ic_three_dot_more)
                    .setRightImageClickListener(this::showOrHideMoreDialog);
        }
    }

    @Override
    public void initViewsAfterWebViewReady() {
        // Called once the web view exists; an empty or null originalUrl skips loading.
        if (!TextUtils.isEmpty(originalUrl)) {
            loadUrl(originalUrl);
        }
        if (baseToolBarManager != null) {
            baseToolBarManager.setTitleText(originalTitle);
        }
    }

    @Override
    public void onWebPageStart() {
        showLoading();
    }

    @Override
    public void onWebPageFinish(boolean isSuccess) {
        dismissLoading();
        // A false result hides the error panel and close button and shows the web view; a true
        // result only dismisses loading.
        if (!isSuccess) {
            if (binding != null) {
                binding.flHtml5WebViewError.setVisibility(View.GONE);
                binding.ivHtml5Close.setVisibility(View.GONE);
            }
            if (getWebView() != null) {
                getWebView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWebPageProgress(int progress) {
        // Loading is dismissed at progress 100 as well as on finish; lower values leave it
        // showing.
        if (progress == 100) {
            dismissLoading();
        }
    }

    @Override
    public void onWebPageError() {
        // Swaps the web view for the error panel and shows the close button, which finishes the
        // activity even when the native toolbar is hidden.
        if (getWebView() != null) {
            getWebView().setVisibility(View.GONE);
        }
        if (binding != null) {
            binding.flHtml5WebViewError.setVisibility(View.VISIBLE);
            binding.ivHtml5Close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebPageReceivedTitle(String title) {
        // A title passed in the intent always takes precedence; the page title is used only when
        // that one is null or empty.
        if (TextUtils.isEmpty(originalTitle)) {
            if (baseToolBarManager != null && binding != null) {
                baseToolBarManager.setTitleText(title);
            }
        }
    }

    @Override
    public void onWebPageLongPressCallback(float x, float y, int type, String extra) {
        // 长按图片
        if (type == 2) {
            // Type 2 is handled as an image press, and extra goes to the photo dialog; nothing
            // happens once isAlive() is false.
            if (isAlive()) {
                ViewPhotoMoreDialog dialog = new ViewPhotoMoreDialog(this, extra);
                dialog.show();
                //震动五十毫秒提示
                HardwareUtils.vibrate(this, 50L);
            }
        }
    }

    @Override
    public void onShowVideoView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Kept so that hideVideoView can tell the web view its custom view was dismissed.
        this.videoViewCallback = customViewCallback;
        getVideoContainer().setVisibility(View.VISIBLE);
        // Clears any earlier custom view, so the container holds a single full-size child.
        getVideoContainer().removeAllViews();
        getVideoContainer().addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void hideVideoView() {
        // The callback is notified once and then cleared, so a second hide only empties and hides
        // the container.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
            videoViewCallback = null;
        }
        getVideoContainer().removeAllViews();
        getVideoContainer().setVisibility(View.GONE);
    }


    /**
     * 判断是否显示原生ToolBar
     *
     * @param originUrl 原链接
     */
    private void judgeShowingNativeToolbar(String originUrl) {
        // Forced mode shows the toolbar with the primary-coloured sbfvHtml5 view and skips URL
        // parsing entirely.
        if (forceShowNativeBar()) {
            if (binding != null) {
                binding.sbfvHtml5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                binding.clHtml5Toolbar.setVisibility(View.VISIBLE);
                showingNativeToolbar = true;
            }
            return;
        }
        HashMap<String, String> paramMap = WebUtils.getParamsMapFromUrl(originUrl);
        if (paramMap != null && !paramMap.isEmpty()) {
            String bizType = paramMap.get("openType");
            //HyBrid页面显示/隐藏原生ToolBar
            boolean showNativeTitleBar = SafeConvertUtils.getBoolean(paramMap.get("showNativeTitleBar"));
            // Example: openType=hybrid hides the toolbar; adding a showNativeTitleBar value that
            // converts to true, using any other openType, or having no openType shows it.
            if (TextUtils.equals(bizType, "hybrid") && !showNativeTitleBar) {
                if (binding != null) {
                    binding.clHtml5Toolbar.setVisibility(View.GONE);
                    showingNativeToolbar = false;
                }
            } else {
                if (binding != null) {
                    binding.sbfvHtml5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.clHtml5Toolbar.setVisibility(View.VISIBLE);
                    showingNativeToolbar = true;
                }
            }
        } else {
            // A URL with no parsable query parameters falls back to showing the toolbar.
            if (binding != null) {
                binding.sbfvHtml5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                binding.clHtml5Toolbar.setVisibility(View.VISIBLE);
                showingNativeToolbar = true;
            }
        }
    }

    public boolean judgeShowingNativeToolbarMore(String originUrl) {
        // An absent or empty parameter gives false; only the exact lowercase string "true" enables
        // the menu.
        String showMoreText = StringUtils.getParamFromUrl(originUrl, "showMore");
        return !TextUtils.isEmpty(showMoreText) && showMoreText.equals("true");
    }

    private void showOrHideMoreDialog(View view) {
        // Each tap toggles: a showing dialog is dismissed; otherwise the dialog is built on first
        // use and then shown.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        } else {
            if (moreDialog == null) {
                moreDialog = new Html5MoreDialog(this);

                String loadTitle;

                // The share title is fixed when the dialog is built: the intent title if set,
                // otherwise the web view's title at that moment.
                if (TextUtils.isEmpty(originalTitle)) {
                    loadTitle = getWebView().getTitle();
                } else {
                    loadTitle = originalTitle;
                }

                moreDialog.setOnCopyClickListener(v -> {
                    // getUrl() is read when the option is tapped, not when the dialog is built.
                    TextHandleUtils.copy(getActivity(), getUrl());
                    com.bridalix.android.library.kit.util.T.s(R.string.copy_success);
                });
                moreDialog.setOnOpenOutClickListener(v -> WebUtils.openOutBrowser(getActivity(), getUrl()));
                moreDialog.setOnShareTimelineClickListener(v -> {
                    PlatformManager.instance().getWechatShareManager().changeWechatAPIInfo(this,"YOUR_WECHAT_APP_ID");
                    // Scene 1 is passed for the timeline option and 0 for the chat option,
                    // matching the values Html5LinkShareDialog uses.
                    PlatformManager.instance().getWechatShareManager().shareWebPageWithSDK(this,1,getUrl(),loadTitle, "", "");
                });
                moreDialog.setOnShareWechatClickListener(v -> {
                    // 兼容处理没有图片的分享
                    PlatformManager.instance().getWechatShareManager().changeWechatAPIInfo(this, "YOUR_WECHAT_APP_ID");
                    // This call passes a File as the last argument, where the timeline share
                    // passes an empty string.
                    PlatformManager.instance().getWechatShareManager().shareWebPageWithSDK(this, 0, getUrl(), loadTitle, "", new File("NULL"));
                });
                moreDialog.setOnRefreshClickListener(v -> refresh());
            }
            moreDialog.show();
        }
    }

    @Override
    public void closeComponent() {
        finish();
    }

    /**
     * 强制显示原生标题栏
     */
    public boolean forceShowNativeBar(){
        // Returns false here; a subclass that returns true always shows the toolbar and skips URL
        // parsing.
        return false;
    }

    /**
     * 是否需要设置通栏
     */
    public boolean needSetStatusBarOverWindow(){
        // Returns true here; overriding it to return false leaves the status bar untouched in
        // onCreate.
        return true;
    }

}
