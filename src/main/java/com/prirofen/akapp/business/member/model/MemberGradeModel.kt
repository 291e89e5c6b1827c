/*
 * Provides one shared instance that sends member-grade requests through MemberGradeService. Each
 * public method builds a query map holding only the current user's id from the app config, calls
 * the matching method on memberGradeService, and composes the result with MXNetTransformer before
 * returning the Observable.
 */
package com.prirofen.akapp.business.member.model

import com.prirofen.akapp.business.member.entity.MemberGradeBean
import com.prirofen.akapp.business.member.service.MemberGradeService
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

/**
 * 会员等级
 */
class MemberGradeModel {
    companion object {
        /**
         * Volatile lets the unlocked null check in getInstance see an instance that another thread
         * has fully built.
         */
        @Volatile
        private var mInstance: MemberGradeModel? = null

        /**
         * The first check skips the lock once the instance exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building an instance.
         */
        fun getInstance(): MemberGradeModel {
            if (mInstance == null) {
                synchronized(MemberGradeModel::class.java) {
                    if (mInstance == null) {
                        mInstance = MemberGradeModel()
                    }
                }
            }
            return mInstance!!
        }
    }

    private var memberGradeService: MemberGradeService =
        MXNetServiceRouter.get().createZuulApi(MemberGradeService::class.java)
    private var xtService: MemberGradeService =
        MXNetServiceRouter.get().createApi(MemberGradeService::class.java, MXNetOptions.create(MXGatewayRouter.get().xiangtuan).addAppSign())
    /**
     * 会员等级数据
     */
    fun getMemberGradeInfo(): Observable<MXNetResponse<MemberGradeBean>> {
        val map = HashMap<String, Any>()
        map["userId"] = App.getAppConfig().userId
        return memberGradeService.getMemberGradeInfo(map).compose(MXNetTransformer())
    }

    /**
     * 升级领取
     */
    fun updateMemberGradeInfo(): Observable<MXNetResponse<JsonObject>> {
        val map = HashMap<String, Any>()
        map["userId"] = App.getAppConfig().userId
        return memberGradeService.updateMemberGradeInfo(map).compose(MXNetTransformer())
    }

}
