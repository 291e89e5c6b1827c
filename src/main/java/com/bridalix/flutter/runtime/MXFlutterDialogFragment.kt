/*
 * Shows a Flutter page inside a dialog. Routing extras set the page url, params and uniqueId, plus
 * the dialog's behaviour and window layout. onCreateDialog applies the cancel settings,
 * onCreateView inflates the layout, onViewCreated puts an MXFlutterFragment into the container
 * view and onStart sizes and positions the window. The optional callback hears each step and
 * onDestroy, after this class's own work in each case except onViewCreated, where it runs before
 * the Flutter fragment is added.
 */
package com.bridalix.flutter.runtime

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.idlefish.flutterboost.containers.FlutterContainerManager
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment

@Route
@Export
open class MXFlutterDialogFragment : DialogFragment(), IFlutterDialogFragment {
    @Extra
    var url: String = ""
    @Extra
    var params: HashMap<String, Any>? = null
    @Extra
    var uniqueId: String? = null
    /**
     * Null leaves the Dialog's own setting untouched; cancel and canceledOnTouchOutside are
     * applied only when set.
     */
    @Extra
    var cancel: Boolean? = null
    @Extra
    var canceledOnTouchOutside: Boolean? = null
    @Extra
    var windowWidth: Int = WindowManager.LayoutParams.MATCH_PARENT
    @Extra
    var windowHeight: Int = WindowManager.LayoutParams.MATCH_PARENT
    @Extra
    var windowGravity: Int = Gravity.BOTTOM
    /**
     * Null skips setSoftInputMode in onStart; the default pans the window for the keyboard and
     * asks for the keyboard to be shown.
     */
    @Extra
    var softInputMode: Int? = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    @Extra
    var windowAnimations: Int? = null
    /**
     * A custom layout must contain the view given by containerViewId, or R.id.content_container
     * when that is null, because onViewCreated replaces into that view.
     */
    @Extra
    var layoutResourceId: Int? = null
    @Extra
    var containerViewId: Int? = null

    open var callback: IFlutterDialogFragment.Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Rudolph.bind(this)
        val dialog = super.onCreateDialog(savedInstanceState)
        MXLog.i("MXFlutterDialogFragment","onCreateDialog")
        cancel?.run { dialog.setCancelable(this) }
        canceledOnTouchOutside?.run { dialog.setCanceledOnTouchOutside(this) }
        callback?.onCreateDialog(savedInstanceState, dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Rudolph.bind is called in both creation hooks; here url, params, uniqueId and
        // layoutResourceId are read only after it.
        Rudolph.bind(this)
        MXLog.i("MXFlutterDialogFragment","onCreateView, url=$url, params=$params, uniqueId=$uniqueId")
        val view =
            inflater.inflate(layoutResourceId ?: R.layout.fltr_flutter_dialog, container, false)
        callback?.onCreateView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        MXLog.i("MXFlutterDialogFragment", "onStart")
        // Runs after super.onStart, which shows the dialog. With the default values the window
        // fills the screen and is anchored at the bottom.
        dialog?.window?.run {
            val mWindowAttributes = attributes
            mWindowAttributes.gravity = windowGravity
            mWindowAttributes.height = windowHeight
            mWindowAttributes.width = windowWidth
            windowAnimations?.run { mWindowAttributes.windowAnimations = this }
            // The changed attributes are assigned back so the window applies them.
            attributes = mWindowAttributes
            softInputMode?.run { setSoftInputMode(this) }
            // A transparent background leaves only the inflated layout visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        callback?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onViewCreated(view, savedInstanceState)
        if (url.isNotEmpty()) {
            // A fragment already stored under uniqueId in childFragmentManager, for example after
            // recreation, is reused instead of adding a second one.
            val flutterFragment = childFragmentManager.findFragmentByTag(uniqueId).run {
                if (this != null) {
                    MXLog.d("MXFlutterDialogFragment","onCreate, flutter fragment already exists")
                    this as MXFlutterFragment
                } else {
                    MXFlutterFragment.MXCachedEngineFragmentBuilder().apply {
                        url(url)
                        params?.run { urlParams(this) }
                        uniqueId?.run { uniqueId(this) }
                    }.build() as MXFlutterFragment
                }
            }
            childFragmentManager.beginTransaction().run {
                replace(containerViewId ?: R.id.content_container, flutterFragment, uniqueId)
                commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MXLog.i("MXFlutterDialogFragment", "onDestroy")
        // After teardown, the top Flutter container gets onResume called directly when it is a
        // FlutterBoostFragment; other container types and an empty stack are left alone.
        FlutterContainerManager.instance().getTopContainer()?.run {
            MXLog.i("MXFlutterDialogFragment", "onDestroy, topContainer:$this,url=$url")
            if (this is FlutterBoostFragment) {
                onResume()
            }
        }
        callback?.onDestroy()
    }

    companion object
}
