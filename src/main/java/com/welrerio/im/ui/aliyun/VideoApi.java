/*
 * Declares the Retrofit endpoints for video services: two bodyless POSTs fetch an STS temporary
 * credential as raw JSON and an STS read credential, and one looks up video details by id, each
 * returned as an Observable of MXNetResponse.
 */
package com.welrerio.im.ui.aliyun;

import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 阿里云点播相关
 */
public interface VideoApi {
    @POST("/akucun-base-data-new/base/appVideo/getSTSTempAuth?action=getSTSTempAuth")
    Observable<MXNetResponse<JSONObject>> getVideoToken();

    /**
     * Needed because videoId goes out as a form field in the request body.
     */
    @FormUrlEncoded
    @POST("/akucun-base-data-new/base/appVideo/getVideoInfo?action=getVideoInfo")
    Observable<MXNetResponse<VideoInfo>> getVideoInfo(@Field("videoId") String videoId);

    @POST("/akucun-base-data-new/base/appVideo/getSTSReadAuth?action=getSTSReadAuth")
    Observable<MXNetResponse<STSReadAuth>> getSTSReadAuth();

}
