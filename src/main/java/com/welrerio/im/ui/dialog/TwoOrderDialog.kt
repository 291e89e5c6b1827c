/*
 * Shows orders in a bottom dialog with one tab and one TwoOrderFragment per status in titles.
 * getInstance stores the location type, id and source in the arguments, and init copies them into
 * each page's own Bundle along with that page's state code and name. A listener from any page
 * dismisses the whole dialog. The window height is set to two thirds of the display.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.fragment.TwoOrderFragment
import com.google.android.material.tabs.TabLayout
import com.bridalix.arch.utils.DisplayUtils

/**
 * 订单弹窗
 */
@Deprecated("")
class TwoOrderDialog : BottomDialog() {

    /**
     * 订单列表状态
     */
    val titles = listOf(-1 to "全部", 0 to "待付款", 1 to "待发货", 3 to "拣货中",
            2 to "已发货", 4 to "已取消").map {
        // Tab order follows this list, not the state codes: 3 comes before 2, so a tab's position
        // is not its state.
        OrderTitle(it.first, it.second)
    }

    /**
     * Filled by init in the same order as titles, so one index selects both a fragment and its
     * title.
     */
    val fragments = arrayListOf<Fragment>()

    override fun getLayoutResId() = R.layout.dialog_two_order

    override fun setViewStates() {

        requireView().findViewById<AppCompatImageButton>(R.id.close_btn)
                .setOnClickListener { dialog?.dismiss() }

        init()
    }

    private fun init() {
        titles.forEach {
            // Non-null assertion: the dialog must carry arguments, as getInstance provides, or
            // this throws.
            val bundle = arguments!!
            val fragment = TwoOrderFragment.newInstance().setListener {
                dismiss()
            }
            fragment.arguments = Bundle().apply {
                putInt(STATE_KEY, it.state)
                putString(STATE_NAME, it.stateName)
                putInt(LOCATION_TYPE, bundle.getInt(LOCATION_TYPE))
                putString(AK_ID, bundle.getString(AK_ID))
                putString(ORDER_SOURCE, bundle.getString(ORDER_SOURCE))
            }

            fragments.add(fragment)
        }

        val pagerAdapter = object: FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = fragments[position]

            override fun getCount() = fragments.size

            override fun getPageTitle(position: Int) = titles[position].stateName
        }

        requireView().findViewById<ViewPager>(R.id.pager).run {
            adapter = pagerAdapter
            // A limit equal to the page count keeps every page alive instead of recreating it on
            // swipe.
            offscreenPageLimit = titles.size
        }
        requireView().findViewById<TabLayout>(R.id.tab_layout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager), false)
    }

    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // The integer division runs first, e.g. 2000 / 3 = 666, times 2 = 1332.
        params.height = DisplayUtils.getDisplayHeightPixels(context) / 3 * 2
        return params
    }

    companion object {

        const val TAG = "OrderListDialog"
        const val STATE_KEY ="STATE_KEY"
        const val STATE_NAME = "STATE_NAME"
        const val LOCATION_TYPE = "LOCATION_TYPE"
        const val AK_ID = "AK_ID"
        const val ORDER_SOURCE = "ORDER_SOURCE"

        fun getInstance(locationType: Int, akid: String, orderSource: String?): TwoOrderDialog {
            return TwoOrderDialog().apply {
                arguments = Bundle().apply {
                    putInt(LOCATION_TYPE, locationType)
                    putString(AK_ID, akid)
                    // A null or blank source becomes "1".
                    putString(ORDER_SOURCE, if (orderSource.isNullOrBlank()) "1" else orderSource)
                }
            }
        }
    }
}
