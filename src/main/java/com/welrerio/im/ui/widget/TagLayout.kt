/*
 * Shows a list of strings as a single row of inflated tag views inside a horizontal scroll view.
 * setTags replaces the content with a new horizontal LinearLayoutCompat, and onLayout then removes
 * trailing tags whose total width with margins exceeds the view's width. Touches are not handled
 * here, so the row does not scroll through this view's own touch handling.
 */
package com.welrerio.im.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.MarginLayoutParamsCompat

import com.welrerio.im.ui.R
import com.bridalix.arch.utils.DisplayUtils

/**
 * desc   : 标签布局
 */
class TagLayout : HorizontalScrollView {
    var linearLayoutCompat: LinearLayoutCompat? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var tagList: ArrayList<String>? = null

    fun setTags(tagList: ArrayList<String>?) {
        this.tagList = tagList
        // Clears the previous row, so each call rebuilds every tag from the new list.
        removeAllViews()
        setHorizontalScrollBarEnabled(false)
        val content = LinearLayoutCompat(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayoutCompat.HORIZONTAL
            tagList?.forEachIndexed { index, s ->
                if (s.isNotBlank()) {
                    val tagItem = LayoutInflater.from(context).inflate(R.layout.item_tag, this, false)
                    val tagParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                    tagItem.findViewById<TextView>(R.id.tv_title)?.text = s
                    // The index also counts blank strings that were skipped, so for ["", "a"] the
                    // tag "a" still gets the 4dp start margin.
                    if (index > 0) {
                        tagParams.marginStart = DisplayUtils.dip2px(context, 4f)
                    }
                    tagItem.layoutParams = tagParams
                    addView(tagItem)
                }
            }
        }
        linearLayoutCompat = content
        addView(content)
    }

    /**
     * Reporting touches as unhandled stops the scroll view from dragging through this method and
     * lets the parent handle them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Adds up each child's width plus its start and end margins. The first tag that pushes the sum
     * past the width is removed, together with every tag after it. For example, with a width of
     * 100 and tags of 40, 40+4 and 30+4, the totals are 40, 84 and 118, so the third tag goes.
     * Removed tags come back only when setTags is called again.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Nothing is laid out for tags until setTags has created the row.
        linearLayoutCompat ?: return
        var allTotal = 0
        for (childIndex in 0 until linearLayoutCompat!!.childCount) {
            val child = linearLayoutCompat!!.getChildAt(childIndex)
            allTotal += child.width + if (child.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(child.layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            } + if (child.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(child.layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            }
            // Drop the tags that no longer fit in the visible width
            if (allTotal > width) {
                linearLayoutCompat!!.removeViews(childIndex, linearLayoutCompat!!.childCount - childIndex)
                return
            }
        }
    }

    companion object {
        const val TAG = "TagLayout"
    }
}
