/*
 * Handles crashes that Bugly catches: each crash is logged, and when enabledRobot allows it, a
 * markdown summary is also posted to a webhook through WXWebHook. onCrashHandleStart turns the
 * numeric crash type into a label, merges the user info from MXLogReport with the current activity
 * and the error fields, and sends the text with the key from getRobotKey. Subclasses can override
 * enabledRobot, getExtraUserInfo and getRobotKey to change when reports are sent, what they
 * contain and where they go.
 */
package com.bridalix.arch.logger.report.bugly

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.logger.report.MXLogReport
import com.bridalix.arch.logger.report.qywx.WXWebHook
import com.tencent.bugly.crashreport.CrashReport

open class BuglyCrashReport: CrashReport.CrashHandleCallback(){

    @Synchronized
    override fun onCrashHandleStart(
        crashType: Int,
        errorType: String,
        errorMessage: String,
        errorStack: String
    ): MutableMap<String, String>? {
        // Defaults to MXApp.testing, so unless a subclass overrides it, the webhook is used only
        // when that flag is set.
        val enabledRobot = enabledRobot(crashType,errorType)
        if (enabledRobot){
            // For example, crashType 4 becomes ANR, and any value outside 0 to 7 gets the fallback
            // label.
            val typeName = when (crashType) {
                1 -> "JavaCatch"
                0 -> "JavaCrash"
                4 -> "ANR"
                2 -> "NativeCrash"
                3 -> "U3D"
                5 -> "COCOS2DX_JS"
                6 -> "COCOS2DX_LUA"
                7 -> "BLOCK"
                else -> "未知异常"
            }
            var markdownText = "### APP异常监控上报"
            val userInfo = getExtraUserInfo()
            MXApp.currentActivity?.run {
                userInfo["当前界面"] = this.javaClass.name
            }
            // These entries are written after the user info, so they replace any keys with the
            // same name; toMutableMap keeps insertion order, so a replaced key keeps its earlier
            // line.
            userInfo["崩溃类型"] = typeName
            userInfo["错误类型"] = errorType
            userInfo["错误信息"] = errorMessage
            userInfo.entries.forEach{(key,value)->
                markdownText+="\n> $key："+value
            }
            markdownText+="\n堆栈：\n`${errorStack}`"
            WXWebHook.sendMarkDown(getRobotKey(crashType,errorType),markdownText,{
                MXLog.e(TAG,"上报成功!")
            },{
                MXLog.e(TAG,"上报失败! $it")
            })
        }
        MXLog.e(TAG,"AppCrash,crashType=$crashType,enabledRobot=$enabledRobot,errorType=$errorType,errorMessage=$errorMessage,堆栈:\n$errorStack ")
        // Returning null adds no extra key-value data to the crash report.
        return null
    }

    open fun enabledRobot(crashType: Int, errorType: String): Boolean {
       return MXApp.testing
    }

    open fun getExtraUserInfo(ext: Map<String, String>? = null): MutableMap<String, String> {
        return MXLogReport.getUserInfo(ext).toMutableMap()
    }

    @Synchronized
    override fun onCrashHandleStart2GetExtraDatas(
        crashType: Int,
        errorType: String,
        errorMessage: String,
        errorStack: String
    ): ByteArray? {
        // Returning null attaches no extra binary data.
        return null
    }

    open fun getRobotKey(crashType: Int, errorType: String): String {
        return "YOUR_WEBHOOK_KEY"
    }

    companion object {
        private const val TAG = "MXCrashReport"
    }
}
