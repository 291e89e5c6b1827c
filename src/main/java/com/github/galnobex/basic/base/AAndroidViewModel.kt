/*
 * Supplies the lifecycle from the current context, caching that context once found, and drops the
 * cached context when the view model is cleared.
 */
package com.github.galnobex.basic.base

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bridalix.arch.basic.StackUtils

abstract class AAndroidViewModel<SRC : Any> : AViewModel<SRC>() {

    private var context: Context? = null

    override fun getLifeCycle(): Lifecycle? {
        // The context is looked up only while the field is null.
        if (context == null) context = StackUtils.getCurrentContext()
        if (context is LifecycleOwner) return (context as LifecycleOwner).lifecycle
        return null
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup, so a later getLifeCycle call looks up the context again.
        this.context = null
    }
}
