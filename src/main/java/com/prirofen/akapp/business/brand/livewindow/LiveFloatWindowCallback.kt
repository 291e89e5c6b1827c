package com.prirofen.akapp.business.brand.livewindow

/**
 * Declares no members, so implementers have nothing to provide.
 */
interface LiveFloatWindowCallback
