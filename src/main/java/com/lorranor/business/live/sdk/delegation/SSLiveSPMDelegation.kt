/*
 * Tracking contract: trackEvent records an event with its parameters under an SPM name, and
 * trackEventWithParams adds a second parameter map.
 */
package com.lorranor.business.live.sdk.delegation

interface SSLiveSPMDelegation {

    fun trackEvent(eventName: String, eventParams: Map<String, Any>, spmName: String)

    fun trackEventWithParams(
        eventName: String, eventParams: Map<String, Any>,
        extraParams: Map<String, Any>,
        spmName: String
    )
}
