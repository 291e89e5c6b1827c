package com.prirofen.akapp.business.brand.service;

import com.prirofen.akapp.entity.ShopCheck;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The older brand page's requests. The paths are inferred, as no caller names them.
 */
public interface BrandService {

    //开店、绑定微信的引导状态
    @GET("/akucun-member-aggregation/member/shopGuideCheck")
    Observable<MXNetResponse<ShopCheck>> getShopGuideCheck();

}
