/*
 * Saves a downloaded ResponseBody to a file and returns it as an Observable. A null body or a
 * negative content length becomes an error. Otherwise a file name is settled from the given name
 * and the content type, a file is created through SteamUtils, and the body is appended to it.
 * Creation tries the given dir, or external Downloads when dir is null, then a "downloads" dir,
 * and errors with an IOException if every attempt returns null.
 */
package com.bridalix.android.library.net.file

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import kotlin.io.appendBytes
import okhttp3.ResponseBody

class FileDownloadController {
    private val loggerTag: String = "FileDownload"
    private val basicUrl: String = "https://shop.example"

    @Throws(IOException::class)
    fun defaultFileObservableErrorMapper(context: Context, dto: ResponseBody?, dir: String?, name: String?): Observable<File> {
        when {
            dto == null -> {
                return Observable.error<File>(
                    NullPointerException()
                )
            }
            // OkHttp gives -1 when the length is unknown, so such a body ends in the else branch.
            dto.contentLength() >= 0 -> {
                val pTypeStr = contentTypeConvert(dto.contentType())
                var newFileName: String = name ?: ""
                // Without a name, a content type that cannot be mapped closes the body and errors;
                // otherwise the name is "down_" plus the current millis plus the mapped extension.
                if (name == null) {
                    if (pTypeStr.isSuccess().not()){
                        dto.close()
                        return Observable.error<File>(
                            NullPointerException(pTypeStr.errorMessage())
                        )
                    }else{
                        newFileName = "down_${System.currentTimeMillis()}" + pTypeStr.extension()
                    }
                }else{
                    val pName = pTypeStr.extension()
                    val pRequestType = newFileName.split(".").last()
                    // The text after the last dot (the whole name if there is no dot) is checked,
                    // with a dot added, against the known extension values. If it is absent, the
                    // mapped extension is appended, so "report" becomes "report" plus that
                    // extension. It stays "report" when mapping failed, because extension() is
                    // then empty.
                    if (TextUtils.isEmpty(pRequestType).not() && getAvailableContentTypes().containsValue(".$pRequestType")){
                        if (pRequestType != pName && pTypeStr.isSuccess()){
                            // 不支持的类型

                        }
                    }else{
                        newFileName = name + pTypeStr.extension()
                    }
                }
                var mFile: File? = null
                if (dir == null) {
                    mFile = SteamUtils.INSTANCE.createExternalFile(
                        Environment.DIRECTORY_DOWNLOADS,
                        newFileName,
                        false,
                        context
                    )
                }else{
                    mFile = SteamUtils.INSTANCE.createFile(
                        dir,
                        newFileName,
                        false,
                        context
                    )
                }

                //如果没有创建文件
                if (mFile == null) {
                    mFile = SteamUtils.INSTANCE.createFile(
                        "downloads",
                        newFileName,
                        false,
                        context
                    )
                }
                if (mFile == null) {
                    dto.close()
                    return Observable.error<File>(
                        IOException("文件创建异常-具体路径:[$dir]")
                    )
                }
                // 写入内容
                mFile.appendBytes(dto.bytes())
                return Observable.just(mFile)
            }
            else -> {
                return Observable.error<File>(
                    NullPointerException()
                )
            }
        }
    }
}
