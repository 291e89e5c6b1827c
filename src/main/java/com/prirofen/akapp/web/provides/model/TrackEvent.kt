/*
 * Name and optional params that AKCTrackProvider.trackEvent forwards to SolarEngine.
 */
package com.prirofen.akapp.web.provides.model

import androidx.annotation.Keep

@Keep
data class TrackEvent(val name: String, val params: HashMap<String, Any>?)
