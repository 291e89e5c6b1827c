/*
 * Builds the parameter maps for the sales, bill, wallet and income requests and sends them through
 * one FundService, which is created when the model is constructed. Each response stream is
 * composed with MXNetTransformer. Most requests read userId from App.getAppConfig() at call time;
 * getbill sends no userId. The summary requests and the paged income requests share userParams,
 * and pageParams extends a fresh copy of that map. Callers get the shared instance through get().
 */
package com.prirofen.akapp.business.fund.model

import com.prirofen.akapp.api.entity.AccountDetailEntity
import com.prirofen.akapp.api.entity.AccountEntity
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult
import com.prirofen.akapp.business.fund.service.FundService
import com.prirofen.akapp.entity.AwardDetailEntity
import com.prirofen.akapp.entity.IncomeEntity
import com.prirofen.akapp.fragment.model.SaleBusinessBean
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class FundModel {

    /**
     * Created once per FundModel, which through get() means once for the shared instance.
     */
    private val service : FundService = MXNetServiceRouter.get().createZuulApi(FundService::class.java)

    fun getBusinessCenterData( startTime :String?, endTime: String?, channelType : String?, queryType: String?): Observable<MXNetResponse<SaleBusinessBean>> {
        val params = HashMap<String, Any?>()
        // Dates are sent only when queryType is "0". For example, queryType "1" sends just
        // channelType, queryType and userId, and startTime and endTime are dropped.
        if ("0" == queryType) {
            params["startTime"] = startTime
            params["endTime"] = endTime
        }
        params["channelType"] = channelType
        params["queryType"] = queryType
        params["userId"] = App.getAppConfig().userId
        return service.getBusinessCenterData(params).compose(MXNetTransformer())
    }

    /**
     * Follows the same pattern as getBusinessCenterData, but the times are sent only when type is
     * "1". The fixed action "salesbill" is always added, and no userId is added.
     */
    fun getbill(starttime: String?, endtime: String?, type: String?): Observable<MXNetResponse<OldBusinessBillResult>> {
        val queryParams = HashMap<String, Any?>()
        if ("1" == type) {
            queryParams["starttime"] = starttime
            queryParams["endtime"] = endtime
        }
        queryParams["type"] = type
        queryParams["action"] = "salesbill"

        return service.getBill(queryParams).compose(MXNetTransformer())
    }

    fun getAccountInfo(): Observable<MXNetResponse<AccountEntity>> {
        val params = HashMap<String, Any?>()
        params["userId"] = App.getAppConfig().userId
        return service.getAccountInfo(params).compose(MXNetTransformer())
    }

    /**
     * An empty tradeType asks for every kind of trade.
     */
    fun getAccountDetail(tradeType: String?, pageNo: String?): Observable<MXNetResponse<AccountDetailEntity>> {
        val params = HashMap<String, Any?>()
        params["userId"] = App.getAppConfig().userId
        params["tradeType"] = tradeType
        params["pageNo"] = pageNo
        // Page size is fixed here, so callers choose only pageNo.
        params["pageSize"] = 20
        return service.getAccountDetail(params).compose(MXNetTransformer())
    }

    fun getAwardSummary(): Observable<MXNetResponse<JsonObject>> =
        service.getAwardSummary(userParams()).compose(MXNetTransformer())

    fun getVisitorIncomeSummary(): Observable<MXNetResponse<JsonObject>> =
        service.getVisitorIncomeSummary(userParams()).compose(MXNetTransformer())

    fun getIncomeSummary(): Observable<MXNetResponse<JsonObject>> =
        service.getIncomeSummary(userParams()).compose(MXNetTransformer())

    fun getAwardDetails(type: Int, beginDate: String?, endDate: String?, pageSize: Int, pageNo: Int): Observable<MXNetResponse<List<AwardDetailEntity>>> =
        service.getAwardDetails(pageParams(type, beginDate, endDate, pageSize, pageNo)).compose(MXNetTransformer())

    fun getIncomeList(type: Int, beginDate: String?, endDate: String?, pageSize: Int, pageNo: Int): Observable<MXNetResponse<List<IncomeEntity>>> =
        service.getIncomeList(pageParams(type, beginDate, endDate, pageSize, pageNo)).compose(MXNetTransformer())

    /**
     * hashMapOf returns a new map on every call, so pageParams can add keys without changing the
     * map of any other request.
     */
    private fun userParams(): HashMap<String, Any?> = hashMapOf("userId" to App.getAppConfig().userId)

    /**
     * Type 0 asks for every kind of income; empty dates leave the range open.
     */
    private fun pageParams(type: Int, beginDate: String?, endDate: String?, pageSize: Int, pageNo: Int): HashMap<String, Any?> {
        // For example, type 2, null dates, pageSize 10 and pageNo 3 give the map userId, type=2,
        // beginDate=null, endDate=null, pageSize=10, pageNo=3.
        val params = userParams()
        params["type"] = type
        params["beginDate"] = beginDate
        params["endDate"] = endDate
        params["pageSize"] = pageSize
        params["pageNo"] = pageNo
        return params
    }

    companion object {
        @Volatile
        private var instance: FundModel? = null
        fun get(): FundModel {
            if (instance == null) {
                synchronized(FundModel::class.java) {
                    if (instance == null) {
                        instance = FundModel()
                    }
                }
            }
            return instance!!
        }


    }

}
