/*
 * Holds app-wide hooks. init installs router listeners that clear cached user data when the login
 * expires, or log out when the credit limit is hit. registerStatusCallbacks records when the app
 * goes to background. On each return to foreground it posts an enterForeground channel event,
 * checks for an app version upgrade, and checks for a React Native bundle upgrade. The background
 * timestamp lives only inside the registered callback and is passed into checkBundleUpdate. It
 * stays 0 until the first background transition, so the bundle check is skipped until then.
 */
package com.prirofen.akapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.rn.runtime.upgrade.RNBundle
import com.prirofen.akapp.upgrade.AKCUpgradeManager
import com.prirofen.akapp.upgrade.UpgradeProgressDialog
import com.bridalix.AkcCommonRouter
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.logger.core.MXLog
import org.greenrobot.eventbus.EventBus

object AppDelegate {

    @JvmStatic
    fun init() {
        AkcCommonRouter.get().setLoginExpiredListener(fun(activity: Activity?) {
            AppManager.getAppManager().clearUserCacheInfo(activity)
        })

        AkcCommonRouter.get().setCreditLimitListener(fun(activity: String?) {
            AppManager.getAppManager().creditLimitLogout(activity)
        })
    }

    @JvmStatic
    fun registerStatusCallbacks() {
        MXApp.registerAppStatusCallbacks(object : AppStatusCallback{
            private var enterBackgroundTime: Long = 0

            override fun onAppStart() {
            }
            override fun onAppForeground() {
                // The event is posted 200 ms after the foreground callback rather than inline.
                Handler(Looper.getMainLooper()).postDelayed({
                    EventBus.getDefault().post(MXChannelEvent("event.notify.enterForeground"))
                }, 200)
                checkVersionUpdate(false, false)
                // The timestamp from the most recent background transition decides whether the
                // bundle is stale.
                checkBundleUpdate(enterBackgroundTime)
            }
            override fun onAppBackground() {
                enterBackgroundTime = System.currentTimeMillis()
            }
            override fun onAppKilled() {}
        })
    }

    /**
     * 检测rn bundle更新
     * @param enterBackgroundTime 进入后台的时间
     */
    fun checkBundleUpdate(enterBackgroundTime: Long) {
        MXLog.i("AppDelegate", "checkBundleUpdate, enterBackgroundTime=$enterBackgroundTime")
        // A timestamp of 0 means the app has never gone to background, so there is nothing to
        // measure.
        if (enterBackgroundTime <= 0) return

        var reloadDuration = AkcApollo.get().rn.reloadDuration
        // A remote value of 0 falls back to 10 minutes.
        reloadDuration = if (reloadDuration == 0) 10 else reloadDuration
        // Integer division truncates to whole minutes. For example, 750000 ms in background gives
        // 12, and 12 >= 10 triggers the upgrade check, while 599999 ms gives 9 and skips it.
        val diff = (System.currentTimeMillis() - enterBackgroundTime) / (1000 * 60)
        MXLog.i("AppDelegate", "checkBundleUpdate, 进入后台总计时间: ${diff}min, reloadDuration: ${reloadDuration}min")
        if (diff >= reloadDuration) {
            // 获取rn bundle更新
            RNBundle.checkUpgrade()
        }
    }

    /**
     * 检测版本更新
     * @param forceShow 是否强制显示更新界面
     * @param isShowUpdate 是否显示检测更新界面
     */
    fun checkVersionUpdate(forceShow: Boolean, isShowUpdate: Boolean) {
        try {
            val currentActivity = MXApp.getCurrentActivity()
            // The check needs a FragmentActivity host and is skipped while an upgrade download is
            // already running.
            if (currentActivity is FragmentActivity && !UpgradeProgressDialog.isDownloading) {
                MXLog.i("AppDelegate", "checkVersionUpdate")
                AKCUpgradeManager.getInstance().checkUpgrade(currentActivity, forceShow, isShowUpdate, "")
            }
        } catch (e: Exception) {
            // Errors are only logged, so a failed check never reaches the lifecycle callback.
            MXLog.e("AppDelegate", "checkVersionUpdate error...", e)
        }
    }

}
