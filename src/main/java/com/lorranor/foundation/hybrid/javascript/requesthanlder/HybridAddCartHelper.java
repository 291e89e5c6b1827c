package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bridalix.akc.common.AKCNetObserver;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.prirofen.akapp.business.cart.model.CartModel;

/**
 * Adds the product the page names (productId, skuId and, from a live room, liveNo) to the cart. The
 * page gets the new cart line as data, or false with the server's message.
 */
public class HybridAddCartHelper extends BaseHybridEventHelper {

    @Override
    public void execute(BaseJSBridge baseJSBridge, String jsonStr, String callbackId) {
        ArrayMap<String, Object> argsMap = JSON.parseObject(jsonStr, ArrayMap.class);
        if (null == argsMap) {
            responseJs(baseJSBridge, callbackId, false, "param error!");
            return;
        }

        CartModel.Companion.getInstance().addToCart((String) argsMap.get("productId"), (String) argsMap.get("skuId"),
                        null, null, (String) argsMap.get("liveNo"), null)
                .subscribe(new AKCNetObserver<String>(baseJSBridge.activity) {
                    @Override
                    public void onSuccess(@Nullable String cartLine) {
                        responseJs(baseJSBridge, callbackId, true, null, cartLine);
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        responseJs(baseJSBridge, callbackId, false, e.getMessage());
                    }
                });
    }
}
