/*
 * Declares Retrofit endpoints for product search and id lists, product detail by id, SKU lists and
 * products of followed brands. Each method returns an RxJava Observable that wraps the decoded
 * body in MXNetResponse. POST calls send a RequestBody that the caller builds, and GET calls turn
 * every HashMap entry into a query parameter.
 */
package com.prirofen.akapp.business.brand.service;

import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.business.brand.entity.FollowProductResult;
import com.prirofen.akapp.business.brand.entity.ProductListResult;
import com.prirofen.akapp.business.brand.entity.ProductSkuResult;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. No request goes out until the returned Observable is
 * subscribed.
 */
public interface ProductService {

    //商品搜索列表
    @POST("/aggregation-center-facade/api/app/product/idquery/list/v1.0")
    Observable<MXNetResponse<ProductListResult>> postProductIdQueryList(@Body RequestBody body);

    //商品列表
    @POST("/aggregation-center-facade/api/app/product/idlist/v1.0")
    Observable<MXNetResponse<JsonObject>> postProductIdList(@Body RequestBody body);

    //获取商品根据商品ID获取商品信息
    @GET("/aggregation-center-facade/api/app/product/queryInfo/id/v1.0")
    Observable<MXNetResponse<Product>> getProductInfoById(@QueryMap HashMap<String, Object> paramsMap);

    /**
     * The result decodes into ProductSkuResult, and the body comes fully built from the caller.
     */
    @POST("/aggregation-center-facade/api/app/product/getsku/list/v1.0")
    Observable<MXNetResponse<ProductSkuResult>> postProductSkuList(@Body RequestBody requestBody);

    //关注品牌列表的商品数据
    @GET("/aggregation-center-facade/api/app/product/followList/v1.0")
    Observable<MXNetResponse<FollowProductResult>> getFollowProductList(@QueryMap HashMap<String, Object> paramsMap);

    /**
     * Like postProductIdList, this returns a raw JsonObject, so the caller has to pick fields out
     * of the payload itself.
     */
    @GET("/aggregation-center-facade/api/app/product/list/v1.0")
    Observable<MXNetResponse<JsonObject>> getProductList(@QueryMap HashMap<String, Object> paramsMap);
}
