/*
 * Runs an app upgrade check through a routed IUpgradeService. checkUpdate sets up FileDownloader
 * with the given context on the first call to this instance. It turns the notification flag off,
 * then passes the check to the shared UpgradeModel, which does the request and answers through the
 * callback.
 */
package com.bridalix.arch.upgrade

import android.content.Context
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.upgrade.protocol.IUpgradeService
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.utils.LoggerUtil

@Route
@Export
class MXUpgradeService : IUpgradeService {

    companion object {
        const val TAG = "MXUpgradeService"
    }

    var isInit = false
    private var isOpenNotification = false

    fun setOpenNotification(isOpenNotification: Boolean) {
        this.isOpenNotification = isOpenNotification
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
    }

    override fun checkUpdate(
        context: Context?,
        showLoading: Boolean,
        callback: ResultCallback?
    ) {
        // isInit guards the setup so later checks skip it. It is public, so outside code can also
        // change it.
        if (!isInit) {
            LoggerUtil.i(TAG, "1.初始化")
            FileDownloader.setup(context)
            isInit = true
        }
        // Every check resets isOpenNotification to false before the request goes out.
        needNotification(false)
        checkAppVersion(context, showLoading, callback)
    }

    fun checkAppVersion(
        context: Context?,
        showLoading: Boolean,
        callback: ResultCallback?
    ) {
        LoggerUtil.i(TAG, "checkAppVersion")
        UpgradeModel.getInstance().checkUpgrade(context!!, showLoading, callback)
    }

    fun needNotification(isNeedNotice: Boolean) {
        setOpenNotification(isNeedNotice)
    }
}
