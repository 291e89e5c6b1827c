/*
 * Handles a web-page request that carries a materialId. The JSON params are parsed into a map, and
 * a failed parse is answered with success false and the message "param error!".
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import androidx.collection.ArrayMap;

import com.bridalix.android.library.kit.util.JSON;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;

public class HybridNoteTransferHelper extends BaseHybridEventHelper {

    @Override
    public void execute(BaseJSBridge jsBridge, String params, String JSCallbackName) {

        ArrayMap<String, Object> argsMap = JSON.parseObject(params, ArrayMap.class);

        if (null == argsMap) {
            responseJs(jsBridge, JSCallbackName, false, "param error!");
            return;
        }

        if (argsMap.containsKey("materialId")) {
            // 仅读取 materialId，暂未做后续处理
            String materialId = String.valueOf(argsMap.get("materialId"));
        }
    }
}
