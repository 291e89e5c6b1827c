package com.bridalix.arch.channel.entity

/**
 * @param type 数据源类型。
 *              0:    图片 + 视频，
 *              1:    只返回图片
 *              2:    只返回视频
 * @return value 0:全部类型、1:图片类型、2:视频类型
 */
enum class MXMediaDataSrcType(val type: Int) {
    /**
     * type holds the code apart from ordinal, so reordering entries keeps codes.
     */
    ALL(0),
    ONLYIMAGE(1),
    ONLYVIDEO(2)
}
