/*
 * Decides whether a view counts as shown: it needs a non-zero size, VISIBLE, and a global visible
 * rectangle. Unless proportion is zero or less, the part of that rectangle inside the real screen
 * bounds must also cover at least that fraction of the view's full area.
 */
package com.bridalix.arch.track.tools.listener

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/**
 * 判断当前View是不是已经可以被曝光，proportion 表示已曝光的面积/整个view的面积
 * 注意：这里不检查父布局的情况，可以手动在父布局检查
 */
fun View.isExposeToUser(proportion: Double = 0.5): Boolean {
    if (this.width == 0 || this.height == 0) {
        return false
    }

    if (this.visibility != View.VISIBLE) {
        return false
    }

    // 整体是否在展示?
    val viewRect = Rect()
    if (!this.getGlobalVisibleRect(viewRect)) {
        return false
    }

    if (proportion <= 0) {
        // A zero or negative proportion accepts any view that is partly visible.
        return true
    }

    // 屏幕size
    val metrics = DisplayMetrics().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .getRealMetrics(it)
    }

    // 求出当前view显示的部分占整个view的占比是否达到proportion
    // 注意：view的高度或宽度可能会超过屏幕，这部分也是不能显示的
    if (!viewRect.intersect(0, 0, metrics.widthPixels, metrics.heightPixels)) {
        return false
    }

    val validSize = viewRect.width() * viewRect.height()
    val allSize = this.width * this.height
    // For example, a 200×100 view clipped to 200×40 gives 8000 / 20000 = 0.4, which fails at 0.5.
    return validSize.toDouble() / allSize >= proportion
}
