/*
 * Holds the licence URL and key, both empty strings by default.
 */
package com.lorranor.live.sdk.common

/**
 * 腾讯云直播与美颜的授权信息
 */
class LiveTencentKeys {
    var licenceUrl: String = ""
    var licenceKey: String = ""
}
