/*
 * Shows a cancelable menu as a full-width dialog pinned to the bottom of the screen, listing rows
 * from whatever RecyclerView adapter the caller supplies. getInstance stores the show-cancel flag
 * in the arguments, onCreate reads it back, and onActivityCreated applies it to the divider and
 * the cancel button. The adapter and item decorations can be set before the view exists: the
 * setters keep them in fields and onActivityCreated attaches them, while calls made after
 * inflation reach the list at once. onStart then sizes, places and animates the window.
 */
package com.prirofen.akapp.activity.realauth

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.SimpleMenuAdapter
import com.prirofen.akapp.databinding.DialogMenuBinding

class MenuDialogFragment : DialogFragment() {
    private var adapter: RecyclerView.Adapter<*>? = null
    private val decorationArray: ArrayList<RecyclerView.ItemDecoration> by lazy { ArrayList<RecyclerView.ItemDecoration>() }
    private var onCancelClickListener: OnCancelClickListener? = null
    private var showCancel: Boolean = false

    private var binding: DialogMenuBinding? = null

    private var selectedIndex = -1

    /**
     * Only a SimpleMenuAdapter already passed to setAdapter receives the index. With any other
     * adapter, or none yet, the value is just kept in selectedIndex and not forwarded later, so
     * call setAdapter first.
     */
    fun setSelectedIndex(value: Int) {
        this.selectedIndex = value
        if (adapter is SimpleMenuAdapter) {
            (adapter as SimpleMenuAdapter).setSelectIndex(
                selectedIndex
            )
            // SimpleMenuAdapter.setSelectIndex does not refresh rows itself, so this rebinds every
            // row: the old row hides its mark and the new one shows it.
            adapter?.notifyDataSetChanged()
        }
    }

    fun setOnCancelClickListener(onCancelClickListener: OnCancelClickListener?) {
        this.onCancelClickListener = onCancelClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // With no arguments showCancel stays false, and a missing key also reads as false.
            showCancel = getBoolean(CODE_INTENT_EXTRA_MENU_LIST_SHOW_CANCEL)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_menu, null, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val visibility = if (showCancel) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.apply {
            divider.visibility = visibility
            cancelBtn.visibility = visibility
            menuList.layoutManager = LinearLayoutManager(context)
            menuList.adapter = adapter
            decorationArray.forEach {
                menuList.addItemDecoration(it)
            }
            // The listener field is read at click time, so setOnCancelClickListener may be called
            // after the view is built.
            cancelBtn.setOnClickListener { view ->
                onCancelClickListener?.onCancelClick(view)
            }
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams: WindowManager.LayoutParams? = window.attributes?.apply {
                gravity = Gravity.BOTTOM
            }
            layoutParams?.let {
                // On a display 1080 pixels wide the window becomes 1080 pixels wide and spans the
                // screen.
                it.width = resources.displayMetrics.widthPixels
            }
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.dialogWindowAnim)
        }
    }

    /**
     * Before the view is inflated binding is null, so the adapter is only stored and
     * onActivityCreated attaches it.
     */
    fun <VH : RecyclerView.ViewHolder?> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        binding?.menuList?.adapter = adapter
        this.adapter = adapter
    }

    /**
     * Each decoration is also kept in decorationArray, and onActivityCreated adds every decoration
     * in that list when the view is set up.
     */
    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        binding?.menuList?.addItemDecoration(decoration)
        decorationArray.add(decoration)
    }

    companion object {
        private const val CODE_INTENT_EXTRA_MENU_LIST_SHOW_CANCEL = "intent_extra_menu_list_show_cancel"

        /**
         * The flag travels in the arguments bundle rather than a field, so the framework restores
         * it when it re-creates the fragment.
         */
        fun getInstance(showCancel: Boolean): MenuDialogFragment {
            val menuDialogFragment = MenuDialogFragment()
            menuDialogFragment.setStyle(STYLE_NO_TITLE, R.style.BottomMenuDialog)
            Bundle().apply {
                this.putBoolean(CODE_INTENT_EXTRA_MENU_LIST_SHOW_CANCEL, showCancel)
                menuDialogFragment.arguments = this
            }
            return menuDialogFragment
        }
    }
}
