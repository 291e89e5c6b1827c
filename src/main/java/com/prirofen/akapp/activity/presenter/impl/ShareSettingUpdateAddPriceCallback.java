/*
 * Reports the result of the add-price update request back to ShareSettingPresenterImpl, which
 * creates this callback and passes itself in. On success it first lets JsonDataCallback do its own
 * handling, then logs under the tag "lg". It then reaches the view through the static
 * ShareSettingPresenterImpl.getView accessor.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * Callback for updating the add price.
 */
class ShareSettingUpdateAddPriceCallback extends JsonDataCallback {

    /**
     * Set once by the constructor and used only on success, to find the view to notify.
     */
    final ShareSettingPresenterImpl presenter;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", "\u52A0\u4EF7\u8BBE\u7F6E\u6210\u529F");
        // Success notifies onAddPriceUpdated. Failure only logs, so the view gets no callback and
        // onRequestFinished is not called in this class.
        ShareSettingPresenterImpl.getView(presenter).onAddPriceUpdated();
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the message s goes into the log line, after a fixed prefix.
        Log.e("lg", (new StringBuilder()).append("\u52A0\u4EF7======").append(s).toString());
    }

    ShareSettingUpdateAddPriceCallback(ShareSettingPresenterImpl shareSettingPresenterImpl)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
    }
}
