// Stand-in for the Aliyun VOD player and upload SDKs (com.aliyun, com.alibaba.sdk.android.vod), which
// no registry serves: the upload client. There is no VOD storage service behind it, so every upload
// fails, reported on the main thread as the SDK reports its answers.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onUploadFailed("ServiceUnavailable", "no VOD upload service"));
    }
}
