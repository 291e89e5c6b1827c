package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * The title line of a product poster: its name, number and label (1 or 2 shows the label).
 */
@Keep
interface IProductTitle {
    val productName: String?

    val productNumber: String?

    val productLabel: Int?
}
