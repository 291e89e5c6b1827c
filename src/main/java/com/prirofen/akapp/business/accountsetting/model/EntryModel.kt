/*
 * Wraps EntryService calls for monthly account and shadow data, sub-user info, and the
 * personalized-recommendation privacy setting, returning each through MXNetTransformer. Each
 * request carries a single parameter map. The first two name their operation with an "action"
 * string equal to the method name, while the privacy pair share one tag name and send the current
 * userId. Access goes through the getInstance singleton.
 */
package com.prirofen.akapp.business.accountsetting.model

import com.prirofen.akapp.business.accountsetting.entity.AccountShadowResult
import com.prirofen.akapp.business.accountsetting.entity.SubuserinfoResult
import com.prirofen.akapp.business.accountsetting.service.EntryService
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class EntryModel private constructor() {
    /**
     * Built once from the Zuul API router and shared by every call made on the singleton.
     */
    private var entryService: EntryService = MXNetServiceRouter.get().createZuulApi(EntryService::class.java)

    // 按月份查询账户及影子等数据

    fun accountShadowList(month: String): Observable<MXNetResponse<AccountShadowResult>> {
        val params = HashMap<String, Any?>()
        // month is forwarded unchanged; its format is not checked here.
        params["month"] = month
        params["action"] = "accountShadowList"
        return entryService.accountShadowList(params).compose(MXNetTransformer())
    }

    fun subuserinfobyuserid(): Observable<MXNetResponse<SubuserinfoResult>> {
        val params = HashMap<String, Any?>()
        params["action"] = "subuserinfobyuserid"
        return entryService.subuserinfobyuserid(params).compose(MXNetTransformer())
    }

    /**
     * Here action is the caller's Int rather than an operation name, and it is sent with the same
     * tagName that getPrivacyRecommend reads back.
     */
    fun setPrivacyRecommend(action:Int): Observable<MXNetResponse<JsonObject>> {
        val params = HashMap<String, Any?>()
        params["action"] = action
        params["tagName"] = "PersonalizedContentRecommendation"
        params["userId"] = App.getAppConfig().userId
        return entryService.setPrivacyRecommend(params).compose(MXNetTransformer())
    }

    fun getPrivacyRecommend(): Observable<MXNetResponse<Boolean>> {
        val params = HashMap<String, Any?>()
        params["tagName"] = "PersonalizedContentRecommendation"
        params["userId"] = App.getAppConfig().userId
        return entryService.getPrivacyRecommend(params).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: EntryModel? = null

        /**
         * Double-checked locking keeps this to one instance even when the first calls come
         * concurrently.
         */
        fun getInstance(): EntryModel {
            if (instance == null) {
                synchronized(EntryModel::class.java) {
                    if (instance == null) {
                        instance =
                            EntryModel()
                    }
                }
            }
            return instance!!
        }
    }


}
