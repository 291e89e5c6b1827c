/*
 * Declares the Retrofit endpoints UpdateModel calls: two POSTs whose map is sent as the body, and
 * one multipart upload whose response is a JsonArray.
 */
package com.prirofen.akapp.business.update.service

import com.prirofen.akapp.business.update.entity.UpdateCountResult
import com.prirofen.akapp.upgrade.UpgradeBean
import com.google.gson.JsonArray
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface UpdateService {

    @POST("/appconfigmgt/api/v1/upload/updateCount")
    fun upLoadUpdateCount(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<UpdateCountResult>>

    @POST("/appconfigmgt/api/v1/download/config")
    fun checkAppUpgrade(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<UpgradeBean>>

    @Multipart
    @POST("/akucun-base-data-new/v3/upload/file")
    fun uploadFile(
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part vararg file: MultipartBody.Part
    ): Observable<MXNetResponse<JsonArray>>
}
