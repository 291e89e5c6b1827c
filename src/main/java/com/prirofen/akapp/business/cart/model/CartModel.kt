package com.prirofen.akapp.business.cart.model

import com.prirofen.akapp.business.cart.entity.CartListCountResult
import com.prirofen.akapp.business.cart.service.CartService
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap

class CartModel {

    private var cartService: CartService = MXNetServiceRouter.get().createZuulApi(CartService::class.java)

    companion object {
        // Volatile lets the double-checked lock publish a fully built instance to other threads.
        @Volatile
        private var instance: CartModel? = null
        fun getInstance(): CartModel{
            if (instance == null){
                synchronized(CartModel::class.java){
                    if (instance == null){
                        instance = CartModel()
                    }
                }
            }
            // Safe to assert: instance is assigned above and never reset to null.
            return instance!!
        }
    }


    /**
     * 购物车商品备注
     */
    fun getRemarkProduct(cartProductId : String?, remark: String?): Observable<MXNetResponse<JsonObject>> {
        val paramMap = HashMap<String, Any?>()
        paramMap["productid"] = cartProductId
        paramMap["remark"] = remark
        paramMap["action"] = "remark"

        return cartService.getRemarkProduct(paramMap).compose(MXNetTransformer())
    }

    /**
     * 实名认证。
     */
    fun directAddressRealName(addrId: String?, realName: String?, id: String?): Observable<MXNetResponse<Int>> {
        val paramMap = HashMap<String, Any?>()
        paramMap["addrId"] = addrId
        // 身份证 去掉空格
        id?.replace(" ".toRegex(), "")?.let { paramMap["idCard"] = it }
        paramMap["name"] = realName
        paramMap["zuul"] = "1"
        paramMap["userId"] = App.getAppConfig().userId
        return cartService.directAddressRealName(paramMap).compose(MXNetTransformer())
    }

    /**
     * 查询购物车产品数
     */
    fun queryCartListCounts(): Observable<MXNetResponse<CartListCountResult>> {
        val paramMap = HashMap<String, Any?>()
        // Both ids are read on each call, so a user switch applies to the next query.
        paramMap["subUserId"] = App.getAppConfig().subUserId
        paramMap["userId"] = App.getAppConfig().userId

        return cartService.queryCartListCountsV2(paramMap).compose(MXNetTransformer())

    }

    /**
     * 加入购物车
     */
    fun addToCart(productId: String?, skuId: String?, remark: String?, promotionId: String?, liveNo: String?,
                  trackPath: Map<String, Any?>?): Observable<MXNetResponse<String>> {
        val paramMap = HashMap<String, Any?>()
        paramMap["productId"] = productId
        paramMap["skuId"] = skuId
        paramMap["remark"] = remark
        paramMap["promotionId"] = promotionId
        paramMap["liveNo"] = liveNo
        paramMap["trackPath"] = trackPath
        paramMap["userId"] = App.getAppConfig().userId
        return cartService.addToCart(paramMap).compose(MXNetTransformer())
    }
}
