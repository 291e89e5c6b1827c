package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * A conference poster: its picture.
 */
@Keep
interface IConference {
    val imageUrl: String?
}
