package com.bridalix.arch.obs.protocol

import android.net.Uri
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.obs.protocol.listener.OnObsUploadFilesListener
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener

/**
 * Upload contract looked up as an IRouteService. Each call reports through its listener, with
 * onUploadSuccess carrying the url string or onUploadFailed carrying the throwable.
 */
interface IMXOBSService: IRouteService {

    /**
     * 上传文件, url为本地文件路径
     */
    fun uploadFile(url: String, listener: OnObsUploadListener)

    /**
     * 上传文件, uri为本地文件
     */
    fun uploadFile(uri: Uri, listener: OnObsUploadListener)

    /**
     * 上传多个文件
     */
    fun uploadFile(urls: List<String>, listener: OnObsUploadFilesListener)

    /**
     * 上传私有的文件, url为本地文件路径
     */
    fun uploadPrivacyFile(url: String, listener: OnObsUploadListener)

    /**
     * 上传私有的文件, uri为本地文件
     */
    fun uploadPrivacyFile(uri: Uri, listener: OnObsUploadListener)

    /**
     * base64上传
     * @param base64 base64字符串
     * @param mimeType 内容类型
     * @param ext 文件扩展, 如png, jpeg, mp4, mp3
     */
    fun uploadBase64(base64: String?, mimeType: String?, ext: String, listener: OnObsUploadListener)
}
