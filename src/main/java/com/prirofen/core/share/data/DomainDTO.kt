/*
 * Rewrites a URI's authority to a configured domain. When domain() is empty, changeUrl returns the
 * original string; otherwise it rebuilds the URI with domain as its authority.
 */
package com.prirofen.core.share.data

import android.net.Uri

import androidx.annotation.Keep

import com.github.galnobex.utils.kt.empty

/**
 * description: 域名映射表
 *
 */
@Keep
class DomainDTO constructor(private val domain :String?){
    fun domain() = (domain ?: domain.empty())

    fun changeUrl(origin :Uri):String{
        return if(domain().isEmpty()) origin.toString() else origin.buildUpon().authority(domain).toString()
    }
}
