/*
 * Adapts an OkHttp call result to DownloadUtils: failures and non-2xx responses go straight to the
 * listener's onError, and successful responses go to DownloadUtils.saveResponse, which writes the
 * body to disk. All three fields must be set before the call completes.
 */
package com.example.lib_aliyunsdk.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

class DownloadCallback implements Callback {

    DownloadUtils utils;
    String url;
    DownloadUtils.DownloadListener listener;

    @Override
    public void onFailure(Call call, final IOException e) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!response.isSuccessful()) {
            // The body is closed here because saveResponse, which would close its stream, is
            // skipped on this path.
            response.body().close();
            listener.onError("HTTP " + response.code() + " " + response.message());
            return;
        }
        // url is passed as the save path, so the file is written at that relative path under
        // downloadDir.
        utils.saveResponse(url, response, listener);
    }
}
