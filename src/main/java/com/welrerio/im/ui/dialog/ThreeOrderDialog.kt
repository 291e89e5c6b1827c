/*
 * Bottom dialog that hosts one ThreeOrderFragment in a ViewPager, with a white background rounded
 * at the top and a height of two thirds of the display. The getInstance factories store the order
 * id, location type and id in the arguments, and the second factory also stores type and title.
 * When BottomDialog calls setViewStates, the close button and the optional title are wired first.
 * init then copies the order arguments into the child fragment's own bundle and installs the pager
 * adapter. The child's listener dismisses this dialog.
 */
package com.welrerio.im.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.fragment.ThreeOrderFragment
import com.bridalix.arch.utils.DisplayUtils
import java.util.ArrayList

class ThreeOrderDialog : BottomDialog() {
    val fragments = ArrayList<Fragment>()

    companion object {
        const val ORDER_KEY = "order_id_key"
        const val TITLE = "title"
        const val TYPE = "type"
        const val TAG = "ThreeOrderDialog"
        // Omits TYPE and TITLE, so the child fragment receives a null type and the layout's
        // default title stays.
        fun getInstance(orderId: String, locationType: Int, akid: String): ThreeOrderDialog {
            return ThreeOrderDialog().apply {
                arguments = Bundle().apply {
                    putString(ORDER_KEY, orderId)
                    putInt("LOCATION_TYPE", locationType)
                    putString("AK_ID", akid)
                }
            }
        }

        fun getInstance(
                orderId: String,
                type: String?,
                title: String?,
                locationType: Int,
                akid: String
        ): ThreeOrderDialog {
            return ThreeOrderDialog().apply {
                arguments = Bundle().apply {
                    putString(ORDER_KEY, orderId)
                    putString(TYPE, type)
                    putString(TITLE, title)
                    putInt("LOCATION_TYPE", locationType)
                    putString("AK_ID", akid)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_three_order

    @SuppressLint("CheckResult")
    override fun setViewStates() {
        requireView().findViewById<AppCompatImageButton>(R.id.close_btn).setOnClickListener {
            dialog?.dismiss()
        }
        val title = arguments?.getString(TITLE)
        // Only a non-empty title replaces the layout's text.
        if (title.isNullOrEmpty().not()) {
            requireView().findViewById<AppCompatTextView>(R.id.dialog_select_size_title).text =
                    title
        }
        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        // Arguments must exist here. Both factories set them, so only a dialog built some other
        // way throws at this point.
        val bundle = requireNotNull(this.arguments)
        // fragments is a field, so each call of init appends another fragment to it, and the
        // adapter's count follows its size. TITLE is not copied into the child's bundle.
        fragments.add(ThreeOrderFragment.newInstance().setListener {
            dismiss()
        }.apply {
            arguments = Bundle().apply {
                putInt("LOCATION_TYPE", bundle.getInt("LOCATION_TYPE"))
                putString("AK_ID", bundle.getString("AK_ID"))
                putString(ORDER_KEY, bundle.getString(ORDER_KEY))
                putString(TYPE, bundle.getString(TYPE))
            }
        })

        val adapter =
                object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }

        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
    }

    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Integer math divides before multiplying. For example, a 2000 px display gives 2000 / 3 =
        // 666, then 666 * 2 = 1332 px.
        params.height = DisplayUtils.getDisplayHeightPixels(context) / 3 * 2
        return params
    }
}
