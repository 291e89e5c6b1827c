package com.prirofen.akapp.business.fund.service

import com.prirofen.akapp.api.entity.AccountDetailEntity
import com.prirofen.akapp.api.entity.AccountEntity
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult
import com.prirofen.akapp.fragment.model.SaleBusinessBean
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FundService {

    /**
     * Although this is a POST, every argument goes in the query string and no body is sent.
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

}
