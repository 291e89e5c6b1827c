/*
 * Shows full-screen, transparent, undimmed guide overlays whose layout is chosen by a "type"
 * string argument, and chains them through a shared queue. Showing a known type stores false in
 * AppSettings under the same key as the type. Its "has_know" button then dismisses the overlay
 * and, 100 ms later, calls showGuideDialog. That call shows the queued DialogBean at currentIndex
 * and advances the index, so each tap brings up the next guide until the queue runs out.
 */
package com.bridalix.arch.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bridalix.arch.utils.AppSettings

/**
 * 各种引导dialog
 */
class GuideDialog : DialogFragment() {

    private var type: String? = null
    private var bundle: Bundle? = null

    override fun onStart() {
        super.onStart()
        // Not-null assertion: this needs the dialog and its window to exist, which holds once
        // onStart runs for a shown dialog.
        val window: Window = dialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.0f
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.mxpd_mydialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bundle = arguments
        // Throws if no arguments were set; any unknown type falls to layout id 0 below.
        type = arguments!!.getString("type")
        return inflater.inflate(
            when (type) {
                "guide_left_to_right_shop" -> R.layout.mxpd_left_to_right_shop_guide_layout
                "guide_right_to_left_explosive" -> R.layout.mxpd_right_to_left_exposive_guide_layout
                else -> 0
            },
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("guide_left_to_right_shop" == type) {
            AppSettings.set("guide_left_to_right_shop", false)
            setHasKowClick(view)
        } else if ("guide_right_to_left_explosive" == type) {
            AppSettings.set("guide_right_to_left_explosive", false)
            setHasKowClick(view)
        }
    }

    private fun setHasKowClick(view: View) {
        view.findViewById<TextView>(R.id.has_know).setOnClickListener {
            dismissAllowingStateLoss()
            // Handler() binds to the looper of the click's thread. The short delay lets the
            // dismissal proceed before the next guide is shown.
            Handler().postDelayed(
                { showGuideDialog() },
                100
            )
        }
    }

    class DialogBean {
        lateinit var fragmentManager: FragmentManager
        lateinit var dialog: GuideDialog
    }

    companion object {
        private val list: MutableList<DialogBean> = ArrayList()
        var currentIndex = 0

        /**
         * Does nothing once currentIndex reaches the queue size. An entry whose FragmentManager is
         * destroyed is skipped but still counted, so the chain moves past it.
         */
        fun showGuideDialog() {
            try {
                if (currentIndex < list.size) {
                    val fragmentBean: DialogBean = list[currentIndex]
                    if (!fragmentBean.fragmentManager.isDestroyed) {
                        fragmentBean.dialog.show(fragmentBean.fragmentManager, "GuideDialog")
                    }
                    currentIndex++
                }
            } catch (e: Exception) {
                // Any failure to show is printed, and the index is left where it was.
                e.printStackTrace()
            }
        }
    }
}
