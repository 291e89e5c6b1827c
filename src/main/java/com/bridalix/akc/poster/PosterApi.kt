/*
 * Declares the Retrofit endpoints for posters. Each is a POST with a JSON body that returns an
 * RxJava Observable of MXNetResponse. One reads the forward template config from a free-form map,
 * and the other builds a poster from a GeneratePosterRequest.
 */
package com.bridalix.akc.poster

import com.velvovio.ui.model.ForwardTemplate
import com.bridalix.akc.protocol.poster.entity.GeneratePosterRequest
import com.bridalix.akc.protocol.poster.entity.ResponseGeneratePoster
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PosterApi {

    // =================================================海报模片相关==========================================
    /**
     * 获取转发模板配置
     */
    @POST("/aggregation-center-facade/api/app/share/yxForward/getYxForwardConfig")
    fun getForwardModel(@Body request: HashMap<String, Any?>):
            Observable<MXNetResponse<ForwardTemplate>>

    /**
     * 生成海报
     */
    @POST("/user-share-prod/api/share/unity/prod/union/generatePoster")
    fun generatePoster(
        @Body bean: GeneratePosterRequest,
    ): Observable<MXNetResponse<ResponseGeneratePoster>>
}
