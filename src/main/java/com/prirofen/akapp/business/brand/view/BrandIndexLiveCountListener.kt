package com.prirofen.akapp.business.brand.view

/**
 * 品牌专场活动数量统计监听器
 */
interface BrandIndexLiveCountListener {
    
    /**
     * 更新Tab数量
     * @param liveCount 热播场次数量
     * @param heraldCount 预告场次数量
     * @param hideCount 已隐藏数量
     */
    fun updateTabCounts(liveCount: Int, heraldCount: Int, hideCount: Int)
}
