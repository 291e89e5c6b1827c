/*
 * Both calls answer with error 103 without reading their arguments, so a subclass has to override
 * them to provide location.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCityInfo;

/**
 * 定位相关接口的默认实现，均返回不支持.
 */
class LocationProvider extends AKCProvider {
    protected void getLocation(JSCallback callback) {
        callback.onError(103, "not support!");
    }

    protected void selectLocation(JsCityInfo info, JSCallback callback) {
        callback.onError(103, "not support!");
    }
}
