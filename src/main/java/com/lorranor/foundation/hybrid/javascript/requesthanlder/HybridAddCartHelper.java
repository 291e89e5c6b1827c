package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;

public class HybridAddCartHelper extends BaseHybridEventHelper {

    @Override
    public void execute(BaseJSBridge baseJSBridge, String jsonStr, String callbackId) {
    }
}
