/*
 * Holds two private Boolean options, mimeType and notification, each initialised to true.
 */
package com.bridalix.arch.upgrade.protocol.options

/**
 *   说明：在线检查更新相关可选参数包括：mimeType，notification
 *   notification：用来配置是否在通知栏显示升级包下载进度，单位为布尔值，默认为true，在通知栏显示下载进度
 */
class UpgradeOptions {
    private var mimeType: Boolean = true
    private var notification: Boolean = true
}
