/*
 * Exposes a scheme value loaded from the share_scheme property when the companion is first used; a
 * missing property throws at that point.
 */
package com.prirofen.core.share.netservice

import com.github.galnobex.utils.PropertyUtils

/**
 * 服务接口;
 */
interface ServiceApi {
    companion object {
        var scheme: String = PropertyUtils.getProperty("share_scheme")!!
    }
}
