/*
 * Reports whether the JVM system properties name an HTTP or HTTPS proxy, logging all four raw
 * values first. A host and a port must both be non-empty within the same pair, and any exception
 * while reading them yields false.
 */
package com.bridalix.arch.utils

import com.bridalix.arch.logger.core.MXLog

object ProxyUtils {
    @JvmStatic
    fun isProxy(): Boolean {
        try {
            val proxyAddress = System.getProperty("http.proxyHost")
            val proxyPort = System.getProperty("http.proxyPort")
            val secureProxyAddress = System.getProperty("https.proxyHost")
            val secureProxyPort = System.getProperty("https.proxyPort")
            MXLog.i(
                "ProxyUtils",
                "proxyAddress=$proxyAddress,proxyPort=$proxyPort,secureProxyAddress=$secureProxyAddress,secureProxyPort=$secureProxyPort"
            )

            // 检查代理地址和端口
            if (!proxyAddress.isNullOrEmpty() && !proxyPort.isNullOrEmpty()) {
                return true
            } else {
                // 检查安全代理地址和端口
                if (!secureProxyAddress.isNullOrEmpty() && !secureProxyPort.isNullOrEmpty()) {
                    return true
                }
            }
            // Reached when neither pair is complete, for example http.proxyHost set while
            // http.proxyPort is empty and no HTTPS host is given.
            return false
        } catch (e: Exception) {
            // System.getProperty can throw SecurityException; it is logged and treated as no
            // proxy.
            MXLog.i("ProxyUtils", "${e.message}")
            return false
        }
    }
}
