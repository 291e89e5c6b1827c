/*
 * Shows a full-screen, transparent dialog that hosts an MXWebFragment for the routed url. In
 * onViewCreated, Rudolph.bind runs before url is read, and an empty url makes the dialog dismiss
 * itself. Otherwise a child fragment already stored under FRAGMENT_TAG is reused, or a new one is
 * built through MXWebFragmentRouter from the dialog's arguments with its title hidden, and it
 * replaces the contents of dialog_web_framelayout. The pausing flag follows onPause and onResume
 * and, with getContextActivity, exposes the container's state through IMXWebViewContainer.
 */
package com.bridalix.arch.hybrid

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.CommitDialogFragment
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.channel.protocol.IMXWebViewContainer
import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter
import com.bridalix.arch.logger.core.MXLog

@Route
@Export
class MXWebDialogFragment : CommitDialogFragment(), IMXWebViewContainer {

    /**
     * Tag for the child web fragment, so a restored dialog finds and reuses it instead of adding a
     * second one.
     */
    private val FRAGMENT_TAG = "MXWebDialogFragment_web"
    private var akcWebFragment: MXWebFragment? = null

    @Extra
    private var url: String? = null

    /**
     * Set in onPause and cleared in onResume, and read through isPausing.
     */
    private var pausing = false

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point, so a transparent background and MATCH_PARENT sizing
        // make it cover the whole screen.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.akc_hybrid_default_dialog, container, true)
        // Tapping the frame dismisses the dialog, and any exception from dismiss is logged instead
        // of thrown.
        rootView.findViewById<View>(R.id.dialog_web_framelayout).setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                MXLog.e(TAG, e)
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        Rudolph.bind(this)
        try {
            if (url.isNullOrEmpty()) {
                try {
                    MXLog.w(TAG, "arguments can't null or arg_url not exist!")
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    MXLog.e(TAG, e)
                }
                return
            }
            // A fragment restored by the child manager under the tag is reused, so only one web
            // fragment is ever committed into the frame.
            val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            akcWebFragment =
                    if (fragment is MXWebFragment) {
                        fragment
                    } else {
                        // Defaults arg_show_loading to true only when the caller did not set it,
                        // so an explicit false is kept.
                        bundle?.let {
                            if (!it.containsKey("arg_show_loading")) {
                                it.putBoolean("arg_show_loading", true)
                            }
                        }
                        val routerBuilder = MXWebFragmentRouter.builder()
                        routerBuilder.putExtra(bundle)
                        routerBuilder.hideTitle(true)
                        routerBuilder
                                .build()
                                .execute() as MXWebFragment?
                    }
            akcWebFragment?.let {
                // commitAllowingStateLoss lets the replace go through even after state has been
                // saved.
                childFragmentManager.beginTransaction().replace(R.id.dialog_web_framelayout, it, FRAGMENT_TAG).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun onResume() {
        super.onResume()
        pausing = false
    }

    override fun onPause() {
        super.onPause()
        pausing = true
    }

    override fun getContextActivity(): Activity? {
        return activity
    }

    override fun dismiss() {
        // Exceptions from the base dismiss are logged and swallowed, so callers never receive
        // them.
        try {
            super.dismiss()
        } catch (e: Exception) {
            MXLog.e(TAG, e)
        }
    }

    override fun isPausing(): Boolean {
        return pausing
    }

    companion object {
        private const val TAG = "AKCWebDialogFragment"
    }
}
