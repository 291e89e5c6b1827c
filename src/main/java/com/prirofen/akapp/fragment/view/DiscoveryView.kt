/*
 * Lists the callbacks a discovery screen implements so a presenter can deliver list pages and
 * reset its loading indicators, plus the page types it can show.
 */
package com.prirofen.akapp.fragment.view

import com.prirofen.akapp.api.entity.Discover

interface DiscoveryView {

    fun getPageType(): DiscoveryPageType

    /**
     * 设置刷新状态

     */
    fun setRefreshing(refresh: Boolean)

    /**
     * 获取到发现列表数据时回调

     */
    fun onDiscoveryListResponse(discoveryList: List<Discover>, pageIndex: Int)


    fun onDiscoverySearchListResponse(discoveryList: List<Discover>, pageIndex: Int)

    /**
     * 取消进度条
     */
    fun cancelProgress()

    /**
     * Each page type pairs an integer code, type, with a display label, desc.
     */
    enum class DiscoveryPageType(val type: Int, val desc: String) {
        TYPE_RECOMMEND(1, "推荐"), TYPE_ANNOUNCE(2, "公告"),  TYPE_IDOL(3, "直播问答"), TYPE_DELIVERY(4, "发货现场"), TYPE_CULTIVATE(5, "培训")
    }
}
