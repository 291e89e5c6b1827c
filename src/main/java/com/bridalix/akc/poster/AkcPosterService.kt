/*
 * Asks PosterApiModel for a poster and passes the response to the caller's callback, asking again
 * when no image URL comes back. The forward type is read from the settings before every request. A
 * failed request is logged and then fed into the same consumer as a null response, so the retry
 * rule covers errors as well as empty results.
 */
package com.bridalix.akc.poster

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.akc.protocol.poster.IAkcPosterService
import com.bridalix.akc.protocol.poster.entity.ContentExtra
import com.bridalix.akc.protocol.poster.entity.ResponseGeneratePoster
import com.bridalix.akc.protocol.poster.entity.ScodeBizContentExtraObj
import com.bridalix.akc.protocol.poster.listener.OnPosterUrlCallback
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import io.reactivex.functions.Consumer

@Route("/akc/service/poster")
@Export
class AkcPosterService : IAkcPosterService {

    companion object {
        const val TAG = "AkcPosterService"
    }

    override fun init(bundle: Bundle?) {
    }

    override fun generatePoster(
        contentType: String?,
        contentId: String?,
        materialId: String?,
        src: String?,
        sid: String?,
        skuId : String?,
        retry: Int?,
        posterCode: String?,
        contentExtra: ContentExtra?,
        contentExtraObj : ScodeBizContentExtraObj?,
        onPosterUrlCallback: OnPosterUrlCallback?
    ) {
        MXLog.i(
            TAG,
            "generatePoster, retry=${retry}, contentId=${contentId}, contentType=${contentType}, src=${src}, sid=${sid}"
        )
        val consumer = Consumer<ResponseGeneratePoster?> {
            val url = it?.posterInfos?.firstOrNull()?.imageUrl
            // A null retry counts as 3, so no retry is made, which is also why retry!! is reached
            // only when retry is not null. Starting at 0 with no URL each time, requests go out
            // with retry 0, 1, 2 and 3, and the fourth result is delivered, even if it is null.
            if (url.isNullOrEmpty() && (retry ?: 3) < 3) {
                this.generatePoster(
                    contentType, contentId, materialId, src, sid, skuId, retry!! + 1,
                    posterCode, contentExtra, contentExtraObj, onPosterUrlCallback
                )
            } else {
                // The response may be null or have no image URL once retries run out.
                onPosterUrlCallback?.onResult(it)
            }
        }
        val forwardType = getForwardType()
        PosterApiModel.get().generatePoster(
            contentType,
            contentId,
            src,
            sid,
            skuId,
            posterCode,
            contentExtra,
            mutableListOf(forwardType),
            contentExtraObj,
            consumer,
            {
                MXLog.e(TAG, "getPosterInfo failed!", it)
                // Passing null sends a failure through the same retry logic as an empty response.
                consumer.accept(null)
            }
        )
    }

    /**
     * 海报转发到minProgram，还是 H5
     * forwardStatus 为 2 时为小程序海报，否则为 h5海报
     */
    private fun getForwardType(): String {
        // A forwardStatus of exactly 2 picks the mini-program poster, and any other value,
        // including an unset one, picks the H5 poster.
        return if (AkcSettingsRouter.get().forwardStatus == 2) {
            "MINIPOSTER"
        } else {
            "h5POSTER"
        }
    }

}
