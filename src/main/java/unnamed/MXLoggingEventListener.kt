/*
 * Logs how long an OkHttp call spends on DNS lookup, connecting and the request-response exchange,
 * by recording System.nanoTime() when a phase starts and logging the elapsed time when it ends.
 * The timestamps are instance fields, so each end callback pairs with the most recent matching
 * start recorded on this same instance.
 */
package unnamed

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.NetworkUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

/**
 * 描述:  网络请求各种时间日志
 */
class MXLoggingEventListener : EventListener() {
    companion object {
        private const val TAG = "OKHttp"
    }

    /**
     * Starts at zero, so an end callback with no earlier start would subtract 0 from nanoTime and
     * log a meaningless duration.
     */
    private var dnsStartTime: Long = 0
    private var dnsEndTime: Long = 0
    private var connectStartTime: Long = 0
    private var connectEndTime: Long = 0
    private var connectFailedTime: Long = 0
    private var requestStartTime: Long = 0
    private var requestEndTime: Long = 0

    override fun dnsStart(call: Call, domainName: String) {
        dnsStartTime = System.nanoTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        dnsEndTime = System.nanoTime()
        // toMillis truncates: 2,500,000 ns logs as 2 ms, and the raw nanoseconds follow for
        // precision.
        val l = TimeUnit.NANOSECONDS.toMillis((dnsEndTime - dnsStartTime))
        MXLog.i(TAG, "url =" + call.request().url + ", DNS解析时间: " + l + " ms/" + (dnsEndTime - dnsStartTime) + " ns")
    }

    override fun requestHeadersStart(call: Call) {
        requestStartTime = System.nanoTime()
    }

    override fun requestBodyStart(call: Call) {
        requestStartTime = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        requestEndTime = System.nanoTime()
        // The span runs from request start (headers, or the body when one is sent) to response
        // body end, so DNS and connect time are not included.
        val l = TimeUnit.NANOSECONDS.toMillis((requestEndTime - requestStartTime))
        MXLog.i(TAG, "url =" + call.request().url + ", 请求总耗时: " + l + " ms")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // The availability check only adds a log line; the connect attempt and its timing still go
        // ahead.
        if (!NetworkUtils.isNetworkAvailable(MXApp.getContext())) {
            MXLog.i(TAG, "url =" + call.request().url + ", 网络状态不可用!")
        }
        connectStartTime = System.nanoTime()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        connectEndTime = System.nanoTime()
        val l = TimeUnit.NANOSECONDS.toMillis(connectEndTime - connectStartTime)
        MXLog.i(TAG, "url =" + call.request().url + ", 连接总耗时: " + l + " ms/" + (connectEndTime - connectStartTime) + " ns")
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        connectFailedTime = System.nanoTime()
        // Measured from the connectStart of the failed attempt, so it reports how long that
        // attempt took before failing.
        val l = TimeUnit.NANOSECONDS.toMillis(connectFailedTime - connectStartTime)
        MXLog.i(TAG, "url =" + call.request().url + ", 连接失败总耗时: " + l + " ms/" + (connectFailedTime - connectStartTime) + " ns")
    }
}
