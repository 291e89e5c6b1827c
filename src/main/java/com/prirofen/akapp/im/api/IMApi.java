package com.prirofen.akapp.im.api;

import com.welrerio.common.http.HttpResponse;
import com.welrerio.im.entity.HelpCenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IMApi {

    @GET
    Observable<HttpResponse<List<HelpCenter>>> getCustomService(@Url String url, @QueryMap Map<String, String> commonQueryMap);

}
