/*
 * Reads and rebuilds the image-processing query of a URL. parse takes the chain from
 * x-image-process or x-oss-process, splits it at "/" and stores each operation as a ProcessParams
 * keyed by its name. The setters, resize and format then add or replace operations by name. toUri
 * joins them back into "image/op1/op2" under the same query key parse found, and keeps the URL's
 * other query parameters.
 */
package com.bridalix.arch.obs.protocol.imageprocess

import android.net.Uri

/**
 * 图片处理的URL
 */
class MXOBSUrl(private val url: Uri?) {

    /**
     * The key defaults to x-image-process, and parse switches it to x-oss-process when that is the
     * key in use, so toUri writes back under the same key.
     */
    private var xQueryName = "x-image-process"

    /**
     * Holds one entry per operation name. mutableMapOf keeps insertion order, so replacing an
     * existing name keeps that operation's original position in the output chain.
     */
    private val mImageProcessArgs = mutableMapOf<String, ProcessParams>()

    /**
     * 设置图片处理参数
     */
    fun setImageProcessArgs(params: String) {
        // Clearing first leaves only the operations parsed from params.
        mImageProcessArgs.clear()
        addImageProcessArg(params)
    }

    /**
     * 添加图片处理参数
     */
    fun addImageProcessArg(params: String) {
        // A whole chain such as "image/resize,w_100/format,png" is split at "/" and the "image"
        // marker is skipped. That gives resize [w_100] and format [png]. Any other string is
        // parsed as a single operation.
        if (params.startsWith("image")) {
            params.split("/").forEach {
                if (it.equals("image", true)) {
                    return@forEach
                }
                addImageProcessArg(ProcessParams.parse(it) ?: return@forEach)
            }
        } else {
            addImageProcessArg(ProcessParams.parse(params) ?: return)
        }
    }

    /**
     * 添加图片处理参数
     */
    fun addImageProcessArg(params: ProcessParams) {
        // An operation with the same name replaces the earlier one.
        mImageProcessArgs[params.getName()] = params
    }

    /**
     * 缩放
     * @param m 参数为1表示固定宽高缩放，会裁剪掉超出图片size的部分 不为1 表示不裁剪参数不传或者为0表示等比例缩放
     * @param p 缩放的百分比，缩放图片宽度为原图宽度的p%
     * @param h 指定缩放的高度，单位：像素px
     * @param w 指定缩放的宽度，单位：像素px 当同时指定h与w时，按指定高度与宽度缩放到center(居中）区域
     * @param l 指定目标缩略图的长边 指定l参数，则按长边优先，短边等比缩放
     * @param s 指定目标缩略图的短边 指定s参数，则按短边优先，长边等比缩放
     * @param color 值参考背景颜色字典，默认为白色。当功能为固定宽高缩放且原图大小小于指定宽高时，填充指定颜色的背景
     * @param limit	取值参考缩放大小不超过原图开关字典，默认是1表示缩放大小坐标超出原图大小时会使用原图大小，0 表示可以超出原图大小
     */
    fun resize(
        m: String? = null,
        p: Int? = null,
        h: Int? = null,
        w: Int? = null,
        l: Int? = null,
        s: Int? = null,
        color: String? = null,
        limit: Int? = null
    ): MXOBSUrl {
        // ProcessParams.arg drops null arguments, and the rest are added in this order. For
        // example, resize(w = 100, h = 50) prints as "resize,h_50,w_100".
        val params = ProcessParams("resize")
        params.arg("m", m)
        params.arg("p", p)
        params.arg("h", h)
        params.arg("w", w)
        params.arg("l", l)
        params.arg("s", s)
        params.arg("color", color)
        params.arg("limit", limit)
        // This replaces any earlier resize, including one parsed from the URL.
        mImageProcessArgs[params.getName()] = params
        return this
    }

    /**
     * 格式转换
     * jpg, png, bmp, gif, webp
     */
    fun format(@ImageType type: String): MXOBSUrl {
        val params = ProcessParams("format")
        // The type is stored bare, so format("png") prints as "format,png".
        params.arg(type)
        mImageProcessArgs[params.getName()] = params
        return this
    }

    fun toUri(): Uri {
        // Without a base URL this returns Uri.EMPTY and ignores any operations collected.
        if (url == null) {
            return Uri.EMPTY
        }
        // With resize and format entries this gives "image/resize,w_100/format,png". With no
        // entries the value is just "image".
        var processArrays = "image"
        mImageProcessArgs.forEach { (_, param) ->
            processArrays += "/$param"
        }
        val builder = url.buildUpon()
        // A URL that already holds the key gets its query rebuilt without it, so it is not doubled.
        if (url.getQueryParameter(xQueryName) != null) {
            builder.clearQuery()
            url.queryParameterNames.filter { it != xQueryName }.forEach { name ->
                url.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        // The builder percent-encodes the value when it is appended.
        return builder.appendQueryParameter(xQueryName, processArrays).build()
    }

    override fun toString(): String {
        return toUri().toString()
    }

    companion object {
        @JvmStatic
        fun parse(url: String?): MXOBSUrl {
            // The instance returned here has no base URL, so its toUri yields Uri.EMPTY.
            if (url == null || url.isEmpty()) {
                return MXOBSUrl(null)
            }
            val uri = Uri.parse(url)
            val mxOSSUrl = MXOBSUrl(uri)

            // 兼容解析OSS的上传链接
            var imageParam = uri.getQueryParameter("x-image-process")
            if (imageParam != null) {
                mxOSSUrl.xQueryName = "x-image-process"
            }
            // A non-blank x-image-process takes precedence. When it is absent or blank,
            // x-oss-process is read instead.
            if (imageParam.isNullOrBlank()) {
                val ossImageParam = uri.getQueryParameter("x-oss-process")
                if (ossImageParam != null) {
                    mxOSSUrl.xQueryName = "x-oss-process"
                }
                imageParam = ossImageParam
            }
            // This splits the chain the same way addImageProcessArg does and stores each operation
            // by name.
            if (imageParam != null) {
                val params = imageParam.split("/")
                for (param in params) {
                    if (param.equals("image", true)) {
                        continue
                    }
                    val processParams = ProcessParams.parse(param) ?: continue
                    mxOSSUrl.mImageProcessArgs[processParams.getName()] = processParams
                }
            }
            return mxOSSUrl
        }
    }
}
