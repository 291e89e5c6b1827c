/*
 * Fetches the current user's basic info by sending a fixed version and action to the
 * member-aggregation user endpoint through a Retrofit interface, then passes the reply stream
 * through MXNetTransformer.
 */
package com.bridalix.akc.channel.service

import com.bridalix.akc.channel.entity.UserInfoResult
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap
import kotlin.jvm.JvmStatic
import retrofit2.http.POST
import retrofit2.http.QueryMap

object UserInfoService {

    /**
     * Built once, when the object is first used, and reused by every call.
     */
    private var service = MXNetServiceRouter.get().createZuulApi(GrayServiceApi::class.java)

    /**
     * 获取用户基本信息
     */
    @JvmStatic
    fun userGetInfo(): Observable<MXNetResponse<UserInfoResult>> {
        // @QueryMap puts these pairs in the URL query string, not in the POST body.
        val params = HashMap<String, Any>()
        params["version"] = "2"
        params["action"] = "getinfo"
        return service.userGetInfo(params)
            .compose(MXNetTransformer())
    }

    private interface GrayServiceApi {

        /**
         * 获取用户基本信息
         */
        @POST("/akucun-member-aggregation/api/v2.0/user.do")
        fun userGetInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<UserInfoResult>>
    }
}
