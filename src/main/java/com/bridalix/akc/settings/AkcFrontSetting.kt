/*
 * Fetches the front setting from the gateway and saves its JSON text through the IAkcFrontSetting
 * service's sibling, the IAkcSettings service reached via AkcSettingsRouter. initFrontSetting
 * builds FrontSettingApi on the gateway's zuul address, passes the response through
 * MXNetTransformer, and hands the body to an MXNetObserver. A non-null body is stored as text, and
 * a failure is only logged. init does nothing, so initFrontSetting is the only step that does any
 * work.
 */
package com.bridalix.akc.settings

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.JsonElement
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.akc.settings.protocol.IAkcFrontSetting
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 前台设置：从服务端拉取后保存到应用配置
 */
@Route
@Export
class AkcFrontSetting : IAkcFrontSetting {

    /**
     * Retrofit interface whose path starts with a slash, so it is resolved from the host of the
     * base address given in MXNetOptions.create, not appended to any path part of that base.
     */
    interface FrontSettingApi {
        @GET("/aggregation-center-facade/api/app/front/setting")
        fun request(): Observable<MXNetResponse<JsonElement>>
    }

    override fun init(bundle: Bundle?) {}

    /**
     * A failed request keeps the saved setting.
     */
    override fun initFrontSetting() {
        MXNetServiceRouter.get()
            .createApi(FrontSettingApi::class.java, MXNetOptions.create(MXGatewayRouter.get().zuul))
            .request()
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<JsonElement>() {
                // A success with a null body saves nothing, so the previously stored setting
                // stays, as it does on failure.
                override fun onSuccess(data: JsonElement?) {
                    if (data != null) {
                        // JsonElement.toString gives compact JSON text, which setFrontSetting
                        // stores as a plain string for later parsing.
                        AkcSettingsRouter.get().setFrontSetting(data.toString())
                    }
                }

                override fun onFailed(e: MXNetException) {
                    MXLog.e("AkcFrontSetting", "initFrontSetting failed!", e)
                }
            })
    }
}
