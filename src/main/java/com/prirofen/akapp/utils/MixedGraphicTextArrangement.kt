/*
 * Wraps text beside an image: after the ImageView is laid out, its height decides how many leading
 * lines get indented and its width decides how far. Call layoutListener; its one-shot global
 * layout listener records the size and then sets the spanned text.
 */
package com.prirofen.akapp.utils

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.bridalix.arch.utils.StringUtils

/**
 * 图文混排
 */
class MixedGraphicTextArrangement(private val mImageView:ImageView, private val mTextView:TextView, private val contentText: String) {

    /**
     * Pixel size of the image, zero until the layout callback sets it.
     */
    private var imgHeight = 0
    private var imgWidth = 0

    /**
     * 设置视图布局监听
     */
    fun layoutListener(){
        //imageView在文本布局完成后会渲染后才能获取高度，因此可以进行以下操作
        mImageView.viewTreeObserver.addOnGlobalLayoutListener(object:
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first keeps later layout passes from rebuilding the text again.
                mImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                imgHeight = mImageView.height
                imgWidth = mImageView.width
                makeSpan()
            }
        })
    }

    private fun makeSpan(){
        // The span runs from 0 up to, but not including, the last character.
        val charIndex = contentText.length - 1
        val rect = Rect()//rect属于一个固定格式的单字测量对象，设置给定文字及x,y坐标，即可计算出给定字的宽高等各项数据
        if (!StringUtils.isEmpty(contentText) && contentText.length >= 10) {
            val tempTxt = contentText.substring(0, 10)
            //根据文字，设置测量范围
            mTextView.paint.getTextBounds(tempTxt, 0, 1, rect)
        }
        //由于获取ImageView宽高只能在渲染之后，因此无法准确获取左边缩进长度，本例中根据测量的图片宽高乘以一倍
        val leng = imgHeight / mTextView.paint.fontSpacing//每个字距离顶部边距的行数 算出图片的高度需要撑开多少行
        // The line count is imgHeight / fontSpacing, truncated: a 120 px image with 40 px line
        // spacing passes 3, with imgWidth + 10 as the margin.
        val span = RNLeadingMarginSpan(leng.toInt(),imgWidth+10)//10 撑开图片的宽度
        val spannableString = SpannableString(contentText)
        //设置span，注意第2和第3个参数表示起止位置（start和end）
        //最后一个参数类似数学中的集合,[5,12)表示从5到12，包括5但不包括12
        spannableString.setSpan(span,0,charIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //查看Spanned的文档可知
        // * {@link #SPAN_EXCLUSIVE_EXCLUSIVE}
        // * {@link #SPAN_INCLUSIVE_EXCLUSIVE}
        // * {@link #SPAN_EXCLUSIVE_INCLUSIVE}
        // * {@link #SPAN_INCLUSIVE_INCLUSIVE}
        //这4种标志（flag）。
        //所以当你运行的结果与你预期的不一致时，请考虑一下这个地方。
        mTextView.text = spannableString
    }


}
