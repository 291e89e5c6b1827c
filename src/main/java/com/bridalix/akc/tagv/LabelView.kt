/*
 * Lays out a single row of text and image labels in a horizontal LinearLayout, adding them one at
 * a time until the next one would not fit the available width. setLabels resets state through
 * clear and then starts a chain. addView(list, index) hands each label to the text or image
 * builder, and addViewByWidth checks the running totalWidth against maxWidth. Its Boolean callback
 * decides whether the next label is tried. Image labels may wait on an async size lookup, so
 * labelGeneration is captured and compared to drop results that arrive after a clear. When the
 * width is still unknown, a global layout listener retries once the view has been measured.
 */
package com.bridalix.akc.tagv

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.obs.protocol.imageprocess.MXOBSUrl
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.toColor

/**
 * 标签预览
 */
class LabelView : LinearLayout {

    companion object {
        /**
         * Fixed pixel height for image labels; every image width is scaled to keep its aspect
         * ratio at this height.
         */
        private val IMAGE_HEIGHT: Int by lazy {
            SizeUtils.dp2px(15f)
        }
    }

    /**
     * Last list passed to setLabels; it is compared by equality to skip rebuilding the same
     * content.
     */
    var data: List<AKCLabelInfo>? = null
    /**
     * Width budget for the row; totalWidth is the sum of label widths already added, spacing
     * included.
     */
    private var maxWidth = 0
    private var totalWidth = 0
    private val handler = Handler(Looper.getMainLooper())
    private val logTag = "LabelView"
    private var isAdded = false
    /**
     * Incremented by every clear so size lookups still in flight can tell they belong to an older
     * label set.
     */
    private var labelGeneration = 0
    var horizontalSpacing = 0//标签间的水平间距
    var debug = false
    var labelClickListener: OnLabelClickListener? = null

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun clear() {
        debug("clear")
        labelGeneration++
        isAdded = false
        totalWidth = 0
        maxWidth = 0
        data = null
        removeAllViews()
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener) {
        labelClickListener = listener
    }

    fun setLabels(labels: List<AKCLabelInfo>?) {
        setLabels(labels, width)
    }

    fun setLabels(labels: List<AKCLabelInfo>?, width: Int) {
        debug("setLabels, data=${labels?.size ?: 0}, width=$width,visibility=${visibility == View.VISIBLE}")
        // Skips only when all hold: same list, already built, the same positive width, and
        // visible. A changed width alone forces a full rebuild.
        if (data == labels && isAdded && width > 0 && maxWidth == width && visibility == View.VISIBLE) {
            debug("setLabels, 数据相同无需更新!")
            return
        }

        clear()
        data = labels
        maxWidth = width

        if (labels.isNullOrEmpty()) {
            visibility = View.GONE
            // Marked as added even though nothing is shown, since there is nothing left to build.
            isAdded = true
            return
        }
        visibility = View.VISIBLE

        if (width == 0) {
            // While width is 0 nothing is built; the listener keeps firing until getWidth is
            // positive, then rebuilds with that width and removes itself.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = getWidth()
                    if (w > 0) {
                        debug("OnGlobalLayoutListener, w=$w")
                        setLabels(labels, w)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
            return
        }
        addView(labels, 0)
        isAdded = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            // Posted rather than called directly, so children are removed and re-added after the
            // current layout pass ends. With an unchanged width, the skip check in setLabels makes
            // this a no-op.
            handler.post {
                val w = r - l
                debug("onLayout,w=$w")
                setLabels(data, w)
            }
        }
    }

    private fun addView(labels: List<AKCLabelInfo>, index: Int) {
        // The chain stops when the index passes the end or a label reports false, so later labels
        // are never tried once one does not fit.
        if (index < labels.size) {
            addView(labels[index]) {
                if (it) {
                    addView(labels, index + 1)
                }
                invalidate()
            }
        }
    }

    private fun addView(labelInfo: AKCLabelInfo, consumer: Consumer<Boolean>) {
        if (labelInfo.isTextType()) {
            addTextLabel(labelInfo, consumer)
        } else {
            addImageLabel(labelInfo, consumer)
        }
    }

    private fun addTextLabel(labelInfo: AKCLabelInfo, consumer: Consumer<Boolean>) {
        val view = TextView(context)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        view.text = labelInfo.labelText
        view.setTextColor(labelInfo.labelStyleVO?.textColor.toColor("#666666", 0))
        val fontWeight = labelInfo.labelStyleVO?.fontWeight ?: 400
        // Weight up to 400 keeps the default style; 401 to 500 uses the bold typeface; 501 to 600
        // uses fake bold; above 600, for example 700, uses both.
        if (fontWeight in (400 + 1)..500) {
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (fontWeight in (500 + 1)..600) {
            view.paint.isFakeBoldText = true
        } else if (fontWeight > 600) {
            view.paint.isFakeBoldText = true
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        if (horizontalSpacing > 0) {
            params.marginEnd = horizontalSpacing
        }
        // Measured with the TextView's own paint after styling, so the bold settings count toward
        // the width check.
        addViewByWidth(labelInfo, Layout.getDesiredWidth(view.text.toString(), 0, view.text.length, view.paint), object : LabelCreator {
            override fun createView(): View {
                return view
            }
        }) {
            consumer.accept(it)
        }
    }

    private fun addImageLabel(labelInfo: AKCLabelInfo, consumer: Consumer<Boolean>) {
        val url = labelInfo.labelIconUrl?.trim()
        // A blank URL skips this label but reports true, so the following labels are still tried.
        if (url.isNullOrBlank()) {
            consumer.accept(true)
            return
        }

        getImageWidth(labelInfo) {
            val w = it[0]
            // A width of 0 means the size could not be found, which ends the chain.
            if (w == 0) {
                consumer.accept(false)
                return@getImageWidth
            }

            addViewByWidth(labelInfo, w.toFloat(), object : LabelCreator {
                override fun createView(): View {
                    val imageView = ImageView(context)
                    val params = LayoutParams(w, IMAGE_HEIGHT)
                    if (horizontalSpacing > 0) {
                        params.marginEnd = horizontalSpacing
                    }
                    imageView.layoutParams = params
                    imageView.adjustViewBounds = true
                    val obsUrl = MXOBSUrl.parse(url).resize(
                        h = IMAGE_HEIGHT
                    )
                    val bitUrl = obsUrl.toString()

                    // When the hosting Activity is finishing or destroyed, the ImageView is still
                    // returned and added, but no image is loaded.
                    context?.let {
                        // 页面已关闭时不再加载图片
                        if (it is Activity) {
                            if (it.isFinishing || it.isDestroyed) {
                                return imageView
                            }
                        }
                        MXImageLoader.get().with(context).load(bitUrl).into(imageView)
                    }
                    return imageView
                }
            }) {
                consumer.accept(it)
            }
        }
    }

    private fun addViewByWidth(labelInfo: AKCLabelInfo, w: Float, creator: LabelCreator, consumer: Consumer<Boolean>) {
        // Example: maxWidth 300, totalWidth 250, w 40, spacing 8 gives nw 48 and tw 298, so the
        // label is added and totalWidth becomes 298. A following w of 10 gives 316, which is over
        // budget, so it is rejected.
        val nw = w + horizontalSpacing
        val tw = totalWidth + nw
        if (tw > maxWidth) {
            consumer.accept(false)
            return
        }

        // The view is created only after the width check passes, so rejected labels never build a
        // view or start an image load.
        val view = creator.createView()
        totalWidth += nw.toInt()
        addView(view)
        debug("addViewByWidth, ${labelInfo.labelText}, w=$nw, $tw/$maxWidth ($childCount)")
        // The click handler is attached only if a listener was set before this label was added.
        if (null != labelClickListener) {
            view.setOnClickListener {
                labelClickListener?.let { listener ->
                    listener.onClick(view, labelInfo)
                }
            }
        }
        consumer.accept(true)
    }

    /**
     * 调试日志
     */
    private fun debug(message: String) {
        if (debug && MXApp.debug) {
            MXLog.d(logTag, message)
        }
    }

    /**
     * 获取图片宽度
     */
    private fun getImageWidth(labelInfo: AKCLabelInfo, consumer: Consumer<Array<Int>>) {
        val width = labelInfo.labelIconWidth
        val height = labelInfo.labelIconHeight
        val size: Array<Int> = arrayOf(0, 0)
        if (width != null && width > 0 && height != null && height > 0) {
            // Example: an icon 60 by 30 with IMAGE_HEIGHT 45 gives a ratio of 1.5 and a width of
            // 90.
            val ratio = IMAGE_HEIGHT.toFloat() / height
            size[0] = (width * ratio).toInt()
            size[1] = IMAGE_HEIGHT
            consumer.accept(size)
            return
        }

        val url = labelInfo.labelIconUrl

        val gen = labelGeneration
        // The URL is sent to LabelApi unchecked here; addImageLabel only reaches this after it
        // confirmed the trimmed URL is not blank.
        LabelApi.getInfo(url, context) {
            // A stale result from before a clear is dropped without calling the consumer, so the
            // old chain simply ends.
            if (gen != labelGeneration) return@getInfo
            it?.let {
                if (it.width > 0 && it.height > 0) {
                    val ratio = IMAGE_HEIGHT.toFloat() / it.height
                    size[0] = (it.width * ratio).toInt()
                    size[1] = IMAGE_HEIGHT
                }
            }
            // Called even when no info came back; a size of {0, 0} then makes addImageLabel stop
            // the chain.
            consumer.accept(size)
        }
    }

    /**
     * Defers view creation until addViewByWidth has confirmed the label fits.
     */
    private interface LabelCreator {
        fun createView(): View
    }

    interface OnLabelClickListener {
        fun onClick(view: View, labelInfo: AKCLabelInfo)
    }
}
