package com.zalterio.camera.core.extensions

import androidx.camera.core.resolutionselector.ResolutionSelector
import kotlin.comparisons.compareBy
import kotlin.math.abs

// Sorts sizes by closeness to the aspect ratio, then by largest area first
fun ResolutionSelector.Builder.forAspectRatio(aspectRatio: Float): ResolutionSelector.Builder {
  // Negating the area puts larger sizes first among equal ratio distances, e.g. 1920x1080 before
  // 1280x720 for 16/9.
  return setResolutionFilter { supportedSizes, _ ->
    supportedSizes.sortedWith(
      compareBy(
        { abs((it.width.toFloat() / it.height) - aspectRatio) },
        { -(it.width * it.height) }
      )
    )
  }
}
