/*
 * Resolves each hostname to its addresses, times the lookup, and times a TCP connect to port 80 on
 * the addresses, giving DNSResult rows. resolveDomains sends each hostname through resolveDomain,
 * which splits the addresses by family. It probes IPv4 first and probes IPv6 only when no IPv4
 * connect succeeded. createDNSResult wraps each probe made by measureConnectTime into a row,
 * keeping the exception when the connect fails.
 */
package com.prirofen.akapp.utils.dns

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DNSResolver {
    companion object {}

    /**
     * ### 接收域名，返回ip, 域名解析时间，tcp链接时间
     */
    suspend fun resolveDomains(domains: Array<String>): List<DNSResult> {
        // Runs on the IO dispatcher because both lookups and socket connects block.
        return withContext(Dispatchers.IO) {
            val results = mutableListOf<DNSResult>()

            domains.forEach { hostname ->
                val list = resolveDomain(hostname)
                // An empty list gets one row with the "无 ip" text in the ip field and null
                // timings, so the hostname still shows up in the output.
                if (list.isEmpty()) {
                    results.add(DNSResult(hostname, "无 ip", null, null, null, null))
                    return@forEach
                }
                results.addAll(list)
            }
            results
        }
    }

    private suspend fun resolveDomain(domain: String): List<DNSResult> {
        return withContext(Dispatchers.IO) {
            try {
                val startTime = System.nanoTime()
                val addresses = InetAddress.getAllByName(domain)
                if (addresses.isEmpty()) {
                    return@withContext emptyList()
                }
                // Converts nanoseconds to seconds, e.g. 25,000,000 ns gives 0.025; every row for
                // this domain shares this lookup time.
                val dnsResolveTime = (System.nanoTime() - startTime) / 1_000_000_000.0

                val ipv4Addrs = mutableListOf<InetAddress>()
                val ipv6Addrs = mutableListOf<InetAddress>()

                // Anything that is not an Inet4Address goes to the IPv6 list; createDNSResult
                // later drops addresses of neither family.
                addresses.forEach { addr ->
                    when (addr) {
                        is Inet4Address -> ipv4Addrs.add(addr)
                        else -> ipv6Addrs.add(addr)
                    }
                }

                val ipv4Results = ipv4Addrs.mapNotNull { addr ->
                    createDNSResult(domain, addr, dnsResolveTime)
                }

                // IPv6 is a fallback: it is probed only when there are no IPv4 rows or every IPv4
                // connect failed (null tcpConnectTime), so one working IPv4 address skips all IPv6
                // probes.
                val shouldAddIPv6 = ipv4Results.isEmpty() || ipv4Results.all { it.tcpConnectTime == null }

                val ipv6Results = if (shouldAddIPv6) {
                    ipv6Addrs.mapNotNull { addr ->
                        createDNSResult(domain, addr, dnsResolveTime)
                    }
                } else {
                    emptyList()
                }

                // IPv4 rows come before IPv6 rows.
                ipv4Results + ipv6Results
            } catch (e: UnknownHostException) {
                println("hostname: $domain, DNS 解析失败: ${e.message}")
                // A failed lookup becomes one row holding only the hostname and the exception;
                // other exception types reach the caller.
                listOf(DNSResult(domain, null, null, null, null, e))
            }
        }
    }

    private fun createDNSResult(domain: String, addr: InetAddress, dnsResolveTime: Double): DNSResult? {
        // Returning null lets mapNotNull in resolveDomain drop this address.
        val ip = addr.hostAddress ?: return null
        val addressType = when (addr) {
            is Inet4Address -> DNSResult.AddressType.IPV4
            is Inet6Address -> DNSResult.AddressType.IPV6
            else -> return null
        }

        // A failed connect (timeout, refused, unreachable) still yields a row with null
        // tcpConnectTime, which the IPv6 fallback check reads.
        return try {
            val tcpConnectTime = measureConnectTime(ip, addressType)
            DNSResult(domain, ip, addressType, dnsResolveTime, tcpConnectTime, null)
        } catch (e: Exception) {
            DNSResult(domain, ip, addressType, dnsResolveTime, null, e)
        }
    }

    private fun measureConnectTime(ip: String, addressType: DNSResult.AddressType): Double {
        // The timer starts before the address is rebuilt, so the result covers that work plus the
        // connect.
        val startNs = System.nanoTime()
        return Socket().use { socket ->
            val address = when (addressType) {
                DNSResult.AddressType.IPV6 -> {
                    // A scoped address such as "fe80::1%wlan0" splits into "fe80::1" and "wlan0";
                    // the scope id is that interface's index, or 0 when no interface has that
                    // name.
                    val ipv6AddressParts = ip.split("%")
                    if (ipv6AddressParts.size > 1) {
                        val byAddress = InetAddress.getByName(ipv6AddressParts[0]).address
                        val networkInterface = NetworkInterface.getByName(ipv6AddressParts[1])
                        Inet6Address.getByAddress(null, byAddress, networkInterface?.index ?: 0)
                    } else {
                        InetAddress.getByName(ip)
                    }
                }

                DNSResult.AddressType.IPV4 -> {
                    InetAddress.getByName(ip)
                }
            }
            val socketAddress = InetSocketAddress(address, 80)
            // The connect targets port 80 with a 3000 ms timeout; a timeout throws, and
            // createDNSResult records it.
            socket.connect(socketAddress, 3000)
            if (socket.isConnected) {
                val endNs = System.nanoTime()
                (endNs - startNs) / 1_000_000_000.0
            } else {
                0.0
            } // 转换为秒 (Double)
        }
    }
}
