/*
 * Picks and builds the home-screen skin. getHomeTheme first runs a gray-release check through the
 * category-tab request. On a hit it fetches the server skin for the given version; on a miss it
 * calls the single-argument ThemeManager.getHomeThemSkin. getNewTheme falls back to that same call
 * when the skin request fails or the response has no pageGlobalSkinVO. Otherwise makeThemSkin
 * turns the PageGlobalSkinVO into optional home, navigation and footer-tab themes and passes all
 * three to ThemeManager. The object keeps no state between calls, and each getHomeTheme call
 * starts its own requests.
 */
package com.prirofen.akapp.theme

import android.content.Context
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.home.widget.HomeTabEnum
import com.prirofen.akapp.theme.entity.CategoryTabModel
import com.prirofen.akapp.theme.entity.PageGlobalSkinVO
import com.prirofen.akapp.theme.entity.SkinInfo
import com.prirofen.akapp.theme.model.ThemeModel
import com.welrerio.common.entity.FootBtnInfo
import com.welrerio.common.entity.FootTabberTheme
import com.welrerio.common.entity.HomeTheme
import com.welrerio.common.entity.NavigationTheme
import com.bridalix.arch.net.protocol.exception.MXNetException

object ThemeControl {


    /**
     * 调用皮肤接口
     * 先获取灰度
     *   1、命中则支持新版皮肤，直接调用皮肤接口
     *   2、未命中则调用本地默认皮肤
     */
    @JvmStatic
    fun getHomeTheme(context: Context, skinVersion: String?) {
        // The branch runs inside the gray callback, so which skin path is taken is known only
        // after the category-tab request finishes.
        checkThemeGray(context) {
            if (it) {
                getNewTheme(context, skinVersion)
            } else {
                ThemeManager.getInstance().getHomeThemSkin(context)
            }
        }
    }

    /**
     * 皮肤灰度
     */
    private fun checkThemeGray(context: Context, back: (Boolean) -> Unit) {
        ThemeModel.getInstance().getCategoryTab()
            .subscribe(object : AKCNetObserver<CategoryTabModel>(context) {
                override fun onFailed(e: MXNetException) {
                    back(false)
                }

                override fun onSuccess(data: CategoryTabModel?) {
                    // Only a version equal to 2 counts as a hit. A null body, any other version,
                    // or a failed request (onFailed) all report false.
                    back(data?.version == 2)
                }

            })
    }

    /**
     * 获取新皮肤
     */
    private fun getNewTheme(context: Context, skinVersion: String?) {
        // skinVersion is forwarded unchanged and may be null.
        ThemeModel.getInstance().getSkinInfo(skinVersion)
            .subscribe(object : AKCNetObserver<SkinInfo>() {
                override fun onFailed(e: MXNetException) {
                    ThemeManager.getInstance().getHomeThemSkin(context)
                }

                override fun onSuccess(data: SkinInfo?) {
                    val pageGlobalSkinVO = data?.pageGlobalSkinVO
                    // A successful response without pageGlobalSkinVO is handled like a failure and
                    // falls back to the single-argument getHomeThemSkin.
                    if (pageGlobalSkinVO != null) {
                        makeThemSkin(context,pageGlobalSkinVO)
                    } else {
                        ThemeManager.getInstance().getHomeThemSkin(context)

                    }
                }

            })
    }

    /**
     * 构建皮肤
     */
    internal fun makeThemSkin(context: Context, pageGlobalSkinVO: PageGlobalSkinVO) {
        // Each theme stays null unless its source fields are present, and ThemeManager receives
        // any nulls as they are.
        var homeTheme: HomeTheme? = null
        var navigationTheme: NavigationTheme? = null
        var tabTheme: FootTabberTheme? = null

        // isNullOrBlank treats null, empty and whitespace-only strings alike, so a bottomTipColor
        // of "  " leaves homeTheme null.
        if (!pageGlobalSkinVO.bottomTipColor.isNullOrBlank()) {
            homeTheme = HomeTheme().apply {
                // This is the current time in milliseconds as a decimal string. Each theme takes
                // its own reading, so the three updateTime values can differ slightly.
                updateTime = System.currentTimeMillis().toString()
                bottomTipColor = pageGlobalSkinVO.bottomTipColor
            }
        }

        if (!pageGlobalSkinVO.navFooterBgImg.isNullOrBlank()) {
            navigationTheme = NavigationTheme().apply {
                updateTime = System.currentTimeMillis().toString()
                bottomNavigationBar = pageGlobalSkinVO.navFooterBgImg
            }
        }


        // Tab
        val tabberList = arrayListOf<FootBtnInfo>()
        // Both home-tab images gate the whole tab list. If either is blank, no entry is built and
        // tabTheme stays null, even when the other tabs' images are set. The other tabs' image
        // fields are copied without any check and may be null or blank.
        if (!pageGlobalSkinVO.navFooterHomeTabDefaultImg.isNullOrBlank() &&
            !pageGlobalSkinVO.navFooterHomeTabSelectedImg.isNullOrBlank()
        ) {
            // Entries follow the order returned by getTabsByGray. For example, MAIN, SHOP, MINE
            // yields three entries in that order.
            for (tabEnum in HomeTabEnum.getTabsByGray()) {
                when (tabEnum) {
                    HomeTabEnum.MAIN -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                // Every case copies the same two text colors; only the image pair
                                // differs between tabs.
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                nochooseImageUrl = pageGlobalSkinVO.navFooterHomeTabDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterHomeTabSelectedImg
                            }

                        )
                    }
                    HomeTabEnum.MATERIAL -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                nochooseImageUrl = pageGlobalSkinVO.navFooterMaterialDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterMaterialSelectedImg
                            }
                        )
                    }
                    HomeTabEnum.SHOP -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                nochooseImageUrl = pageGlobalSkinVO.navFooterShopDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterShopSelectedImg
                            }
                        )
                    }
                    HomeTabEnum.CART -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                nochooseImageUrl = pageGlobalSkinVO.navFooterCartDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterCartSelectedImg
                            }
                        )
                    }
                    HomeTabEnum.MINE -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                nochooseImageUrl = pageGlobalSkinVO.navFooterMyDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterMySelectedImg
                            }
                        )
                    }

                    HomeTabEnum.VIDEO_BUY -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                // VIDEO_BUY takes its images from the Stroll fields.
                                nochooseImageUrl = pageGlobalSkinVO.navFooterStrollDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterStrollSelectedImg
                            }
                        )
                    }

                    HomeTabEnum.FLASH_NEWS -> {
                        tabberList.add(
                            FootBtnInfo().apply {
                                normalTextColor = pageGlobalSkinVO.navFooterDefaultTextColor
                                selectTextColor = pageGlobalSkinVO.navFooterSelectedTextColor
                                // FLASH_NEWS takes its images from the NewsFlash fields.
                                nochooseImageUrl = pageGlobalSkinVO.navFooterNewsFlashDefaultImg
                                chooseImageUrl = pageGlobalSkinVO.navFooterNewsFlashSelectedImg
                            }
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        // Tabs that fall into the empty else branch add no entry, so the list can be shorter than
        // the tab list. It is empty only when a home image is blank or no returned tab matched a
        // handled case.
        if (tabberList.isNotEmpty()) {
            tabTheme = FootTabberTheme().apply {
                updateTime = System.currentTimeMillis().toString()
                this.tabberList = tabberList
            }
        }
        // Called once per makeThemSkin, even when all three themes are null.
        ThemeManager.getInstance().getHomeThemSkin(context, homeTheme, navigationTheme, tabTheme)
    }
}
