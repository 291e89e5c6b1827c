/*
 * Hosts a hybrid web page inside a fragment and lets the page drive the native title bar, status
 * bar, pull-to-refresh and back behaviour. onCreate copies the arguments into the @Extra fields,
 * then doAfterView runs initView, which lets URL query parameters override those fields and styles
 * the title bar, and then initWebView, which wires the clients, the JS bridge dispatcher and the
 * ajax hook before loading the URL. Bridge calls from the page reach the IHybridView setters, and
 * the exec* methods send results and events back into the page. App background and foreground
 * changes and EventBus JSEvents are also forwarded to the page. clear() tears the web view down
 * and may run from onDestroyView, onDestroy and onDetach.
 */
package com.bridalix.arch.hybrid

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.IMXWebViewContainer
import com.bridalix.arch.dialog.ActionSheetDialog
import com.bridalix.arch.dialog.entity.ActionBean
import com.bridalix.arch.dialog.listener.IBottomMenuListener
import com.bridalix.arch.hybrid.databinding.AkcHybridFragmentAkwebBinding
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.JSValueCallback
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.hybrid.util.ColorUtils
import com.bridalix.arch.hybrid.util.StatusBarUtils
import com.bridalix.arch.hybrid.util.WebResourceHelper
import com.bridalix.arch.hybrid.widget.DropDownView
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mvvm.MXBindingLazyFragment
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress
import com.bridalix.arch.utils.NetworkUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route("/arch/hybrid/webfragment")
@Export
open class MXWebFragment : MXBindingLazyFragment<AkcHybridFragmentAkwebBinding>(R.layout.akc_hybrid_fragment_akweb), IHybridView, IMXWebViewContainer {
    /**
     * The hashCode suffix gives each instance its own log tag, so logs from several web fragments
     * alive at once can be told apart.
     */
    private val TAG: String = "MXWebFragment_${hashCode()}"

    private val defaultTitle: String = ""

    override val fragmentName: String get() = TAG

    /**
     * Holds the last image-save sheet so that a second long press can see whether it is still
     * showing.
     */
    var actionSheetDialog: ActionSheetDialog? = null
        private set

    /**
     * The dispatcher is created only in initWebView, so visibility changes before that point reach
     * only the superclass.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        jsMessageDispatcher?.onVisibleChanged(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MXLog.i(TAG, "onCreate")
        // Fills the @Extra fields (url, mTitle, nt, nts, sh, ss and the rest) from the fragment
        // arguments; this must happen before doAfterView, which reads them.
        MXWebFragmentBinder().bind(this, this.arguments)
    }

    /**
     * Order matters here: initView parses the URL and styles the bars before initWebView starts
     * loading. The EventBus registration and the app-status callback are undone in clear() and
     * onDestroy.
     */
    override fun doAfterView() {
        MXLog.i(TAG, "doAfterView")
        initView()
        if (activity != null) {
            val networkUnAvailable = !NetworkUtils.isNetworkAvailable(activity)
            if (networkUnAvailable) {
                binding?.noNetworkLayout?.visibility = View.VISIBLE
            }
        }
        EventBus.getDefault().register(this)
        // Runs after the offline check, so the page still starts loading when the no-network
        // layout is shown.
        initWebView()
        MXApp.registerAppStatusCallbacks(appStatusCallback)
    }

    /**
     * Creates the bridge dispatcher, sets up the web view and loads url. Any exception is only
     * logged, which can leave the view partly set up and the page not loaded.
     */
    private fun initWebView() {
        MXLog.i(TAG, "initWebView")
        try {
            jsMessageDispatcher = JSMessageDispatcher().apply { init(this@MXWebFragment) }
            binding?.let {
                it.webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.webView.setBackgroundColor(Color.TRANSPARENT)
                it.webView.background.alpha = 0x00
                // Native pull-to-refresh on the web view is off unless the caller passed the
                // nativeRefresh argument as true.
                it.webView.setCanRefresh(arguments?.getBoolean("nativeRefresh") ?: false)
                it.webView.webChromeClient = chromeClient
                // The same client instance is kept in a field and shared with AjaxHook, so the
                // JS-exposed hook object and the page-loading callbacks use one client.
                webViewClient = MXWebViewClient(this@MXWebFragment)
                it.webView.webViewClient = webViewClient!!
                it.webView.addJavascriptInterface(AjaxHook(webViewClient!!), "_mx_hook_ajax_name")
                it.webView.init()
                handlerHitTestResult()
                // Copied to a local so that the null/empty check and the load use one value.
                val url = this.url
                if (url.isNullOrEmpty()) {
                    MXLog.e(TAG, "initWebView, url is null or empty!!")
                } else {
                    it.webView.loadUrl(url)
                }
            }
        } catch (e: Exception) {
            MXLog.e(TAG, "initWebView, error!", e)
        }
    }

    /**
     * A long press on an image, or on an image inside a link, offers to save it, using the image
     * URL taken from the hit test's extra. Returning true consumes the press; false lets the web
     * view handle other long presses as usual.
     */
    private fun handlerHitTestResult() {
        binding?.webView?.apply {
            setOnLongClickListener {
                val result = hitTestResult ?: return@setOnLongClickListener false
                if ((result.type == WebView.HitTestResult.IMAGE_TYPE
                                || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    val data = result.extra
                    showDownLoadImgDialog(data)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }
    }

    /**
     * Builds a two-item sheet with a save action at position 0 and a cancel item. Any click
     * dismisses the sheet, and only position 0 starts a save. Nothing happens if the fragment has
     * no activity.
     */
    private fun showDownLoadImgDialog(data: String) {
        val actionList = arrayListOf(ActionBean(0, "保存到相册", "", false, 2))
        activity?.let {
            // Do not show the sheet again while it is already showing
            if (actionSheetDialog?.dialog?.isShowing == true) {
                return
            }
            actionSheetDialog = ActionSheetDialog.getInstance("",
                    actionList,
                    ActionBean(1, "取消", "", false, 1),
                    null,
                    null,
                    object : IBottomMenuListener {
                        override fun onItemClick(menuName: String?, position: Int) {
                            MXLog.i(this@MXWebFragment.TAG, "actionSheet---onItemClick--->${menuName},pos:${position}")
                            when (position) {
                                0 -> {
                                    saveImage(data)
                                }
                            }
                            actionSheetDialog?.dismiss()
                        }
                    })
            actionSheetDialog?.show(it.supportFragmentManager, "actionSheetDialog")
        }
    }

    /**
     * URLs that URLUtil does not accept as valid are ignored without any message. The toast is
     * shown only if starting the download throws.
     */
    private fun saveImage(data: String) {
        try {
            val url = data
            if (URLUtil.isValidUrl(url)) {
                MXLog.i(TAG, "saveImage,image=$url")
                downloadImg(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.getInstance().showShort("保存失败")
        }
    }

    /**
     * The storage request runs on the io scheduler and reports back on the main thread. Progress
     * is ignored; only completion and error show a toast. Nothing happens when the fragment has no
     * activity.
     */
    private fun downloadImg(url: String) {
        activity?.let {
            MXStorageRouter.get()
                    .createUrlStorageBuilder()
                    .url(url)
                    .storageType(2)
                    .permissionsFrom(this@MXWebFragment)
                    .build()
                    .saveTo()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(object : DisposableObserver<MXStorageProgress>() {
                        override fun onComplete() {
                            ToastUtils.getInstance().showShort("下载成功")
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils.getInstance().showShort("下载失败")
                        }

                        override fun onNext(progress: MXStorageProgress) {

                        }
                    })
        }
    }

    private fun parseUrl() {
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            try {
                if (!StringUtils.isEmpty(uri.getQueryParameter("title"))) {
                    mTitle = uri.getQueryParameter("title")
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("nh"))) {
                    // Any value other than exactly "1" sets hideTitle to false.
                    hideTitle = "1" == uri.getQueryParameter("nh")
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("nbc"))) {
                    nbc = uri.getQueryParameter("nbc")
                    setTitleBackgroundColor(nbc)
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("nt"))) {
                    // A non-numeric nt value falls back to 0, which takes the below-the-title-bar
                    // layout branch.
                    nt = uri.getQueryParameter("nt")?.toIntOrNull() ?: 0
                    binding?.let {
                        // Editing the existing LayoutParams object in place changes the refresh
                        // container's top constraint; the change takes effect on the next layout
                        // pass.
                        val params: ConstraintLayout.LayoutParams = it.refresh.layoutParams as ConstraintLayout.LayoutParams
                        if (nt == 1) {
                            //0 无嵌入页面，位于导航栏下方，顶部向上 1 导航栏上方且嵌入到内容区域，顶部向下
                            it.titleBar.setBackgroundColor(Color.TRANSPARENT)
                            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        } else {
                            it.titleBar.setBackgroundResource(R.color.akc_hybrid_eeeeee)
                            params.topToTop = ConstraintLayout.LayoutParams.UNSET
                            params.topToBottom = R.id.titleBar
                        }
                    }
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("nts"))) {
                    // A non-numeric nts value sets nts to null without changing the bar colours;
                    // sh and ss below follow the same rule.
                    val style = uri.getQueryParameter("nts")?.toIntOrNull()
                    if (style != null) {
                        setNavigationBarStyle(style)
                    }
                    nts = style
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("sh"))) {
                    val value = uri.getQueryParameter("sh")?.toIntOrNull()
                    if (value != null) {
                        setStatusBarHide(value == 1)
                    }
                    sh = value
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("ss"))) {
                    val value = uri.getQueryParameter("ss")?.toIntOrNull()
                    if (value != null) {
                        setStatusBarStyle(value)
                    }
                    ss = value
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "Unsupported url=$url", e)
            }
        }
    }

    /**
     * parseUrl runs before setTitle so that a title query parameter, which overwrites mTitle,
     * takes priority over the title passed in the arguments.
     */
    private fun initView() {
        MXLog.i(TAG, "initView")
        binding?.let { vb ->
            Mark.get()?.setAutoClickBlackListByView(vb.webView)
            parseUrl()
            setTitle(mTitle)
            vb.loading.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(MXApp.getContext(), R.color.akc_hybrid_white), PorterDuff.Mode.MULTIPLY)
            if (showLoading) {
                vb.loading.visibility = View.VISIBLE
            }
            setTitleBarVisibility(hideTitle)
            // Default back handling: step back in the page history, or finish the host activity
            // when there is none. setLeftClickCallback can later replace this listener.
            vb.left.setOnClickListener {
                if (vb.webView.canGoBack()) {
                    vb.webView.goBack()
                } else {
                    activity?.finish()
                }
            }
            // Pull-to-refresh stays disabled until setRefresh(true) is called.
            vb.refresh.isEnabled = false
            // A set refreshListener takes over from the default onRefresh event sent to the page.
            // The spinner is stopped at once instead of waiting for the page.
            vb.refresh.setOnRefreshListener {
                if (refreshListener != null) {
                    refreshListener?.onRefresh()
                } else {
                    vb.webView.execSendEvent("onRefresh")
                }
                vb.refresh.isRefreshing = false
            }
            // Retries with the stored url only when the network is available. The no-network
            // layout is hidden 600 ms later, not when the load finishes.
            vb.tryAgain.setOnClickListener {
                if (activity != null && NetworkUtils.isNetworkAvailable(activity)) {
                    loadUrl(url)
                    Handler(Looper.getMainLooper()).postDelayed({
                        vb.noNetworkLayout.visibility = View.GONE
                    }, 600L)
                } else {
                    ToastUtils.getInstance().showShort("当前网络不可用，请检查网络...")
                }
            }
        }
    }

    /**
     * The URL is stored even when null, so a later retry uses the same value; a null URL is simply
     * not loaded.
     */
    fun loadUrl(url: String?) {
        MXLog.i(TAG, "loadUrl,url=$url")
        this.url = url
        if (url != null) {
            binding?.webView?.loadUrl(url)
        }
    }

    fun reload() {
        binding?.webView?.reload()
    }

    protected fun setTitleBarVisibility(hide: Boolean) {
        binding?.let {
            if (hide) {
                it.titleBar.visibility = View.GONE
            } else {
                it.titleBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Filled from the arguments by the binder in onCreate. parseUrl reads it, and loadUrl replaces
     * it.
     */
    @Extra
    var url: String? = null

    /**
     * Overwritten by parseUrl when the URL has a non-empty title parameter.
     */
    @Extra
    var mTitle: String? = null

    /**
     * Falls back from the given title to mTitle and then to defaultTitle. When all are empty, the
     * current text stays as it is.
     */
    override fun setTitle(title: String?) {
        binding?.let {
            when {
                !TextUtils.isEmpty(title) -> it.title.text = title
                !TextUtils.isEmpty(mTitle) -> it.title.text = mTitle
                !TextUtils.isEmpty(defaultTitle) -> it.title.text = defaultTitle
            }
        }
    }

    /**
     * 1 places the content under a transparent title bar; any other value places it below an
     * opaque title bar (see parseUrl).
     */
    @Extra
    var nt: Int = 0

    @Extra
    var nts: Int? = null

    /**
     * Style 1 turns the title, both icons and both button texts white, and every other value turns
     * them black. For example, style 2 gives black text.
     */
    override fun setNavigationBarStyle(style: Int) {
        val fontColor = if (style == 1) "#ffffff" else "#000000"
        binding?.let {
            it.title.setTextColor(ColorUtils.argb(fontColor))
            it.leftImage.setColorFilter(ColorUtils.argb(fontColor))
            it.rightImage.setColorFilter(ColorUtils.argb(fontColor))
            it.leftText.setTextColor(ColorUtils.argb(fontColor))
            it.rightText.setTextColor(ColorUtils.argb(fontColor))
        }
    }

    @Extra
    var sh: Int? = null

    @Extra
    var ss: Int? = null

    @Extra
    var hideTitle: Boolean = false

    @Extra
    var showLoading: Boolean = false

    @Extra
    var nh: String? = null

    @Extra
    var nbc: String? = null

    /**
     * A null colour leaves the title bar untouched; the string is converted by
     * ColorUtils.rgba2argb.
     */
    override fun setTitleBackgroundColor(bgColor: String?) {
        binding?.let { if (bgColor != null) it.titleBar.setBackgroundColor(ColorUtils.rgba2argb(bgColor)) }
    }

    private var webViewClient: MXWebViewClient? = null

    /**
     * A non-empty URL shows the top image loaded through the image loader, sized to the title
     * bar's layout height; an empty URL hides it.
     */
    open fun setTitleBackgroundImage(bgUrl: String?, showTopStatusGap: Boolean) {
        binding?.let {
            if (!TextUtils.isEmpty(bgUrl)) {
                it.topImage.visibility = View.VISIBLE
                MXImageLoader.get().with(this).load(bgUrl).into(it.topImage)
                it.topImage.layoutParams.height = it.titleBar.layoutParams.height
            } else {
                it.topImage.visibility = View.GONE
            }
        }
    }

    override fun setTitleTextColor(textColor: String?) {
        if (textColor != null) {
            binding?.title?.setTextColor(ColorUtils.argb(textColor))
        }
    }

    override fun setProgressBarHide(hide: Boolean) {
        binding?.let {
            if (hide) {
                it.loading.visibility = View.GONE
            } else {
                it.loading.visibility = View.VISIBLE
            }
        }
    }

    override fun setLeftBtnHide(hide: Boolean) {
        binding?.let {
            if (hide) {
                it.left.visibility = View.GONE
            } else {
                it.left.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty callback keeps the current listener. Otherwise the left button runs the JS function
     * instead of navigating back.
     */
    override fun setLeftClickCallback(callback: String) {
        if (TextUtils.isEmpty(callback)) return
        binding?.let { it.left.setOnClickListener { execJsFunction(callback) } }
    }


    /**
     * Values starting with http, https or file, in any case, are loaded as images. Any other value
     * is looked up as a mipmap resource name in this app's package. The left button shows either
     * an image or a text, never both.
     */
    override fun setLeftImage(image: String?) {
        if (TextUtils.isEmpty(image)) {
            return
        }
        binding?.let {
            it.leftImage.visibility = View.VISIBLE
            it.leftText.visibility = View.GONE
            when {
                image!!.startsWith("http", true) || image.startsWith("https", true) || image.startsWith("file", true) -> MXImageLoader.get().with(this).load(image).into(it.leftImage)
                else -> {
                    val lefticon = this.resources.getIdentifier(image, "mipmap", context?.packageName)
                    it.leftImage.setImageResource(lefticon)
                }
            }
        }
    }

    override fun setLeftText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        binding?.let {
            it.leftImage.visibility = View.GONE
            it.leftText.visibility = View.VISIBLE
            it.leftText.text = text
        }
    }

    /**
     * Setting a colour also switches the left button to its text view and hides the image.
     */
    override fun setLeftTextColor(textColor: String?) {
        if (textColor != null) {
            binding?.let {
                it.leftImage.visibility = View.GONE
                it.leftText.visibility = View.VISIBLE
                it.leftText.setTextColor(ColorUtils.argb(textColor))
            }
        }
    }

    /**
     * Returns the bar height in dp. Before layout the measured height is 0, so the
     * navigation_bar_height dimension is used instead.
     */
    override fun getNavigationBarHeight(): Int {
        val px2dp = SizeUtils.px2dp(binding?.rlNavigationBar?.height?.toFloat() ?: 0.toFloat())
        val defaultNaviBarHeight = SizeUtils.px2dp(resources.getDimension(R.dimen.navigation_bar_height))
        val resultNaviBarHeight = if (px2dp <= 0) defaultNaviBarHeight else px2dp
        return resultNaviBarHeight
    }

    /**
     * requireContext throws if the fragment is not attached, so this may only be called while
     * attached.
     */
    override fun getStatusBarHeight(): Int {
        val statusBarHeight = SizeUtils.px2dp(StatusBarUtil.getStatusHeight(requireContext()).toFloat())
        return statusBarHeight
    }

    override fun setRightBtnHide(hide: Boolean) {
        binding?.let {
            if (hide) {
                it.right.visibility = View.GONE
            } else {
                it.right.visibility = View.VISIBLE
            }
        }
    }

    override fun setRightImage(image: String?) {
        if (TextUtils.isEmpty(image)) {
            return
        }
        binding?.let {
            it.rightImage.visibility = View.VISIBLE
            it.rightText.visibility = View.GONE
            when {
                image!!.startsWith("http", true) || image.startsWith("https", true) || image.startsWith("file", true) -> MXImageLoader.get().with(this).load(image).into(it.rightImage)
                else -> {
                    val righticon = this.resources.getIdentifier(image, "mipmap", context?.packageName)
                    it.rightImage.setImageResource(righticon)
                }
            }
        }
    }

    fun setRightImage(@DrawableRes resId: Int) {
        binding?.let {
            it.rightImage.visibility = View.VISIBLE
            it.rightText.visibility = View.GONE
            it.rightImage.setImageResource(resId)
        }
    }

    /**
     * The right button shows the image if one is given, else the text, else the default menu icon.
     * Each click builds a new drop-down from toolbarMenu.menu, which must be non-null by then
     * because of the !!, and runs the chosen item's onclick as a JS function.
     */
    override fun setRightMenu(toolbarMenu: ToolbarMenu) {
        val hide = toolbarMenu.hide
        val menuImage = toolbarMenu.image
        setRightBtnHide(hide)
        if (!TextUtils.isEmpty(menuImage)) {
            setRightImage(menuImage)
        } else if (!TextUtils.isEmpty(toolbarMenu.text)) {
            setRightText(toolbarMenu.text)
        } else {
            setRightImage(R.drawable.akc_hybrid_ic_menu)
        }
        if (!TextUtils.isEmpty(toolbarMenu.textColor)) {
            setRightTextColor(toolbarMenu.textColor)
        }
        binding?.let { vb ->
            vb.right.setOnClickListener {
                val view = DropDownView(requireContext())
                view.bind(toolbarMenu.menu!!)
                view.onMenuItemClickListener = (object : DropDownView.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: DropDownView.MenuViewItem?) {
                        val url = item?.bean?.onclick
                        if (!url.isNullOrEmpty()) {
                            execJsFunction(url)
                        }
                    }
                })
                view.setOnDismissListener {
                    view.dismiss();
                }
                view.show(vb.right)
            }
        }
    }


    /**
     * Makes the separate right-button area visible and passes the button data and this container
     * to it.
     */
    override fun setRightButtons(jsNavigationBarRightBtns: NavBarRightBtns?) {
        binding?.let { it.rightButtonView.visibility = View.VISIBLE; it.rightButtonView.setRightButtonData(jsNavigationBarRightBtns, this) }
    }

    /**
     * Like setLeftTextColor, setting a colour switches the right button to its text view.
     */
    override fun setRightTextColor(textColor: String?) {
        if (TextUtils.isEmpty(textColor)) {
            return
        }
        binding?.let {
            it.rightImage.visibility = View.GONE
            it.rightText.visibility = View.VISIBLE
            it.rightText.setTextColor(ColorUtils.argb(textColor!!))
        }
    }

    override fun setRightText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        binding?.let {
            it.rightImage.visibility = View.GONE
            it.rightText.visibility = View.VISIBLE
            it.rightText.text = text
        }
    }

    /**
     * A null callback keeps the current listener; otherwise the right button runs the JS function.
     */
    override fun setRightClickCallback(callback: String?) {
        binding?.let { if (callback != null) it.right.setOnClickListener { execJsFunction(callback) } }
    }


    /**
     * Hiding adds FLAG_FULLSCREEN to the activity window and hides the in-layout status bar
     * spacer; showing reverses both steps. Nothing happens without an activity or a window.
     */
    override fun setStatusBarHide(hide: Boolean) {
        binding?.let {
            activity?.let { act ->
                val window = act.window ?: return
                if (hide) {
                    it.statusBarView.visibility = View.GONE
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    it.statusBarView.visibility = View.VISIBLE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Only styles 1 and 3 change the status bar text colour, passing false and true to
     * StatusBarUtils. Any other value leaves it as it is.
     */
    override fun setStatusBarStyle(statusBarStyle: Int) {
        activity?.apply {
            when (statusBarStyle) {
                1 -> StatusBarUtils.setStatusBarTextColor(this, false)
                3 -> StatusBarUtils.setStatusBarTextColor(this, true)
            }
        }
    }

    override fun hideTitle() {
        binding?.let { it.titleBar.visibility = View.GONE }
    }

    override fun showTitle() {
        binding?.let { it.titleBar.visibility = View.VISIBLE }
    }

    override fun stopRefresh() {
        binding?.let { it.refresh.isRefreshing = false }
    }

    /**
     * Enables or disables both the refresh container and the web view's own refresh flag, so they
     * stay in step.
     */
    override fun setRefresh(enable: Boolean) {
        binding?.let { it.refresh.isEnabled = enable; it.webView.setCanRefresh(enable) }
    }

    /**
     * The !! throws if the view binding is not available, for example before the view is created
     * or after it is destroyed.
     */
    override fun getWebView(): MXWebView = binding!!.webView

    private var jsMessageDispatcher: JSMessageDispatcher? = null

    /**
     * Passes a raw bridge message to the dispatcher; messages are dropped if initWebView has not
     * created it yet.
     */
    override fun handler(message: String) {
        jsMessageDispatcher?.handler(message)
    }

    /**
     * This method and the exec* methods below catch and log any exception, so a failed call into
     * the page never propagates to the bridge caller.
     */
    override fun execSendEvent(event: String) {
        try {
            binding?.webView?.execSendEvent(event)
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun execCallbackJs(callbackId: String, data: String) {
        try {
            binding?.webView?.execCallbackJs(callbackId, data)
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun execJsFunction(method: String) {
        try {
            binding?.webView?.execJsFunction(method)
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun execJsFunction(method: String, value: String) {
        try {
            binding?.webView?.execJsFunction(method, value)
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun execJs(js: String, callback: JSValueCallback<String>) {
        try {
            // The cast only widens the type argument to nullable String; generics are erased at
            // runtime, so no check happens there.
            @Suppress("UNCHECKED_CAST")
            binding?.webView?.execJs(js, callback as JSValueCallback<String?>)
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    /**
     * When embedded in a DialogFragment, only that dialog is dismissed, and
     * dismissAllowingStateLoss avoids the exception thrown after state is saved. Otherwise the
     * whole activity is finished.
     */
    override fun closeDialog() {
        try {
            if (parentFragment is DialogFragment) {
                (parentFragment as DialogFragment).dismissAllowingStateLoss()
            } else {
                activity?.finish()
            }
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    open fun canGoBack(): Boolean = binding?.webView?.canGoBack() ?: false

    /**
     * Defaults to true; setSupportPanBack sets it and getSupportPanBack reads it.
     */
    private var mSupportPanBack = true

    override fun setSupportPanBack(support: Boolean) {
        mSupportPanBack = support
    }

    open fun getSupportPanBack(): Boolean = mSupportPanBack

    override fun goBack() {
        binding?.webView?.goBack()
    }

    /**
     * pausing follows onResume/onPause and is exposed through isPausing.
     */
    override fun onResume() {
        super.onResume()
        pausing = false
    }

    override fun onPause() {
        super.onPause()
        pausing = true
    }

    private var pausing = false

    /**
     * Created when the fragment is constructed and installed in initWebView. For file choosers it
     * records video, offers image options or opens the system picker. The upload callbacks are
     * kept in the WebResourceHelper singleton, which gets the picked result through
     * onActivityResult.
     */
    private var chromeClient: MXWebChromeClient = MXWebChromeClient(this, object : MXWebChromeClient.AKCWebClientCallBack {
        override fun openFileChooseProcess(fileChooserParams: WebChromeClient.FileChooserParams?, capture: String) {
            if (activity != null) {
                if (WebResourceHelper.getInstance().isVideo(fileChooserParams)) {WebResourceHelper.getInstance().recordVideo(activity) }
                else if (WebResourceHelper.getInstance().isImageChoose(fileChooserParams)) { WebResourceHelper.getInstance().showImageOptions(activity) }
                else { WebResourceHelper.getInstance().toSysResourceListPage(activity) }
            }
        }
        override fun onResultFile(uploadFile: ValueCallback<Uri>) { WebResourceHelper.getInstance().mUploadMessage = uploadFile }
        override fun onResultFiles(uploadFiles: ValueCallback<Array<Uri>>) { WebResourceHelper.getInstance().mUploadCallbackAboveL = uploadFiles }
    })


    /**
     * Only the dispatcher gets to save state here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        jsMessageDispatcher?.onSaveInstanceState(outState)
    }

    /**
     * Results go to the bridge dispatcher first and then to WebResourceHelper, which completes
     * pending file-chooser uploads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        jsMessageDispatcher?.onActivityResult(requestCode, resultCode, data)
        WebResourceHelper.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tells the page when the app goes to the background or foreground. Each script checks that
     * the page hook exists, so pages without it are unaffected.
     */
    private val appStatusCallback = object : AppStatusCallback {
        override fun onAppStart() {
        }
        override fun onAppBackground() {
            execJsFunction("(function () {if (window.akc_EnterBackground) { window.akc_EnterBackground(); }})")
        }
        override fun onAppForeground() {
            execJsFunction("(function () {if (window.akc_EnterForeground) { akc_EnterForeground(); }})")
        }
        override fun onAppKilled() {
        }
    }

    /**
     * The view is torn down before super.onDestroy; the app-status callback registered in
     * doAfterView is removed afterwards.
     */
    override fun onDestroy() {
        clear()
        super.onDestroy()
        MXApp.unregisterAppStatusCallbacks(appStatusCallback)
    }

    override fun onDestroyView() {
        clear()
        super.onDestroyView()
    }

    /**
     * Detaches and destroys the web view and unregisters from the event bus.
     */
    fun clear() {
        // Runs from onDestroyView, onDestroy and onDetach, so it can be entered more than once;
        // every step depends on a binding still being present. The view is removed from its parent
        // and its clients are cleared before destroy(), so no callbacks reach this fragment during
        // teardown. Errors are only logged.
        try {
            binding?.let {
                MXLog.i(TAG, "clear")
                Mark.get()?.resetAnalysysAgentHybrid(it.webView)
                EventBus.getDefault().unregister(this@MXWebFragment)
                it.refresh.removeAllViews()
                if (it.webView.parent is ViewGroup) {
                    (it.webView.parent as ViewGroup).removeView(it.webView)
                }
                it.webView.stopLoading()
                it.webView.webChromeClient = null
                it.webView.webViewClient = null
                it.webView.clearHistory()
                it.webView.removeAllViews()
                it.webView.destroy()
                MXLog.i(TAG, "clear success!")
            }
        } catch (e: Exception) {
            MXLog.e(TAG, "clear error!", e)
        }
    }

    override fun onDetach() {
        clear()
        super.onDetach()
    }

    /**
     * Delivered on the main thread. Only events whose id equals "js_event_id", ignoring case, are
     * run as a JS function with the event's value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JSEvent) {
        if ("js_event_id".equals(event.eventId, ignoreCase = true)) {
            execJsFunction(event.method, event.value)
        }
    }

    override fun getContextActivity(): Activity? = activity

    override fun isPausing(): Boolean = pausing

    /**
     * When set, replaces the default onRefresh page event on pull-to-refresh (see initView).
     */
    var refreshListener: OnRefreshListener? = null

    interface OnRefreshListener {
        fun onRefresh()
    }

}
