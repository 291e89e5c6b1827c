/*
 * Wires the logger-report service, when the router provides one, to this app. It points the
 * service's storage at an "ak-logger" folder under the app's external files directory and supplies
 * client, user and package identity through an adapter. It also registers a callback that adds one
 * shared-preferences file to reports.
 */
package com.prirofen.akapp.utils.log

import android.content.Context
import com.welrerio.common.App
import com.welrerio.im.basic.protocol.router.IMSettingsManager
import com.welrerio.log.report.protocol.ExtFile
import com.welrerio.log.report.protocol.ILoggerReport
import com.welrerio.log.report.protocol.router.LoggerReportRouter
import com.bridalix.arch.utils.DeviceUtils
import java.io.File

object AKLogReport {
    @JvmStatic
    fun setupReport(context: Context) {
        // The block runs only when the router returns a logger report, so nothing is set up
        // otherwise.
        LoggerReportRouter.getLoggerReport()?.run {
            initialize(context, "${context.getExternalFilesDir(null)}${File.separator}ak-logger")
                .setAdapter(object : ILoggerReport.IAdapter {
                    override fun getClientId(): String {

                        return DeviceUtils.getDeviceId()
                    }

                    override fun getUserId(): String {
                        return App.getAppConfig().userId
                    }

                    override fun getPackageName(): String {
                        return context.applicationContext.packageName
                    }
                })
            setCallbackGetSPFiles {
                // Builds a fresh list on each call, adding the pref file labelled "shared_prefs"
                // only when it is found and exists, so the result may be empty.
                ArrayList<ExtFile>().also {
                    val eachingMobile =
                        IMSettingsManager.get().getSharedPrefByName("eachingmobile.pref")
                    if (null != eachingMobile && eachingMobile.exists()) {
                        it.add(ExtFile(eachingMobile, "shared_prefs"))
                    }
                }
            }
        }
    }
}
