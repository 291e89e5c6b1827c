/*
 * Works out which product detail page to open from an activity and product id or from an skc id,
 * then opens it. requestConvertProductId chooses one of three id sources. Two of them first run a
 * conversion request behind a loading dialog. Each path that yields a ProductRouterParams passes
 * it to handlerProductMaterialDetailSwitch, which asks the material-switch endpoint and then
 * routes through AKCRouter. The most recent loading dialog lives in a shared field that getDialog
 * exposes. A failed conversion shows a toast and opens no page.
 */
package com.bridalix.akc.protocol.business

import android.content.Context

import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.protocol.router.AKCRouter
import com.bridalix.arch.dialog.MXLoadingDialog
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.sign.MXV1Sign
import com.bridalix.arch.utils.ToastUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

/**
 * <p>授权活动id转换Model</p>
 */
object ConvertProductIdModel {

    @JvmStatic
    fun requestConvertProductId(
        context: Context,
        activityId: String?,
        productId: String?,
        skcId: String?,
        selectSkuId: String?,
        firstSalePropertyValue: String?,
        needConvert: Boolean?,
        productNum: String?,
        firstImageUrl: String?
    ) {
        // The skc route is taken only when productId is null or blank and skcId has text. For
        // example, productId "" with skcId "S1" converts by skc, while a blank productId with a
        // null skcId falls through to the branches below.
        if (productId.isNullOrBlank() && !skcId.isNullOrEmpty()) {
            convertProductId(context, skcId, selectSkuId, firstSalePropertyValue, firstImageUrl, Consumer {
                handlerProductMaterialDetailSwitch(context, it)
            })
        } else {
            // A needConvert of null counts as false, so the given ids are routed without a
            // conversion request.
            if (needConvert == true) {
                requestConvert(context, activityId, productId, productNum, selectSkuId, firstSalePropertyValue, firstImageUrl, Consumer {
                    handlerProductMaterialDetailSwitch(context, it)
                })
            } else {
                handlerProductMaterialDetailSwitch(context, ProductRouterParams(activityId, productId, selectSkuId, firstSalePropertyValue, firstImageUrl))
            }
        }
    }

    private fun handlerProductMaterialDetailSwitch(context: Context, params: ProductRouterParams?) {
        requestProductMaterialDetailSwitch(context, params?.productId, Consumer {
            // Material data is attached only when switchStatus is 1 and materialNo is non-empty. A
            // null bean, which the switch request delivers on failure, still opens the plain
            // detail page.
            if (it != null && it.switchStatus == 1) {
                if (it.materialNo.isNullOrEmpty()) {
                    AKCRouter.get().jumpToProductDetail(params?.activityId, params?.productId, params?.selectSkuId, firstSalePropertyValue = params?.firstSalePropertyValue, firstImageUrl = params?.firstImageUrl)
                } else {
                    AKCRouter.get().jumpToProductDetail(params?.activityId, params?.productId, params?.selectSkuId, firstSalePropertyValue = params?.firstSalePropertyValue, materialNo = it.materialNo, showForwardBtn = it.showFlag, firstImageUrl = params?.firstImageUrl)
                }
            } else {
                AKCRouter.get().jumpToProductDetail(params?.activityId, params?.productId, params?.selectSkuId, firstSalePropertyValue = params?.firstSalePropertyValue, firstImageUrl = params?.firstImageUrl)
            }
        })
    }


    /**
     * Built on first use against the host from MXGatewayRouter.getMallShop(), with MXV1Sign added
     * as an interceptor for requests of this API.
     */
    private val api: ConvertProductAPI by lazy {
        MXNetServiceRouter.get().createApi(ConvertProductAPI::class.java, MXNetOptions.create(MXGatewayRouter.get().getMallShop()).addInterceptor(MXV1Sign()))
    }

    /**
     * Latest loading dialog shown by a conversion request, shared with
     * ConvertProductIdThenActionObserver through getDialog.
     */
    private var dialog: MXLoadingDialog? = null

    private fun releaseLoading(loading: MXLoadingDialog) {
        loading.dismiss()
        // Clears the field only while it still holds this dialog, so an earlier request that
        // finishes late cannot drop the reference to a newer one.
        if (dialog === loading) {
            dialog = null
        }
    }

    /**
     * skcId-->ConvertProductId授权活动Id转换
     */
    private fun convertProductId(context: Context, skcId: String?, selectSkuId: String?, firstSalePropertyValue: String?, firstImageUrl: String?, consumer: Consumer<ProductRouterParams>?) {
        // The dialog is kept in a singleton field and replaced on each call; getDialog returns
        // only the most recent one while it is showing.
        val loading = MXLoadingDialog(context)
        dialog = loading
        loading.show()
        api.convertProductId(hashMapOf<String, Any>("skcIds" to listOf(skcId), "convertType" to 1))
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<List<ConvertProductBean>>(context) {

                override fun onSuccess(data: List<ConvertProductBean>?) {
                    releaseLoading(loading)
                    // A null or empty list still navigates, with null activity and product ids.
                    val firstOrNull = data?.firstOrNull()
                    consumer?.accept(ProductRouterParams(firstOrNull?.activityId, firstOrNull?.activitySpuId, selectSkuId, firstSalePropertyValue, firstImageUrl))
                }

                // On failure the consumer is not called, so no page opens.
                override fun onFailed(e: MXNetException) {
                    releaseLoading(loading)
                    if (!e.message.isNullOrBlank()) {
                        ToastUtils.getInstance().showShort(e.message)
                    }
                }
            })
    }

    /**
     * activitySpuId-->activitySpuId授权活动Id转换
     */
    private fun requestConvert(context: Context, activityId: String?, activitySpuId: String?, productNum: String?, selectSkuId: String?, firstSalePropertyValue: String?, firstImageUrl: String?, consumer: Consumer<ProductRouterParams>?) {
        val loading = MXLoadingDialog(context)
        dialog = loading
        loading.show()
        api.converter(hashMapOf("activitySpuId" to activitySpuId, "productNum" to productNum))
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<ConvertResult>(context) {
                override fun onSuccess(data: ConvertResult?) {
                    releaseLoading(loading)
                    // Only an explicit false keeps the caller's ids. True or null takes the
                    // server's ids, and a null response also lands here, giving null ids.
                    if (data?.isConverter == false) {
                        consumer?.accept(ProductRouterParams(activityId, activitySpuId, selectSkuId, firstSalePropertyValue, firstImageUrl))
                    } else {
                        consumer?.accept(ProductRouterParams(data?.activityId, data?.activitySpuId, selectSkuId, firstSalePropertyValue, firstImageUrl))
                    }
                }

                override fun onFailed(e: MXNetException) {
                    releaseLoading(loading)
                    if (!e.message.isNullOrBlank()) {
                        ToastUtils.getInstance().showShort(e.message)
                    }
                }
            })
    }

    private fun requestProductMaterialDetailSwitch(context: Context, activitySpuCode: String?, consumer: Consumer<ProductMaterialDetailSwitchBean>?) {
        // The scene is fixed to PRODUCT_DETAIL, and activitySpuCode carries the resolved product
        // id.
        api.requestProductMaterialDetailSwitch(hashMapOf("activitySpuCode" to activitySpuCode, "scene" to "PRODUCT_DETAIL"))
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<ProductMaterialDetailSwitchBean>(context) {
                override fun onSuccess(data: ProductMaterialDetailSwitchBean?) {
                    consumer?.accept(data)
                }

                override fun onFailed(e: MXNetException) {
                    // Passing null on failure lets handlerProductMaterialDetailSwitch fall back to
                    // the plain detail page instead of stopping.
                    consumer?.accept(null)
                    if (!e.message.isNullOrBlank()) {
                        ToastUtils.getInstance().showShort(e.message)
                    }
                }
            })
    }

    fun getDialog(): MXLoadingDialog? {
        return dialog
    }
}
