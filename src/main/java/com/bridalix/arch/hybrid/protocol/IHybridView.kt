/*
 * Contract for the screen hosting a web page, which is also a LifecycleOwner. It exposes the
 * WebView and context and runs JavaScript in the page. It also lets callers control the title bar,
 * left and right buttons, status bar, navigation bar, progress bar and refresh.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.tencent.smtt.sdk.WebView

interface IHybridView : LifecycleOwner {

    fun getContext(): Context?

    fun getWebView(): WebView

    fun execJsFunction(method: String)

    fun execJsFunction(method: String, value: String)

    /**
     * Unlike the execJsFunction overloads, this takes a whole script and returns its string result
     * through callback.
     */
    fun execJs(js: String, callback: JSValueCallback<String>)

    fun execCallbackJs(callbackId: String, data: String)

    fun execSendEvent(event: String)

    fun closeDialog()

    fun goBack()

    fun handler(message: String)

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTitle(title: String?)

    fun setRefresh(enable: Boolean)

    fun stopRefresh()

    fun setLeftText(text: String?)

    fun setLeftImage(image: String?)

    fun setLeftTextColor(textColor: String?)

    fun setLeftClickCallback(callback: String)

    fun setRightText(text: String?)

    fun setRightImage(image: String?)

    fun setRightTextColor(textColor: String?)

    fun setRightClickCallback(callback: String?)

    /**
     * setRightMenu takes one ToolbarMenu, whose menu list can nest further entries.
     * setRightButtons takes NavBarRightBtns and accepts null.
     */
    fun setRightMenu(toolbarMenu: ToolbarMenu)

    fun setRightButtons(jsNavigationBarRightBtns: NavBarRightBtns?)

    fun setTitleBackgroundColor(bgColor: String?)

    fun setTitleTextColor(textColor: String?)

    fun setLeftBtnHide(hide: Boolean)

    fun setRightBtnHide(hide: Boolean)

    fun setProgressBarHide(hide: Boolean)

    fun setSupportPanBack(support: Boolean)

    fun setNavigationBarStyle(style: Int)

    fun setStatusBarHide(hide: Boolean)

    fun getStatusBarHeight(): Int

    fun getNavigationBarHeight(): Int

    fun setStatusBarStyle(statusBarStyle: Int)

    fun showTitle()

    fun hideTitle()
}
