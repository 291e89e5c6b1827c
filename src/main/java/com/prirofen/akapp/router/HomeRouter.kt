/*
 * Maps route paths to screens, and most of them end in startHomePage, which opens the main
 * activity on a chosen tab with fade transitions and FLAG_ACTIVITY_CLEAR_TOP. The school, cart and
 * product preview routes open their own pages instead. Each @Route method receives its arguments
 * as @Extra values, so they may be null or empty, and each entry point fills in defaults (tab 0,
 * sub-index -1, empty strings) before passing them on. Tab positions come from
 * HomeTabEnum.getTabIndex rather than fixed numbers.
 */
package com.prirofen.akapp.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.view.MainActivityRouter
import com.prirofen.akapp.business.home.widget.HomeTabEnum
import com.prirofen.akapp.business.school.SchoolActivityRouter
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.logger.core.MXLog

object HomeRouter {

    /**
     * Entry for /home: a missing index falls back to tab 0 and gzhGuide is fixed to false, so
     * index=null, subIndex=2 opens tab 0 with sub-index 2.
     */
    @Route("/home")
    @JvmStatic
    fun startHomeByApi(
        @Extra context: Context?,
        @Extra index: Int?,
        @Extra subIndex: Int?,
        @Extra categoryId: String?,
        @Extra taskId: String?,
        @Extra taskJsonStr: String?,
        @Extra skinVersion: String?,
        @Extra preview: String?,
        @Extra newsCode: String?
    ) {
        // Logs the raw inputs before defaulting, so a null index is logged as null even though tab
        // 0 is opened.
        MXLog.i(
            "HomeRouter",
            "home(index=" + index + ",subIndex=" + subIndex + ",categoryId=" + categoryId + "),skinVersion=" + skinVersion
        )
        startHomePage(
            context,
            index ?: 0,
            subIndex,
            categoryId,
            taskId,
            taskJsonStr,
            false,
            skinVersion,
            preview,
            newsCode
        )
    }

    /**
     * Shared launcher: callers resolve the tab index, a null subIndex becomes -1 here, and
     * gzhGuide is forwarded as given, null included.
     */
    private fun startHomePage(
        context: Context?,
        tabType: Int,
        subIndex: Int?,
        categoryId: String?,
        taskId: String?,
        taskJsonStr: String?,
        gzhGuide: Boolean?,
        skinVersion: String?,
        preview: String?,
        newsCode: String?
    ) {
        MXLog.i(
            "HomeRouter",
            "nativeStart(type=" + tabType + ",subIndex=" + subIndex + ",categoryId=" + categoryId + ",taskId=" + taskId + ",taskJsonStr=" + taskJsonStr + ")"
        )
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the main activity already in the task is
        // reused and the activities above it are closed, instead of a new copy being stacked on
        // top.
        MainActivityRouter.builder()
            .transition(R.anim.anim_fade_in, R.anim.anim_fade_out)
            .subIndex(subIndex ?: -1)
            .categoryId(categoryId)
            .index(tabType)
            .taskId(taskId)
            .taskJsonStr(taskJsonStr)
            .skinVersion(skinVersion)
            .preview(preview)
            .newsCode(newsCode)
            .gzhGuide(gzhGuide)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .build().start(context)
    }

    @JvmStatic
    @JvmOverloads
    fun home(context: Context?, taskId: String? = "", taskJsonStr: String? = "") {
        home2(context, taskId, taskJsonStr)
    }

    /**
     * Opens tab 0 with no sub-tab (-1) and empty category, skin, preview and news values,
     * forwarding only the task data.
     */
    @JvmStatic
    fun home2(@Extra context: Context?, @Extra taskId: String?, @Extra taskJsonStr: String?) {
        startHomePage(
            context,
            0,
            -1,
            "",
            taskId,
            taskJsonStr,
            false,
            "",
            "",
            ""
        )
    }

    /**
     * Opens the tab mapped to MATERIAL, and gzhGuide is passed through from the caller here, while
     * the other tab routes fix it to false.
     */
    @Route("/materialCenter")
    @JvmStatic
    fun materialCenter(
        @Extra context: Context?,
        @Extra subIndex: Int?,
        @Extra taskId: String?,
        @Extra taskJsonStr: String?,
        @Extra gzhGuide: Boolean?
    ) {
        startHomePage(
            context,
            HomeTabEnum.getTabIndex(HomeTabEnum.MATERIAL),
            subIndex, "", taskId, taskJsonStr, gzhGuide, "", "", ""
        )
    }

    /**
     * Opens the school screen directly rather than the main activity, using subIndex as its index
     * with a default of 0.
     */
    @Route("/lanriBexSchool")
    @JvmStatic
    fun lanriBexSchool(
        @Extra context: Context?,
        @Extra subIndex: Int?,
        @Extra taskId: String?,
        @Extra taskJsonStr: String?
    ) {
        SchoolActivityRouter.builder()
            .index(subIndex ?: 0)
            .build()
            .start(context)
    }

    /**
     * Starts the cart list page with the argument isSecondPage set to true, and this builder is
     * started without a context.
     */
    @Route("/cart")
    @JvmStatic
    fun cart(
        @Extra context: Context?,
        @Extra subIndex: Int?,
        @Extra taskId: String?,
        @Extra taskJsonStr: String?,
        @Extra isSecondPage: Boolean?
    ) {
        AKCPage.CartList.builder()
            .arguments("isSecondPage" to true)
            .start()
    }

    /**
     * Opens the tab mapped to MINE, keeping the caller's sub-index and task data.
     */
    @Route("/personalCenter")
    @JvmStatic
    fun personalCenter(
        @Extra context: Context?,
        @Extra subIndex: Int?,
        @Extra taskId: String?,
        @Extra taskJsonStr: String?
    ) {
        startHomePage(
            context,
            HomeTabEnum.getTabIndex(HomeTabEnum.MINE),
            subIndex, "", taskId, taskJsonStr, false, "", "", ""
        )
    }

    /**
     * Only newsCode is forwarded, with sub-index -1 and every other string empty.
     */
    @Route("/tabFlashNews")
    @JvmStatic
    fun flashNews(@Extra context: Context?, @Extra newsCode: String?) {
        startHomePage(
            context,
            HomeTabEnum.getTabIndex(HomeTabEnum.FLASH_NEWS),
            -1, "", "", "", false, "", "", newsCode
        )
    }

    /**
     * Opens the tab mapped to VIDEO_BUY with every optional value at its empty default.
     */
    @Route("/tabVideoBuy")
    @JvmStatic
    fun videoBuy(@Extra context: Context?) {
        startHomePage(
            context,
            HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY),
            -1, "", "", "", false, "", "", ""
        )
    }

    /**
     * Opens the component named productPreview through RNActivityRouter and hands the three
     * product values over in a Bundle.
     */
    @Route("/productPreview")
    @JvmStatic
    fun productPreview(
        @Extra context: Context?,
        @Extra productIndex: Int,
        @Extra productParams: String,
        @Extra productList: String
    ) {
        RNActivityRouter.builder()
            .componentName("productPreview")
            .apply {
                // The bundle is built inside apply so that params(bundle) is set on the same
                // builder before buildStart runs.
                val bundle = Bundle()
                bundle.putInt("productIndex", productIndex)
                bundle.putString("productParams", productParams)
                bundle.putString("productList", productList)
                params(bundle)
            }.buildStart(context)
    }
}
