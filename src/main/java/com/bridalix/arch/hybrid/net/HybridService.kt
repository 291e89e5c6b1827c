/*
 * Declares Retrofit calls where each request takes its full URL through @Url and its headers per
 * call, so no path is fixed in the interface. The methods return an unexecuted Call, which the
 * caller must enqueue or execute. The two post overloads differ only in their body: a JSON
 * element, or a list of multipart parts.
 */
package com.bridalix.arch.hybrid.net

import com.google.gson.JsonElement
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface HybridService {


    @GET
    fun get(
            @Url url: String?,
            @HeaderMap header: Map<String, String>?): Call<ResponseBody>?

    @POST
    fun post(
            @Url url: String?,
            @HeaderMap header: Map<String, String>?,
            @Body params: JsonElement?): Call<ResponseBody>


    @POST
    @Multipart
    fun post(
            @Url url: String?,
            @HeaderMap header: Map<String, String>?,
            @Part body: List<MultipartBody.Part>): Call<ResponseBody>


    @OPTIONS
    fun option(@Url url: String?, @HeaderMap header: Map<String, String>?): Call<ResponseBody>?

    @HEAD
    fun head(@Url url: String?, @HeaderMap header: Map<String, String>?): Call<ResponseBody>?

}
