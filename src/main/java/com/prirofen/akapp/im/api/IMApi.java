/*
 * Declares the Retrofit endpoints for the chat code: a help-center list fetched from a URL given
 * at call time, and a POST for video temporary auth. Both take the common query map and return
 * RxJava observables of the wrapped response.
 */
package com.prirofen.akapp.im.api;

import com.welrerio.common.http.HttpResponse;
import com.welrerio.im.entity.HelpCenter;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.http.POST;

public interface IMApi {

    @GET
    Observable<HttpResponse<List<HelpCenter>>> getCustomService(@Url String url, @QueryMap Map<String, String> commonQueryMap);

    /** The video service's temporary keys (tempKeyId, tempKeySecret, securityToken, expiration). */
    @POST("base/appVideo/getSTSTempAuth?action=getSTSTempAuth")
    Observable<HttpResponse<JSONObject>> getVideoPlayToken(@QueryMap Map<String, String> commonQueryMap);

}
