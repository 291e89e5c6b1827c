/*
 * Runs a network diagnosis for the given activity and shares the result. A progress dialog is
 * shown first, then a coroutine on the main dispatcher resolves the configured hosts and measures
 * the configured URLs in two async jobs. When both finish, it copies the combined report to the
 * clipboard and uploads the last day of logs. The dialog stays up until the upload observer
 * reports success or failure.
 */
package com.prirofen.akapp.utils.dns

import androidx.fragment.app.FragmentActivity

import com.prirofen.akapp.copy2clipboard
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.logger.report.MXLogReport
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.ToastUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * DNS工具
 *
 */
object DNSUtils {

    @JvmStatic
    fun cdnDiagnosis(activity: FragmentActivity) {
        MXLog.i("DNSUtils", "cdnDiagnosis, start")
        val progressDialog = ProgressDialog.newInstance("网络诊断中...")
        progressDialog.show(activity.supportFragmentManager, "ProgressDialog")
        // If no diagnostic config is present, both lists fall back to empty, so the report holds
        // only separators.
        val networkDiagnostic = AkcApollo.get().networkDiagnostic
        CoroutineScope(Dispatchers.Main).launch {
            MXLog.i("DNSUtils", "cdnDiagnosis, launch, start")
            // Each job writes only to its own builder, so the two results never interleave.
            val domainsStrB = StringBuilder()
            val dnsJob = async {
                val dnsResolver = DNSResolver()
                val domains = networkDiagnostic?.hosts ?: emptyList()
                val dnsStats = dnsResolver.resolveDomains(domains.toTypedArray())
                dnsStats.forEach { stat ->
                    domainsStrB.append(stat.toString())
                    domainsStrB.append("\n")
                    MXLog.i("DNSUtils", stat.toString())
                }
            }
            val urlsStrB = StringBuilder()
            val speedJob = async {
                val speedDetector = SpeedDetector()
                val urls = networkDiagnostic?.urls ?: emptyList()
                val speedStats = speedDetector.detectUrls(urls.toTypedArray())
                speedStats.forEach { stat ->
                    urlsStrB.append(stat.toString())
                    urlsStrB.append("\n")
                    MXLog.i("DNSUtils", stat.toString())
                }
            }
            // Both jobs are awaited before the report is built, so the DNS lines always come
            // before the URL lines, whichever job finishes first.
            dnsJob.await()
            speedJob.await()

            // The clipboard result is kept so that the success callback can tell the user it was
            // copied.
            val copied = "$domainsStrB\n$urlsStrB".copy2clipboard(MXApp.getContext())
            // The upload window runs from 24 hours (86,400,000 ms) before now up to now.
            val startTime = System.currentTimeMillis()
            // 异步上传日志
            MXLogReport.addLogTaskInfo("LOGUP", AppSettings.getUserId(), "示例商城", "INFO", DeviceUtils.getPackageName(), startTime - TimeUnit.DAYS.toMillis(1), startTime)
                .subscribe(object :
                    AKCNetObserver<Any>() {
                    // On failure the dialog is closed and the error is shown, but nothing is said
                    // about the clipboard.
                    override fun onFailed(e: MXNetException) {
                        MXLog.i("DNSUtils", "cdnDiagnosis，onFailed，${e.message}")
                        progressDialog.dismiss()
                        ToastUtils.getInstance().showShort(e.message)
                    }

                    override fun onSuccess(data: Any?) {
                        MXLog.i("DNSUtils", "cdnDiagnosis, onSuccess")
                        progressDialog.dismiss()
                        if (copied) {
                            ToastUtils.getInstance().showShort("已复制，请反馈")
                        }
                        MXLogReport.active()
                    }
                })

            // This is logged once subscribe returns, which can be before either callback runs.
            MXLog.i("DNSUtils", "cdnDiagnosis, launch, end")
        }
    }
}
