/*
 * Declares the Retrofit endpoints that LoginModel calls, each returning an Observable of
 * MXNetResponse around the parsed payload. Parameters travel by annotation: @Body maps become the
 * request body, @QueryMap and @Query become URL parameters, and @Header or @HeaderMap become
 * headers. Several methods share the user.do path and pick the operation through a fixed action
 * query written into the path string.
 */
package com.prirofen.akapp.business.login.service

import com.prirofen.akapp.business.login.entity.BindPhoneInInfo
import com.prirofen.akapp.business.login.entity.LogoutStatus
import com.prirofen.akapp.business.login.entity.OverseasInInfo
import com.prirofen.akapp.business.login.entity.PhoneLoginInfo
import com.prirofen.akapp.business.login.entity.WXLoginInfo
import com.prirofen.akapp.business.login.entity.WXUserInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LoginService {
    /**
     * The action query written in the path is kept, and the body map and header map are added to
     * it.
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do?action=phoneLoginAndRegister")
    fun phoneLogin(@Body body: HashMap<String, Any?>, @HeaderMap head: HashMap<String, Any?>): Observable<MXNetResponse<PhoneLoginInfo>>

    /**
     * Retrofit throws while building this request if any value in the query map is null.
     */
    @GET("/akucun-member-center/member/vipUser/checkLogoutStatus")
    fun loginChecking(@QueryMap query: HashMap<String, Any?>): Observable<MXNetResponse<LogoutStatus>>

    /**
     * The map's entries are appended after the fixed action query, so every value in it must be
     * non-null.
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do?action=authcode")
    fun authCode(@Header("rcsTraceId") rcsTraceId: String?, @QueryMap body: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    @POST("/akucun-member-aggregation/api/v2.0/user.do?action=thirdlogin")
    fun thirdLogin(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<WXLoginInfo>>

    @POST("/akucun-member-aggregation/api/v2.0/user.do?action=bindPhoneAndRegister")
    fun bindPhoneNum(@Header("rcsTraceId")  rcTraceId: String?, @Body body: HashMap<String, Any?>): Observable<MXNetResponse<BindPhoneInInfo>>


    @POST("/akucun-member-center/member/overseas/sendOverSeasSms")
    fun authCodeCountry(@Body query:  HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>


    @POST("/akucun-member-center/member/overseas/overSeasRegister")
    fun phoneLoginCountry(@Body query: HashMap<String, Any?>): Observable<MXNetResponse<OverseasInInfo>>


    /**
     * A null code or captchaToken is left out of the URL, and a null rcTraceId drops the header.
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do?action=getWeiXinUserInfo")
    fun getWXUserInfo(@Header("rcsTraceId")  rcTraceId: String?, @Query("code") code: String?, @Query("captchaToken") captchaToken: String?
    ): Observable<MXNetResponse<WXUserInfo>>

    //登录注册后上报
    @POST("/market-activity/register/intention")
    fun registerIntention(@Body project: HashMap<String, Any?>): Observable<MXNetResponse<JsonElement>>
}
