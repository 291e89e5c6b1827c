/*
 * Declares the Retrofit endpoints for remote log collection: registering a log task, uploading a
 * log file as multipart, reporting the upload result and fetching the remote task configuration.
 * Each call returns an Observable of an MXNetResponse, and each path is relative to the base URL
 * of whatever creates the proxy.
 */
package com.bridalix.arch.logger.report.api

import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The upload call sends logTaskId, clientId and osType as URL query parameters, not in the
 * multipart body, and Retrofit leaves out any of them that is null.
 */
interface API {

    /**
     * 添加日志任务
     */
    @POST("appconfigmgt/api/v1/addLogTaskInfo")
    fun addLogTaskInfo(
        @Body options: java.util.HashMap<String, Any>
    ): Observable<MXNetResponse<Any>>

    /**
     * 上传文件
     * @param file 日志文件
     */
    @Multipart
    @POST("appconfigmgt/api/v1/upload/file")
    fun upload(
        @Part file: MultipartBody.Part?, @Query(value = "logTaskId") logTaskId: Long?,
        @Query(value = "clientId") clientId: String?,
        @Query(value = "osType") osType: String?
    ): Observable<MXNetResponse<java.util.ArrayList<Result>>>

    /**
     * 上报结果
     */
    @POST("appconfigmgt/api/v1/record/log")
    fun sendUploadResult(
        @Body options: java.util.HashMap<String, Any>
    ): Observable<MXNetResponse<Any>>

    /**
     * 远程任务下载
     */
    @POST("appconfigmgt/api/v1/download/user/config")
    fun config(@Body options: HashMap<String, Any>): Observable<MXNetResponse<Task>>
}
