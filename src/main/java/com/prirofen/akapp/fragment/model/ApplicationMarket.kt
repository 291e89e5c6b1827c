/*
 * Groups a market section's titles, its "more" link and the AppMarketItem entries shown under it.
 */
package com.prirofen.akapp.fragment.model

import androidx.annotation.Keep

@Keep
data class ApplicationMarket(
    val centerMoreTitle: String,
    val centerMoreUrl: String,
    val centerTitle: String,
    val list: List<AppMarketItem>
)
