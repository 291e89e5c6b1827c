/*
 * Declares the HTTP endpoints that the forwarding and sharing features call, each returning an
 * RxJava Observable of MXNetResponse. Query parameters travel in a HashMap bound with @QueryMap,
 * and request bodies in a HashMap bound with @Body, so callers build loosely typed maps rather
 * than request objects. Responses are parsed into typed entities where a model exists and into a
 * raw JsonObject elsewhere, which leaves field lookup by key to the caller. Every path but
 * getForwardConfigNew's shares one prefix.
 */
package com.prirofen.akapp.business.forward.service

import com.prirofen.akapp.api.entity.forward.CheckContentResult
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo
import com.prirofen.akapp.entity.ForwardEntity
import com.google.gson.JsonObject
import com.velvovio.ui.model.ForwardTemplate
import com.bridalix.akc.settings.protocol.entity.ForwardConfigModel
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Holds only annotated method declarations: the HTTP verb, the path and the parameter annotations
 * on each method define the whole request it stands for. Every path starts with "/", so Retrofit
 * resolves it against the host root of the base URL and replaces any path the base URL carries.
 */
interface ForwardService {
      /**
     * 查看转发开关配置
     */
    @GET("/aggregation-center-facade/api/app/shareFlag/isHide")
    fun getForwardStatus(): Observable<MXNetResponse<JsonObject>>

    /**
     * Sends params in the URL query and body as the serialized request body, and returns a raw
     * JsonObject. The query map comes first here and in getTabTranspondInfo, while
     * getForwardConfigNew takes the body first. Passing positional arguments in the wrong order
     * would put query fields into the body without any compile error, because both parameters have
     * the same type.
     */
    @POST("/aggregation-center-facade/api/app/share/conferenceCopyMessage")
    fun getForwardConferenceCopyLink(
        @QueryMap params: HashMap<String, Any?>,
        @Body body: HashMap<String, Any?>
    ):
        Observable<MXNetResponse<JsonObject>>

    /**
     * Unlike the other endpoints, its path lacks the shared prefix, and it takes the body before
     * the query map, so named arguments keep callers from swapping the two HashMaps. The response
     * is parsed into ForwardConfigModel rather than a JsonObject.
     */
    @POST("/api/share/unity/prod/union/getShareConfigureV2")
    fun getForwardConfigNew(
        @Body body: HashMap<String, Any?>,
        @QueryMap params: HashMap<String, Any?>
    ):
        Observable<MXNetResponse<ForwardConfigModel>>

      /**
     * 点击获取转发类型提示
     */
    @GET("/aggregation-center-facade/api/app/user/forwardType/v1.0")
    fun getForwardUserType(): Observable<MXNetResponse<JsonObject>>

    /**
     * 获取最新转发信息
     */
    @GET("/aggregation-center-facade/api/app/user/forwardmodel/v1.0")
    fun getForwardModel(): Observable<MXNetResponse<JsonObject>>

     /**
     * 获取视频商品转发信息
     */
    @GET("/aggregation-center-facade/api/app/user/forwardVideoGoods/v1.0")
    fun getLiveShortLink(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<ForwardEntity>>

        /**
     * 头部转发
     */
    @POST("/aggregation-center-facade/api/app/share/conference")
    fun getTabTranspondInfo(
        @QueryMap params: HashMap<String, Any?>,
        @Body forwardHeaderParams: HashMap<String, Any?>
    ):
        Observable<MXNetResponse<HomeTranInfoEntitiy>>

        /**
     * 确认
     */
    @POST("/aggregation-center-facade/api/app/user/postConfirm")
    fun postConfirm(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<Boolean>>

    /**
     * 转发模板配置: the poster templates, forward modes and poster tastes, each with the user's default
     */
    @POST("/aggregation-center-facade/api/app/share/yxForward/getYxForwardConfig")
    fun getForwardTemplate(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<ForwardTemplate>>

    /**
     * Makes a poster template (its masterplateKey) or a poster taste (its type) the user's default
     */
    @POST("/aggregation-center-facade/api/app/share/yxForward/saveForwardConfig")
    fun saveForwardConfig(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<Boolean>>

    /**
     * 复制链接
     */
    @GET("/aggregation-center-facade/api/app/share/copyLink")
    fun getCopyLink(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 转发链接
     */
    @GET("/aggregation-center-facade/api/app/share/shareUrl")
    fun getShareUrl(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 分享短参 (path inferred)
     */
    @GET("/aggregation-center-facade/api/app/share/encryption")
    fun getEncryption(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 转发赚钱分享信息
     */
    @GET("/aggregation-center-facade/api/app/share/shareInfo")
    fun getShareInfo(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<ShareLiveInfo>>

    /**
     * 转发设置: the forward modes, the checked one being the user's
     */
    @GET("/aggregation-center-facade/api/app/share/forwardSetting")
    fun getForwardSetting(): Observable<MXNetResponse<com.prirofen.akapp.entity.ForwardModel>>

    /**
     * 保存转发设置
     */
    @POST("/aggregation-center-facade/api/app/share/saveForwardSettings")
    fun saveForwardSettings(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 记录商品转发 (path inferred)
     */
    @POST("/aggregation-center-facade/api/app/share/saveForward")
    fun saveForward(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 文案敏感词检查 (path inferred)
     */
    @POST("/aggregation-center-facade/api/app/share/checkContent")
    fun checkContent(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<List<CheckContentResult>>>

    /**
     * 商品复制链接 (path inferred)
     */
    @GET("/aggregation-center-facade/api/app/share/product/copyLink")
    fun getProductCopyLink(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 商品转发信息 (path inferred)
     */
    @GET("/aggregation-center-facade/api/app/share/product/forwardInfo")
    fun getProductForwardInfo(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>
}
