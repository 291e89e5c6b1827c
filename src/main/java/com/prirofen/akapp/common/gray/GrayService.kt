/*
 * Fetches hit flags for every GrayType key in one batch request and caches each returned flag in
 * AppSettings under "GRAY_" plus the key. Feature checks then answer from that cache alone. Until
 * request succeeds, or after clear, every check reads the default 0 and returns false. An empty or
 * failed response leaves earlier cached flags in place, and the consumer learns only whether a
 * non-empty list arrived.
 */
package com.prirofen.akapp.common.gray

import androidx.core.util.Consumer
import com.prirofen.akapp.api.AKCNetObserver
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 商家端灰度服务
 */
object GrayService {

    /**
     * Unlike the model classes, this proxy sets write, read and connect timeouts explicitly, each
     * to 5.
     */
    private var service: GrayServiceApi = MXNetServiceRouter.get().createApi(
        GrayServiceApi::class.java,
        MXNetOptions.create(MXGatewayRouter.get().mallShop)
            .writeTimeout(5)
            .readTimeout(5)
            .connectTimeout(5)
            .addAppSign()
    )

    @JvmStatic
    fun request(consumer: Consumer<Boolean>) {
        // Collects every GrayType key in declaration order into a list sized to the enum count,
        // six for now.
        val bwlCodes = ArrayList<String>(GrayType.values().size).apply {
            GrayType.values().forEach {
                add(it.key)
            }
        }
        val map = hashMapOf<String, Any?>("bwlCodes" to bwlCodes)
        service.grayControl(map)
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<List<GrayModel>>() {
                override fun onSuccess(data: List<GrayModel>?) {
                    // Reports false without writing AppSettings, so flags cached earlier stay as
                    // they were.
                    if (data == null || data.isEmpty()) {
                        consumer.accept(false)
                        return
                    }
                    // Each key takes the first case-insensitive match. If only B-MATERIAL-NEWS
                    // comes back with isHit 1, GRAY_B-MATERIAL-NEWS becomes 1 and the other five
                    // entries are untouched.
                    bwlCodes.forEach {
                        // A null bwlCode never matches, since String?.equals returns false against
                        // a non-null key.
                        val model = data.firstOrNull { model ->
                            model.bwlCode.equals(it, ignoreCase = true)
                        }
                        if (model != null) {
                            AppSettings.set("GRAY_$it", model.isHit)
                        }
                    }
                    // True even when no returned code matched any key.
                    consumer.accept(true)
                }

                // Logs the error and reports false without changing any cached flag.
                override fun onFailed(e: MXNetException) {
                    MXLog.e("GrayService", e)
                    consumer.accept(false)
                }
            })
    }

    @JvmStatic
    fun isGraying(type: GrayType): Boolean {
        // Only a stored value of exactly 1 counts; 0, any other number, or a missing entry gives
        // false.
        return AppSettings.get("GRAY_${type.key}", 0) == 1
    }

    @JvmStatic
    fun clear() {
        // Removes the cached flag for each current key, so checks return false until the next
        // successful request.
        GrayType.values().forEach {
            AppSettings.remove("GRAY_${it.key}")
        }
    }

    /**
     * Private, so only this object reaches the batch endpoint.
     */
    private interface GrayServiceApi {
        @POST("/api/mshop/mshop-aggr-prod/outer/common/bwl/isHitByBatch")
        fun grayControl(@Body map: HashMap<String, Any?>): Observable<MXNetResponse<List<GrayModel>>>
    }

    @JvmStatic
    fun isNewMaterialCreate(): Boolean {
        // True when any one of the three material keys is hit.
        return isGraying(GrayType.B_MATERIAL_CREATE_V2) ||
                isGraying(GrayType.B_MATERIAL_CREATE_V3) ||
                isGraying(GrayType.B_MATERIAL_INCOME)
    }

    @JvmStatic
    fun isVideoBuy(): Boolean {
        return isGraying(GrayType.B_INDEX_VIDEO_BUY)
    }

    @JvmStatic
    fun isFlashNews(): Boolean {
        return isGraying(GrayType.B_MATERIAL_NEWS)
    }

    fun isVideoBuyAndFlashNews(): Boolean {
        // Requires both flags to be 1. It has no @JvmStatic, so Java callers reach it through
        // GrayService.INSTANCE.
        return isGraying(GrayType.B_INDEX_VIDEO_BUY) && isGraying(GrayType.B_MATERIAL_NEWS)
    }
}
