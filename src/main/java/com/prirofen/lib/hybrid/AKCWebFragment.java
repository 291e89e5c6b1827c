/*
 * Shows a web page inside a fragment, with a native title bar, a pull-to-refresh container, a
 * loading bar and a no-network panel, and lets page script drive them through the IHybridView
 * methods. When the view is created, the route extras are bound and the views are looked up. The
 * URL's query and fragment parameters then configure the bar, the fragment registers with
 * EventBus, and a new AKCWebView is built, given the chrome client, view client and message
 * dispatcher, added to the refresh layout and pointed at url. Messages from the page reach the
 * setters here through the dispatcher, and calls back into script go through the webView exec
 * methods. Those methods do nothing once the web view is null. Lifecycle callbacks tell the page
 * when it appears or disappears, and three teardown callbacks release the web view.
 */
package com.prirofen.lib.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.lib.hybrid.dialog.BottomDialog;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.prirofen.lib.hybrid.util.ColorUtils;
import com.bridalix.arch.hybrid.util.StatusBarUtils;
import com.bridalix.arch.utils.StatusBarUtil;
import com.prirofen.lib.hybrid.util.WebResourceHelper;
import com.bumptech.glide.Glide;
import com.bridalix.arch.utils.DisplayUtils;
import com.github.galnobex.utils.NetUtil;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route("/hybrid/fragment")
public class AKCWebFragment extends Fragment implements IHybridView {

  /**
   * Read by parseUrlParams for title and bar settings and loaded by initWebView. loadUrl replaces
   * it, so the retry button reloads the latest address.
   */
  @Extra String url;
  @Extra String title;
  @Extra String navHide;
  @Extra String navBarColor;
  /**
   * navTextSize and statusBarStyle hold integer strings. When parseUrlParams parses a non-numeric
   * one, the exception ends parsing and is logged as an unsupported url, so later parameters are
   * not applied.
   */
  @Extra String navTextSize;
  @Extra String fullScreen;
  @Extra String statusBarStyle;

  /**
   * dismissDialog forwards to the listener given through setDismissListener. If none is set,
   * nothing happens.
   */
  public interface onDialogDismissListener {
    void dismiss();
  }

  /**
   * Null until initWebView runs and again after releaseWebView, so every method that uses it
   * checks for null first.
   */
  @Nullable protected AKCWebView webView;
  private RelativeLayout titleBar;
  private ImageView topImage;
  private View topGap;
  private SwipeRefreshLayout refreshLayout;
  private TextView titleView;
  private FrameLayout leftContainer;
  private FrameLayout rightContainer;
  private ImageView leftImageView;
  private ImageView rightImageView;
  private TextView leftTextView;
  private TextView rightTextView;
  private LinearLayout noNetworkLayout;
  private TextView tryAgainView;
  private RightButtonView rightButtonView;
  private ContentLoadingProgressBar loadingBar;
  /**
   * Created in initWebView. dispatchJsMessage calls it directly, so page messages must arrive only
   * after initWebView has run.
   */
  private JSMessageDispatcher messageDispatcher;
  AKCWebViewClient webViewClient;


  public interface OnRefreshListener {
    void onRefresh();
  }

  private AKCWebFragment.onDialogDismissListener dismissListener;
  private AKCWebFragment.OnRefreshListener refreshListener;

  /**
   * showLoading makes initView show the loading bar. hideTitle hides the title bar and can be
   * overridden by the URL's nh parameter.
   */
  @Extra boolean showLoading = false;
  @Extra boolean hideTitle = false;
  /**
   * Built when the fragment is constructed, so it exists before initWebView attaches it. The
   * upload callbacks are stored on the shared WebResourceHelper, which also receives
   * onActivityResult below.
   */
  AKCWebChromeClient chromeClient = new AKCWebChromeClient(this, new AKCWebChromeClient.AKCWebClientCallBack() {

    @Override
    public void startFileChooser(final WebChromeClient.FileChooserParams params, final String result) {
      // Without an attached activity no picker opens.
      if (getActivity() != null) {
        if (params != null) {
          // Image types open the chooser dialog and video types open capture. Anything else, or
          // missing params, opens the generic file chooser.
          if (WebResourceHelper.getInstance().isImageAccept(params)) {
            WebResourceHelper.getInstance().showChooserDialog(getActivity());
          } else if (WebResourceHelper.getInstance().isVideoAccept(params)) {
            WebResourceHelper.getInstance().openVideoCapture(AKCWebFragment.this.getActivity());
          } else {
            WebResourceHelper.getInstance().openFileChooser(getActivity());
          }
        } else {
          WebResourceHelper.getInstance().openFileChooser(getActivity());
        }
      }
    }

    @Override
    public void setUploadCallback(ValueCallback<Uri> uploadFile) {
      WebResourceHelper.getInstance().singleCallback = uploadFile;
    }

    @Override
    public void setUploadCallbackArray(ValueCallback<Uri[]> filePathCallback) {
      WebResourceHelper.getInstance().filePathCallback = filePathCallback;
    }

  });

  @Override
  public void dispatchJsMessage(String message) {
    messageDispatcher.dispatch(message);
  }

  /**
   * Runs from onDestroyView, onDestroy and onDetach. After the first run webView is null, so later
   * runs only unregister from EventBus again. Both clients are cleared before destroy, so the
   * clients, which hold this fragment, get no more callbacks. Any exception is logged, not thrown.
   */
  public void releaseWebView() {
    try {
      EventBus.getDefault().unregister(this);
      if (refreshLayout != null) {
        // Detaches the web view from the view hierarchy before it is destroyed.
        refreshLayout.removeAllViews();
      }
      if (webView != null) {
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  @Override
  public void setRightAction(String onclick) {
    // Replaces any earlier click listener on the right side, including the drop-down set by
    // setRightMenu.
    rightContainer.setOnClickListener(v -> executeJsOnclick(onclick));
  }

  public void setRefreshListener(OnRefreshListener listener) {
    this.refreshListener = listener;
  }

  @Override
  public void setRightImage(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    rightImageView.setVisibility(View.VISIBLE);
    rightTextView.setVisibility(View.GONE);

    // A value starting with http, https or file is loaded with Glide. Anything else is looked up
    // as a mipmap name in the app package: "ic_share" resolves R.mipmap.ic_share, and an unknown
    // name gives id 0.
    if (!url.toLowerCase().startsWith("http") && !url.toLowerCase()
        .startsWith("https") && !url.toLowerCase()
        .startsWith("file")) {
      int id = getResources().getIdentifier(url, "mipmap", getContext().getPackageName());
      rightImageView.setImageResource(id);
    } else {
      Glide.with(this)
          .load(url)
          .into(rightImageView);
    }
  }

  public void setRightImageRes(@DrawableRes int resId) {
    rightImageView.setVisibility(View.VISIBLE);
    rightTextView.setVisibility(View.GONE);

    rightImageView.setImageResource(resId);
  }

  @Override
  public void setRightText(String text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    rightImageView.setVisibility(View.GONE);
    rightTextView.setVisibility(View.VISIBLE);

    rightTextView.setText(text);
  }

  /**
   * Also switches the right side to the text view, even when only a color is supplied.
   */
  @Override
  public void setRightTextColor(String color) {
    if (TextUtils.isEmpty(color)) {
      return;
    }

    rightImageView.setVisibility(View.GONE);
    rightTextView.setVisibility(View.VISIBLE);

    rightTextView.setTextColor(ColorUtils.parseColor(color));
  }

  /**
   * A true argument hides the container and false shows it.
   */
  @Override
  public void setRightVisible(boolean hide) {
    if (hide) {
      rightContainer.setVisibility(View.GONE);
    } else {
      rightContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setRightMenu(JsRightMenu menu) {

    final boolean hide = menu.hide;
    final String image = menu.image;

    setRightVisible(hide);

    if (!TextUtils.isEmpty(image)) {
      setRightImage(image);
    } else if (!TextUtils.isEmpty(menu.text)) {
      setRightText(menu.text);
    } else {
      setRightImageRes(R.drawable.akc_hybrid_ic_menu);
    }
    if (!TextUtils.isEmpty(menu.textColor)) {
      setRightTextColor(menu.textColor);
    }

    // Each click builds a new DropDownView. Items whose onclick is empty do nothing when tapped.
    rightContainer.setOnClickListener(v -> {
      DropDownView dropDownView = new DropDownView(getContext());
      dropDownView.setMenus(menu.menu);
      dropDownView.setOnMenuItemClickListener(item -> {
        JsRightMenu bean = item.getMenu();
        if (!TextUtils.isEmpty(bean.onclick)) {
          executeJsOnclick(bean.onclick);
        }
      });
      dropDownView.setOnDismissListener(() -> dropDownView.dismiss());
      dropDownView.showAt(rightContainer);
    });
  }

  @Override
  public void setRightButtons(JsNavigationBarRightBtns buttons) {
    rightButtonView.setVisibility(View.VISIBLE);
    rightButtonView.bindButtons(buttons, this);
  }

  @Override
  public void setLeftText(String text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    leftImageView.setVisibility(View.GONE);
    leftTextView.setVisibility(View.VISIBLE);

    leftTextView.setText(text);
  }

  /**
   * Same scheme test as setRightImage: http, https and file URLs go to Glide, and anything else is
   * treated as a mipmap name.
   */
  @Override
  public void setLeftImage(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    leftImageView.setVisibility(View.VISIBLE);
    leftTextView.setVisibility(View.GONE);

    if (!url.toLowerCase().startsWith("http") && !url.toLowerCase()
        .startsWith("https") && !url.toLowerCase()
        .startsWith("file")) {
      int id = getResources().getIdentifier(url, "mipmap", getContext().getPackageName());
      leftImageView.setImageResource(id);
    } else {
      Glide.with(this)
          .load(url)
          .into(leftImageView);
    }
  }

  @Override
  public void setLeftTextColor(String color) {
    if (TextUtils.isEmpty(color)) {
      return;
    }

    leftImageView.setVisibility(View.GONE);
    leftTextView.setVisibility(View.VISIBLE);

    leftTextView.setTextColor(ColorUtils.parseColor(color));
  }

  @Override
  public void setLeftVisible(boolean hide) {
    if (hide) {
      leftContainer.setVisibility(View.GONE);
    } else {
      leftContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Replaces the default back-or-finish click set in initView. An empty onclick keeps that
   * default.
   */
  @Override
  public void setLeftAction(String onclick) {
    if (TextUtils.isEmpty(onclick)) {
      return;
    }

    leftContainer.setOnClickListener(v -> executeJsOnclick(onclick));
  }

  /**
   * Falls back from the argument to the title field, then to getDefaultTitle. If all are empty,
   * the text already shown is left unchanged.
   */
  @Override
  public void setTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    } else if (!TextUtils.isEmpty(this.title)) {
      titleView.setText(this.title);
    } else {
      String defaultTitle = getDefaultTitle();
      if (!TextUtils.isEmpty(defaultTitle)) {
        titleView.setText(defaultTitle);
      }
    }
  }

  /**
   * Subclasses can override this to supply a fallback title.
   */
  protected String getDefaultTitle() {
    return "";
  }

  @Override
  public void setTitleColor(String color) {
    if (!TextUtils.isEmpty(color)) {
      titleView.setTextColor(ColorUtils.parseColor(color));
    }
  }

  @Override
  public void setTitleBarColor(String color) {
    if (!TextUtils.isEmpty(color)) {
      titleBar.setBackgroundColor(ColorUtils.parseColor(color));
    }
  }

  @Override
  public void setFullScreen(boolean isFullScreen) {
    if (getActivity() == null || getActivity().getWindow() == null) {
      return;
    }
    Window window = getActivity().getWindow();
    if (isFullScreen) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  /**
   * Style 1 gives white and any other value black. The color goes to the title, both texts and, as
   * a tint, both images.
   */
  @Override
  public void setTextStyle(int style) {
    String color = "#000000";
    if (style == 1) {
      color = "#ffffff";
    }

    titleView.setTextColor(ColorUtils.parseColor(color));
    leftImageView.setColorFilter(ColorUtils.parseColor(color));
    rightImageView.setColorFilter(ColorUtils.parseColor(color));
    leftTextView.setTextColor(ColorUtils.parseColor(color));
    rightTextView.setTextColor(ColorUtils.parseColor(color));
  }

  @Override
  public void fireEvent(String eventName) {
    try {
      if (webView != null) {
        webView.execSendEvent(eventName);
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  @Override
  public void callJsEvent(String innerEventName, String arg) {
    try {
      if (webView != null) {
        webView.execJsFunctionWithArg(innerEventName, arg);
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  @Override
  public void executeJsOnclick(String onclick) {
    try {
      if (webView != null) {
        webView.execJs(onclick);
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  @Override
  public void evaluateJs(String script, ValueCallback<String> valueCallback) {
    try {
      if (webView != null) {
        webView.execJsWithCallback(script, valueCallback);
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  @Override
  public void executeCallback(String callback, String arg) {
    try {
      if (webView != null) {
        webView.execCallbackJs(callback, arg);
      }
    } catch (Exception e) {
      LoggerUtil.logException("AKCWebFragment", e);
    }
  }

  /**
   * When full screen, the gap grows to the status bar height so the bar content sits below it. The
   * top image spans the gap plus the title bar height. Example: a status bar of 60 px and a title
   * bar of 132 px give an image 192 px tall.
   */
  public void setTopImage(String url, boolean isFullScreen) {
    int statusBarHeight = 0;
    if (isFullScreen) {
      statusBarHeight = StatusBarUtil.INSTANCE.getStatusHeight(getContext());
    }
    ViewGroup.LayoutParams params = topGap.getLayoutParams();
    params.height = statusBarHeight;
    topGap.setLayoutParams(params);
    if (!TextUtils.isEmpty(url)) {
      topImage.setVisibility(View.VISIBLE);
      Glide.with(this)
          .load(url)
          .into(topImage);
      topImage.getLayoutParams().height =
          statusBarHeight + titleBar.getLayoutParams().height;
    } else {
      topImage.setVisibility(View.GONE);
    }
  }

  /**
   * Sets both the native refresh layout and the web view's own flag, so they stay in step.
   */
  @Override
  public void setRefresh(boolean canRefresh) {
    refreshLayout.setEnabled(canRefresh);
    if (webView != null) {
      webView.setCanRefresh(canRefresh);
    }
  }

  @Override
  public void stopRefresh() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void showBottomSheets(JsModalBottomSheets modalSheets) {
    BottomDialog.showBottomDialog(getActivity(), modalSheets, this);
  }

  /**
   * A true argument hides the bar.
   */
  @Override
  public void setLoadingVisible(boolean hide) {
    if (hide) {
      loadingBar.setVisibility(View.GONE);
    } else {
      loadingBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Style 1 and style 3 pass false and true to setStatusBarTextColor. Other values leave the
   * status bar unchanged.
   */
  @Override
  public void setStatusBarStyle(int style) {
    if (getActivity() != null) {
      if (style == 1) {
        StatusBarUtils.setStatusBarTextColor(getActivity(), false);
      } else if (style == 3) {
        StatusBarUtils.setStatusBarTextColor(getActivity(), true);
      }
    }
  }

  @Override
  public void showTitleBar() {
    if (titleBar != null) {
      titleBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideTitleBar() {
    if (titleBar != null) {
      titleBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void dismissDialog() {
    if (dismissListener != null) {
      dismissListener.dismiss();
    }
  }

  @Override
  public AKCWebView getWebView() {
    return webView;
  }

  /**
   * The dispatcher is created first so page messages find it. The web view is added to the refresh
   * layout before init and loadUrl. If a step fails, the error is logged and webView may already
   * be non-null while only partly set up.
   */
  private void initWebView() {
    LoggerUtil.info("AKCWebFragment", "initWebView");
    try {
      messageDispatcher = new JSMessageDispatcher();
      messageDispatcher.init(this);

      webView = new AKCWebView(getContext());
      webView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      webView.setBackgroundColor(Color.TRANSPARENT);
      webView.getBackground().setAlpha(0);

      // nativeRefresh is read directly from the arguments, and only the web view gets it. The
      // refresh layout stays disabled from initView until setRefresh(true).
      boolean canRefresh = false;
      if (getArguments() != null) {
        canRefresh = getArguments().getBoolean("nativeRefresh", false);
      }

      webView.setCanRefresh(canRefresh);
      webView.setWebChromeClient(chromeClient);
      webViewClient = new AKCWebViewClient(this);
      webView.setWebViewClient(webViewClient);
      // Page script can reach the AjaxHook under this global name.
      webView.addJavascriptInterface(new AjaxHook(webViewClient), "_mx_hook_ajax_name");

      refreshLayout.addView(webView);
      webView.init();

      webView.loadUrl(url);
    } catch (Exception e) {
      LoggerUtil.error("AKCWebFragment", "initWebView, error!", e);
    }
  }

  public void setDismissListener(AKCWebFragment.onDialogDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Views must be looked up before parseUrlParams, because it applies colors and styles to them at
   * once. setTitle runs after parsing so a title from the URL wins over the bound extra.
   */
  public void initView(@NotNull View view) {
    LoggerUtil.info("AKCWebFragment", "initView");
    // init view
    refreshLayout = view.findViewById(R.id.refresh);
    titleBar = view.findViewById(R.id.titleBar);
    topImage = view.findViewById(R.id.top_image);
    topGap = view.findViewById(R.id.top_gap);
    titleView = view.findViewById(R.id.title);
    loadingBar = view.findViewById(R.id.loading);
    leftContainer = view.findViewById(R.id.left);
    rightContainer = view.findViewById(R.id.right);
    leftImageView = view.findViewById(R.id.leftImage);
    rightImageView = view.findViewById(R.id.rightImage);
    leftTextView = view.findViewById(R.id.leftText);
    rightTextView = view.findViewById(R.id.rightText);
    noNetworkLayout = view.findViewById(R.id.no_network_layout);
    tryAgainView = view.findViewById(R.id.try_again);
    rightButtonView = view.findViewById(R.id.right_button_view);

    parseUrlParams();
    setTitle(title);

    loadingBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(view.getContext(), R.color.akc_hybrid_white), PorterDuff.Mode.MULTIPLY);

    if (showLoading) {
      loadingBar.setVisibility(View.VISIBLE);
    }

    setTitleBarVisible(hideTitle);

    // Default left action: go back in the page history if possible, otherwise finish the host
    // activity.
    leftContainer.setOnClickListener(v -> {
      if (webView != null && webView.canGoBack()) {
        webView.goBack();
      } else {
        Activity activity = getActivity();
        if (activity != null) {
          activity.finish();
        }
      }
    });

    // Disabled until the page calls setRefresh(true). On a pull, a registered listener takes
    // precedence over sending onRefresh to the page. The spinner is cleared at once in both cases.
    refreshLayout.setEnabled(false);
    refreshLayout.setOnRefreshListener(() -> {
      if (refreshListener != null) {
        refreshListener.onRefresh();
      } else if (webView != null) {
        webView.execSendEvent("onRefresh");
      }
      refreshLayout.setRefreshing(false);
    });

    // 无网络异常布局
    tryAgainView.setOnClickListener(v -> {
      // If the network is back, the stored url reloads and the panel hides 600 ms later. Otherwise
      // a toast is shown and the panel stays.
      if (getActivity() != null && NetUtil.isNetworkAvailable(getActivity())) {
        loadUrl(url);
        new Handler().postDelayed(() -> noNetworkLayout.setVisibility(View.GONE), 600);
      } else {
        ToastUtils.getInstance().showShort("当前网络不可用，请检查网络...");
      }
    });
  }

  protected void setTitleBarVisible(boolean hide) {
    if (hide) {
      titleBar.setVisibility(View.GONE);
    } else {
      titleBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Stores the address even when there is no web view yet, so initWebView or the retry button
   * loads the newest one.
   */
  public void loadUrl(String url) {
    this.url = url;
    if (webView != null) {
      webView.loadUrl(url);
    }
  }

  /**
   * Every result goes to both the dispatcher and the file-upload helper.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (messageDispatcher != null) {
      messageDispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }
    WebResourceHelper.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.akc_hybrid_lib_fragment_akweb, container, false);
  }

  @Override
  public void onDestroy() {
    releaseWebView();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    releaseWebView();
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    releaseWebView();
    super.onDetach();
  }

  /**
   * Runs on the main thread. Only events whose id equals js_event_id, ignoring case, are forwarded
   * to the page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(JSEvent event) {
    if ("js_event_id".equalsIgnoreCase(event.id)) {
      callJsEvent(event.eventName, event.arg);
    }
  }

  /**
   * The script checks for the page's akc_onDisappear or akc_onAppear hook first, so pages without
   * these hooks raise no script error.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      executeJsOnclick("(function () {if (window.akc_onDisappear) { akc_onDisappear(); }})");
    } else {
      executeJsOnclick("(function () {if (window.akc_onAppear) { akc_onAppear(); }})");
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    executeJsOnclick("(function () {if (window.akc_onDisappear) { akc_onDisappear(); }})");
  }

  @Override
  public void onResume() {
    super.onResume();
    executeJsOnclick("(function () {if (window.akc_onAppear) { akc_onAppear(); }})");
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    if (messageDispatcher != null) {
      messageDispatcher.dispatchSaveInstanceState(outState);
    }
  }

  /**
   * Extras must be bound before initView, which reads url, title, showLoading and hideTitle. When
   * offline, the no-network panel is shown but the web view is still created and loading is still
   * attempted. The fragment registers with EventBus before the web view exists.
   */
  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LoggerUtil.info("AKCWebFragment", "onViewCreated");

    Rudolph.bind(this);
    initView(view);
    if (getActivity() != null && !NetUtil.isNetworkAvailable(getActivity())) {
      noNetworkLayout.setVisibility(View.VISIBLE);
    }

    EventBus.getDefault().register(this);
    initWebView();
  }

  // Parameters in the URL fragment take precedence over those in the main query.
  private void parseUrlParams() {
    if (!TextUtils.isEmpty(url)) {
      Uri u = Uri.parse(url);
      try {
        // java.net.URL rejects schemes it has no handler for. Such urls skip every parameter, and
        // the error is logged.
        String ref = new URL(url).getRef();
        Uri hu = Uri.parse(ref != null ? ref : "");

        if (!StringUtils.isEmpty(hu.getQueryParameter("title"))) {
          this.title = hu.getQueryParameter("title");
        } else if (!StringUtils.isEmpty(u.getQueryParameter("title"))) {
          title = u.getQueryParameter("title");
        }

        if (!StringUtils.isEmpty(hu.getQueryParameter("nh"))) {
          // "1" hides the bar and any other non-empty value shows it, replacing the bound
          // hideTitle.
          hideTitle = "1".equals(hu.getQueryParameter("nh"));
        } else if (!StringUtils.isEmpty(u.getQueryParameter("nh"))) {
          hideTitle = "1".equals(u.getQueryParameter("nh"));
        }

        if (!StringUtils.isEmpty(hu.getQueryParameter("nbc"))) {
          navBarColor = hu.getQueryParameter("nbc");
          setTitleBarColor(navBarColor);
        } else if (!StringUtils.isEmpty(u.getQueryParameter("nbc"))) {
          navBarColor = u.getQueryParameter("nbc");
          setTitleBarColor(navBarColor);
        }

        if (!StringUtils.isEmpty(hu.getQueryParameter("nts"))) {
          navTextSize = hu.getQueryParameter("nts");
          if (navTextSize != null) {
            // Integer.parseInt throws for non-numeric text, which ends parsing of the remaining
            // parameters.
            setTextStyle(Integer.parseInt(navTextSize));
          }
        } else if (!StringUtils.isEmpty(u.getQueryParameter("nts"))) {
          navTextSize = u.getQueryParameter("nts");
          if (navTextSize != null) {
            setTextStyle(Integer.parseInt(navTextSize));
          }
        }

        if (!StringUtils.isEmpty(hu.getQueryParameter("sh"))) {
          fullScreen = hu.getQueryParameter("sh");
          // Only "1" turns full screen on, and any other non-empty value turns it off.
          setFullScreen("1".equals(fullScreen));
        } else if (!StringUtils.isEmpty(u.getQueryParameter("sh"))) {
          fullScreen = u.getQueryParameter("sh");
          setFullScreen("1".equals(fullScreen));
        }

        if (!StringUtils.isEmpty(hu.getQueryParameter("ss"))) {
          statusBarStyle = hu.getQueryParameter("ss");
          if (statusBarStyle != null) {
            setStatusBarStyle(Integer.parseInt(statusBarStyle));
          }
        } else if (!StringUtils.isEmpty(u.getQueryParameter("ss"))) {
          statusBarStyle = u.getQueryParameter("ss");
          if (statusBarStyle != null) {
            setStatusBarStyle(Integer.parseInt(statusBarStyle));
          }
        }

      } catch (Exception e) {
        LoggerUtil.warnWithThrowable("AKCWebFragment", "Unsupported url=" + url, e);
      }

    }

  }

}
