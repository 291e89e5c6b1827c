/*
 * Declares host-supplied lookups for a live token, current address id, keyed config and canary
 * flags, plus logout; all four lookups may return null.
 */
package com.bridalix.akc.protocol.channel

import android.content.Context

interface AppBizDelegate {
    fun getLiveToken(): String?

    fun getCurrentAddressId(): String?

    fun getApolloConfig(key: String, params: Map<String, String>?): Any?

    fun getApolloCanary(key: String): Boolean?

    fun logout(context: Context)
}
