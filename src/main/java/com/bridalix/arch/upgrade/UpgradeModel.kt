/*
 * Asks the server whether a newer app version exists and reports upgrade counts. checkUpgrade
 * gathers build and device details into a map and turns it into a JSON body with
 * createRequestBody. It posts that body through ApiService. The reply either opens XUpgradeDialog
 * or tells the callback the app is current, and failures go to callback.onFail. In the same call,
 * uploadUpgradeCount may post a count when MXUpgradeHelper asks for one, and a positive result
 * stores the version code there. One lazily created instance is shared by all callers.
 */
package com.bridalix.arch.upgrade

import android.content.Context

import com.google.gson.Gson
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.upgrade.dialog.XUpgradeDialog
import com.bridalix.arch.upgrade.entity.UploadCountResult
import com.bridalix.arch.upgrade.entity.VersionUpdateResult
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UpgradeModel {

    companion object {
        const val TAG = "UpgradeModel"

        @Volatile
        private var instance: UpgradeModel? = null

        fun getInstance(): UpgradeModel {
            if (instance == null) {
                synchronized(UpgradeModel::class.java) {
                    if (instance == null) {
                        instance = UpgradeModel()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Set only when a check finds an upgrade to show, and replaced by each such check. It is never
     * cleared in this class.
     */
    var upgradeDialog: XUpgradeDialog? = null

    /**
     * Created once from the router's createZuulApi factory. Because the model is a singleton,
     * every check and count upload uses this one service.
     */
    private val upgradeService: ApiService =
        MXNetServiceRouter.get().createZuulApi(ApiService::class.java)

    /**
     * 检查升级信息
     */
    fun checkUpgrade(
        activity: Context?,
        showLoading: Boolean,
        callback: ResultCallback?
    ) {
        // A null context ends the check after a log entry. The callback is not called, so a caller
        // waiting on it gets no result.
        if (activity == null) {
            LoggerUtil.e(TAG, "checkUpgrade,activity == null")
            return
        }
        // 当前版本号
        val versionCode: Long = DeviceUtils.getVersionCode()
        // 当前版本名称
        val versionName: String = DeviceUtils.getVersionName()
        //应用包名
        val packageName: String = DeviceUtils.getPackageName()
        // Application 渠道.
        val channel: String = DeviceUtils.getChannel()
        // 当前鸿蒙系统版本号
        val harmonyOSVersion: String = DeviceUtils.getHarmonyOSVersion()
        // 当前设备系统是否为纯净系统
        val pureModeState: Int = DeviceUtils.getPureModeState(activity)

        val hashMap: MutableMap<String, Any> = mutableMapOf()
        // configKey goes out as a one-element list, and system is fixed at 1, as it is in
        // uploadUpgradeCount. mutableMapOf keeps insertion order, so the JSON keys appear in this
        // order.
        hashMap["configKey"] = listOf("versionUpdate")
        hashMap["system"] = 1
        hashMap["version"] = versionName
        hashMap["buildCode"] = versionCode
        hashMap["appId"] = packageName
        hashMap["channel"] = channel
        hashMap["harmonyOSVersion"] = harmonyOSVersion
        hashMap["harmonyPureMode"] = pureModeState

        // The dialog exists only when showLoading is true. Both reply handlers dismiss it, so it
        // closes on success and on failure.
        val loadingDialog = if (showLoading) LoadingDialog(activity) else null
        loadingDialog?.show()
        LoggerUtil.i(TAG, "checkUpgrade：$hashMap")
        upgradeService.getUpgradeInfo(createRequestBody(hashMap))
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<VersionUpdateResult>() {
                override fun onSuccess(data: VersionUpdateResult?) {
                    if (showLoading) {
                        loadingDialog?.dismiss()
                    }
                    LoggerUtil.d(TAG, "升级信息success--> " + Gson().toJson(data))
                    // Three cases: a versionUpdate with isShowUpgrade true opens the dialog, which
                    // is given the callback. A versionUpdate with isShowUpgrade false reports the
                    // up-to-date message. No versionUpdate, or null data, reports that same
                    // message.
                    if (data?.versionUpdate != null) {
                        data.versionUpdate?.apply {
                            if (isShowUpgrade) {
                                upgradeDialog = XUpgradeDialog(activity, this, callback)
                                upgradeDialog!!.show()
                            } else {
                                callback?.onSuccess("checkUpgrade", "您的应用已经是最新版本")
                            }
                        }
                    } else {
                        callback?.onSuccess("checkUpgrade", "您的应用已经是最新版本")
                    }
                }

                override fun onFailed(e: MXNetException) {
                    if (showLoading) {
                        loadingDialog?.dismiss()
                    }
                    // The failure code and message go to the caller unchanged, so callers see the
                    // error as it came from the network layer.
                    callback?.onFail(e.code, e.message)
                    LoggerUtil.e(TAG, "获取升级信息失败, code : " + e.code + ", message : " + e.message)
                }
            })

        // Runs as soon as the check is subscribed, not after its reply arrives. The null callback
        // means a failed upload is only logged.
        if (MXUpgradeHelper.get().isNeedUploadCount(versionCode)) {
            uploadUpgradeCount(packageName, versionName, versionCode, null)
        }
    }

    /**
     * 上传升级次数
     */
    fun uploadUpgradeCount(
        appName: String,
        versionName: String,
        versionCode: Long,
        callback: ResultCallback?
    ) {
        val hashMap: MutableMap<String, Any> = mutableMapOf()
        hashMap["system"] = 1
        hashMap["appName"] = appName
        hashMap["versionName"] = versionName
        hashMap["versionCode"] = versionCode
        upgradeService.upLoadUpgradeCount(createRequestBody(hashMap))
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<UploadCountResult>() {
                override fun onSuccess(data: UploadCountResult?) {
                    // Only an updateCount above zero stores versionCode in MXUpgradeHelper. Null
                    // data or a count of zero or less leaves the stored value unchanged.
                    if (data != null && data.updateCount > 0) {
                        MXUpgradeHelper.get().setCurrentVersionCode(versionCode)
                    }
                }

                override fun onFailed(e: MXNetException) {
                    LoggerUtil.e(
                        TAG,
                        "上报升级数量失败, code : " + e.code + ", message : " + e.message
                    )
                    callback?.onFail(e.code, e.message)
                }
            })
    }

    /**
     * 上传服务访问参数
     */
    private fun createRequestBody(map: Map<String, Any>): RequestBody {
        val gson = Gson()
        val json: String = gson.toJson(map)
        // Serializes the map with Gson and sends it as UTF-8 JSON. For example, a map holding
        // system = 1 and versionName = "2.0" becomes {"system":1,"versionName":"2.0"}.
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
