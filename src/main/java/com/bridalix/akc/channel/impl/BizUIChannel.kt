/*
 * Shows native dialogs for channel requests and reports what the user does back through each
 * request's callback. Each show method reads its input from request.params.data. The dialog fields
 * let a second request be ignored while an earlier dialog of the same kind is still showing. The
 * product-code panel can open a material detail page, and the captcha dialog returns a token or an
 * error. The purchase-limit dialog reports confirm or dismiss as a resultType code, and the count
 * dialog returns the number the user entered.
 */
package com.bridalix.akc.channel.impl

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridalix.AkcCommonRouter
import com.bridalix.akc.channel.dialog.InputCountDialog
import com.bridalix.akc.channel.dialog.PurchaseLimitDialog
import com.bridalix.akc.channel.model.CheckProductResult
import com.bridalix.akc.common.dingxiang.VerifyCallback
import com.bridalix.akc.home.view.widget.purchase.ProductCodeDisplayDialog
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeParams
import com.bridalix.akc.home.view.widget.purchase.listener.OnProductCodeCallback
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

class BizUIChannel : IMXChannel {

    /**
     * Holds the most recently created purchase-limit dialog; it is replaced on each request that
     * reaches the FragmentActivity branch.
     */
    private var purchaseLimitDialog: PurchaseLimitDialog? = null
    private var dialog: BottomSheetDialog? = null
    /**
     * Set after the panel is shown and cleared on dismiss, so it is non-null only while a panel is
     * open.
     */
    private var productCodeDialog: ProductCodeDisplayDialog? = null
    /**
     * Checked for isShowing before a new count dialog is built; it is never cleared, so it keeps
     * the last dialog after dismissal.
     */
    private var inputCountDialog: InputCountDialog? = null

    /**
     * 显示商品码面板
     */
    fun showProductCodePanel(
        request: MXChannelRequest<ProductCodeBody>,
        callback: MXChannelCallback
    ) {
        // Only one product-code panel at a time: a repeated request returns early and never
        // invokes the callback.
        if (productCodeDialog?.isShowing == true) {
            MXLog.w(TAG, "natBizUIProductCodePanel isShowing")
            return
        }
        MXLog.i(TAG, "natBizUIProductCodePanel")
        // Each id becomes null when the body or the field is missing, and is passed on as null.
        val activityId = request.params.data?.activityId
        val activitySpuId = request.params.data?.activitySpuId
        val baseProductId = request.params.data?.baseProductId
        val paramsModel = ProductAttributeParams(activitySpuId, activityId, baseProductId)
        val codeDialog = ProductCodeDisplayDialog(request.context)
            .setParamsModel(paramsModel)
            .setCallback(object : OnProductCodeCallback {
                // Opens the material detail page with the group material number and the ids;
                // activitySpuId is sent under both the productId and activitySpuId keys.
                override fun onProductMaterialInfo(groupMaterialNo: String?) {
                    val builder = RNActivityRouter.builder()
                    val bundle = Bundle()
                    bundle.putString("materialId", groupMaterialNo)
                    bundle.putString("activityId", activityId)
                    bundle.putString("productId", activitySpuId)
                    bundle.putString("baseProductId", baseProductId)
                    bundle.putString("activitySpuId", activitySpuId)
                    builder.params(bundle)
                        .componentName(AKCPage.MaterialDetailT.url)
                        .buildStart(request.context)
                }
            })
        // Clearing the field on dismiss is what lets the next request pass the isShowing check and
        // open a fresh panel.
        codeDialog.setOnDismissListener {
            productCodeDialog = null
        }
        codeDialog.show()
        productCodeDialog = codeDialog
    }

    /**
     * 展示盯当验证码框
     */
    fun showCaptchaAlert(
        request: MXChannelRequest<VerifyBody>,
        callback: MXChannelCallback
    ) {
        val tpc = request.params.data?.tpc
        // couldClose falls back to false when either the body or the field is null.
        AkcCommonRouter.get().showVerifyDialog(
            request.context,
            false,
            request.params.data?.couldClose ?: false,
            tpc,
            object : VerifyCallback {
                // The success result always reports canceled as false; captchaToken may be null if
                // the dialog supplies none.
                override fun onSuccess(token: String?) {
                    callback.onSuccess(
                        mapOf(
                            "canceled" to false,
                            "captchaToken" to token
                        )
                    )
                }

                // A failure forwards only the description string as the error.
                override fun onFail(desc: String?) {
                    callback.onError(desc)
                }
            })
    }

    fun showPurchaseLimitDialog(
        request: MXChannelRequest<CheckProductResult>,
        callback: MXChannelCallback
    ) {
        val checkProductResult = request.params.data
        MXLog.i(TAG, "natShowLimitDialog ${checkProductResult?.checkScene}")
        // Both early returns here leave the callback uncalled, so the caller gets no result.
        if (checkProductResult == null) {
            MXLog.e(TAG, "natShowLimitDialog checkProductResult == null")
            return
        }
        val cartLineList = checkProductResult.cartLineList
        // An empty list is treated like a missing one, so no dialog is shown for zero cart lines.
        if (cartLineList == null || cartLineList.isEmpty()) {
            MXLog.e(TAG, "natShowLimitDialog cartLineList == null")
            return
        }
        if (dialog?.isShowing == true) {
            MXLog.i(TAG, "natShowLimitDialog isShowing")
            return
        }
        // When the activity is not a FragmentActivity, nothing is shown and no callback is made.
        val activity = request.activity
        if (activity is FragmentActivity) {
            purchaseLimitDialog = PurchaseLimitDialog.getInstance(
                ArrayList(cartLineList),
                checkScene = checkProductResult.checkScene,
                checkSceneTips = checkProductResult.checkSceneTips
            )
            // Confirm reports resultType 1 and dismiss reports resultType 2 through the same
            // success callback.
            purchaseLimitDialog!!.setOnConfirmListener {
                callback.onSuccess(mapOf("resultType" to 1))
            }
            purchaseLimitDialog?.setOnDismissListener {
                callback.onSuccess(mapOf("resultType" to 2))
            }
            purchaseLimitDialog!!.show(activity.supportFragmentManager, "1111")
        }
    }

    /**
     * 展示购买数量输入框
     */
    fun showInputCountDialog(
        request: MXChannelRequest<InputCountBody>,
        callback: MXChannelCallback
    ) {
        val requestBody = request.params.data
        val minCount = requestBody?.minCount
        val maxCount = requestBody?.maxCount
        val currentCount = requestBody?.currentCount
        // Logging happens before the null check, so the log line records nulls when the body is
        // absent.
        MXLog.i(TAG, "natBizUIInputCountDialog $minCount,$maxCount,$currentCount")
        if (requestBody == null) {
            MXLog.e(TAG, "natBizUIInputCountDialog requestBody == null")
            return
        }
        if (inputCountDialog?.isShowing == true) {
            MXLog.i(TAG, "natBizUIInputCountDialog isShowing")
            return
        }
        // A new dialog is built per request. Missing values default to min 1, max Int.MAX_VALUE
        // and current 1; for example, a body with only maxCount 5 gives a range of 1 to 5,
        // starting at 1.
        inputCountDialog = InputCountDialog.getInstance(request.context)
        //购买数量最小值
        inputCountDialog?.setMinCount(requestBody.minCount ?: 1)
        //购买数量最大值
        inputCountDialog?.setMaxCount(requestBody.maxCount ?: Int.MAX_VALUE)
        //初始数量
        inputCountDialog?.setCurrentCount(requestBody.currentCount ?: 1)
        // Every entered count is passed straight to the callback's success path as a bare Int.
        inputCountDialog?.setInputEditListener(object : InputCountDialog.InputListener {
            override fun onInputContent(inputCount: Int) {
                callback.onSuccess(inputCount)
            }
        })
        inputCountDialog?.show()
    }

    @Keep
    data class InputCountBody(
        var minCount: Int? = null,
        var maxCount: Int? = null,
        var currentCount: Int? = null
    )

    @Keep
    data class ProductCodeBody(
        var activityId: String?,
        var activitySpuId: String?,
        var baseProductId: String?
    )

    /**
     * couldClose defaults to false, so a body without it produces a dialog that cannot be closed.
     */
    @Keep
    data class VerifyBody(
        var tpc: String?,
        var couldClose: Boolean? = false
    )

    companion object {
        private const val TAG = "BizUIChannel"
    }
}
