/*
 * Holds the outcome for one hostname or address, with fields the lookup or connect could not
 * produce left null. toString prints only the exception's message, not the whole exception.
 */
package com.prirofen.akapp.utils.dns

import androidx.annotation.Keep

@Keep
data class DNSResult(
    val hostname: String,
    val ip: String?,
    val addressType: AddressType?,
    val dnsResolveTime: Double?,
    val tcpConnectTime: Double?,
    val exception: Exception?
) {
    enum class AddressType {
        IPV4, IPV6
    }

    override fun toString(): String {
        return "hostname: $hostname, " +
                "ip: $ip, " +
                "addressType: $addressType, " +
                "dnsResolveTime: $dnsResolveTime, " +
                "tcpConnectTime: $tcpConnectTime, " +
                "exception: ${exception?.message}"
    }
}
