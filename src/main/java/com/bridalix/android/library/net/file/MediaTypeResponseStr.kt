/*
 * Outcome of mapping a content type. A success holds the type and extension, a failure holds only
 * an EMediaCode, and extension() returns an empty string unless the mapping succeeded.
 */
package com.bridalix.android.library.net.file

data class MediaTypeResponseStr(
    private val contentType: String,
    private val extension: String,
    private val errorCode: EMediaCode
) {

    constructor(errorCode: EMediaCode) : this("", "", errorCode)
    constructor(contentType: String, extension: String) : this(
        contentType,
        extension,
        EMediaCode.SUCCESS
    )

    fun isSuccess(): Boolean = errorCode == EMediaCode.SUCCESS


    // 扩展名
    fun extension(): String {
        return if (isSuccess()) extension else ""
    }

    fun errorMessage() = errorCode.message
}
