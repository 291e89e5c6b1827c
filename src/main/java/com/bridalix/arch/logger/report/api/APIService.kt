/*
 * Wraps the API interface so callers pass plain arguments instead of building request maps or
 * multipart bodies. Each method builds its payload, calls the matching endpoint on a lazily
 * created Retrofit proxy, and composes the result with MXNetTransformer before returning it. The
 * proxy is created on the first call to any method, so the router must be ready by then. upload
 * reads the file only when OkHttp writes the request body, not when the method is called.
 */
package com.bridalix.arch.logger.report.api

import com.bridalix.arch.io.IMXFile
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

import io.reactivex.Observable

import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

object APIService {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single
     * proxy.
     */
    private val api: API by lazy {
        MXNetServiceRouter.get().createZuulApi(API::class.java)
    }

    /**
     * 添加日志任务
     * @param taskType 任务类型
     * @param userId 用户id
     * @param appName app名称
     * @param logLevel 日志级别
     * @param appId 应用Id
     */
    fun addLogTaskInfo(
        taskType: String?,
        userId: String?,
        appName: String?,
        logLevel: String?,
        appId:String?,
        startTime: Long?,
        endTime: Long?
    ): Observable<MXNetResponse<Any>> {
        val options = hashMapOf<String, Any?>(
            "taskType" to taskType,
            "userId" to userId,
            "appName" to appName,
            "logLevel" to logLevel,
            "appId" to appId,
            "startTime" to startTime,
            "endTime" to endTime,
        )
        // The cast is unchecked, so null arguments stay in the map as null entries instead of
        // being dropped, and the converter decides how they appear in the body.
        return api.addLogTaskInfo(options as HashMap<String, Any>).compose(MXNetTransformer())
    }

    fun upload(clientId: String?,logTaskId: Long, file: IMXFile): Observable<MXNetResponse<ArrayList<Result>>> {
        val body: RequestBody = object : RequestBody() {
            override fun contentType(): MediaType? {
                // If the MIME text cannot be parsed, toMediaTypeOrNull returns null and the part
                // is sent without a content type.
                return file.mimeType.toString().toMediaTypeOrNull()
            }

            override fun contentLength(): Long {
                return file.length()
            }

            @Throws(FileNotFoundException::class)
            override fun writeTo(sink: BufferedSink) {
                // A new stream is opened on every writeTo call, so a retried write reads the file
                // again; use closes the source once writeAll has copied it into the sink.
                file.inputStream()?.let {
                    // 写入过程中的异常会抛给调用方
                    try {
                        it.source().use { source ->
                            sink.writeAll(source)
                        }
                    } catch (e: Exception) {
                        throw e
                    }
                }
            }
        }
        val filename = file.name
        val part = MultipartBody.Part.createFormData("file", filename, body)
        // osType is always sent as android, the form field is named file, and the filename comes
        // from the IMXFile.
        return api.upload(part, logTaskId,clientId, "android").compose(MXNetTransformer())
    }

    /**
     * 上传任务结果上报
     * @param clientId 机器码
     * @param logTaskId 日志任务id
     * @param code 上传结果码
     * @param msg 上传结果信息
     */
    fun sendUploadResult(
        clientId: String,
        logTaskId: Long,
        code: Int,
        msg: String
    ): Observable<MXNetResponse<Any>> {
        val options = hashMapOf<String, Any>(
            "clientId" to clientId,
            "logTaskId" to logTaskId,
            "uploadResultCode" to code,
            "upLoadMsg" to msg
        )
        return api.sendUploadResult(options).compose(MXNetTransformer())
    }

    /**
     * @param appId 应用标识
     * @param clientId 机器码
     */
    fun config(appId: String, clientId: String, userId: String): Observable<MXNetResponse<Task>> {
        // configKey is an array holding the single entry log.
        val options =
            hashMapOf<String, Any>("configKey" to arrayOf<String>("log"), "appId" to appId,  "userId" to userId, "clientId" to clientId)
        return api.config(options).compose(MXNetTransformer())
    }
}
