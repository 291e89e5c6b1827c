/*
 * Declares the Retrofit call for the hybrid settings, emitted once as an RxJava Observable wrapped
 * in the app's network response type.
 */
package com.bridalix.arch.hybrid.net;

import com.bridalix.arch.hybrid.net.entity.HybridSettings;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface HybridAPI {
    /**
     * 获取 Hybrid 配置.
     *
     * @return 配置文件
     */
    @GET("/android/app/hybrid.json")
    Observable<MXNetResponse<HybridSettings>> getSettings();
}
