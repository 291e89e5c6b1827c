/*
 * Builds the live poster directly in code and fills it from a hand-written live info with nine
 * products. It then idles the main looper and checks the head, the grid, the foot and the view
 * height. The grid cells and the foot share a price view id, so each price is read inside its own
 * parent.
 */
package com.velvovio.ui.tpv.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.basic.MXApp
import com.prirofen.akapp.R
import com.velvovio.ui.model.ShareResponseVO
import com.velvovio.ui.xd.entity.akc.INXLiveInfo
import com.velvovio.ui.xd.entity.akc.ProductInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The live poster the forwarding screens share: the brand and its product count on top, the
 * product pictures in a grid of three columns when there are more than four, and the shop, lowest
 * price, time, herald mark and the live's code below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveNineViewTest {

    @Test
    fun posterShowsTheLiveWithItsPicturesAndCode() {
        val app = RuntimeEnvironment.getApplication()
        MXApp.init(app, true, true)
        Rudolph.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The poster is created in code and set as the whole content, so no layout file is
        // inflated for it.
        val poster = LiveNineView(activity)
        activity.setContentView(poster)

        poster.setForwardInfo(object : INXLiveInfo {
            override var cn = 0
            override var forwardType = 1
            override val scheduleType = 0
            override val liveStatus = 1
            override val timeMessage = "Ends tonight"
            override val imageType = 0
            override val typeMessage: String? = null
            // minPrice 199.0 shows in the foot as "199". Each product's 9990.0 shows as ¥99.90, so
            // product prices are read as hundredths with two decimals kept.
            override val minPrice = 199.0
            override val styleNumber = 9
            override val couponPrice = 0.0
            override val couponStatus = 1
            // The share response holds only nulls, and the code image asserted below is still
            // expected, with shareUrl set.
            override val shareResponseVO = ShareResponseVO(null, null, null, null, null)
            // Nine products, p1 to p9, each priced 9990.0. Nine is more than four, which puts the
            // grid in three columns.
            override val productPics = (1..9).map { ProductInfo("p$it", "https://img.test/$it.png", 9990.0) }
            override val activityPics: List<String>? = null
            override val shopLogo: String? = null
            override val shopName = "Lin shop"
            override val brandLogUrl: String? = null
            override val brandName = "Lin brand"
            override val appletsLinkPic: String? = null
            override val shareUrl = "https://shop.test/live/7"
            override val miniShareUrl: String? = null
            override val isNPieceXPriceWhole = false
            override val activityForwardMode: Int? = null
        })
        // Lets the work posted during setForwardInfo finish before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Lin brand", text(poster, R.id.live_head_title))
        assertEquals("9款商品", text(poster, R.id.live_head_count))
        val grid = poster.findViewById<GridView>(R.id.live_nine_pictures)
        assertEquals(3, grid.numColumns)
        assertEquals(9, grid.adapter.count)
        // Calling getView with no recycled view builds the first cell fresh, so its price can be
        // read without a layout pass.
        assertEquals("¥99.90", text(grid.adapter.getView(0, null, grid), R.id.live_foot_price))
        assertEquals(569, poster.getViewHeight())
        assertEquals("Lin shop", text(poster, R.id.shop_name))
        assertEquals("Ends tonight", text(poster, R.id.live_foot_time))
        assertEquals(View.VISIBLE, poster.findViewById<View>(R.id.live_foot_herald).visibility)
        assertNotNull(poster.findViewById<ImageView>(R.id.live_foot_qr).drawable)
        // Searched inside live_nine_foot, because a search from the poster could reach a grid
        // cell's view with the same id.
        assertEquals("199", text(poster.findViewById(R.id.live_nine_foot), R.id.live_foot_price))
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
}
