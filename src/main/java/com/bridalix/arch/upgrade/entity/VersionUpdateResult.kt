/*
 * @Keep holds the names of both classes against shrinking; every field starts false or null.
 */
package com.bridalix.arch.upgrade.entity

import androidx.annotation.Keep

/**
 * 升级检查结果；versionUpdate 为空表示已是最新版本
 */
@Keep
class VersionUpdateResult {
    var versionUpdate: VersionUpdateBean? = null

    @Keep
    class VersionUpdateBean {
        var isShowUpgrade: Boolean = false
        var isForceUpgrade: Boolean = false
        var destVersion: String? = null
        var updateMsg: String? = null
        var url: String? = null
        var defaultUrl: String? = null
        var appId: String? = null
        var appName: String? = null
    }
}
