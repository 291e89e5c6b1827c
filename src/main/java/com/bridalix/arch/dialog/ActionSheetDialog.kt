/*
 * Shows a bottom sheet with an optional title, a list of actions and an optional cancel button,
 * and reports the chosen action's title and index to a listener. getInstance does not pass its
 * configuration through fragment arguments. It writes it into companion fields, which onCreateView
 * reads through initData when the view is built. Because those fields are shared, one
 * configuration exists at a time, and a later getInstance call changes what any sheet built
 * afterwards shows. The list shows actionBeans followed by actionOther. A tap on a list row or on
 * cancel dismisses the sheet first and then calls the listener, while a tap on the outside area
 * only dismisses it.
 */
package com.bridalix.arch.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridalix.arch.dialog.adapter.ActionSheetAdapter
import com.bridalix.arch.dialog.databinding.MxpdDialogActionSheetV2Binding
import com.bridalix.arch.dialog.entity.ActionBean
import com.bridalix.arch.dialog.listener.ActionSheetListener
import com.bridalix.arch.dialog.listener.IBottomMenuListener
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.toColor

/**
 * 底部功能dialog (可定制size和color)
 */
class ActionSheetDialog : BottomSheetDialogFragment() {

    /**
     * Created in initData on each view creation; it holds the copied item list.
     */
    private var actionAdapter: ActionSheetAdapter? = null

    // Taken from the shared field, so a sheet the system recreates still answers.
    private val listener: IBottomMenuListener? = callbackListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet style before the dialog is created, which is why this happens
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mxpd_bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mDataBinding: MxpdDialogActionSheetV2Binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.mxpd_dialog_action_sheet_v2,
                container, false
            )
        initData(mDataBinding)
        return mDataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped once the sheet is gone for good, so it no longer holds the caller's screen.
        if (activity?.isChangingConfigurations != true && callbackListener === listener) {
            callbackListener = null
        }
    }

    private fun initData(mDataBinding: MxpdDialogActionSheetV2Binding) {
        try {
            if (!TextUtils.isEmpty(title)) {
                mDataBinding.tvTitle.visibility = View.VISIBLE
                mDataBinding.title = title
            } else {
                mDataBinding.tvTitle.visibility = View.GONE
            }
            // The copy keeps the caller's list, stored by reference, free of the appended
            // actionOther entry.
            val items = actionBeans.toMutableList()
            if (actionOther != null) {
                items.add(actionOther!!)
            }

            if (actionCancel != null) {
                mDataBinding.tvCancle.visibility = View.VISIBLE
                mDataBinding.cancelText = actionCancel!!.title

                actionCancel?.let {
                    // return@let leaves the default text color when titleColor is null.
                    val tColor = it.titleColor?.toColor(Color.BLACK, 1) ?: return@let
                    mDataBinding.tvCancle.setTextColor(tColor)
                }

                actionCancel?.titleSize?.let {
                    // The size is read as scaled pixels, so it follows the user's font scale.
                    mDataBinding.tvCancle.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
                }

                mDataBinding.tvCancle.setOnClickListener {
                    // dismissAllowingStateLoss avoids the exception that dismiss throws after the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                    listener?.onItemClick(actionCancel!!.title, actionCancel!!.index)
                }
            } else {
                mDataBinding.tvCancle.visibility = View.GONE
            }
            actionAdapter = ActionSheetAdapter(requireContext(), items)

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            mDataBinding.rvAction.layoutManager = linearLayoutManager
            mDataBinding.rvAction.adapter = actionAdapter
            actionAdapter?.setActionSheetListener(object :
                ActionSheetListener {
                override fun onActionSelectd(data: ActionBean?, position: Int) {
                    dismissAllowingStateLoss()
                    // Forwards the bean's own index, not the adapter position, so actionOther
                    // reports whatever index it was given.
                    listener?.onItemClick(data?.title, data!!.index)
                }
            })

            // Outside taps close the sheet without notifying the listener.
            mDataBinding.llOutside.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Swallow clicks on the content so they don't reach the outside area
            mDataBinding.llContent.setOnClickListener {
            }
        } catch (e: Exception) {
            // A failure part way through is only logged, so the sheet can appear with some views
            // not set up.
            MXLog.e("ActionSheetDialogV2", e)
        }
    }

    companion object {
        private var title: String? = null
        private var actionBeans: MutableList<ActionBean> = mutableListOf()
        private var actionCancel: ActionBean? = null
        private var actionConfirm: ActionBean? = null
        private var actionOther: ActionBean? = null
        private var callbackListener: IBottomMenuListener? = null

        /**
         * Must be called before showing the returned fragment, because the fragment reads these
         * values only when its view is created.
         */
        fun getInstance(
            title: String?,
            actionBeans: MutableList<ActionBean>,
            actionCancel: ActionBean?,
            actionConfirm: ActionBean?,
            actionOther: ActionBean?,
            callbackListener: IBottomMenuListener?,
        ): ActionSheetDialog {
            Companion.title = title
            // Stored by reference, not copied; initData adds its extra item to a copy of the
            // list.
            Companion.actionBeans = actionBeans
            Companion.actionCancel = actionCancel
            Companion.actionConfirm = actionConfirm
            Companion.actionOther = actionOther
            Companion.callbackListener = callbackListener
            // Empty arguments; all configuration lives in the companion fields.
            val args = Bundle()
            val fragment = ActionSheetDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
