/*
 * Declares the Retrofit endpoints for the user center: account and profile edits, extended info,
 * the phone-number change steps, WeChat links and the mine page's panels. Each method returns a
 * cold RxJava Observable wrapping an MXNetResponse, so no request is sent until something
 * subscribes, and every subscription sends it again. Many methods share the same user.do path with
 * a GET or POST and differ only in their declared result type. The operation therefore depends
 * wholly on the query map and body the caller builds, and a wrong map gets a reply parsed into the
 * wrong class.
 */
package com.prirofen.akapp.business.mine.service

import com.prirofen.akapp.activity.UserEditBean
import com.prirofen.akapp.api.entity.AfterSaleRights
import com.prirofen.akapp.api.entity.ResourceBean
import com.prirofen.akapp.activity.coupon.MyCoupon
import com.prirofen.akapp.activity.team.TeamMemberBean
import com.prirofen.akapp.business.accountsetting.entity.AvatarResult
import com.prirofen.akapp.business.accountsetting.entity.CommonResult
import com.prirofen.akapp.business.accountsetting.entity.ExtendInfoResult
import com.prirofen.akapp.business.mine.entity.AccountInfoResult
import com.prirofen.akapp.business.mine.entity.ChangeProtocolResult
import com.prirofen.akapp.business.mine.entity.LiveInfoResult
import com.prirofen.akapp.business.mine.entity.ParticipationMenuResult
import com.prirofen.akapp.business.mine.entity.UserInfoResult
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo
import com.prirofen.akapp.entity.AwardEntity
import com.prirofen.akapp.fragment.model.BusinessCenterBean
import com.prirofen.akapp.fragment.model.MyInfoToolBean
import com.prirofen.akapp.fragment.model.MyServiceProgressBean
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Every path here starts with a slash, which Retrofit resolves against the host of the base URL,
 * dropping any path segment the base URL carries, so a base path prefix never reaches these
 * endpoints.
 */
interface UserCenterService {

    /**
     * 账号信息
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getAccountInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<AccountInfoResult>>

    /**
     * 编辑用户信息
     * @param body
     * @param queryMap
     * @return
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun userUpdate(@Body body: HashMap<String, Any>, @QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<UserEditBean>>

    /**
     * 获取用户信息
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun userGetInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<UserInfoResult>>

    /**
     * 提交头像信息
     * @param queryMap
     * @param map
     * @return
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun changeuser(@QueryMap queryMap: HashMap<String, Any>, @Body map: HashMap<String, Any>): Observable<MXNetResponse<AvatarResult>>

    /**
     * 退出
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun logout(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<CommonResult>>

    /**
     * 查询扩展信息
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun queryUserExtendInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<ExtendInfoResult>>

    /**
     * 保存用户信息
     * @param queryMap
     * @param map
     * @return
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun changeUserExtend(@QueryMap queryMap: HashMap<String, Any>, @Body map: HashMap<String, Any>): Observable<MXNetResponse<CommonResult>>

    /**
     * 重置扩展信息
     * @param queryMap
     * @return
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun resetExtendInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<CommonResult>>

    /**
     * 获取微信带参数短链
     * @param body
     * @param queryMap
     * @return
     */
    @POST("/market-activity/wechat/wechatLink")
    fun getWechatLink(@Body body: HashMap<String, Any>, @QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<WechatLinkInfo>>

    /**
     * 用户未读消息数
     * @return
     */
    @GET("/akucun-member-aggregation/member/userInfo/unreadMessageCount")
    fun getUnreadMessageCount(): Observable<MXNetResponse<Int>>

    /**
     * 账号未退款信息
     * @return
     */
    @GET("/akucun-member-aggregation/member/userInfo/queryUserRefund")
    fun queryUserRefund(): Observable<MXNetResponse<String>>

    /**
     * 企微标识
     */
    @GET("/market-activity/wechat/addCorpWechat")
    fun queryAddCorpWechat(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<Boolean>>


    /**
     * 获取原手机号验证码
     * @return
     */
    @GET("/akucun-member-aggregation/member/clientChangeMobile/getOldMobileSmsCode")
    fun getOldMobileSmsCode(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<Boolean>>

    /**
     * 根据验证码进行修改账号
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/member/clientChangeMobile/changeMobileByCode")
    fun changeMobileByCode(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<CommonResult>>

    /**
     * 校验原手机号验证码是否正确
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/member/clientChangeMobile/checkOldMobileSmsCode")
    fun checkOldMobileSmsCode(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<String>>

    /**
     * 更换手机号的时候，获取新手机号的验证码
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/member/clientChangeMobile/getNewMobileSmsCode")
    fun getNewMobileSmsCode(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<Boolean>>

    /**
     * 修改手机号协议
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/member/clientChangeMobile/changeMobileProtocol")
    fun getUpdateMobileProtocol(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<ChangeProtocolResult>>


    /**
     * 直播信息
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getPageAfter(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<LiveInfoResult>>

    /**
     * 优惠券列表
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getCouponList(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<MyCoupon>>

    /**
     * 我的团队成员（action 按推断，README）
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getTeamMembers(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<TeamMemberBean>>

    /**
     * 是否为AB测试用户
     */
    @GET("/akucun-member-aggregation/member/abTestUser/isAbTestUser")
    fun queryMemberGrayUser(): Observable<MXNetResponse<Boolean>>

    /**
     * 合规账户开户
     * @param queryMap
     * @return
     */
    @GET("/akucun-member-aggregation/member/dgaccount/openDGAccountAgreement")
    fun getComplianceAccountOpenInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    /**
     * 获取微商城信息
     * @return
     */
    @GET("/akucun-member-aggregation/member/userInfo/getMShopInfo")
    fun getMShopInfo(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    // The mine page's requests (MyInfoPresenterImpl); the paths are inferred, as no caller names them.
    @GET("/akucun-member-aggregation/member/mine/superBanner")
    fun getSuperBanner(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    /**
     * Sends no per-call parameters; the result is a raw Gson JsonObject that callers must read by
     * key, so a renamed server field shows up only at run time, never at compile time.
     */
    @GET("/akucun-member-aggregation/member/mine/userIncome")
    fun getUserIncome(): Observable<MXNetResponse<JsonObject>>

    /**
     * Takes a query map, so what comes back depends on the keys the caller supplies; an empty map
     * still sends a valid GET with no query string.
     */
    @GET("/akucun-member-aggregation/member/mine/rewardPrice")
    fun getRewardPrice(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    /**
     * Bound to ResourceBean by the converter instead of being left as a JsonObject, so the bean's
     * field names have to match the reply's keys for values to be filled in.
     */
    @GET("/akucun-member-aggregation/member/mine/resource")
    fun getResource(): Observable<MXNetResponse<ResourceBean>>

    /**
     * Parameterless GET whose reply is bound to ParticipationMenuResult; subscribing twice to the
     * same Observable issues two requests and does not reuse the first reply.
     */
    @GET("/akucun-member-aggregation/member/mine/participationMenu")
    fun getParticipationMenu(): Observable<MXNetResponse<ParticipationMenuResult>>

    /**
     * The only POST in this group, and it carries its parameters in the query string with no body;
     * the reply is typed Any, so callers can rely on success or failure but not on a typed
     * payload.
     */
    @POST("/akucun-member-aggregation/member/mine/action")
    fun sendAction(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<Any>>

    /**
     * Typed as AfterSaleRights and shaped by the caller's query map; Retrofit turns each map value
     * into a query string with toString, so pass values whose string form the server expects.
     */
    @GET("/akucun-member-aggregation/member/mine/afterSaleRights")
    fun getAfterSaleRights(@QueryMap queryMap: HashMap<String, Any>): Observable<MXNetResponse<AfterSaleRights>>

    /**
     * The statistics come back as a JsonObject, so each entry must be read by name and checked for
     * absence or JSON null before use.
     */
    @GET("/akucun-member-aggregation/member/mine/orderStatistics")
    fun getOrderStatistics(): Observable<MXNetResponse<JsonObject>>

    /**
     * Parameterless and bound to BusinessCenterBean, so the shape of this section is fixed at
     * compile time, unlike the JsonObject calls beside it.
     */
    @GET("/akucun-member-aggregation/member/mine/businessCenter")
    fun getBusinessCenter(): Observable<MXNetResponse<BusinessCenterBean>>

    /**
     * Bound to AwardEntity, a class outside the mine entity package, so edits to that class change
     * how this reply is read.
     */
    @GET("/akucun-member-aggregation/member/mine/userBounty")
    fun getUserBounty(): Observable<MXNetResponse<AwardEntity>>

    /**
     * Returns a JsonObject and not a bean, so which URL keys exist is decided entirely by the
     * server reply.
     */
    @GET("/akucun-member-aggregation/member/mine/webUrl")
    fun getWebUrl(): Observable<MXNetResponse<JsonObject>>

    /**
     * Bound to MyInfoToolBean with no parameters, so every call sends the same request and only
     * server-side state changes the reply.
     */
    @GET("/akucun-member-aggregation/member/mine/tools")
    fun getTools(): Observable<MXNetResponse<MyInfoToolBean>>

    /**
     * The switch state arrives as a bare String inside MXNetResponse, so callers must compare its
     * text themselves; no enum or boolean parsing happens here.
     */
    @GET("/akucun-member-aggregation/member/mine/switchState")
    fun getSwitchState(): Observable<MXNetResponse<String>>

    /**
     * Bound to MyServiceProgressBean; like every method in this interface, it performs no request
     * until the returned Observable is subscribed.
     */
    @GET("/akucun-member-aggregation/member/mine/serviceProgress")
    fun getServiceProgress(): Observable<MXNetResponse<MyServiceProgressBean>>
}
