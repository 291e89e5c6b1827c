package com.prirofen.akapp.business.brand.service;

import com.prirofen.akapp.api.entity.BrandScreening;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.business.brand.entity.FilterConditionResult;
import com.prirofen.akapp.entity.ShopCheck;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The older brand page's requests. The paths are inferred, as no caller names them.
 */
public interface BrandService {

    //开店、绑定微信的引导状态
    @GET("/akucun-member-aggregation/member/shopGuideCheck")
    Observable<MXNetResponse<ShopCheck>> getShopGuideCheck();

    //筛选面板：品牌、类目、价格区间和商品数
    @POST("/aggregation-center-facade/api/app/product/screening/v1.0")
    Observable<MXNetResponse<BrandScreening>> getBrandScreening(@Body RequestBody body);

    //活动的直播
    @GET("/aggregation-center-facade/api/app/live/liveProduct/v1.0")
    Observable<MXNetResponse<LiveProductVO>> getLiveProduct(@QueryMap HashMap<String, Object> paramsMap);

    //活动的排序、筛选条件
    @GET("/aggregation-center-facade/api/app/product/filterConditions/v1.0")
    Observable<MXNetResponse<FilterConditionResult>> getFilterConditions(@QueryMap HashMap<String, Object> paramsMap);

}
