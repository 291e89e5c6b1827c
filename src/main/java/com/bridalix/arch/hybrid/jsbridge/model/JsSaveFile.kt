/*
 * Holds the JS bridge parameters for saving a file, given by URL or base64 image.
 */
package com.bridalix.arch.hybrid.jsbridge.model

import androidx.annotation.Keep

@Keep
data class JsSaveFile(
        val type: Int,  //文件类型
        val url: String?,  //下载地址
        val base64Img: String?, // base64编码的图片
        val progressCallback: String?  //下载进度回调方法
)
