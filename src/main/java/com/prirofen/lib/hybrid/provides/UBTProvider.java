/*
 * Checks a logging request from JavaScript, which must carry non-empty "spm" and "actionType"
 * fields.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.bridalix.arch.utils.LoggerUtil;

import org.json.JSONObject;

class UBTProvider extends AKCProvider {

    protected void logUbt(JSONObject json, JSCallback callback){
        checkParamsIsNull(json);
        try {
            // optString returns "" for a missing key, so an absent field and an empty one both
            // answer error 101. Exceptions are logged and answered with 106 and their message.
            String spm = json.optString("spm");
            String actionType = json.optString("actionType");
            if (spm.isEmpty() || actionType.isEmpty()){
                callback.onError(101, "请传入正确的SPM值和actionType");
            }
        } catch (Exception e) {
            LoggerUtil.printException(UBTProvider.class.getSimpleName(), e);
            callback.onError(106, e.getMessage());
        }
    }
}
