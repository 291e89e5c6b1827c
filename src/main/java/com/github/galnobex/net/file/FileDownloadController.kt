/*
 * Writes downloaded response bodies to files and emits them as Observables. download builds an
 * OkHttpClient whose network interceptor reports progress and runs the request on subscription. It
 * turns non-success responses into retrofit HttpExceptions and passes the body through
 * FileDownloadMapper to defaultFileObservableErrorMapper. That method picks a file name and
 * directory, reads the whole body, appends it to the file and emits the file or an error.
 */
package com.github.galnobex.net.file

import android.os.Environment
import android.text.TextUtils

import com.github.galnobex.utils.file.SteamUtils
import com.github.galnobex.utils.kt.d
import com.github.galnobex.utils.kt.w

import io.reactivex.Observable

import java.io.File
import java.io.IOException

import javax.inject.Inject

import com.bridalix.android.library.net.file.MediaTypeResponseStr
import com.bridalix.android.library.net.file.contentTypeConvert
import io.reactivex.functions.BiConsumer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 *     desc   : 文件下载使用的请求控制类
 */
class FileDownloadController @Inject constructor() {

    private val loggerTag = "FileDownload"
    private val basicUrl = "https://shop.example"

    /**
     * 文件下载出口供外界应用注册使用
     */
    fun defaultFileObservableErrorMapper(
        dto: ResponseBody?, dir: String?,
        name: String?
    ): Observable<File> {
        // A null body leads to Observable.error with a NullPointerException at the end.
        if (dto != null) {
            // contentLength is -1 when the length is unknown; bytes() still reads such bodies to the end.

            d("===> check response 响应结果转换为文件 ${dto.contentType()?.type} $dir")
            //1.判断收到的内容是否是文件流
            val type: MediaType? = dto.contentType()
            var fileName = name
            val fileCheckResult: MediaTypeResponseStr = contentTypeConvert(type)

            //校验是否需要设置文件打开方式
            if (fileName == null) {
                // Without a caller-given name the content type must be recognised, because the
                // generated name needs its extension. The body is closed before failing.
                if (!fileCheckResult.isSuccess()) {
                    dto.close()
                    return Observable.error(NullPointerException(fileCheckResult.errorMessage()))
                }
                // The extension from contentTypeConvert is appended as it is, after the current
                // time in milliseconds.
                fileName = "down_" + System.currentTimeMillis() + fileCheckResult.extension()
            }else{
                //打印相关日志 辅助判断文件是否正确
                val expectExtension = fileCheckResult.extension()
                // A mismatch only logs a warning, and the caller's name is kept.
                if(fileCheckResult.isSuccess() && !TextUtils.isEmpty(expectExtension) && !fileName.contains(expectExtension)){
                    w("===> 文件存储的时候发现，传入的文件名:[$fileName]" +
                            "和计算得出的后缀名[$expectExtension]不符合，" +
                            "请由使用者判断是否需要调整")
                }

            }

            //2.创建文件
            var file: File? = if (dir != null)
                SteamUtils.INSTANCE.getDirectory(dir, false)?.let { SteamUtils.INSTANCE.createFile(it, fileName!!, false) }
            else {
                //如果没传入，就默认下载到下载目录
                SteamUtils.INSTANCE.resolveDirectory("", true, Environment.DIRECTORY_DOWNLOADS)
                    ?.let { SteamUtils.INSTANCE.createFile(it, fileName!!, false) }
            }

            // Fallback for when the requested directory or Downloads gave no file: a "downloads"
            // directory is tried through getDirectory.
            if (file == null) {
                file = SteamUtils.INSTANCE.getDirectory("downloads", false)?.let { SteamUtils.INSTANCE.createFile(it, fileName!!, false) }
            }

            if (file == null) {
                dto.close()
                return Observable.error(IOException("文件创建异常-具体路径:[$dir]"))
            }

            //3.流信息保存到对应的文件中
            val buff = dto.bytes()
            // appendBytes adds to whatever the returned file already contains.
            file.appendBytes(buff)

            return Observable.just(file)
        }
        return Observable.error(NullPointerException())
    }


    /**
     * Downloads url into the downloads directory; progress gets the percentage read and whether
     * the download is done.
     */
    fun download(url: String, progress: BiConsumer<Int, Boolean>?): Observable<File> {
        // A new client is built for each call so each carries its own listener. No listener is
        // created when progress is null.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(DownloadProgressInterceptor(progress?.let { FileDownloadProgressListener(it) }))
            .build()
        // fromCallable defers the blocking execute until subscription and runs it on the
        // subscribing thread.
        return Observable.fromCallable {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            // Like a retrofit call: a 404 lets the caller fall back to its other address.
            if (!response.isSuccessful) {
                val errorBody = response.body!!
                // bytes() reads the error body fully and closes it.
                throw HttpException(Response.error<Any>(errorBody.bytes().toResponseBody(errorBody.contentType()), response))
            }
            // The mapper's null directory and name mean Downloads and a generated name, so an
            // unrecognised content type ends in an error.
            response.body!!
        }
            .flatMap(FileDownloadMapper(null, null, this))
    }
}
