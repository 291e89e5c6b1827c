package com.prirofen.akapp.business.home.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.GridView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ActivityCategoryAdapter
import com.prirofen.akapp.business.live.entity.ActivityCategory

/**
 * The menu of every category, dropped down below the category tabs: a grid with the chosen one
 * marked. Tapping a category reports it with its position; the callback also hears when the menu
 * closes.
 */
class CategoryPopup(private val context: Context) :
    PopupWindow(context) {

    interface Callback {
        fun onDismiss()
        fun onItemSelected(category: ActivityCategory?, position: Int)
    }

    private val grid = GridView(context)
    private var callback: Callback? = null

    init {
        grid.numColumns = 4
        contentView = grid
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
        setOnDismissListener { callback?.onDismiss() }
    }

    fun initData(categories: MutableList<ActivityCategory>, selectedId: String?) {
        val adapter = ActivityCategoryAdapter(categories, context)
        adapter.setSelectedId(selectedId ?: "")
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ ->
            callback?.onItemSelected(categories.getOrNull(position), position)
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
