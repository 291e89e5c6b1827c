/*
 * Defines the product list biz body: a nullable list of nested Product entries, a separate count,
 * a local expand flag and a static Gson type for CustomBody<BizProductListBody>.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.jvm.JvmField

/**
 * 商品列表bizBody 代表一个商品展示列表
 */
@Keep
class BizProductListBody : IBizBody, Serializable {//商品列表的bizBody
    override fun getDescription(): String {
        return "[商品列表]"
    }

    var productList: List<Product>? = null

    /**
     * Gson honours this only when built with excludeFieldsWithoutExposeAnnotation; without that
     * option expand is read and written like the other fields.
     */
    @Expose(deserialize = false, serialize = false)
    var expand = false // 展开状态，默认false

    /**
     * Stored on its own; nothing here sets it from productList's size, so the two can differ.
     */
    var productCount: Int = 0 //商品个数

    companion object {
        /**
         * Captures CustomBody<BizProductListBody> as a full generic Type so Gson can read the
         * inner body as this class.
         */
        @JvmField
        val BIZ_TYPE: Type =
            object : TypeToken<CustomBody<BizProductListBody>>() {}.type
    }

    @Keep
    class Product : Serializable {
        var productId: String? = null
        var brandName: String? = null
        var brandUrl: String? = null
        var productName: String? = null
        var productUrl: String? = null
        var productPrice: String? = null
        /**
         * Nullable, yet starts as false rather than null.
         */
        var isSpu: Boolean? = false
        var marketRuleTypes: ArrayList<String>? = null // 营销活动类型标签
        var activityId: String? = null
    }
}
