/*
 * Sends exposure tracking events for BrandAdapter rows as they scroll into view. One
 * ResourceExposeEvent is built at construction from a context or a fragment, then reused. Each
 * onItemExpose call fills it from the BrandMark settings and the exposed item and passes it to
 * Mark. Only items of type 0 are reported, and only for search or live-detail page sources.
 * Exceptions are logged rather than thrown.
 */
package com.prirofen.akapp.business.brand.mark

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.adapter.BrandAdapter
import com.prirofen.akapp.constant.PageSource
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.utils.ygmark.OnExposeScrollListener
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent

class BrandItemExpose : OnExposeScrollListener {
    /**
     * This single event is changed and re-sent for every exposure, so a field set for one item
     * stays until a later call overwrites it.
     */
    private var exposeEvent: ResourceExposeEvent? = null
    private val brandMark: BrandMark

    constructor(context: Context?, expose: BrandMark) : super() {
        // The context must be non-null; the non-null assertion throws on null, and the fragment
        // constructor does the same.
        exposeEvent = ResourceExposeEvent(context!!)
        brandMark = expose
    }

    constructor(fragment: Fragment?, expose: BrandMark) : super() {
        exposeEvent = ResourceExposeEvent(fragment!!)
        brandMark = expose
    }

    override fun onItemExpose(parent: RecyclerView, index: Int) {
        try {
            val adapter = parent.adapter
            if (adapter is BrandAdapter) {
                // Indexes outside 0 until count are logged and skipped before getItem is called.
                if (index < 0 || index >= adapter.count) {
                    AKLog.e(
                        "BrandItemExpose",
                        "index out of bounds! index=" + index + ", count=" + adapter.count
                    )
                    return
                }
                val item = adapter.getItem(index) ?: return
                val context = parent.context
                if (item.itemType == 0) {
                    if (brandMark.pageSource == PageSource.SEARCH) {
                        exposeEvent!!.attach(mapOf("brand_name" to brandMark.brandName))
                        exposeEvent!!.resourceId = brandMark.resourceId
                        exposeEvent!!.resourceName = brandMark.resourceName
                        exposeEvent!!.resourceType = brandMark.resourceType
                        // sortOrder 0 is reported as descending; any other value as ascending.
                        exposeEvent!!.attach(mapOf("sort_order" to if (brandMark.sortOrder == 0) "降序" else "升序"))
                        exposeEvent!!.attach(mapOf("sort_field" to brandMark.sortField))
                        // Rank is 1-based, so index 0 is reported as rank 1.
                        exposeEvent!!.resourceRank = index + 1
                        exposeEvent!!.attach(mapOf("brand_id" to brandMark.brandId))
                        exposeEvent!!.attach(mapOf("extra_info" to brandMark.extraInfo))
                        exposeEvent!!.attach(mapOf("module_name" to "商品列表"))
                        Mark.get().track(parent.context, exposeEvent!!)
                    } else if (brandMark.pageSource == PageSource.LIVE_DETAIL) {
                        // On live detail, only the resource id and the item's product id are set
                        // before tracking.
                        if (exposeEvent != null) {
                            exposeEvent!!.resourceId = brandMark.resourceId
                            exposeEvent!!.productId = item.id
                            Mark.get().track(context, exposeEvent!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logging under the mark's tag keeps exceptions from reaching the scroll callback.
            AKLog.e(brandMark.tag, e)
        }
    }

    companion object
}
