/*
 * Formatting helpers for soul message cards. They fill {key} placeholders in titles with coloured
 * values, check whether a message carries material, and write a price with a small currency sign.
 * parseColor turns missing or unparseable colour strings into null, so the placeholder path simply
 * skips the span.
 */
package com.bridalix.akc.home.soul.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bridalix.akc.home.soul.business.bean.DynamicPropertiesBean
import com.bridalix.akc.home.soul.business.bean.MsgMaterialBean
import java.text.DecimalFormat

object SoulUtils {

    /**
     * Writes text with each {key} placeholder replaced by its property value, in the property's
     * colour when it has a valid one. An empty subtitle hides its view.
     */
    @JvmStatic
    fun replaceTitlePlaceholder(
        textView: TextView,
        dynamicProperties: List<DynamicPropertiesBean?>?,
        text: String?,
        isSubTitle: Boolean
    ) {
        if (text.isNullOrEmpty()) {
            textView.text = ""
            textView.visibility = if (isSubTitle) View.GONE else View.VISIBLE
            return
        }
        textView.visibility = View.VISIBLE
        val builder = SpannableStringBuilder(text)
        dynamicProperties?.forEach { property ->
            val key = property?.key ?: return@forEach
            val placeholder = "{$key}"
            val value = property.value ?: ""
            // Example: the text "Sold {n} items" with key n, value 12 and colour #FF0000 becomes
            // "Sold 12 items" with 12 in red; every occurrence is replaced.
            var start = builder.indexOf(placeholder)
            while (start >= 0) {
                builder.replace(start, start + placeholder.length, value)
                parseColor(property.color)?.let {
                    builder.setSpan(ForegroundColorSpan(it), start, start + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The search resumes after the inserted value, so a value that contains its own
                // placeholder is not replaced again and the loop ends.
                start = builder.indexOf(placeholder, start + value.length)
            }
        }
        textView.text = builder
    }

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            // Anything Color.parseColor rejects, such as a misspelt hex code, yields null instead
            // of an exception.
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * True when the message carries a group or a circle material.
     */
    @JvmStatic
    fun hasMaterial(material: MsgMaterialBean?): Boolean {
        return !material?.groupMaterialNo.isNullOrEmpty() || !material?.circleMaterialNo.isNullOrEmpty()
    }

    /**
     * Shows the price as ¥12.5 with a smaller currency sign.
     */
    @JvmStatic
    fun setPrice(textView: TextView, price: Double?) {
        if (price == null) {
            textView.text = ""
            return
        }
        // The pattern 0.## drops trailing zeros and keeps at most two decimals, so 12.0 shows as
        // ¥12 and 12.50 as ¥12.5. The decimal separator follows the default locale.
        val builder = SpannableStringBuilder("¥").append(DecimalFormat("0.##").format(price))
        // The span covers 0..1, only the ¥ sign, sized 10dp because the second argument is true.
        builder.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }
}
