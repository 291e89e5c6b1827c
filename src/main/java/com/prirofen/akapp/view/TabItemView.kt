/*
 * Wraps a content label, a count badge and an icon that are looked up by id, exposing setters that
 * format values and forward them to those child views. Each lookup is lazy and cached on first
 * use, so views with those ids must already be in this layout when a setter first runs.
 */
package com.prirofen.akapp.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirofen.akapp.R
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import kotlin.properties.Delegates

class TabItemView @JvmOverloads constructor(
        context: Context)
    : ConstraintLayout(context) {
    val contentText by lazy {
        findViewById<TextView>(R.id.item_content_tv)
    }
    val countText by lazy {
        findViewById<TextView>(R.id.item_count_tv)
    }
    val iconImage by lazy {
        findViewById<ImageView>(R.id.item_image_iv)
    }

    fun setContentText(text: CharSequence) {
        setText(contentText, text)
    }

    fun setContentTextSize(size: Int, unit: Int) {
        setTextSize(contentText, size, unit)
    }

    /**
     * The count badge: hidden at 0, shown as "max+" above max.
     */
    fun setBadgeCount(count: Int, max: Int) {
        // Visibility and text are set independently: count 0 hides the badge but still sets its
        // text to "0", and count 120 with max 99 shows "99+".
        countText.visibility = if (count > 0) View.VISIBLE else View.GONE
        setText(countText, if (count > max) "$max+" else count.toString())
    }

    fun setContentTextColor(color: Int) {
        setTextColor(contentText, color)
    }

    /**
     * The string goes through Color.parseColor, which throws IllegalArgumentException for a value
     * it cannot parse.
     */
    fun setCountTextColor(color: String) {
        setTextColor(countText, color)
    }

    fun setCountTextSize(size: Int) {
        setTextSize(countText, size)
    }

    fun setIconImageSize(size: Float) {
        // Changes only the width, truncating the float toward zero; the height keeps its existing
        // value.
        iconImage.layoutParams.width = size.toInt()
        iconImage.requestLayout()
    }

    private var iconSize by Delegates.notNull<Float>()

    fun setIconImageSrc(url: String) {
        MXImageLoader.get().with(this).load(url).into(iconImage)
    }

    fun setIconImageSrc(src: Drawable?) {
        iconImage.setImageDrawable(src)
    }

    private var circleRadius by Delegates.notNull<Int>()
    private var circleAngle by Delegates.notNull<Float>()

    private fun setText(view: TextView, text: CharSequence) {
        view.text = text
    }

    private fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    private fun setTextColor(view: TextView, color: String) {
        setTextColor(view, Color.parseColor(color))
    }

    /**
     * The unit defaults to SP, which setCountTextSize relies on.
     */
    private fun setTextSize(view: TextView, size: Int, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        view.setTextSize(unit, size.toFloat())
    }
}
