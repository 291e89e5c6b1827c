/*
 * Result codes for content-type checks, each carrying a user-facing message.
 */
package com.bridalix.android.library.net.file

enum class EMediaCode(
    val message: String
) {
    // 成功
    SUCCESS("转换成功"),
    // 不支格式
    NOT_SUPPORT("当前版本不支持此类格式的文件下载"),

    NO_TRUST("请求的文件类型不可信"),

    NULL_VALUE("空值错误"),


}
