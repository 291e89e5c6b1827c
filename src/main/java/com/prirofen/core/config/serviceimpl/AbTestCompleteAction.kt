/*
 * Completion callback for the AB test fetch that does nothing.
 */
package com.prirofen.core.config.serviceimpl

import io.reactivex.functions.Action

class AbTestCompleteAction(): Action {
    override fun run() {
    }
}
