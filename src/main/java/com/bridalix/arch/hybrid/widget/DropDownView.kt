/*
 * Shows a list of toolbar menu entries in a popup anchored below a view. bind rebuilds one
 * MenuViewItem row per ToolbarMenu inside the llMenus container, and show displays the popup. A
 * tap on a row first reports that row to onMenuItemClickListener, then closes the popup. Each row
 * hides its icon area unless its entry has an image or a badge.
 */
package com.bridalix.arch.hybrid.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.bridalix.arch.hybrid.R
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownBinding
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownMenuBinding
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils

/**
 * 自定义下拉列表
 *
 */
class DropDownView(private val mContext: Context) : PopupWindow(mContext) {

    /**
     * Inflated with no parent; the init block reads it, so inflation happens when the popup is
     * constructed.
     */
    private val binding: AkcHybridDropdownBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.akc_hybrid_dropdown, null, false)
    }

    var onMenuItemClickListener: OnMenuItemClickListener? = null

    /**
     * A transparent background together with the focusable and outside-touchable flags lets a tap
     * outside the rows close the popup.
     */
    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setOnDismissListener {
            dismiss()
        }
    }

    /**
     * 显示
     *
     * @param anchor 锚点视图
     */
    fun show(anchor: View?) {
        // The x offset is 10 raw pixels, while the y offset is -5 dp converted to pixels, which
        // lifts the popup slightly over the anchor's bottom edge.
        this.showAsDropDown(
            anchor, 10, DisplayUtils.dip2px(mContext, -5f)
        )
    }

    fun bind(menus: List<ToolbarMenu>) {
        // Clearing first means a repeated bind replaces the rows instead of appending duplicates;
        // an empty list leaves no rows.
        binding.llMenus.removeAllViews()
        for (item in menus) {
            val menuViewItem = MenuViewItem(mContext)
            menuViewItem.bind(item)
            // With no listener set, a tap only dismisses the popup.
            menuViewItem.setOnClickListener {
                onMenuItemClickListener?.onMenuItemClick(menuViewItem)
                dismiss()
            }
            binding.llMenus.addView(menuViewItem)
        }
    }

    class MenuViewItem @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
    ) :
        RelativeLayout(context, attrs, defStyleAttr) {

        /**
         * attachToRoot is true, so the row layout becomes a child of this RelativeLayout on first
         * access, which happens in bind; a row that was never bound stays empty.
         */
        private val binding: AkcHybridDropdownMenuBinding by lazy {
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.akc_hybrid_dropdown_menu,
                this,
                true
            )
        }

        /**
         * Kept so a click listener that receives the row can read which entry it shows.
         */
        var bean: ToolbarMenu? = null

        fun bind(bean: ToolbarMenu) {
            this.bean = bean
            binding.tvTitle.text = bean.text
            if (!TextUtils.isEmpty(bean.image)) {
                binding.ivIcon.visibility = View.VISIBLE
                MXImageLoader.get().with(this).load(bean.image).into(binding.ivIcon)
            } else {
                binding.ivIcon.visibility = View.GONE
            }
            if (bean.badge != null) {
                binding.tvBadge.visibility = View.VISIBLE
                binding.tvBadge.setBadge(bean.badge)
            } else {
                binding.tvBadge.visibility = View.GONE
            }
            // The container shows when either child does: an image with a null badge still shows
            // it, while no image and no badge hide the whole area.
            if (binding.ivIcon.visibility == View.VISIBLE || binding.tvBadge.visibility == View.VISIBLE) {
                binding.layoutIcon.visibility = View.VISIBLE
            } else {
                binding.layoutIcon.visibility = View.GONE
            }

            // With no textColor, or one Color.parseColor can't read, the layout's colour stays.
            if (!TextUtils.isEmpty(bean.textColor)) {
                try {
                    binding.tvTitle.setTextColor(Color.parseColor(bean.textColor))
                } catch (ignored: IllegalArgumentException) {
                }
            }
        }
    }

    /**
     * item 点击监听
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuViewItem?)
    }
}
