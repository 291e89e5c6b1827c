/*
 * Holds a configurable queue-waiting notice and turns it into a styled SpannableString.
 * getWaitingTextSpannableString replaces the {&wpc} placeholder with the queue count and colours
 * the count. When the content contains linkText and both the link colour and URL are set, it also
 * makes the link text clickable. A click opens linkUrl through Rudolph, and colours that fail to
 * parse fall back to fixed hex values.
 */
package com.welrerio.im.ui.chat.cs

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.altavik.android.rudolph.Rudolph

import com.welrerio.im.ui.utils.ViewUtils

class WaitText {
    // 原内容
    var content: String = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数({&wpc})人，请耐心等待，如有不便 敬请谅解。"
    var linkText: String = ""       // 链接文字
    var linkColor: String = ""      // 链接颜色
    var linkUrl: String = ""        // 链接地址
    var countColor: String = ""     // wpc数量颜色

    /**
     * Checks the raw content, before the placeholder is replaced, while the span is later placed
     * on the replaced text.
     */
    private fun hasLink(): Boolean {
        return content.contains(linkText) && linkUrl.isNotEmpty() && linkColor.isNotEmpty()
    }

    companion object {

        private const val placeHolder = "{&wpc}"

        /**
         * 等待文案
         */
        fun getWaitingTextSpannableString(
            waitText: WaitText?,
            count: String,
            context: Context
        ): SpannableString? {
            // A missing config yields null rather than a SpannableString.
            if (waitText == null) {
                return null
            }
            // For example, with count "3" the fragment "({&wpc})" becomes "(3)".
            val s = waitText.content.replace(placeHolder, count)
            val string = SpannableString(s)
            // 数字颜色
            setCountSpan(waitText, count, string)

            if (waitText.hasLink()) {
                // 链接——s文字点击事件
                setClickSpan(context, waitText, string)
            }
            return string
        }


        /**
         * 链接——s文字点击事件
         */
        private fun setClickSpan(
            context: Context,
            waitText: WaitText,
            spannableString: SpannableString
        ) {

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        // Clicks that ViewUtils reports as invalid are dropped, and any exception
                        // from building or opening the route is only printed.
                        if (ViewUtils.isInvalidClick(widget)) {
                            return
                        }
                        val uri = Rudolph.builder(waitText.linkUrl).build()
                        uri.open(context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    try {
                        // Color.parseColor throws on a malformed string, so a bad linkColor falls
                        // back to the fixed blue.
                        ds.color = Color.parseColor(waitText.linkColor)
                    } catch (e: Exception) {
                        ds.color = Color.parseColor("#5198EF")
                    }
                }
            }
            // Only the first occurrence is made clickable, and no span is added when the link text
            // is absent (-1).
            val indexOf = spannableString.indexOf(waitText.linkText)
            if (indexOf != -1) {
                spannableString.setSpan(
                    clickableSpan,
                    indexOf,
                    indexOf + waitText.linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        /**
         * 数字颜色
         */
        private fun setCountSpan(
            waitText: WaitText,
            count: String,
            spannableString: SpannableString
        ) {
            val color = try {
                Color.parseColor(waitText.countColor)
            } catch (e: Exception) {
                Color.parseColor("#FF3037")
            }

            val foregroundColorSpan = ForegroundColorSpan(color)
            // Searches the whole text, so the first match of the count string is coloured,
            // wherever it appears.
            val indexOf = spannableString.indexOf(count)
            if (indexOf != -1) {
                spannableString.setSpan(
                    foregroundColorSpan,
                    indexOf,
                    indexOf + count.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


    }
}
