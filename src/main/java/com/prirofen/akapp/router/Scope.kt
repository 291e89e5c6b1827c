/*
 * Pairs a permission pack id with an optional name, and @Keep retains the class.
 */
package com.prirofen.akapp.router

import androidx.annotation.Keep

@Keep
data class Scope(val permissionPackId: Int, val permissionPackName: String?)
