/*
 * Asks the attached hybrid view, if any, to go back, and reports success even when no view is
 * attached.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback

open class MXNavigatorProvider :AbsProvider(){
    protected fun goBack(callback: JSCallback){
        hybridView?.goBack()
        callback.onSucceed()
    }
}
