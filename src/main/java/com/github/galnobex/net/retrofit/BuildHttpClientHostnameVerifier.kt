/*
 * A stateless singleton HostnameVerifier. A null host name or session fails at once, so the
 * default verifier is only reached with both values present.
 */
package com.github.galnobex.net.retrofit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Checks the host name with the platform's default verifier.
 */
internal object BuildHttpClientHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?) =
            hostname != null && session != null &&
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
