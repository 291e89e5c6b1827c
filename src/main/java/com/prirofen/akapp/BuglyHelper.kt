/*
 * Configures Bugly crash reporting once a remote appMonitor flag (default false) is known. That
 * flag picks the app id, turns on robot alerts and widens native crash monitoring. initBugly
 * builds a user strategy with device, channel and version data, initialises CrashReport, and then
 * attaches custom key/value data. That data covers the device id, build and React Native bundle
 * versions, account info through setBuglyInfo, and an asynchronously fetched OAID. The nested
 * AKCBuglyCrashReport handler runs at crash time. It adds the top Flutter page, X5/TBS web view
 * details and RN versions to each report, and decides when robot notification fires.
 */
package com.prirofen.akapp

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.welrerio.common.App
import com.welrerio.common.entity.UserInfo
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.util.TbsUtil
import com.bridalix.arch.logger.report.bugly.BuglyCrashReport
import com.bridalix.arch.utils.DeviceUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView

object BuglyHelper {

    /**
     * 初始化bugly
     */
    @JvmStatic
    fun initBugly(ctx: Context) {
        // Everything below runs inside the callback, so Bugly is not initialised until the flag
        // resolves.
        AkcApollo.asyncCanary("appMonitor", false) { appMonitor: Boolean ->
            val appId = when {
                // Release packages use the monitor id when appMonitor is true and the release id
                // otherwise. Every non-release package uses the test id.
                MXApp.isReleasePackage() -> if (appMonitor) "YOUR_BUGLY_APP_ID_MONITOR" else "YOUR_BUGLY_APP_ID_RELEASE"
                else -> "YOUR_BUGLY_APP_ID_TEST"
            }
            val appVersion = "${AppBuildInfo.VERSION_NAME}.${AppBuildInfo.VERSION_CODE}"
            val channel = DeviceUtils.getChannel()
            val strategy = CrashReport.UserStrategy(ctx)
            strategy.deviceModel = Build.BRAND + "-" + Build.MODEL
            strategy.appChannel = channel
            strategy.appVersion = appVersion
            strategy.appPackageName = ctx.packageName
            strategy.crashHandleCallback = AKCBuglyCrashReport(appMonitor)
            // Only the process whose name equals the application id uploads reports. When the
            // lookup returns null, that process does not upload.
            strategy.isUploadProcess = AppBuildInfo.APPLICATION_ID == getProcessName(ctx)
            // Native crash monitoring is on for debug builds or when appMonitor is true.
            strategy.isEnableNativeCrashMonitor = MXApp.debug || appMonitor
            Log.d("BuglyHelper", "initBugly, appId:$appId,appVersion:$appVersion, channel:$channel, appMonitor:$appMonitor")

            CrashReport.initCrashReport(ctx, appId, AppBuildInfo.DEBUG, strategy);
            // 设置唯一标识
            CrashReport.putUserData(ctx, "did", DeviceUtils.getDid())
            // 设置制造商
            CrashReport.putUserData(ctx, "manufacturer", Build.MANUFACTURER)
            // 设置品牌
            CrashReport.putUserData(ctx, "brand", Build.BRAND)
            // 设置设备
            CrashReport.putUserData(ctx, "device", Build.MODEL)
            // 版本号
            CrashReport.putUserData(ctx, "versionCode", "" + AppBuildInfo.VERSION_CODE)
            // 设置JavaScript版本
            CrashReport.putUserData(ctx, "rnCurrentVersion", AkcSettingsRouter.get()?.rnCurrentVersion)
            CrashReport.putUserData(ctx, "rnAssetsVersion", AkcSettingsRouter.get()?.rnAssetsVersion)
            CrashReport.putUserData(ctx, "rnNewVersion", AkcSettingsRouter.get()?.rnNewVersion)
            // A missing stored value is reported as "0".
            CrashReport.putUserData(ctx, "lastCode", "" + App.getAppConfig().get("KEY_LAST_VERSION_CODE", 0))

            setBuglyInfo()

            // The OAID arrives later through the callback, so crashes before it returns lack this
            // field.
            OAIDHelper.getOAID { oaid ->
                CrashReport.putUserData(ctx, "oaid", oaid)
            }

        }
    }

    /**
     * 保存账号信息
     */
    @JvmStatic
    fun setBuglyInfo() {
        // Nothing is attached when there is no app config. The Bugly user id is set only when user
        // info is present, using its yonghubianhao field.
        val appConfig = App.getAppConfig()
        if (appConfig != null) {
            CrashReport.putUserData(App.getContext(), "userId", appConfig.userId)
            val userInfo: UserInfo? = App.getAppConfig().userInfo
            if (userInfo != null) {
                CrashReport.setUserId(userInfo.yonghubianhao)
            }
        }
    }

    private fun getProcessName(context: Context): String? {
        // Scans running processes for the current pid and returns its name, or null when no entry
        // matches.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.runningAppProcesses.forEach {
            if (it.pid == android.os.Process.myPid()) {
                return it.processName
            }
        }
        return null
    }


    /**
     *  崩溃回调，附加Flutter页面及X5内核等信息
     */
    class AKCBuglyCrashReport(private val appMonitor: Boolean) : BuglyCrashReport() {

        /**
         * Produces extra report data. It starts from a mutable copy of the base class map, or an
         * empty map, and adds the top Flutter container URL when one exists. For crashType 0 it
         * also merges TBS diagnostics and X5 crash info. Any exception here returns null instead
         * of throwing inside the crash handler.
         */
        @Synchronized
        override fun onCrashHandleStart(crashType: Int, errorType: String, errorMessage: String, errorStack: String): MutableMap<String, String>? {
            try {
                val extraDatas = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack)?.toMutableMap() ?: mutableMapOf()
                val container = FlutterBoost.instance().topContainer
                if (container != null) {
                    extraDatas["Flutter"] = container.url
                }
                if (crashType == 0) {
                    // 针对我们的APK打包了x5内核的情况
                    val tbsCrashMsg = TbsUtil.checkIsTbsUgException(AppContext.getContext(), errorType, errorMessage)
                    if (tbsCrashMsg != null) {
                        extraDatas.putAll(tbsCrashMsg)
                    }

                    val x5crashInfo = WebView.getCrashExtraMessage(AppContext.getContext())
                    // X5 info is added only when it is non-null and non-empty.
                    if (x5crashInfo?.isNotEmpty() == true) {
                        extraDatas["x5crashInfo"] = x5crashInfo.toString()
                    }
                }
                return extraDatas
            } catch (e: Exception) {
                return null
            }
        }

        override fun enabledRobot(crashType: Int, errorType: String): Boolean {
            // Testing builds always notify the robot. Otherwise it needs appMonitor, and crashType
            // 4 is excluded.
            if (MXApp.testing) {
                return true
            }
            return appMonitor && crashType != 4
        }

        override fun getRobotKey(crashType: Int, errorType: String): String {
            // Testing builds use a fixed key; all others defer to the base class.
            return if (MXApp.testing) {
                "YOUR_ROBOT_KEY"
            } else {
                super.getRobotKey(crashType, errorType)
            }
        }

        override fun getExtraUserInfo(extraDatas: Map<String, String>?): MutableMap<String, String> {
            // Adds the three RN version fields, with null versions stored as empty strings. When
            // the settings router is absent, the base map is returned unchanged.
            val extraUserInfo = super.getExtraUserInfo(extraDatas)
            val settingsRouter = AkcSettingsRouter.get()
            settingsRouter?.let {
                extraUserInfo["rnAssetsVersion"] = it.rnAssetsVersion ?: ""
                extraUserInfo["rnCurrentVersion"] = it.rnCurrentVersion ?: ""
                extraUserInfo["rnNewVersion"] = it.rnNewVersion ?: ""
            }
            return extraUserInfo
        }

        /**
         * Returns binary attachment data. When the stack contains "flutter" (case-sensitive), it
         * returns a UTF-8, comma-joined description of the current activity and top Flutter
         * container. For other crashes of crashType 0, it returns the TBS web view process bytes
         * when available. Every remaining case, and any exception, gives null.
         */
        @Synchronized
        override fun onCrashHandleStart2GetExtraDatas(crashType: Int, errorType: String, errorMessage: String, errorStack: String): ByteArray? {
            try {
                // 查找到当前时候崩溃是flutter
                return if (errorStack.contains("flutter")) {
                    // A Flutter stack with no open container yields no attachment.
                    val container = FlutterBoost.instance().topContainer ?: return null
                    val activity = MXApp.getCurrentActivity()
                    var stack = ("activity=" + activity + ","
                            + "flutter=" + container.url + ","
                            + "uniqueId=" + container.uniqueId + ","
                            + "urlParams=" + container.urlParams + ","
                            + "isOpaque=" + container.isOpaque)
                    stack.toByteArray(Charsets.UTF_8)
                } else {
                    if (crashType == 0) {
                        // 针对我们的APK打包了x5内核的情况
                        val tbsByte = TbsUtil.checkIsWebViewProcessException(AppContext.getContext(), errorType, errorMessage)
                        if (tbsByte != null) {
                            return tbsByte
                        }
                    }
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }

    }

}
