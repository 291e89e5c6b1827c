/*
 * Opens the shared scan screen for a web page and returns the scanned text to JavaScript. The
 * constructor stores the bridge and callback name and registers this helper as the activity's
 * extra result callback, so it must exist before execute launches the scan with request code
 * 10049. onExtraResult then answers true with the content under "url", or false for any other
 * outcome.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.lorranor.foundation.common.scan.CommonScanActivity;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;

public class HybridScanHelper extends BaseHybridEventHelper implements BaseBindingActivity.ExtraActivityResultCallback {

    private BaseJSBridge jsBridge;
    private String jsCallbackName;

    /**
     * Registration is skipped when the bridge has no activity. In that case execute also returns
     * without scanning.
     */
    public HybridScanHelper(BaseJSBridge jsBridge, String jsCallbackName) {
        this.jsBridge = jsBridge;
        this.jsCallbackName = jsCallbackName;
        if (jsBridge.activity != null) {
            jsBridge.activity.setExtraActivityResultCallback(this);
        }
    }

    @Override
    public void execute(BaseJSBridge jsBridge, String params, String JSCallbackName) {

        if (jsBridge.activity == null) {
            return;
        }
        // The callback name passed to execute is not used; the answer goes to the name given to
        // the constructor.
        CommonScanActivity.scan(jsBridge.activity, 10049);
    }

    @Override
    public void onExtraResult(int requestCode, int resultCode, Intent data) {
        // Any result reaching this callback that is not an OK 10049 result with data is answered
        // with false, whatever its request code.
        if (requestCode == 10049 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayMap<String, Object> httpFeedBack = new ArrayMap<>();
            String content = data.getStringExtra("scan_result");
            httpFeedBack.put("url", content);
            responseJs(jsBridge, jsCallbackName, true, "", httpFeedBack);
        } else {
            responseJs(jsBridge, jsCallbackName, false);
        }
    }
}
