/*
 * Shows a full-screen loading dialog with a frame animation and optional text, as a routed
 * DialogFragment whose canBack and content fields are marked as extras. onStart makes the window
 * transparent, undimmed and full-size, and copies the activity's system UI flags. onViewCreated
 * starts the animation and applies the text, and onDismiss stops the animation. The dialog's own
 * key listener decides whether the back key may close it.
 */
package com.bridalix.akc.biz.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.akc.biz.widget.databinding.AkcWeightFragmentFoxDialogBinding
import com.bridalix.arch.basic.MXApp

@Route
@Export
class AKCFoxDialog : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * When false (the default), onKey consumes the back key, so back does not dismiss the dialog.
     */
    @Extra
    var canBack: Boolean = false

    /**
     * Replaces the layout's text only when it is non-blank. With null, empty or whitespace-only
     * content, the layout's own text stays.
     */
    @Extra
    var content: String? = null
    private lateinit var binding: AkcWeightFragmentFoxDialogBinding

    /**
     * Kept so that onDismiss can stop the animation started in onViewCreated.
     */
    private var mAnimationDrawable: AnimationDrawable? = null

    override fun onStart() {
        // Any exception while styling the window is printed and swallowed. The dialog then stays
        // with whatever styling was applied before the failure.
        try {
            super.onStart()
            dialog!!.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.apply {
                    dimAmount = 0f
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Writing the attributes back to the window is what applies the zero dim and
                    // the full-screen width and height.
                    this@run.attributes = this
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    statusBarColor = ContextCompat.getColor(
                        MXApp.getContext(),
                        R.color.transparent
                    )
                }
                activity?.run {
                    // Here decorView is the dialog window's and window is the activity's, so the
                    // activity's status and navigation bar flags are copied onto the dialog.
                    decorView.systemUiVisibility = window.decorView.systemUiVisibility
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.akc_weight_fox_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called before inflation and before onViewCreated reads content.
        Rudolph.bind(this)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.akc_weight_fragment_fox_dialog, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener(this)
        // The cast requires the progress view's background to be an AnimationDrawable. Any other
        // background throws ClassCastException here.
        mAnimationDrawable = (binding.progressAnimation.background as AnimationDrawable).apply {
            start()
        }
        val displayMetrics = resources.displayMetrics
        // Caps the text width at screen width minus 200 px. For example, on a 1080-px-wide screen
        // the text wraps at 880 px.
        binding.progressContent.maxWidth = displayMetrics.widthPixels - 200
        content?.run {
            if (isNotBlank())
                binding.progressContent.text = this
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mAnimationDrawable?.stop()
    }

    /**
     * Only the back key is handled: it is consumed (true) when canBack is false and passed on when
     * canBack is true. Every other key returns false, so default handling applies.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            !canBack
        } else false
    }
}
