/*
 * Declares the Retrofit POST endpoint for the window resource query, sending the caller's map as
 * the request body.
 */
package com.prirofen.akapp.business.start.service

import com.prirofen.akapp.business.start.entity.WindowResourceBean
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WindowResourceService {
    @POST("/api/mshop/mshop-aggr-prod/outer/resource/window/query")
    fun getWindowResource(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<WindowResourceBean>>
}
