/*
 * Process-wide access point for the live and activity endpoints. It builds one LiveService through
 * the router's createZuulApi, and every method passes its arguments to the matching service call
 * and composes the result with MXNetTransformer. The two paged methods, loadHeraldActivities and
 * getActivityToday, take a JsonArray of ids. They pack it with the page, page size and home-page
 * flag into a map sent as the request body. Callers get the Observable back and receive the
 * response by subscribing to it.
 */
package com.prirofen.akapp.business.live.model

import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.business.brand.model.BrandIndexLive
import com.prirofen.akapp.business.live.entity.StrategyConfig
import com.prirofen.akapp.business.live.service.LiveService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

import io.reactivex.Observable

class LiveModel {
    /**
     * Created once per LiveModel. Because get shares one instance, every caller uses the same
     * service object.
     */
    private val service: LiveService =
        MXNetServiceRouter.get().createZuulApi(LiveService::class.java)

    companion object {

        // Volatile so a thread that reads a non-null value sees a fully constructed LiveModel.
        @Volatile
        private var instance: LiveModel? = null

        // Double-checked locking: the unlocked check skips the lock once the instance exists. The
        // check inside the lock stops two threads from each creating one.
        fun get(): LiveModel {
            if (instance == null) {
                synchronized(LiveModel::class.java) {
                    if (instance == null) {
                        instance = LiveModel()
                    }
                }
            }
            // Never null here, since the block above assigns it whenever it was missing.
            return instance!!
        }
    }

    /**
     * 获取直播间详情
     */
    fun getLiveInfo(liveId: String?): Observable<MXNetResponse<LiveInfo>> {
        // A null liveId is handed to the service unchanged.
        return service.getLiveInfo(liveId)
            .compose(MXNetTransformer())
    }

    fun getHideAuthority(): Observable<MXNetResponse<JsonObject>> {
        return service.getHideAuthority()
            .compose(MXNetTransformer())
    }

    /**
     * 隐藏或显示活动: hideStatus 1 hides the activity from the shop, 0 shows it again
     */
    fun updateHideStatus(liveId: String, hideStatus: Int): Observable<MXNetResponse<JsonObject>> {
        // hideStatus is passed through as an integer query value, with no check on its range.
        return service.updateHideStatus(liveId, hideStatus)
            .compose(MXNetTransformer())
    }

    fun queryBrandIndexLive(accountType: Int, id: String, keyword: String): Observable<MXNetResponse<BrandIndexLive>> {
        return service.queryBrandIndexLive(accountType, id, keyword)
            .compose(MXNetTransformer())
    }

    /**
     * 下期预告的活动id, in the sort given by the tab (sort key, desc flag)
     */
    fun getHeraldActivityIds(heraldId: String?, sort: String?, desc: Int): Observable<MXNetResponse<JsonObject>> =
        service.getHeraldActivityIds(heraldId, sort, desc).compose(MXNetTransformer())

    /**
     * 下期预告的一页活动: the activities of the given ids, with the banners
     */
    fun loadHeraldActivities(homePage: Int, heraldId: String?, ids: JsonArray, page: Int, pageSize: Int): Observable<MXNetResponse<JsonObject>> =
        service.loadHeraldActivities(hashMapOf("homePage" to homePage, "heraldId" to heraldId, "ids" to ids,
            "page" to page, "pageSize" to pageSize)).compose(MXNetTransformer())

    /**
     * Unlike the other methods, the payload here is a typed list of LiveInfo rather than a raw
     * JsonObject.
     */
    fun getHeraldCopyList(): Observable<MXNetResponse<List<LiveInfo>>> =
        service.getHeraldCopyList().compose(MXNetTransformer())

    /**
     * 类目的策略配置 of one key, such as the category description
     */
    fun getStrategyConfig(key: String, categoryId: String?): Observable<MXNetResponse<StrategyConfig>> =
        service.getStrategyConfig(key, categoryId).compose(MXNetTransformer())

    /**
     * 首页一页活动: the category's activities of the given ids, with the special title
     */
    fun getActivityToday(homePage: Int, categoryId: String?, ids: JsonArray, page: Int, pageSize: Int): Observable<MXNetResponse<JsonObject>> =
        service.getActivityToday(hashMapOf("homePage" to homePage, "categoryId" to categoryId, "ids" to ids,
            "page" to page, "pageSize" to pageSize)).compose(MXNetTransformer())
}
