/*
 * Merges the title, price, time-state, poster and QR contracts into one product type and adds a
 * holiday label URL.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * timeMessage is declared in both IProductPrice and ITimeState with the same type, so one
 * implementation covers both.
 */
@Keep
interface IProduct : IProductTitle, IProductPrice, ITimeState, IProductPoster, IQRInfo {
    /**
     * 节日标签
     */
    val holidayLabelUrl : String?
}
