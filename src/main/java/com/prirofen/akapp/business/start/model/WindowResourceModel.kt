/*
 * Builds the request for a window resource at one app location and sends it through a Retrofit
 * service interface as an RxJava Observable. The location string and two optional IDs go into a
 * map that becomes the POST body. Callers share one model, and so one service proxy, through the
 * lazy getInstance.
 */
package com.prirofen.akapp.business.start.model

import com.prirofen.akapp.business.start.entity.WindowResourceBean
import com.prirofen.akapp.business.start.service.WindowResourceService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class WindowResourceModel {
    /**
     * The proxy is built once per model from MXGatewayRouter's mallShop value with addAppSign();
     * because getInstance hands out a single model, every caller uses this same proxy.
     */
    private val service: WindowResourceService =
        MXNetServiceRouter.get().createApi(
            WindowResourceService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign()
        )

    /**
     * Each constant carries the string sent as "location". Renaming a constant leaves requests
     * unchanged, but editing its string changes what the server receives.
     */
    enum class Location(val value: String) {
        Screen("screen"), Index("index"), ProductDetail("product_detail"),
        ActivityDetail("activity_detail"), PayFinish("pay_finish"), My("my")
    }

    /**
     * location screen：闪屏页，index：首页
     */
    fun getWindowResource(
        location: Location,
        activitySpuId: String?,
        activityId: String?
    ): Observable<MXNetResponse<WindowResourceBean>> {
        // Both ID keys are put even when null, e.g. Index with no IDs gives {location=index,
        // activitySpuId=null, activityId=null}.
        val map = HashMap<String, Any?>()
        map["location"] = location.value
        map["activitySpuId"] = activitySpuId
        map["activityId"] = activityId
        return service.getWindowResource(map).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: WindowResourceModel? = null

        // Double-checked lazy singleton
        fun getInstance(): WindowResourceModel {
            if (instance == null) {
                synchronized(WindowResourceModel::class.java) {
                    // The second check, inside the lock, stops two threads that both saw null from
                    // each building a model.
                    if (instance == null) {
                        instance = WindowResourceModel()
                    }
                }
            }
            return instance!!
        }
    }

}
