package com.bridalix.ui.statusview

/**
 * Listener that the empty view keeps for its retry button.
 */
interface OnRetryListener
