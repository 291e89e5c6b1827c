/*
 * Handles the response to the short-parameter request. On success the "encryption" string is
 * handed to the view's showEncryption. On failure the message is only written with SCLog, and the
 * view is not told.
 */
package com.prirofen.akapp.activity.presenter.impl;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.utils.SCLog;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingEncryptionCallback extends JsonDataCallback {

    /**
     * Presenter whose view receives the encryption string.
     */
    final ShareSettingPresenterImpl presenter;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        super.onApiSuccess(jsonobject, call, apiresponse);
        // The value is passed on as read, so a missing key reaches showEncryption as whatever
        // getString returns for it.
        String s = jsonobject.getString("encryption");
        ShareSettingPresenterImpl.getView(presenter).showEncryption(s);
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SCLog.log((new StringBuilder()).append("\u83B7\u53D6\u77ED\u53C2:").append(s).toString());
    }

    ShareSettingEncryptionCallback(ShareSettingPresenterImpl shareSettingPresenterImpl)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
    }
}
