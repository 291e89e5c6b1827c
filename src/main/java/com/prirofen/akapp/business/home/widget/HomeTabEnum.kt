/*
 * Lists the possible bottom tabs and uses GrayService flags to choose which five appear and in
 * what order. The index helpers map between a tab and its position in that same list. The list is
 * rebuilt on every call, so results follow the current flags.
 */
package com.prirofen.akapp.business.home.widget

import com.prirofen.akapp.common.gray.GrayService

import kotlin.jvm.JvmStatic

/**
 * value is the same text as each constant's name.
 */
enum class HomeTabEnum(val value: String) {
    MAIN("MAIN"),
    MATERIAL("MATERIAL"),
    SHOP("SHOP"),
    CART("CART"),
    MINE("MINE"),
    VIDEO_BUY("VIDEO_BUY"),//视频购
    FLASH_NEWS("FLASH_NEWS"),
    ;

    companion object {

        /**
         * 判断首页底部展示什么tab
         */
        @JvmStatic
        fun getTabsByGray(): List<HomeTabEnum> {
            // Checks run in order, with the combined flag first, so the single-flag branches run
            // only when it is false. Every branch gives five tabs, MAIN first and MINE last.
            return when{
                GrayService.isVideoBuyAndFlashNews()->{
                    listOf(MAIN,FLASH_NEWS,VIDEO_BUY,MATERIAL,MINE)
                }
                GrayService.isVideoBuy()->{
                    listOf(MAIN,MATERIAL,VIDEO_BUY,SHOP,MINE)
                }
                GrayService.isFlashNews()->{
                    listOf(MAIN,FLASH_NEWS,SHOP,MATERIAL,MINE)
                }else->{
                    listOf(
                        MAIN, //首页
                        MATERIAL,//物料页
                        SHOP,//商城
                        CART, //购物车
                        MINE //我的
                    )
                }
            }
        }

        /**
         * 获取首页底部展示各个item的索引
         */
        @JvmStatic
        fun getTabIndex(tab: HomeTabEnum):Int{
            // Returns -1 for a tab not in the current list, such as CART whenever any flag branch
            // is taken.
            return getTabsByGray().indexOf(tab)
        }

        /**
         * 根据索引获取首页item各个类型
         */
        @JvmStatic
        fun getTabEnum(index:Int) : HomeTabEnum{
            // Throws for an index outside 0 to 4. Index 3 is CART by default, SHOP with only video
            // buy on, and MATERIAL in the other two cases.
            return getTabsByGray()[index]
        }

    }
}
