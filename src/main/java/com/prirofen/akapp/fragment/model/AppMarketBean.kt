/*
 * Wraps the one application market section returned as a whole; @Keep stops shrinkers removing it.
 */
package com.prirofen.akapp.fragment.model

import androidx.annotation.Keep

@Keep
data class AppMarketBean(val applicationMarket: ApplicationMarket)
