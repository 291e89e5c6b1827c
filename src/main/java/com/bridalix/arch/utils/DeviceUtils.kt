/*
 * Reports app identity (package name, label, version name and code), the install channel and a
 * persisted random device id, and detects HarmonyOS through system properties. Each no-argument
 * method delegates to its Context overload using the application context. Package lookups swallow
 * NameNotFoundException and return "" or 0 instead.
 */
package com.bridalix.arch.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader
import com.bridalix.arch.basic.MXApp
import java.util.UUID

object DeviceUtils {

    // region 包名、App名
    fun getPackageName(): String {
        return getPackageName(MXApp.getContext())
    }

    fun getPackageName(context: Context): String {
        var packageName = ""
        try {
            // Looks up the package's own info only to read its name back. A NameNotFoundException
            // leaves the empty default in place.
            packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageName
    }

    fun getAppName(): String {
        return getAppName(MXApp.getContext())
    }

    fun getAppName(context: Context): String {
        var appName = ""
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = packInfo.applicationInfo.labelRes
            appName = context.resources.getString(labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return appName
    }
    // endregion

    // region 版本号
    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    fun getVersionName(): String {
        return getVersionName(MXApp.getContext())
    }

    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    fun getVersionCode( ):Long {
        return getVersionCode(MXApp.getContext())
    }

    fun getVersionCode( context: Context ):Long {
        var versionCode: Long = 0
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            // API 28 and above expose the full 64-bit longVersionCode. Older releases only have
            // the int versionCode, which is widened here.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionCode
    }

    // endregion

    // region 获取渠道号
    fun getChannel(): String {
        return getChannel(MXApp.getContext())
    }

    fun getChannel(context: Context?): String {
        // Falls back to channel "2004" when Walle finds no channel in the APK.
        return getChannel(context, "2004")
    }

    fun getChannel(context: Context?, defaultChannel: String): String {
        // context must be non-null, because the !! throws on null.
        val channel = WalleChannelReader.getChannel(context!!)
        return if (!TextUtils.isEmpty(channel)) {
            channel!!
        } else {
            defaultChannel
        }
    }

    // endregion

    // region did/udid
    fun getDid(): String {
        // Derived only from the stored udid plus a fixed prefix, so it stays the same for as long
        // as the udid does.
        return RSAUtils.md5String("sample.example" + getUdid())
    }

    fun getUdid(): String {
        // A random UUID is generated on first use and saved under "udid". Later calls return that
        // same value until the key is removed.
        var udid = AppSettings.get("udid", "")
        if (udid.isNullOrEmpty()) {
            udid = String.format("%s", UUID.randomUUID())
            // set<Any> selects the generic overload, whose String branch stores the value through
            // encode.
            AppSettings.set<Any>("udid", udid)
        }
        return udid
    }
    // endregion

    // region Harmony OS Util

    fun getHarmonyOSVersion(): String {
        return getProp("hw_sc.build.platform.version", "")
    }

    /**
     * SystemProperties is a hidden class, so it is reached by reflection. Any failure, including a
     * missing class or method, is printed and yields defaultValue, as does an empty property.
     */
    private fun getProp(property: String, defaultValue: String): String {
        return try {
            // 通过反射调用系统类
            @SuppressLint("PrivateApi")
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(spClz, property) as String
            if (!TextUtils.isEmpty(value)) value else defaultValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultValue
        }
    }

    fun isHarmonyOS(): Boolean {
        // A non-empty hw_sc.build.platform.version property is taken as meaning HarmonyOS.
        return !StringUtils.isEmpty(getHarmonyOSVersion())
    }

    // 鸿蒙纯净模式状态，非鸿蒙系统返回1
    fun getPureModeState(context: Context?): Int {
        // Returns 1 on other systems, when context is null, or when the read throws. Otherwise it
        // returns the secure setting, or 0 if that setting is absent.
        if (!isHarmonyOS()) {
            return 1
        }
        var pureModeState = 1
        if (context != null) {
            try {
                pureModeState = Settings.Secure.getInt(context.contentResolver, "pure_mode_state", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return pureModeState
    }

    // endregion
}
