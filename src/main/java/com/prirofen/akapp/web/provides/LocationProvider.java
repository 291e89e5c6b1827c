/*
 * Replaces the inherited selectLocation with an AddressPopWindow. The window opens preset to
 * jsInfo's province, city and district. When the listener is called, the callback gets a map of
 * the chosen province, city and district; the three codes the listener also receives are not
 * passed on.
 */
package com.prirofen.akapp.web.provides;

import android.view.Gravity;

import com.prirofen.akapp.widget.AddressPopWindow;
import com.bridalix.arch.hybrid.jsbridge.MXLocationProvider_;
import com.bridalix.arch.hybrid.jsbridge.model.JsCityInfo;
import com.bridalix.arch.hybrid.protocol.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class LocationProvider extends MXLocationProvider_ {

    @Override
    protected void selectLocation(JsCityInfo jsInfo, JSCallback callback) {
        AddressPopWindow addressPopWindow = new AddressPopWindow(getContext(), jsInfo.province, jsInfo.city, jsInfo.district);
        // Anchored to the hybrid WebView at bottom gravity with zero offsets.
        addressPopWindow.showAtLocation(getHybridView().getWebView(), Gravity.BOTTOM, 0, 0);
        addressPopWindow.setAddressListener((province, city, district, prCode, ctCode, dtCode) -> {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("province", province);
            resultMap.put("city", city);
            resultMap.put("district", district);
            callback.onSucceed(resultMap);
        });
    }
}
