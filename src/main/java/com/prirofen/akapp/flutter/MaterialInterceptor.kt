/*
 * Maps router paths to native page launches for material, group, circle, notes and user screens,
 * and to opening WeChat. Each @Route method reads its @Extra values, packs them into a Bundle for
 * RNActivityRouter or into key-value pairs for an AKCPage builder, and starts the page with the
 * given context. The material, group and circle detail routes also add the current userChannel
 * from settings at call time. openMaterialDetail is the only route that chooses between targets,
 * and on one branch it hands off to openCircleDetail.
 */
package com.prirofen.akapp.flutter

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.common.gray.GrayService
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.utils.ToastUtils

object MaterialInterceptor {

    /**
     * 跳转微信
     */
    @Route(value = ["/wechat"])
    @JvmStatic fun jumpWechat(
        @Extra context: Context
    ) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // Explicit component of WeChat's launcher activity, so WeChat opens at its entry
            // screen, as a home-screen launch would.
            val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The context may not be an Activity, and starting an activity from such a context
            // without a new task fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = componentName
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Thrown when that component is missing, usually because WeChat is not installed; the
            // user gets a toast instead of a crash.
            ToastUtils.getInstance().showShort("请先安装微信")
        }
    }

    /**
     * 素材详情
     */
    @Route(value = ["/materialDetail"])
    @JvmStatic fun openMaterialDetail(
        @Extra context: Context,
        @Extra materialId: String?,
        @Extra groupId: String?,
        @Extra circleId: String?,
        @Extra activityId: String?,
        @Extra productId: String?,
        @Extra isProduct: Boolean?,
        @Extra baseProductId: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra circleDetail: String?,
        @Extra isMaterialUpgrade: Boolean?,
        @Extra queryAllGoodMaterialFlag: Boolean?,
        @Extra activitySpuId: String?,
        @Extra mAuditStatus: String?
    ) {
        // TextUtils.isEmpty treats null and "" the same. There are three cases: both groupId and
        // circleId set, only circleId set, or no circleId. For example, groupId="g1" with
        // circleId="c1" takes this branch, and groupId="g1" with circleId=null takes the last one.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(circleId)) {
            RNActivityRouter.builder().apply {
                val bundle = Bundle()
                // On this branch groupId, not materialId, fills the materialId key, and
                // mAuditStatus and circleId are not sent.
                bundle.putString("materialId", groupId)
                bundle.putString("activityId", activityId)
                bundle.putString("productId", productId)
                // Nullable Booleans from the route default to false, so the page always gets a
                // value.
                bundle.putBoolean("isProduct", isProduct ?: false)
                bundle.putString("activitySpuId", activitySpuId)
                bundle.putString("baseProductId", baseProductId)
                bundle.putString("src", src)
                bundle.putString("sid", sid)
                bundle.putInt("userChannel", AkcSettingsRouter.get().userChannel)
                bundle.putString("circleDetail", circleDetail)
                bundle.putBoolean("isMaterialUpgrade", isMaterialUpgrade ?: false)
                params(bundle).componentName(AKCPage.MaterialDetailT.url).buildStart(context)
            }
        } else if (!TextUtils.isEmpty(circleId)) {
            // groupId and circleDetail are not forwarded on this path.
            openCircleDetail(
                context = context,
                circleId = circleId,
                materialId = materialId,
                activityId = activityId,
                productId = productId,
                baseProductId = baseProductId,
                src = src,
                sid = sid,
                mAuditStatus = mAuditStatus,
            )
        } else {
            RNActivityRouter.builder().apply {
                var materialIdTemp = materialId
                // materialId wins when non-empty, otherwise groupId is sent as it is. For example,
                // materialId="" with groupId="g1" sends "g1", and with groupId=null it sends null.
                materialIdTemp = if (!TextUtils.isEmpty(materialIdTemp)) materialIdTemp else groupId
                val bundle = Bundle()
                bundle.putString("materialId", materialIdTemp)
                bundle.putString("activityId", activityId)
                bundle.putString("productId", productId)
                bundle.putBoolean("isProduct", isProduct ?: false)
                bundle.putString("activitySpuId", activitySpuId)
                bundle.putString("baseProductId", baseProductId)
                bundle.putString("src", src)
                bundle.putString("sid", sid)
                bundle.putInt("userChannel", AkcSettingsRouter.get().userChannel)
                bundle.putString("circleDetail", circleDetail)
                bundle.putBoolean("isMaterialUpgrade", isMaterialUpgrade ?: false)
                // Only this branch sends mAuditStatus to the material detail page.
                bundle.putString("mAuditStatus", mAuditStatus)
                params(bundle).componentName(AKCPage.MaterialDetailT.url).buildStart(context)
            }
        }
    }

    /**
     * 招商组货集详情
     */
    @Route(value = ["/groupDetail"])
    @JvmStatic fun openGroupDetail(
        @Extra context: Context,
        @Extra groupId: String?,
        @Extra activityId: String?,
        @Extra productId: String?,
        @Extra baseProductId: String?,
        @Extra src: String?,
        @Extra sid: String?,
        @Extra materialId: String?,
        @Extra activitySpuId: String?
    ) {
        RNActivityRouter.builder().apply {
            val bundle = Bundle()
            // The order is the reverse of openMaterialDetail's last branch: groupId fills
            // materialId unless it is empty, and only then is materialId used.
            bundle.putString("materialId", if (TextUtils.isEmpty(groupId)) materialId else groupId)
            bundle.putString("activityId", activityId)
            bundle.putString("productId", productId)
            bundle.putString("baseProductId", baseProductId)
            bundle.putString("activitySpuId", activitySpuId)
            bundle.putString("src", src)
            bundle.putString("sid", sid)
            bundle.putInt("userChannel", AkcSettingsRouter.get().userChannel)
            params(bundle).componentName(AKCPage.MaterialDetailT.url).buildStart(context)
        }
    }

    /**
     * 圈子详情
     */
    @Route(value = ["/circleDetail"])
    @JvmStatic fun openCircleDetail(
        @Extra context: Context,
        @Extra circleId: String? = null,
        @Extra activityId: String? = null,
        @Extra productId: String? = null,
        @Extra baseProductId: String? = null,
        @Extra src: String? = null,
        @Extra sid: String? = null,
        @Extra materialId: String? = null,
        @Extra mAuditStatus: String? = null,
    ) {
        // The default nulls let openMaterialDetail call this with named arguments and leave the
        // rest out. Unlike the Bundle routes, values go in as pairs even when null, and
        // userChannel is read at call time.
        AKCPage.CircleDetail.builder().arguments(
            "circleId" to circleId,
            "materialId" to materialId,
            "activityId" to activityId,
            "productId" to productId,
            "baseProductId" to baseProductId,
            "src" to src,
            "sid" to sid,
            "userChannel" to AkcSettingsRouter.get().userChannel,
            "mAuditStatus" to mAuditStatus
        ).start(context)
    }

    /**
     * 素材笔记详情
     */
    @Route(value = ["/notesDetail"])
    @JvmStatic fun notesDetail(
        @Extra context: Context,
        @Extra materialId: String?,
        @Extra activitySpuId: String?
    ) {
        // Only materialId and activitySpuId are sent. No userChannel is added here, unlike the
        // other launches of the same page.
        RNActivityRouter.builder().apply {
            val bundle = Bundle()
            bundle.putString("materialId", materialId)
            bundle.putString("activitySpuId", activitySpuId)
            params(bundle).componentName(AKCPage.MaterialDetailT.url).buildStart(context)
        }
    }

    /**
     * 素材MORE
     */
    @Route(value = ["/materialMore"])
    @JvmStatic fun openMaterialMore(
        @Extra context: Context,
        @Extra src: String?,
        @Extra bizInfo: String?
    ) {
        // Opens the MaterialMore page rather than MaterialDetailT, passing src and bizInfo as
        // given.
        RNActivityRouter.builder().apply {
            val bundle = Bundle().apply {
                putString("src", src)
                putString("bizInfo", bizInfo)
            }
            params(bundle).componentName(AKCPage.MaterialMore.url).buildStart(context)
        }
    }

    /**
     * 素材user
     */
    @Route(value = ["/materialUser"])
    @JvmStatic fun openMaterialUser(
        @Extra context: Context,
        @Extra userId: String?,
        @Extra materialUserId: String?,
        @Extra avatar: String?,
        @Extra nickName: String?,
        @Extra isNeedRefresh: Boolean?,
        @Extra creatorCode: String?,
        @Extra creatorType: Int?
    ) {
        // isNeedRefresh stays nullable here rather than defaulting to false, and isInGray is read
        // from GrayService on every call instead of coming from the caller.
        AKCPage.MaterialUser.builder().arguments(
            "userId" to userId,
            "materialUserId" to materialUserId,
            "avatar" to avatar,
            "nickName" to nickName,
            "isNeedRefresh" to isNeedRefresh,
            "isInGray" to GrayService.isNewMaterialCreate(),
            "creatorCode" to creatorCode,
            "creatorType" to creatorType
        ).start(context)
    }

    /**
     * 素材收藏夹
     */
    @Route(value = ["/materialCollection"])
    @JvmStatic fun openMaterialCollection(
        @Extra context: Context
    ) {
        // Starts the collection page with an empty argument list.
        AKCPage.MaterialCollectionT.builder().arguments().start(context)
    }
}
