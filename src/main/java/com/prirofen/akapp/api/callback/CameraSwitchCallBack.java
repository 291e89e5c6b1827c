/*
 * Turns an API response into the camera switch flag stored under "KEY_CAMERA_SWITCH" in the app
 * config.
 */
package com.prirofen.akapp.api.callback;

import com.welrerio.common.App;

import okhttp3.Call;

public class CameraSwitchCallBack extends ApiBaseCallback<Boolean> {

    @Override
    public Boolean parseResponse(ApiResponse apiResponse) throws Exception {
        return apiResponse.getJson().getBoolean("data");
    }

    @Override
    public void onApiSuccess(Boolean s, Call call, ApiResponse apiResponse) {
        super.onApiSuccess(s, call, apiResponse);
        // A null or false result stores false, and so does a failed call, so the flag is true only
        // after a successful call whose "data" field is true.
        if(s != null && s)
            App.getAppConfig().set("KEY_CAMERA_SWITCH", true);
        else
            App.getAppConfig().set("KEY_CAMERA_SWITCH", false);

    }

    @Override
    public void onApiFailed(String message, int code) {
        App.getAppConfig().set("KEY_CAMERA_SWITCH", false);
    }
}
