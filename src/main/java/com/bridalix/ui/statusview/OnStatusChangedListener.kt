package com.bridalix.ui.statusview

/**
 * Interface for status change listeners; it declares no methods.
 */
interface OnStatusChangedListener
