/*
 * Exposes the theme endpoints of ThemeService through one lazily created shared instance, each
 * call composed with MXNetTransformer. The service is created once in init against the mall-shop
 * gateway with addAppSign applied, so all callers of getInstance reuse it.
 */
package com.prirofen.akapp.theme.model

import com.prirofen.akapp.theme.entity.CategoryTabModel
import com.prirofen.akapp.theme.entity.SkinInfo
import com.prirofen.akapp.theme.service.ThemeService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class ThemeModel {
    private var themeService: ThemeService

    init {
        themeService = MXNetServiceRouter.get().createApi(
            ThemeService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().getMallShop()).addAppSign()
        )
    }

    companion object {
        @Volatile
        private var instance: ThemeModel? = null

        fun getInstance(): ThemeModel {
            if (instance == null) {
                synchronized(ThemeModel::class.java) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each building an instance; @Volatile publishes the
                    // reference to other threads.
                    if (instance == null) {
                        instance = ThemeModel()
                    }
                }
            }

            return instance!!
        }
    }

    fun getCategoryTab(): Observable<MXNetResponse<CategoryTabModel>> = themeService.getCategoryTab().compose(MXNetTransformer())

    /**
     * skinVersion, when not null, is sent as the "skinVersion" query parameter of the skin info request.
     */
    fun getSkinInfo(skinVersion: String?): Observable<MXNetResponse<SkinInfo>> {
        val params = HashMap<String, Any?>()
        // A null skinVersion leaves the map empty, so the request goes out with no query
        // parameters.
        if (skinVersion != null) {
            params["skinVersion"] = skinVersion
        }
        return themeService.getSkinInfo(params).compose(MXNetTransformer())
    }
}
