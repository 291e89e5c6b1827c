/*
 * Wraps the UpdateService calls that report the installed version, ask whether an upgrade is
 * offered, and upload multipart files. Each request method fills a HashMap from DeviceUtils, the
 * app config and Build fields. It then calls the service and composes MXNetTransformer onto the
 * returned Observable. One instance is handed out lazily through the double-checked getInstance.
 */
package com.prirofen.akapp.business.update.model

import android.os.Build
import com.prirofen.akapp.business.update.entity.UpdateCountResult
import com.prirofen.akapp.business.update.service.UpdateService
import com.prirofen.akapp.upgrade.UpgradeBean
import com.welrerio.common.App
import com.google.gson.JsonArray
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DeviceUtils
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateModel {
    /**
     * Built with createZuulApi, which takes only the interface class and no MXNetOptions.
     */
    private var service: UpdateService = MXNetServiceRouter.get().createZuulApi(
        UpdateService::class.java
    )

    fun upLoadUpdateCount(): Observable<MXNetResponse<UpdateCountResult>> {
        val map: HashMap<String, Any?> = HashMap()
        map["system"] = 1//平台 1.安卓 2.ios（请输入数字）
        map["appName"] = DeviceUtils.getPackageName()
        map["versionName"] = DeviceUtils.getVersionName()
        map["versionCode"] = DeviceUtils.getVersionCode()

        return service.upLoadUpdateCount(map).compose(MXNetTransformer())
    }

    fun checkAppUpgrade(isShowUpdate: Boolean): Observable<MXNetResponse<UpgradeBean>> {
        val map: HashMap<String, Any?> = HashMap()
        // configKey holds a one-element String array rather than a plain string.
        map["configKey"] = arrayOf("versionUpdate")
        map["system"] = 1//平台 1.安卓 2.ios（请输入数字）
        map["version"] = DeviceUtils.getVersionName() // 版本名
        map["buildCode"] = DeviceUtils.getVersionCode()     // 版本号
        map["appId"] = DeviceUtils.getPackageName()    // "com.xxx.aaa" 用于分服务
        map["channel"] = App.getAppConfig().channel // 渠道名
        // If the config, its user info or the user number is null, this field is sent as an empty
        // string, not null.
        map["userCode"] = App.getAppConfig()?.userInfo?.yonghubianhao ?: ""  //用户编号
        map["isShowUpdate"] = isShowUpdate
        map["deviceBrand"] = android.os.Build.MANUFACTURER
        // Brand and model are joined with a hyphen, e.g. BRAND "abc" and MODEL "X1" give "abc-X1",
        // while deviceBrand above uses the manufacturer.
        map["deviceModel"] = android.os.Build.BRAND + "-" + android.os.Build.MODEL

        return service.checkAppUpgrade(map).compose(MXNetTransformer())
    }

    /**
     * Extra form fields go in partMap and each file is its own Part. The spread passes the vararg
     * through, so calling with zero parts sends only the map entries.
     */
    fun uploadFile(
        partMap: HashMap<String, RequestBody>,
        vararg fileBody: MultipartBody.Part
    ): Observable<MXNetResponse<JsonArray>> {
        return service.uploadFile(partMap, *fileBody).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: UpdateModel? = null

        // Double-checked lazy singleton
        fun getInstance(): UpdateModel {
            if (instance == null) {
                synchronized(UpdateModel::class.java) {
                    // The second null check inside the lock keeps a racing thread from replacing
                    // an instance that was just created.
                    if (instance == null) {
                        instance = UpdateModel()
                    }
                }
            }
            return instance!!
        }
    }


}
