/*
 * Reads the boolean "data" field of the response and mirrors it into the KEY_WYB_SWITCH config
 * entry, which becomes false whenever the value is missing or the request fails.
 */
package com.prirofen.akapp.api.callback;

import com.welrerio.common.App;

import okhttp3.Call;

public class WYBSwitchCallBack extends ApiBaseCallback<Boolean> {
    @Override
    public Boolean parseResponse(ApiResponse response) throws Exception {
        return response.getJsonObject().getBoolean("data");
    }

    @Override
    public void onApiSuccess(Boolean o, Call call, ApiResponse response) {
        super.onApiSuccess(o, call, response);
        App.getAppConfig().set("KEY_WYB_SWITCH", o != null ? o : false);
    }

    @Override
    public void onApiFailed(String desc, int errorCode) {
        App.getAppConfig().set("KEY_WYB_SWITCH",false);
    }
}
