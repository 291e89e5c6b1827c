package com.github.galnobex.net.file

/**
 *     desc   : EMediaCode
 */
enum class EMediaCode(val message: String) {

    /**
    下载完成,并转换成功
     */
    SUCCESS("转换成功"),

    /**
    当前版本不支持此类格式的文件下载
     */
    NOT_SUPPORT("当前版本不支持此类格式的文件下载"),

    /**
    请求的文件类型不可信
     */
    NO_TRUST("请求的文件类型不可信"),

    /**
    空值错误
     */
    NULL_VALUE("空值错误")

}
