/*
 * Wraps each home-page request of HomeService in an Observable that callers subscribe to. Each
 * method turns its arguments into a parameter map, hands it to the matching service call and
 * passes the result through MXNetTransformer. All methods share one service proxy built with the
 * HomeModel, and get() and getInstance() hand out one shared HomeModel, so their callers reach the
 * same client. The buoy and new4StepTask properties build a fresh Observable on each read rather
 * than keeping one.
 */
package com.prirofen.akapp.business.home.model

import com.prirofen.akapp.api.entity.Buoy
import com.prirofen.akapp.api.entity.QueryHomeDialog
import com.prirofen.akapp.business.home.entity.ActivityIdsBean
import com.prirofen.akapp.business.home.entity.MaterialVersionInfo
import com.prirofen.akapp.business.home.entity.New4StepBrandBean
import com.prirofen.akapp.business.home.entity.New4StepTaskBean
import com.prirofen.akapp.business.home.entity.New4StepTaskInfo
import com.prirofen.akapp.business.home.entity.ResourceInfo
import com.prirofen.akapp.business.home.entity.StudyFrontNotice
import com.prirofen.akapp.business.home.entity.TabsBean
import com.prirofen.akapp.business.home.service.HomeService
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

import io.reactivex.Observable

/**
 * 首页api: every call goes through the zuul gateway with the app signature, and answers on the
 * main thread.
 */
class HomeModel {

    /**
     * Built once when the HomeModel is created. The options point the client at the gateway's zuul
     * base and add the app signature, so every request made through this proxy carries both.
     */
    private val homeService: HomeService = MXNetServiceRouter.get().createApi(
        HomeService::class.java,
        MXNetOptions.create(MXGatewayRouter.get().zuul).addAppSign()
    )

    /** 首页分类 */
    fun getAppCategory(): Observable<MXNetResponse<List<ActivityCategory>>> =
        homeService.getAppCategory().compose(MXNetTransformer())

    /** 品牌索引的分类, page by page, filtered by the search text */
    fun queryActivityCategories(pageNo: Int, searchText: String): Observable<MXNetResponse<List<ActivityCategory>>> {
        // Both values become query parameters through the @QueryMap of HomeService. For example,
        // pageNo 2 and searchText "coat" give pageNo=2&searchText=coat.
        val params = hashMapOf<String, Any>("pageNo" to pageNo, "searchText" to searchText)
        return homeService.queryActivityCategories(params).compose(MXNetTransformer())
    }

    /** 首页资源位 */
    fun getResources(): Observable<MXNetResponse<List<ResourceInfo>>> =
        homeService.getResources().compose(MXNetTransformer())

    /** 浮标 */
    val buoy: Observable<MXNetResponse<List<Buoy>>>
        get() = homeService.getBuoy().compose(MXNetTransformer())

    /** 金刚位 */
    fun getIconList(categoryId: String?): Observable<MXNetResponse<JsonObject>> {
        // A null category id is sent as an empty string, because the map's values are non-null Any
        // and Retrofit's @QueryMap refuses null values. So getIconList(null) asks with categoryId
        // set to an empty string.
        val params = hashMapOf<String, Any>("categoryId" to (categoryId ?: ""))
        return homeService.getIconList(params).compose(MXNetTransformer())
    }

    fun getSuperBanner(categoryId: String?, type: Int): Observable<MXNetResponse<JsonObject>> {
        // Null handling is the same as in getIconList, and type is passed through unchanged beside
        // the category id.
        val params = hashMapOf<String, Any>("categoryId" to (categoryId ?: ""), "type" to type)
        return homeService.getSuperBanner(params).compose(MXNetTransformer())
    }

    /** 切换首页版本 */
    fun changeAppHomeVersion(type: String): Observable<MXNetResponse<JsonObject>> =
        homeService.changeAppHomeVersion(hashMapOf("type" to type)).compose(MXNetTransformer())

    /** 首页活动列表 */
    fun getActivityIds(categoryId: String?, sort: String, desc: Int): Observable<MXNetResponse<ActivityIdsBean>> {
        // sort and desc travel as given, and only the category id gets the empty-string default.
        val params = hashMapOf<String, Any>("categoryId" to (categoryId ?: ""), "sort" to sort, "desc" to desc)
        return homeService.getActivityIds(params).compose(MXNetTransformer())
    }

    /** 排序tab */
    fun getSortTabs(categoryId: String?): Observable<MXNetResponse<TabsBean>> =
        homeService.getSortTabs(hashMapOf("categoryId" to (categoryId ?: ""))).compose(MXNetTransformer())

    /** 快讯未读数 */
    fun getFlashUnreadNum(): Observable<MXNetResponse<Int>> =
        homeService.getFlashUnreadNum().compose(MXNetTransformer())

    /** 快讯标记已读 */
    fun markFlashNewsRead(): Observable<MXNetResponse<Any>> =
        homeService.markFlashNewsRead(hashMapOf()).compose(MXNetTransformer())

    /** 有学未读数 */
    fun getStudyTourUnreadNum(entry: String): Observable<MXNetResponse<Int>> =
        homeService.getStudyTourUnreadNum(hashMapOf("entry" to entry)).compose(MXNetTransformer())

    /** 有学前置通知 */
    fun getStudyFrontNoticeInfo(): Observable<MXNetResponse<StudyFrontNotice>> =
        homeService.getStudyFrontNoticeInfo().compose(MXNetTransformer())

    /** 首页弹窗 */
    fun queryHomeDialog(): Observable<MXNetResponse<QueryHomeDialog>> =
        homeService.queryHomeDialog().compose(MXNetTransformer())

    /** 新人任务 */
    val new4StepTask: Observable<MXNetResponse<New4StepTaskBean>>
        get() = homeService.getNew4StepTask().compose(MXNetTransformer())

    fun getNew4StepTaskDetail(): Observable<MXNetResponse<New4StepTaskInfo>> =
        homeService.getNew4StepTaskDetail().compose(MXNetTransformer())

    /**
     * The task id goes in the POST body as a one-entry map, not in the query. A null id is sent as
     * an empty string.
     */
    fun getNew4StepTaskComplete(taskId: String?): Observable<MXNetResponse<Boolean>> =
        homeService.getNew4StepTaskComplete(hashMapOf("taskId" to (taskId ?: ""))).compose(MXNetTransformer())

    fun getNewConsumerRecommendList(): Observable<MXNetResponse<List<New4StepBrandBean>>> =
        homeService.getNewConsumerRecommendList().compose(MXNetTransformer())

    /** 素材版本 */
    fun getMaterialVersionInfo(): Observable<MXNetResponse<MaterialVersionInfo>> =
        homeService.getMaterialVersionInfo().compose(MXNetTransformer())

    companion object {
        // @Volatile lets a thread that skips the lock see an instance that another thread has
        // fully published.
        @Volatile
        private var INSTANCE: HomeModel? = null

        // Double-checked locking: the unlocked read serves the common case. The second check
        // inside the lock stops two threads that both saw null from each building an instance.
        @JvmStatic
        fun get(): HomeModel = INSTANCE ?: synchronized(HomeModel::class.java) {
            INSTANCE ?: HomeModel().also { INSTANCE = it }
        }

        // Returns the same instance as get(), for callers that use the getInstance name.
        @JvmStatic
        fun getInstance(): HomeModel = get()
    }
}
