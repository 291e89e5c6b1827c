/*
 * Sends identity verification, identity update, role-money check and real-name lookup requests
 * through one AuthService, returning each as an Observable of MXNetResponse passed through
 * MXNetTransformer. Each method builds a fresh parameter map at call time and reads userId from
 * App.getAppConfig(), so every call picks up the current user. The private constructor means the
 * only instance is the one that getInstance creates lazily.
 */
package com.prirofen.akapp.business.accountsetting.model

import android.text.TextUtils
import com.prirofen.akapp.business.accountsetting.service.AuthService
import com.prirofen.akapp.entity.RealNameInfo
import com.welrerio.common.App
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class AuthModel private constructor() {

    /**
     * Created once per instance from the Zuul API router, so every caller of the singleton shares
     * it.
     */
    private var service: AuthService = MXNetServiceRouter.get().createZuulApi(AuthService::class.java)

    fun verifyIdentity(IDNo:String, name:String, cardType:Int, identityFrontPic:String?, identityBackPic:String?): Observable<MXNetResponse<Boolean>> {
        val headParams = HashMap<String,Any?>()
        val params = HashMap<String,Any?>()
        params["userId"]=App.getAppConfig().userId
        params["identityNo"]=IDNo
        params["name"]=name
        params["cardType"]=cardType
        // TextUtils.isEmpty is true for both null and "", so a missing picture drops the key
        // entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(identityFrontPic)){
            params["identityFrontPic"]=identityFrontPic
        }
        if (!TextUtils.isEmpty(identityBackPic)){
            params["identityBackPic"]=identityBackPic
        }
        return service.verifyIdentity(headParams,params).compose(MXNetTransformer())
    }

    fun updateIdentityInfo(idcard:String, realname:String, identityFrontPic:String?, identityBackPic:String?): Observable<MXNetResponse<Boolean>> {
        val headParams = HashMap<String,Any?>()
        val params = HashMap<String,Any?>()
        params["userId"]=App.getAppConfig().userId
        // cardType is always the string "0" here, whereas verifyIdentity sends the caller's Int.
        params["cardType"]="0"
        params["identityNo"]=idcard
        params["name"]=realname
        if (!TextUtils.isEmpty(identityFrontPic)){
            params["identityFrontPic"]=identityFrontPic
        }
        if (!TextUtils.isEmpty(identityBackPic)){
            params["identityBackPic"]=identityBackPic
        }
        return service.updateIdentityInfo(headParams,params).compose(MXNetTransformer())
    }

    fun checkRoleAccountMoney():Observable<MXNetResponse<Boolean>>{
        val headParams = HashMap<String,Any?>()
        val params = HashMap<String,Any?>()
        // If reading userId throws, the stack trace is printed and the request still goes out,
        // just with no userId key.
        try {
            params["userId"]=App.getAppConfig().userId
        }catch (e:Exception){
            e.printStackTrace()
        }

        return service.checkRoleAccountMoney(headParams,params).compose(MXNetTransformer())
    }

    /**
     * Unlike the other three calls, this one passes no header map, only the parameter map.
     */
    fun getAuthRealNameInfo():Observable<MXNetResponse<RealNameInfo>>{
        val params = HashMap<String, Any?>()
        params["userId"] = App.getAppConfig().userId
        return service.getAuthRealNameInfo(params).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: AuthModel? = null

        fun getInstance(): AuthModel {
            if (instance == null) {
                synchronized(AuthModel::class.java) {
                    if (instance == null) {
                        instance =
                            AuthModel()
                    }
                }
            }
            return instance!!
        }
    }
}
