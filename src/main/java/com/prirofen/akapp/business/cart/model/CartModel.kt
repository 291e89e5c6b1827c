/*
 * Sends the app's cart requests: each method builds a parameter map, calls the matching
 * CartService method and composes the reply with MXNetTransformer before handing the Observable to
 * the caller. The service is created through MXNetServiceRouter's Zuul API when a CartModel is
 * built, and getInstance hands out one shared instance made lazily under double-checked locking.
 * Most requests also take userId or subUserId from App.getAppConfig() at the moment the method is
 * called. getCartProducts sends an empty string when addrId is null.
 */
package com.prirofen.akapp.business.cart.model

import com.prirofen.akapp.api.entity.CartProduct
import com.prirofen.akapp.api.entity.FreightInfoVO
import com.prirofen.akapp.business.cart.entity.CartListCountResult
import com.prirofen.akapp.business.cart.entity.CartProductResult
import com.prirofen.akapp.business.cart.service.CartService
import com.prirofen.akapp.fragment.model.CartSplitOrder
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap

class CartModel {

    /**
     * Created once per CartModel, so callers that go through getInstance share a single service.
     */
    private var cartService: CartService = MXNetServiceRouter.get().createZuulApi(CartService::class.java)

    companion object {
        // @Volatile lets other threads see the write made in getInstance when they pass the
        // unlocked null check.
        @Volatile
        private var instance: CartModel? = null
        fun getInstance(): CartModel{
            if (instance == null){
                synchronized(CartModel::class.java){
                    // Checked again inside the lock so that two threads which both saw null still
                    // build only one CartModel.
                    if (instance == null){
                        instance = CartModel()
                    }
                }
            }
            // Not null here, because the branch above assigns it whenever it was null.
            return instance!!
        }
    }


    /**
     * 购物车商品备注
     */
    fun getRemarkProduct(cartProductId : String?, remark: String?): Observable<MXNetResponse<JsonObject>> {
        val paramMap = HashMap<String, Any?>()
        // The cart product id goes under the lower-case key productid, and action is always the
        // fixed value remark.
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
        // Every key except idCard is put even when its value is null.
        paramMap["addrId"] = addrId
        // 身份证 去掉空格
        id?.replace(" ".toRegex(), "")?.let { paramMap["idCard"] = it }
        paramMap["name"] = realName
        paramMap["zuul"] = "1"
        // The user id is read when the request is built, so it follows whichever user the app
        // config holds at that moment.
        paramMap["userId"] = App.getAppConfig().userId
        return cartService.directAddressRealName(paramMap).compose(MXNetTransformer())
    }

    /**
     * 查询购物车产品数
     */
    fun queryCartListCounts(): Observable<MXNetResponse<CartListCountResult>> {
        val paramMap = HashMap<String, Any?>()
        // Both ids come from the app config at call time, and the count is fetched from the V2
        // query.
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
        // trackPath goes in as one nested map value; it is not merged into the top-level
        // parameters.
        paramMap["trackPath"] = trackPath
        paramMap["userId"] = App.getAppConfig().userId
        return cartService.addToCart(paramMap).compose(MXNetTransformer())
    }

    /**
     * 立即购买：one size of a product ordered on its own, to an address or, for a virtual product, a
     * recharge account; the reply is the order split for payment, as the cart's settlement gives.
     */
    @JvmOverloads
    fun directBuy(liveId: String?, skuId: String?, account: String?, remark: String?, liveNo: String?,
                  addrId: String? = null): Observable<MXNetResponse<CartSplitOrder>> {
        val paramMap = HashMap<String, Any?>()
        paramMap["liveId"] = liveId
        paramMap["skuId"] = skuId
        paramMap["account"] = account
        paramMap["remark"] = remark
        paramMap["liveNo"] = liveNo
        // Through @JvmOverloads, Java callers may leave out addrId. The key is then still sent,
        // with a null value.
        paramMap["addrId"] = addrId
        paramMap["userId"] = App.getAppConfig().userId
        return cartService.directBuy(paramMap).compose(MXNetTransformer())
    }

    /** The cart's products by brand, for the address the freight is reckoned to. */
    fun getCartProducts(addrId: String?): Observable<MXNetResponse<CartProductResult>> =
        cartService.getCartProducts(hashMapOf("addrId" to (addrId ?: ""))).compose(MXNetTransformer())

    /** The freight of the chosen products, by sale event (live id to its chosen cart products). */
    fun calculateFreight(addrId: String?, selected: LinkedHashMap<String, List<CartProduct>>): Observable<MXNetResponse<FreightInfoVO>> {
        val params = HashMap<String, Any?>()
        params["addrId"] = addrId
        // Each sale event becomes one pgs entry, in the LinkedHashMap's insertion order. For
        // example, {"A": [p1, p2]} gives [{liveId: "A", cartProductIds: [p1.cartproductid,
        // p2.cartproductid]}].
        params["pgs"] = selected.map { (liveId, products) -> mapOf("liveId" to liveId, "cartProductIds" to products.map { it.cartproductid }) }
        return cartService.calculateFreight(params).compose(MXNetTransformer())
    }

    /**
     * Sends the cart product id as its only parameter, even when it is null, and passes the
     * server's JSON reply on.
     */
    fun deleteCartProduct(cartProductId: String?): Observable<MXNetResponse<JsonObject>> =
        cartService.deleteCartProduct(hashMapOf("cartProductId" to cartProductId)).compose(MXNetTransformer())

    /** Splits the chosen products (and the chosen freight insurances) into orders to the address. */
    fun splitOrder(cartProductIds: List<String>, compensateIds: List<String>, addrId: String?): Observable<MXNetResponse<CartSplitOrder>> =
        cartService.splitOrder(hashMapOf("cartProductIds" to cartProductIds, "compensateIds" to compensateIds, "addrId" to addrId))
            .compose(MXNetTransformer())

    /** The message to the seller of a sale event's products. */
    fun updateBrandRemark(cartProductIds: List<String>, remark: String?, liveId: String?): Observable<MXNetResponse<JsonObject>> =
        cartService.updateBrandRemark(hashMapOf("cartProductIds" to cartProductIds, "remark" to remark, "liveId" to liveId))
            .compose(MXNetTransformer())
}
