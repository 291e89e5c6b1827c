/*
 * Value-style holder compared on count and hrefUrl: equals checks count first and only then
 * compares hrefUrl, and hashCode mixes the same two fields so equal objects hash alike.
 */
package com.prirofen.akapp.fragment.model

class WishList() {

    private lateinit var hrefUrl: String
    private var count: Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WishList) return false

        val wishList = o as WishList?

        return if (count != wishList!!.count) false else hrefUrl == wishList.hrefUrl

    }

    override fun hashCode(): Int {
        var result = count
        // Example: count 2 gives 31 * 2 + hrefUrl.hashCode(), that is 62 plus the string's hash.
        result = 31 * result + hrefUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "WishList(count=$count, hrefUrl=$hrefUrl)"
    }

    companion object {

    }
}
