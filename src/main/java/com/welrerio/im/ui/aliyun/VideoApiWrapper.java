/*
 * Builds the VideoApi client through the MXNetServiceRouter and re-exposes each endpoint
 * unchanged, except that the request runs on the io scheduler and results are delivered on the
 * Android main thread, so observers can update views directly.
 */
package com.welrerio.im.ui.aliyun;

import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 阿里云点播
 */
public class VideoApiWrapper {

    /**
     * Static, so each new wrapper replaces the client that every instance uses.
     */
    private static VideoApi api;

    public VideoApiWrapper() {
        api = MXNetServiceRouter.get().createZuulApi(VideoApi.class);
    }


    public Observable<MXNetResponse<JSONObject>> getVideoToken() {
        return api.getVideoToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MXNetResponse<VideoInfo>> getVideoInfo(String videoId) {
        return api.getVideoInfo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MXNetResponse<STSReadAuth>> getSTSReadAuth() {
        return api.getSTSReadAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
