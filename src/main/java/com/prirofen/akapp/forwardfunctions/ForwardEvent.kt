/*
 * Event carrying one forward progress update: counters, an image list and the product, which
 * arrives as a JSON string and is parsed into Product with fastjson at construction.
 */
package com.prirofen.akapp.forwardfunctions

import com.prirofen.akapp.api.entity.Product
import com.alibaba.fastjson.JSON

class ForwardEvent(private val value: Int, private val max: Int, private val position: Int, product: String?, val images: List<String>) {
    val product: Product

    init {
        this.product = JSON.parseObject(product, Product::class.java)
    }

    override fun toString(): String {
        return "ForwardEvent(value=$value, max=$max, position=$position, images=$images, product=$product)"
    }
}
