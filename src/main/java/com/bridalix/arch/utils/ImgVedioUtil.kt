/*
 * Builds a cover image URL for a video by appending a cloud snapshot query: Huawei Cloud OBS links
 * without an existing query string, or any Aliyun OSS link; other URLs come back unchanged.
 */
package com.bridalix.arch.utils

/**
 * 获取云上视频对应封面
 * 目前仅支持华为云和阿里云OSS视频
 * 华为云视频cdn服务
 * 阿里云视频cdn服务
 *
 * @param videoUrl 视频路径
 * @return 视频封面路径
 */
fun getVideoCover(videoUrl: String): String {
    var videoUrlTemp = videoUrl
    try {
        if (videoUrlTemp.contains("myhuaweicloud.com") && videoUrlTemp.contains("obs") && !videoUrlTemp.contains("?")) {
            //华为云OBS视频
            videoUrlTemp += "?vframe/jpeg/offset/0.1/w/500/h/500"
        } else if (videoUrlTemp.contains("aliyuncs.com")) {
            //阿里云OSS视频
            videoUrlTemp += "?x-oss-process=video/snapshot,m_fast,t_1,f_jpg,w_500"
        }
    } catch (e: Exception) {
        e.printStackTrace();
    }
    return videoUrlTemp;
}
