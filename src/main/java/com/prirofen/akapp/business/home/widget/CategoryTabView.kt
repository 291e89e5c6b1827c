/*
 * Shows one ActivityCategory as a tab, either as a loaded image or as a text title with an
 * optional icon, chosen by the category's promotionLevel. setCategory stores the category and
 * position, then a style method sets which of titleImage, titleText and ivIcon are visible. The
 * text path then calls updateTabTextView, which sizes the text and any visible images and finishes
 * with setSkin for the color. updateTabTextView and setSkin are public but read the current
 * visibility and category, so setCategory must run first. uploadClickTabPoint reports a click with
 * the stored category and position.
 */
package com.prirofen.akapp.business.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.helper.HomeReportHelper
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.prirofen.akapp.databinding.SimplePagerTitleLayoutBinding
import com.prirofen.akapp.theme.ThemeManager
import com.prirofen.akapp.utils.log.AKLog
import com.welrerio.common.entity.HomeTheme
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.ColorUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StringUtils

class CategoryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Reading any binding field the first time inflates simple_pager_title_layout and attaches it
     * to this view.
     */
    private val binding: SimplePagerTitleLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.simple_pager_title_layout,
            this,
            true
        )
    }


    /**
     * Written only by setCategory and null until then; while null, setSkin falls back to the
     * default color.
     */
    var category: ActivityCategory? = null
        private set

    /**
     * Kept only to pass along to the click report in uploadClickTabPoint.
     */
    private var position = 0

    fun setCategory(category: ActivityCategory, position: Int, selected: Boolean) {
        this.category = category
        this.position = position
        // "B" gets the text style with the icon allowed, "A" and "S" get the image style, and any
        // other value gets plain text without an icon.
        when(category.promotionLevel){

            "B"->{
                showTextStyle(true, selected)
            }
            "A","S"->{
                showImageStyle()
            }
            else->{
                showTextStyle(false, selected)
            }
        }
    }


    /**
     * The image path never calls updateTabTextView, so the selected flag from setCategory has no
     * effect here and the image keeps its current height until updateTabTextView is called from
     * outside.
     */
    private fun showImageStyle() {
        binding.titleImage.visibility = VISIBLE
        binding.titleText.visibility = GONE
        binding.ivIcon.visibility = GONE
        category?.let {
            MXImageLoader.get().with(this).load(it.activityTagImg).into(binding.titleImage)
        }
    }

    private fun showTextStyle(isShowIcon: Boolean, selected: Boolean) {
        binding.titleImage.visibility = GONE
        binding.titleText.visibility = VISIBLE
        category?.let {
            binding.titleText.text = it.activityTagName
            if (isShowIcon) {
                // A null or empty programIcon hides the icon, so a "B" tab without one looks the
                // same as a plain text tab.
                if (it.programIcon.isNullOrEmpty()) {
                    binding.ivIcon.visibility = GONE
                } else {
                    binding.ivIcon.visibility = VISIBLE
                    MXImageLoader.get().with(this).load(it.programIcon).into(binding.ivIcon)
                }
            }else{
                binding.ivIcon.visibility = GONE
            }

            // 设置文字颜色和大小
            updateTabTextView(selected)
        }
    }

    /**
     * Selected gives bold 18sp text and 20dp heights; unselected gives regular 15sp text and 18dp
     * heights. A height changes only for a view that is visible right now, so a hidden image keeps
     * its old height. Color is applied last through setSkin.
     */
    fun updateTabTextView(isSelect: Boolean) {
        val paint = binding.titleText.paint
        if (isSelect) {
            paint.isFakeBoldText = true
            binding.titleText.textSize = 18f //选中文字大小
            if (binding.titleImage.visibility == View.VISIBLE) {
                binding.titleImage.layoutParams.height = SizeUtils.dp2px(20f)
                // Only changing layoutParams.height does not remeasure the view, so requestLayout
                // is needed.
                binding.titleImage.requestLayout()
            }
            if (binding.ivIcon.visibility == View.VISIBLE) {
                binding.ivIcon.layoutParams.height = SizeUtils.dp2px(20f)
                binding.ivIcon.requestLayout()
            }
        } else {
            paint.isFakeBoldText = false
            binding.titleText.textSize = 15f  //未选中文字大小
            if (binding.titleImage.visibility == View.VISIBLE) {
                binding.titleImage.layoutParams.height = SizeUtils.dp2px(18f)
                binding.titleImage.requestLayout()
            }
            if (binding.ivIcon.visibility == View.VISIBLE) {
                binding.ivIcon.layoutParams.height = SizeUtils.dp2px(18f)
                binding.ivIcon.requestLayout()
            }
        }
        setSkin(isSelect)
    }

    /**
     * Selected uses the theme's categorySelectedTextColor when it is set and defaultColor
     * otherwise. Unselected uses the theme's categoryTextColor when it is set, else the category's
     * own activityTagNameColor, else defaultColor. The category's color is therefore used only for
     * unselected tabs with no theme color.
     */
    fun setSkin(isSelect: Boolean) {
        val homeTheme: HomeTheme? = ThemeManager.getInstance().homeTheme
        val defaultColor = resources.getColor(R.color.color_222222)
        if (isSelect) {
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.categorySelectedTextColor)) {
                setCategoryTextColor(defaultColor)
            } else {
                setCategoryTextColor(
                    ColorUtils.parseColor(
                        homeTheme.categorySelectedTextColor,
                        defaultColor
                    )
                )
            }
        } else {
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.categoryTextColor)) {
                if (category != null) {
                    setCategoryTextColor(
                        ColorUtils.parseColor(category?.activityTagNameColor, defaultColor)
                    )
                } else {
                    setCategoryTextColor(defaultColor)
                }
            } else {
                setCategoryTextColor(
                    ColorUtils.parseColor(
                        homeTheme.categoryTextColor,
                        defaultColor
                    )
                )
            }
        }
    }

    /**
     * Any exception from the report is caught and logged, so it never reaches the caller's click
     * handling.
     */
    fun uploadClickTabPoint() {
        try {
            HomeReportHelper.setCategoryLayoutTabClick(context, category, position)
        } catch (e: Exception) {
            AKLog.e(TAG, e)
        }
    }

    /**
     * A failure while setting the color is logged, and the text keeps its previous color.
     */
    private fun setCategoryTextColor(color: Int) {
        try {
            binding.titleText.setTextColor(color)
        } catch (e: Exception) {
            AKLog.e(TAG, e)
        }
    }

    companion object{
        private const val TAG = "CategoryTabView"
    }
}
