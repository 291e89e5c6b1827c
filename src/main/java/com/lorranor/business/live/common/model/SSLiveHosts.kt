/*
 * Maps the integer environment code from the live SDK to the host of each backend the live
 * features use: the IM socket, the IM logging HTTP host and the business API. Codes not listed in
 * a when fall to its else host, so -1, for example, gets the else hosts everywhere.
 */
package com.lorranor.business.live.common.model

import com.lorranor.live.sdk.common.host.ILiveSdkHosts

class SSLiveHosts : ILiveSdkHosts {
    override fun liveIMSocketHost(env: Int): String {
        return when (env) {
            -2 -> "im-pre.shopcorp.example"
            0 -> "im-dev.shopcorp.example"
            1 -> "im-test1.imcorp.example"
            2 -> "im-test2.shopcorp.example"
            3 -> "im-release.shopcorp.example"
            -6 -> "im-stable.shopcorp.example"
            -3 -> "tmp-im.liveapp.example"
            else -> "impass.liveapp.example"
        }
    }

    override fun liveIMHttpUtilHost(env: Int): String {
        return when (env) {
            -2,
            0,
            1,
            2,
            3 -> "http://zuul.gateway-test.example"
            else -> "https://zuul.gateway.example"
        }
    }

    override fun liveBusinessHttpHost(env: Int): String {
        return when (env) {
            -2 -> "https://oneservice-pre.shopcorp.example"
            0 -> "http://oneservice-dev.shopcorp.example"
            1 -> "http://gateway-zuul-test1.imcorp.example"
            2 -> "http://oneservice-test2.shopcorp.example"
            3 -> "http://oneservice-release.shopcorp.example"
            -6 -> "http://oneservice-stable.shopcorp.example"
            -3 -> "https://tmp-api.liveapp.example"
            else -> "https://api.liveapp.example"
        }
    }

    /**
     * The IM HTTP API shares the business host for every code.
     */
    override fun liveIMHttpHost(env: Int): String {
        return liveBusinessHttpHost(env)
    }
}
