/*
 * Adapts X5 WebChromeClient events to the hybrid page. Titles and loading state go to IHybridView,
 * and bridge messages that arrive by prompt or console log go to dispatchJsMessage. File-chooser
 * requests are delegated to an AKCWebClientCallBack, which also keeps the WebView's upload
 * callback.
 */
package com.prirofen.lib.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import com.bridalix.arch.utils.LoggerUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class AKCWebChromeClient extends WebChromeClient {

    private IHybridView hybridView;
    private AKCWebClientCallBack callBack;

    public AKCWebChromeClient(IHybridView hybridView, AKCWebClientCallBack callBack) {
        this.hybridView = hybridView;
        this.callBack = callBack;
    }

    /**
     * 设置网页加载的进度条
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Only progress above 90 calls setLoadingVisible(true); lower values change nothing here.
        if (newProgress > 90) {
            hybridView.setLoadingVisible(true);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * 设置应用程序的标题title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles that are empty, contained in the current URL, or starting with http are ignored,
        // so a bare address is not shown as the title.
        if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title) && !title.startsWith("http")) {
            hybridView.setTitle(title);
        }
    }

    /**
     * 处理JS Prompt
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // Every prompt is treated as a bridge message. Confirming with no value and returning true
        // ends the prompt without a dialog.
        hybridView.dispatchJsMessage(message);
        result.confirm();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        LoggerUtil.info("AKCWebChromeClient", "onShowFileChooser");
        // Starts the chooser, then hands over the multi-URI callback that must receive the picked
        // files. Returning true claims the request even when no callBack is set.
        if (callBack != null) {
            callBack.startFileChooser(fileChooserParams, "");
            callBack.setUploadCallbackArray(valueCallback);
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        LoggerUtil.info("AKCWebChromeClient", "openFileChooser");
        // The single-URI variant passes the accept type s instead of chooser params.
        if (callBack != null) {
            callBack.startFileChooser(null, s);
            callBack.setUploadCallback(valueCallback);
        }
    }



    /**
     * Implemented by the host to show a chooser and to keep whichever upload callback must later
     * get the result.
     */
    interface AKCWebClientCallBack{
        void startFileChooser(FileChooserParams fileChooserParams, String s);

        void setUploadCallback(ValueCallback<Uri> uploadCallback);

        void setUploadCallbackArray(ValueCallback<Uri[]> uploadCallbackArray);
    }

    /**
     * 控制台消息回调
     *@param consoleMessage console message
     *@return false 消息交由控制台显示, 否则相反
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            String message = consoleMessage.message();
            // The prefix is 13 characters, so substring(13) keeps only the payload:
            // "[AKJSBridge]:{...}" gives "{...}". Returning true keeps the message from the
            // default console handling.
            if (consoleMessage.message().startsWith("[AKJSBridge]:")) {
                message = message.substring(13);
                hybridView.dispatchJsMessage(message);
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
