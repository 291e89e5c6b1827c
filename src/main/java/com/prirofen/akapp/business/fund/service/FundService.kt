/*
 * Declares the sales, bill, wallet and income endpoints that FundModel calls. Every method takes a
 * single HashMap bound with @QueryMap, so all parameters travel in the URL query string, including
 * those of the POST, and no @Body is declared anywhere.
 */
package com.prirofen.akapp.business.fund.service

import com.prirofen.akapp.api.entity.AccountDetailEntity
import com.prirofen.akapp.api.entity.AccountEntity
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult
import com.prirofen.akapp.entity.AwardDetailEntity
import com.prirofen.akapp.entity.IncomeEntity
import com.prirofen.akapp.fragment.model.SaleBusinessBean
import com.bridalix.arch.net.protocol.MXNetResponse
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each response arrives as an Observable of MXNetResponse. The summary endpoints return a raw
 * JsonObject, so the field names listed in their comments must be read by key.
 */
interface FundService {

    /**
     * A POST with only a query map. FundModel.getbill fills it with type and the constant action
     * "salesbill", and adds the start and end times only for type "1". The result is parsed into
     * OldBusinessBillResult.
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun getBill(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<OldBusinessBillResult>>

    /**
     * 销售中心
     */
    @GET("/akucun-member-aggregation/member/user/sellMoney/getPerformanceCentre")
    fun getBusinessCenterData(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<SaleBusinessBean>>

    /**
     * 钱包账户：余额、绑定的银行卡和充值账户
     */
    @GET("/akucun-member-aggregation/member/dgaccount/accountInfo")
    fun getAccountInfo(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<AccountEntity>>

    /**
     * 钱包明细，一页 20 条
     */
    @GET("/akucun-member-aggregation/member/dgaccount/accountDetail")
    fun getAccountDetail(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<AccountDetailEntity>>

    /**
     * 待领取的奖励：rewardNum 个，共 totalRewardMoney 分
     */
    @GET("/akucun-member-aggregation/member/income/rewardSummary")
    fun getAwardSummary(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 累计收入：totalEarnings、saveAndEarnBalance、bonusBalance（新版）
     */
    @GET("/akucun-member-aggregation/member/income/visitorIncomeSummary")
    fun getVisitorIncomeSummary(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 累计收入（旧版）
     */
    @GET("/akucun-member-aggregation/member/income/incomeSummary")
    fun getIncomeSummary(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 收入明细（新版），按类型和日期，一页 pageSize 条
     */
    @GET("/akucun-member-aggregation/member/income/awardDetails")
    fun getAwardDetails(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<List<AwardDetailEntity>>>

    /**
     * 收入明细（旧版）
     */
    @GET("/akucun-member-aggregation/member/income/incomeList")
    fun getIncomeList(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<List<IncomeEntity>>>

}
