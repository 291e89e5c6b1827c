package com.prirofen.akapp.business.accountsetting.service

import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Uploads a file to the object store; the answer is the stored file's url.
 */
interface ObsService {
    @Multipart
    @POST("/akucun-base-data-new/v3/upload/obs")
    fun uploadFileToOBS(
        @QueryMap params: HashMap<String, Any>,
        @Part file: MultipartBody.Part
    ): Observable<MXNetResponse<String>>
}
