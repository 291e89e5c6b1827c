/*
 * @Keep stops the shrinker renaming the class, so its field name stays as written.
 */
package com.bridalix.arch.upgrade.entity

import androidx.annotation.Keep

/**
 * 升级次数上报结果
 */
@Keep
class UploadCountResult {
    var updateCount: Int = 0
}
