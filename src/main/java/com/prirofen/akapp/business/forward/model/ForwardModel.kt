/*
 * Wraps the forward (share) endpoints of ForwardService as Rx observables. Each method builds a
 * HashMap of request parameters, calls the service and passes the reply through MXNetTransformer.
 * One lazily created instance, reached by get(), holds two service proxies. service, built for the
 * Zuul gateway, serves every call but one; mailShopService, built for the mall-shop gateway with
 * an app signature, serves only getForwardConfigNew. Many requests read the user id from
 * App.getAppConfig() at call time, so they carry whichever user is signed in when the method is
 * called.
 */
package com.prirofen.akapp.business.forward.model

import android.content.Context
import android.text.TextUtils

import com.prirofen.akapp.api.entity.ForwardLinkTrack
import com.prirofen.akapp.api.entity.ForwardRecode
import com.prirofen.akapp.api.entity.forward.CheckContentResult
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo
import com.prirofen.akapp.business.forward.service.ForwardService
import com.prirofen.akapp.entity.ForwardEntity
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.velvovio.ui.model.ForwardTemplate
import com.bridalix.akc.settings.protocol.entity.ForwardConfigModel
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.StringUtils

import io.reactivex.Observable

class ForwardModel {

    companion object {
        @Volatile
        private var instance: ForwardModel? = null
        fun get(): ForwardModel {
            if (instance == null) {
                synchronized(ForwardModel::class.java) {
                    if (instance == null) {
                        instance = ForwardModel()
                    }
                }
            }
            // instance is set inside the block before control leaves it and is never cleared in
            // this class, so !! does not throw here.
            return instance!!
        }
    }


    /**
     * Created once per instance and shared by all calls except getForwardConfigNew.
     */
    private val service = MXNetServiceRouter.get().createZuulApi(ForwardService::class.java)

    /**
     * 转发设置: the forward modes (forwardList), the checked one being the user's
     */
    fun getForwardSetting(): Observable<MXNetResponse<com.prirofen.akapp.entity.ForwardModel>> {
        return service.getForwardSetting().compose(MXNetTransformer())
    }

    /**
     * 返回转发的状态是否需要重新转发
     */
    fun getForwardStatus(): Observable<MXNetResponse<JsonObject>> {
        return service.getForwardStatus()
            .compose(MXNetTransformer())
    }

    /**
     * 获取下单转发的信息
     *
     * @param shareOnlyId 基于SKU转发的shareOnlyId
     */
    fun getTabTranspondInfo(shareOnlyId: String?, shareType: String?, json: String?): Observable<MXNetResponse<HomeTranInfoEntitiy>> {
        // Two maps go to the service as separate arguments: hashMap holds only the convert flag,
        // and map holds the user id and share fields.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["convert"] = "on"
        val map: HashMap<String, Any?> = HashMap()
        map["userid"] = App.getAppConfig().userId
        map["shareOnlyId"] = shareOnlyId
        map["shareType"] = shareType
        // A null or empty json leaves extensionInfo out of the map entirely instead of storing a
        // blank value.
        if (!TextUtils.isEmpty(json)) {
            map["extensionInfo"] = json
        }
        return service.getTabTranspondInfo(hashMap, map).compose(MXNetTransformer())
    }


    /**
     * 客户分享弹窗
     */
    fun getForwardUserType(): Observable<MXNetResponse<JsonObject>> {
        return service.getForwardUserType()
            .compose(MXNetTransformer())
    }

    /***
     * 2、转发首页最后一屏道具配置接口
     */
    fun getForwardModel(): Observable<MXNetResponse<JsonObject>> {
        return service.getForwardModel()
            .compose(MXNetTransformer())
    }

    /***
     * 首页-分享-获取转发带链接口
     */
    fun getForwardConferenceCopyLink(
        shareOnlyId: String?,
        shareType: String?,
        json: String?,
    ): Observable<MXNetResponse<JsonObject>> {
        // Built exactly like getTabTranspondInfo, with the same two maps, the same keys and the
        // same rule for extensionInfo; only the endpoint differs.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["convert"] = "on"
        val map: HashMap<String, Any?> = HashMap()
        map["userid"] = App.getAppConfig().userId
        map["shareOnlyId"] = shareOnlyId
        map["shareType"] = shareType
        if (!TextUtils.isEmpty(json)) {
            map["extensionInfo"] = json
        }
        return service.getForwardConferenceCopyLink(hashMap, map)
            .compose(MXNetTransformer())
    }

    /***
     * 转发流水
     */
    fun postConfirm(forwardLinkTrack: ForwardLinkTrack?): Observable<MXNetResponse<Boolean>> {
        // A null track gives an empty list, so the request is still made with list set to an empty
        // list instead of being skipped.
        val list: MutableList<ForwardLinkTrack> = ArrayList()
        if (forwardLinkTrack != null) {
            list.add(forwardLinkTrack)
        }
        return postConfirm(list)
    }

    /***
     * 转发流水
     */
    fun postConfirm(forwardLinkTrack: List<ForwardLinkTrack>?): Observable<MXNetResponse<Boolean>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        // A null argument is stored as a null value under list, not dropped.
        hashMap["list"] = forwardLinkTrack
        return service.postConfirm(hashMap).compose(MXNetTransformer())
    }

    /**
     * 转发模板配置; masterplateKeys (210, 220, 230) keeps only those poster templates, null keeps all.
     */
    fun getForwardTemplate(isQuickForward: Boolean, masterplateKeys: List<Int>?): Observable<MXNetResponse<ForwardTemplate>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["userId"] = App.getAppConfig().userId
        hashMap["isQuickForward"] = isQuickForward
        if (masterplateKeys != null) {
            hashMap["masterplateKeys"] = masterplateKeys
        }
        return service.getForwardTemplate(hashMap).compose(MXNetTransformer())
    }

    /**
     * saveMasterplate, saveForwardTaste and savePosterMode all call saveForwardConfig. Each sends
     * the user id plus the one setting it changes, so one call updates one setting.
     */
    fun saveMasterplate(masterplateKey: Int): Observable<MXNetResponse<Boolean>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["userId"] = App.getAppConfig().userId
        hashMap["masterplateKey"] = masterplateKey
        return service.saveForwardConfig(hashMap).compose(MXNetTransformer())
    }

    fun saveForwardTaste(type: Int): Observable<MXNetResponse<Boolean>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["userId"] = App.getAppConfig().userId
        hashMap["forwardTaste"] = type
        return service.saveForwardConfig(hashMap).compose(MXNetTransformer())
    }

    /**
     * 海报模式: 1 旧海报, 2 新海报
     */
    fun savePosterMode(posterMode: Int): Observable<MXNetResponse<Boolean>> =
        service.saveForwardConfig(hashMapOf("userId" to App.getAppConfig().userId, "posterMode" to posterMode))
            .compose(MXNetTransformer())

    /**
     * 文案敏感词检查: one result per text, in the order given
     */
    fun checkContent(contents: List<String>?): Observable<MXNetResponse<List<CheckContentResult>>> =
        service.checkContent(hashMapOf("contents" to contents)).compose(MXNetTransformer())

    /**
     * 商品复制链接: the product's link (linkInfo) in the given mode
     */
    fun getProductCopyLink(productId: String?, accessEnv: Int, remark: String?): Observable<MXNetResponse<JsonObject>> =
        service.getProductCopyLink(hashMapOf("productId" to productId, "accessEnv" to accessEnv, "remark" to remark))
            .compose(MXNetTransformer())

    /**
     * 商品转发信息: the product's forward modes, link and poster
     */
    fun getProductForwardInfo(productId: String?, remark: String?): Observable<MXNetResponse<JsonObject>> =
        service.getProductForwardInfo(hashMapOf("productId" to productId, "remark" to remark)).compose(MXNetTransformer())

    /**
     * The user id goes under invUserCode and the live id under videoId. liveType is left out
     * whenever StringUtils.isEmpty reports it empty.
     */
    fun getLiveShortLink(
        liveId: String?,
        liveType: String?,
    ): Observable<MXNetResponse<ForwardEntity>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["invUserCode"] = App.getAppConfig().userId
        hashMap["videoId"] = liveId
        if (!StringUtils.isEmpty(liveType)) {
            hashMap["liveType"] = liveType
        }
        return service.getLiveShortLink(hashMap)
            .compose(MXNetTransformer())
    }


    /**
     * 复制链接: the activity's link (linkInfo) in the given mode (1 shop, 2 mini program)
     */
    fun getCopyLink(productId: String?, accessEnv: Int, remark: String?): Observable<MXNetResponse<JsonObject>> {
        // All three keys are always put in, and a null productId or remark is kept as a null
        // entry.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["productId"] = productId
        hashMap["accessEnv"] = accessEnv
        hashMap["remark"] = remark
        return service.getCopyLink(hashMap).compose(MXNetTransformer())
    }

    /**
     * 转发链接: the share URL and its requestId
     */
    fun getShareUrl(remark: String?, productId: String?, accessEnv: Int): Observable<MXNetResponse<JsonObject>> {
        // Sends the same three keys as getCopyLink to a different endpoint. The parameters come in
        // a different order here, remark first, so callers must not swap them.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["productId"] = productId
        hashMap["accessEnv"] = accessEnv
        hashMap["remark"] = remark
        return service.getShareUrl(hashMap).compose(MXNetTransformer())
    }

    /**
     * 分享短参: the short code ("encryption") of a markup share's query, for its short link
     */
    fun getEncryption(id: String?): Observable<MXNetResponse<JsonObject>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["id"] = id
        return service.getEncryption(hashMap).compose(MXNetTransformer())
    }

    /**
     * 转发赚钱: the activity's share info
     */
    fun getShareInfo(remark: String?, productId: String?): Observable<MXNetResponse<ShareLiveInfo>> {
        // Same map as getShareUrl, minus accessEnv.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["productId"] = productId
        hashMap["remark"] = remark
        return service.getShareInfo(hashMap).compose(MXNetTransformer())
    }

    /**
     * 保存转发设置: reports a forward of the activity (liveId), with its products' settings if any
     */
    fun saveForwardSettings(
        liveId: String?,
        productId: String?,
        forwardInfos: List<ForwardRecode>?,
        remark: String?,
    ): Observable<MXNetResponse<JsonObject>> {
        // All four keys are always present, and any null argument is kept as a null entry rather
        // than left out.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["liveId"] = liveId
        hashMap["productId"] = productId
        hashMap["forwardInfos"] = forwardInfos
        hashMap["remark"] = remark
        return service.saveForwardSettings(hashMap).compose(MXNetTransformer())
    }

    /**
     * Both maps stay empty, so the only parameters added are those from mailShopService's options.
     * The call goes through mailShopService instead of service.
     */
    fun getForwardConfigNew(): Observable<MXNetResponse<ForwardConfigModel>> {
        val hashMap: HashMap<String, Any?> = HashMap()
        val map: HashMap<String, Any?> = HashMap()
        return mailShopService.getForwardConfigNew(map, hashMap).compose(MXNetTransformer())
    }

    /**
     * Targets the mall-shop gateway instead of Zuul and adds an app signature via addAppSign. It
     * is declared below getForwardConfigNew, but as a property initializer it still runs during
     * construction, before any method can be called.
     */
    private val mailShopService =
        MXNetServiceRouter.get().createApi(
            ForwardService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign()
        )


    /**
     * 记录商品的一次转发: the reply's "list" holds each product's forward record. The path is
     * inferred from the share requests beside it.
     */
    fun saveForward(context: Context, liveId: String?, productId: String?, remark: String?, forwardType: Int): Observable<MXNetResponse<JsonObject>> {
        // The user id goes under userId next to the four given fields, and null arguments are kept
        // as null entries.
        val hashMap = hashMapOf<String, Any?>("liveId" to liveId, "productId" to productId, "remark" to remark,
            "forwardType" to forwardType, "userId" to App.getAppConfig().userId)
        return service.saveForward(hashMap).compose(MXNetTransformer())
    }
}
