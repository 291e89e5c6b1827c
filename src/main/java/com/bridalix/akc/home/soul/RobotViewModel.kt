/*
 * Holds one observable flag, initially false, for data binding a badge.
 */
package com.bridalix.akc.home.soul

import androidx.databinding.ObservableBoolean

class RobotViewModel {
    val showBadge = ObservableBoolean(false)
}
