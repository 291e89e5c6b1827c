/*
 * Fetches AB test switch data and keeps the latest result for getAbTestInfo. Both init and
 * applyConfig route into abTestSwitchData. That method loads the client id from the UBT-BASE
 * router service, fills the request map with OS type, package name and client id, and subscribes a
 * LambdaObserver to RequestController's fetch. The success callback overwrites abTestInfo, and
 * errors pass through the error delegate into AbTestErrorConsumer. Until a fetch succeeds,
 * getAbTestInfo returns null.
 */
package com.prirofen.core.config.serviceimpl

import android.content.Context
import androidx.collection.ArrayMap

import com.prirofen.core.config.netservice.RequestController
import com.prirofen.protocol.configcenter.AbTestInfo
import com.prirofen.protocol.configcenter.ICenterConfigRouterServiceJava
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.controller.EnvironmentController
import com.github.galnobex.router_service.IRouterService
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.ubtservice.ISPMUBTProtocol
import com.github.galnobex.utils.kt.i

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

public class CenterCofigRouterServiceImpl @Inject constructor() : ICenterConfigRouterServiceJava {
    override fun init(context: Context) {
        // Starts from an empty map, so the request carries only the three keys added in
        // abTestSwitchData.
        abTestSwitchData(true, ArrayMap<String, Any>())
    }

    override fun applyConfig(isUserChange: Boolean, mMap: ArrayMap<String, Any>) {
        abTestSwitchData(isUserChange, mMap)
    }

    private fun abTestSwitchData(isUserChange: Boolean, context: ArrayMap<String, Any>) {
        clientId = loadClientId()
        // These puts write into the caller's map, so any osType, appId or clientId entries the
        // caller passed are overwritten.
        context.put("osType", "Android")
        context.put("appId", EnvironmentController.getInstance().getPackageName())
        context.put("clientId", clientId)
        RequestController().connectForAbTestInfo(context)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(
                LambdaObserver(
                    Consumer<AbTestInfo> {
                        abTestInfo = it
                        i("初始化Abtest下发开关数据成功-----------> $it")
                    }
                    , ErrorDelegateController.instance.getDelegate().errorTransform(AbTestErrorConsumer())
                    , AbTestCompleteAction()
                    , AbTestDisposeConsumer()
                )
            )
    }

    private fun loadClientId(): String {
        // Looks up the service under the key UBT-BASE and casts it, so a service of another type
        // throws ClassCastException.
        val service: IRouterService = RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol::class.java)
        clientId = (service as ISPMUBTProtocol).clientId
        return clientId
    }

    override fun getAbTestInfo(): AbTestInfo? = abTestInfo

    override fun getModuleName(): String = super.getModuleName()

    private var abTestInfo: AbTestInfo? = null
    private var clientId: String = ""
    private var placeholder: String = ""

    companion object {
        // Lets the subscriber classes store the fetched AB test info on the service.
        @JvmStatic
        fun setAbTestInfo(impl: CenterCofigRouterServiceImpl, info: AbTestInfo) {
            impl.abTestInfo = info
        }
    }
}
