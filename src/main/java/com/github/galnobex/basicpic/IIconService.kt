/*
 * Retrofit contract for the picture server: a multipart upload to a fixed path under the
 * configured base URL, and a streamed download from any full URL.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.utils.PropertyUtils
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface IIconService {


    @Multipart
    @POST("/v1.0/upload/file")
    fun uploadPic(@Part file: MultipartBody.Part):Observable<BaseResponseEntity<IconResponseEntity>>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl:String):Observable<ResponseBody>

    companion object {



        // Read once, when the companion is first used; if the "pic_basic_url" property is absent,
        // the !! throws at that moment.
        private val baseUrl = PropertyUtils.getProperty("pic_basic_url")!!


        fun getBaseUrl():String{
            return baseUrl
        }


    }
}
