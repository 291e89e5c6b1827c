/*
 * Shows a list of strings as single-line chips in a flexbox and, when they overflow, collapses
 * them to two lines behind a toggle image. setData resets all state, adds one chip per string and
 * waits for the last chip's first layout. If the content is too wide, it appends the toggle, and
 * hideList then computes start and secondLineItemCount, after which closeLayout drops every chip
 * after start. Tapping the toggle alternates between openLayout, which recreates the dropped chips
 * ahead of the toggle, and closeLayout. Chip taps report their string to the item listener.
 */
package com.prirofen.akapp.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.CheckedTextView
import android.widget.ImageView
import com.prirofen.akapp.R
import com.prirofen.akapp.utils.AKUUtils
import com.prirofen.akapp.utils.log.AKLog
import com.google.android.flexbox.FlexboxLayout

class RNFlexBoxLayout(context: Context?, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {
    private var onSwitchClickListener: OnSwitchClickListener? = null
    /**
     * Index of the last chip kept while collapsed; closeLayout removes the chips after it and
     * openLayout recreates them from totalList.
     */
    private var start = 0
    private var onItemClickListener: OnItemClickListener? = null

    private var screenWidth = resources.displayMetrics.widthPixels //屏幕宽度
    /**
     * Must equal the 38dp width createImage gives the toggle, since this much room is reserved
     * beside second-line chips.
     */
    private var actionViewWidth = dip2px(38F) //打开下拉的ImageView的宽度
    private var isOpen = false //是否打开
    private var totalList: ArrayList<String> = ArrayList()//输入的所有数据

    /**
     * 设置显示的数据
     *
     * @param list 输入的所有数据
     */
    fun setData(list: ArrayList<String>) {
        cleanData()
        // Set after cleanData, which resets totalList; the caller's list is held by reference, not
        // copied.
        totalList = list
        initData()
    }

    /**
     * 设置显示的数据之前需要手动清除之前的数据
     */
    private fun cleanData() {
        totalList = ArrayList()
        isOpen = false
        start = 0
        removeAllViews()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        for (i in 0 until totalList.size) {
            //创建一个TV
            val view = createView()
            view.text = totalList[i]
            onClick(view, totalList[i])
            addView(view)
        }
        // Waits for the last chip's first global layout so child widths are known; the listener
        // removes itself, so the check runs once per setData.
        if (totalList.isNotEmpty() && childCount == totalList.size) {
            val lastView = getChildAt(totalList.size - 1)
            lastView.viewTreeObserver.addOnGlobalLayoutListener(object :
                OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    lastView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (isShowImage) {
                        showActionView()
                        // Read only for its getter's side effects; it must follow showActionView,
                        // because its width sums include the toggle as the last child.
                        hideList
                    }
                }
            })
        }
    }

    /**
     * 判断是否能显示折叠的图片
     * @return boolean true能显示
     */
    private val isShowImage: Boolean
        get() {
            //手动触发measure(int,int)，这样可以确保child view measure完成，这时我们就可以获取子view的宽了
            measure(0, 0)
            //手动触发layout(int,int,int,int)，这样可以确保child view layout完成，这时我们就可以获取子view的真实宽了
            layout(0, 0, measuredWidth, measuredHeight)
            var totalWidth = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                totalWidth += view.width + dip2px(8f)
            }
            // True when chips plus an 8dp gap each exceed two screen widths with more than two
            // chips, or the flexbox formed over two lines; e.g. on a 1080px screen, six chips of
            // 400px total 2400 > 2160.
            return totalWidth > (screenWidth * 2) && childCount > 2 || (flexLines.size > 2)
        }

    /**
     * 获取将要隐藏的列表
     */
    private val hideList: Unit
        get() {
            // First pass: position becomes the last child that fits in one screen width. With a
            // 1080px screen and 400px per child, 400 and 800 fit and index 2 reaches 1200, so
            // position is 1; if index 0 alone overflows, position stays 0.
            var position = -1
            var totalWidth = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                totalWidth += view.width + dip2px(8f)
                if (totalWidth < screenWidth) {
                    continue
                } else if (totalWidth == screenWidth) {
                    position = i
                    break
                } else if (totalWidth > screenWidth) {
                    position = i
                    if (position != 0) {
                        position -= 1
                    }
                    break
                }
            }
            // Second pass starts from the toggle width to keep room for it; continuing with a
            // 114px toggle, indices 2 and 3 reach 514 and 914, index 4 reaches 1314, so start is
            // 3.
            totalWidth = actionViewWidth
            var secondLineItemCount = 0
            for (i in 0 until childCount) {
                if (i > position) {
                    val view = getChildAt(i)
                    totalWidth += view.width + dip2px(8f)
                    secondLineItemCount += 1
                    if (totalWidth < screenWidth) {
                        continue
                    } else if (totalWidth == screenWidth) {
                        start = i
                        break
                    } else if (totalWidth > screenWidth) {
                        // If the first second-line chip already overflows, it is kept alone and
                        // later narrowed by updateSecondView instead of being dropped.
                        start = if (secondLineItemCount == 1) {
                            i
                        } else {
                            i - 1
                        }
                        break
                    }
                }
            }
            // Counts the chips visited on the second line, including the overflowing one;
            // updateSecondView acts only when this is 1.
            this.secondLineItemCount = secondLineItemCount
            closeLayout()
        }

    private var secondLineItemCount = 0

    /**
     * 添加展开/收起按钮并设置其点击事件
     */
    private fun showActionView() {
        val imageView = createImage()
        addView(imageView)
        imageView.setOnClickListener { v ->
            if (isOpen) {
                imageView.setImageResource(R.drawable.ic_down)
                closeLayout()
            } else {
                imageView.setImageResource(R.drawable.ic_up)
                openLayout()
            }
            // The listener gets the state before the flip: true means the layout was open and has
            // just been collapsed.
            onSwitchClickListener?.onSwitchClick(v, isOpen)
            isOpen = !isOpen
        }
    }

    /**
     * 更新第二行的布局
     * @param isShow true:将要展开更新布局，false:将要隐藏更新布局
     */
    private fun updateSecondView(isShow: Boolean) {
        // When secondLineItemCount is 1, collapsing shrinks the chip at start so the toggle fits
        // beside it: 1080 - 1000 = 80 is under 114, so its width becomes 966 and the text
        // ellipsizes; expanding restores WRAP_CONTENT.
        val view = getChildAt(start)
        if (secondLineItemCount == 1) {
            val lp = view.layoutParams as LayoutParams
            if (isShow) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                val distance = screenWidth - view.width
                if (distance < actionViewWidth) {
                    lp.width = screenWidth - actionViewWidth
                }
            }
            view.layoutParams = lp
        }
    }

    /**
     * 打开布局
     */
    private fun openLayout() {
        // Lifts the two-line cap used while collapsed, so the recreated chips can wrap onto more
        // lines.
        maxLine = 30
        for (i in totalList.indices) {
            if (i <= start) {
                continue
            } else {
                val view = createView()
                view.text = totalList[i]
                val position = childCount - 1
                addView(view, position)
                onClick(view, totalList[i])
            }
        }
        invalidate()
        // The last child is the toggle; once it has been laid out, the second-line chip width is
        // restored and upDateView adjusts the toggle's line.
        val lastView = getChildAt(childCount - 1)
        lastView.viewTreeObserver.addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                lastView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateSecondView(true)
                upDateView()
            }
        })
    }

    /**
     * 关闭布局
     */
    private fun closeLayout() {
        try {
            maxLine = 2
            // Counts the chips after start: with 10 strings and start 3, indices 4 to 9 are
            // removed and the toggle moves to index 4.
            val count = totalList.size - (start + 1)
            updateSecondView(false)
            removeViews(start + 1, count)
            invalidate()
        } catch (e: Exception) {
            AKLog.e("RNFlexBoxLayout", e)
        }
    }

    /**
     * 更新视图
     */
    private fun upDateView() {
        if (childCount > 2) {
            val lastView = getChildAt(childCount - 1)
            val distance = IntArray(2)
            lastView.getLocationInWindow(distance)
            // A window x equal to 10dp is taken to mean the toggle wrapped to the start of its own
            // line. The chip before it is then either narrowed to leave room for the toggle, or
            // marked wrapBefore so that it starts the new line too.
            if (distance[0] == dip2px(10f)) {
                val additionalCountView = getChildAt(childCount - 2) as CheckedTextView
                val disWidth = screenWidth - additionalCountView.width
                if (disWidth < actionViewWidth) {
                    additionalCountView.setWidth(screenWidth - actionViewWidth)
                } else {
                    val lp = additionalCountView.layoutParams as LayoutParams
                    lp.setWrapBefore(true)
                    additionalCountView.layoutParams = lp
                }
            }
        }
    }

    /**
     * Chips are 30dp tall, single-line and ellipsized at the end, so a width cut here truncates
     * the text. addView turns these plain ViewGroup.LayoutParams into FlexboxLayout's own type,
     * which the LayoutParams casts rely on.
     */
    private fun createView(): CheckedTextView {
        val textView = CheckedTextView(context)
        textView.setTextColor(Color.parseColor("#333333"))
        textView.setTextSize(13f)
        textView.ellipsize = TextUtils.TruncateAt.END
        val paddingHeight = dip2px(6f)
        val paddingWidth = dip2px(12f)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = dip2px(30f)
        textView.layoutParams = layoutParams
        textView.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)
        textView.setSingleLine()
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.shape_gray_bg_fillet_16)
        return textView
    }

    private fun createImage(): ImageView {
        val imageView = ImageView(context)
        imageView.setBackgroundResource(R.drawable.shape_gray_bg_fillet_16)
        imageView.setImageResource(R.drawable.ic_down)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = dip2px(30f)
        layoutParams.width = dip2px(38F)
        imageView.layoutParams = layoutParams
        val paddingHeight = dip2px(8f)
        val paddingWidth = dip2px(12f)
        imageView.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)
        return imageView
    }

    private fun dip2px(pxValue: Float): Int {
        return AKUUtils.dip2px(context, pxValue)
    }

    private fun onClick(view: View, data: String) {
        view.setOnClickListener { onItemClickListener?.onItemClick(view, data) }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.onItemClickListener = itemClickListener
    }

    fun setOnSwitchClickListener(switchClickListener: OnSwitchClickListener) {
        this.onSwitchClickListener = switchClickListener
    }

    interface OnItemClickListener {
        /**
         * 子VIEW 点击监听
         *
         * @param v    点击的view
         * @param data view显示的数据
         */
        fun onItemClick(v: View, data: String)
    }

    interface OnSwitchClickListener {
        /**
         * 收起展开点击监听
         *
         * @param v      点击的view
         * @param isOpen true:关闭状态, false:展开状态
         */
        fun onSwitchClick(v: View, isOpen: Boolean)
    }
}
