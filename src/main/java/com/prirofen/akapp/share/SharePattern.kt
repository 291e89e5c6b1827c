/*
 * Kinds of share content; TYPE is compared against ShareInfo.sharePattern.
 */
package com.prirofen.akapp.share

import androidx.annotation.Keep

@Keep
enum class SharePattern ( val TYPE:Int){
    IMAGE(1),
    LINK(2),
    MINIPROGRAMS(3),
    POSTER(4),
}
