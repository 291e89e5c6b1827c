/*
 * Shows a loading overlay built from a data-binding layout, using the dialog style passed to
 * MXDialog. onCreate inflates the binding and sets its root as the content. show() applies the
 * window settings first, giving a full-screen, transparent, undimmed window with the status bar
 * coloured from a resource. dismiss() only defers to the superclass.
 */
package com.bridalix.arch.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.dialog.databinding.MxpdLoadingBinding

class MXLoadingDialog(context: Context) : MXDialog(context, R.style.mxpd_loading_dialog) {

    private lateinit var binding: MxpdLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching; the root is then handed to
        // setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mxpd_loading, null, false)
        setContentView(binding.root)
    }

    /**
     * Sets the width and height through the attributes so the overlay covers the whole screen
     * without dimming what is behind it.
     */
    private fun setWindow() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.dimAmount = 0f
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            // statusBarColor exists from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(context, R.color.mxpd_share_transparent)
            }
        }
    }

    override fun show() {
        // Window attributes are set before super.show(), so the first frame already uses the
        // full-screen transparent settings.
        setWindow()
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
