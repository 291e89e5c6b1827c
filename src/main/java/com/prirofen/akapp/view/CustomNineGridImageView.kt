/*
 * In grid style, lays out four images as 2 by 2 and any other count as ceil(n/3) by 3, filling the
 * two-entry array handed back to the parent; other styles use the parent's own calculation.
 */
package com.prirofen.akapp.view

import android.content.Context
import android.util.AttributeSet
import com.jaeger.ninegridimageview.NineGridImageView

/**
 * 重写NineGridImageView,使得子view4张显示成2x2的格式
 */
class CustomNineGridImageView<T>(context: Context?,
                                 attrs: AttributeSet?
) :
    NineGridImageView<T>(context, attrs) {
    override fun calculateGridParam(imagesSize: Int, showStyle: Int): IntArray {
        val `val` = IntArray(2)
        if (showStyle == NineGridImageView.STYLE_GRID) {
            if (imagesSize == 4) {
                `val`[0] = 2
                `val`[1] = 2
            } else {
                // Rounds n/3 up: 5 images gives 1 + 1 = 2, so [2, 3]; 0 images gives [0, 3].
                `val`[0] = imagesSize / 3 + if (imagesSize % 3 == 0) 0 else 1
                `val`[1] = 3
            }
        } else {
            return super.calculateGridParam(imagesSize, showStyle)
        }
        return `val`
    }
}
