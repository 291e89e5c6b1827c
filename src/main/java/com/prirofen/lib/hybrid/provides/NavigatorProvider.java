/*
 * Lets the page step back in the WebView's history and reports success at once.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;

class NavigatorProvider extends AKCProvider {

    protected void goBack2(JSCallback callback){
        hybridView.getWebView().goBack();
        callback.onSucceed();
    }
}
