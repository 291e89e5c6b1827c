/*
 * Routes a hybrid page's chrome events to an IHybridView and an optional file-chooser callback.
 * JavaScript bridge messages arrive through prompt() text or through console log lines with the
 * "[AKJSBridge]:" prefix, and both hand the payload to mView.handler. File chooser requests call
 * openFileChooseProcess first and then pass the WebView's ValueCallback through onResultFile or
 * onResultFiles.
 */
package com.bridalix.arch.hybrid

import android.net.Uri
import android.text.TextUtils
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.logger.core.MXLog
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class MXWebChromeClient(private var mView: IHybridView, private var callBack: AKCWebClientCallBack?) : WebChromeClient() {

    /**
     * Implemented by the host so it can launch its own picker and later deliver the chosen Uri
     * values through the ValueCallback it was given.
     */
    interface AKCWebClientCallBack {
        /**
         *
         * 打开文件选择器的时候的回调
         */
        fun openFileChooseProcess(fileChooserParams: FileChooserParams?, capture: String)

        /**
         * 选择文件的时候的回调
         */
        fun onResultFiles(uploadFiles: ValueCallback<Array<Uri>>)

        /**
         * 选完文件之后的回调
         */
        fun onResultFile(uploadFile: ValueCallback<Uri>)
    }

    /**
     * Every prompt() call is treated as a bridge message and confirmed at once, and returning true
     * suppresses the default prompt dialog.
     */
    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        mView.handler(message)
        result.confirm()
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            val msg = consoleMessage.message()
            // Only LOG-level lines with this exact prefix are consumed, so "[AKJSBridge]:{...}"
            // gives "{...}" to the handler, and all other lines fall through.
            if (msg.startsWith("[AKJSBridge]:")) {
                val event = msg.substring("[AKJSBridge]:".length)
                mView.handler(event)
                return true
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Ignores titles that are empty, contained in the page URL or starting with "http", so an
        // address is not shown as the title.
        if (!TextUtils.isEmpty(title) && !view.url.contains(title) && (!title.startsWith("http"))) {
            mView.setTitle(title)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Any value from 91 to 100 hides the bar, and nothing here shows it again.
        if (newProgress > 90) {
            mView.setProgressBarHide(true)
        }
        super.onProgressChanged(view, newProgress)
    }

   override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        MXLog.i(TAG, "openFileChooser")

         callBack?.openFileChooseProcess(null, acceptType)
         callBack?.onResultFile(uploadMsg)
     }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        MXLog.i(TAG, "onShowFileChooser")

        // Returning false without a callback reports the chooser request as not handled.
        if (callBack != null) {
            callBack!!.openFileChooseProcess(fileChooserParams, "")
            callBack!!.onResultFiles(filePathCallback)
            return true
        }

        return false
    }

    companion object {
        private const val TAG = "MXWebChromeClient"
    }
}
