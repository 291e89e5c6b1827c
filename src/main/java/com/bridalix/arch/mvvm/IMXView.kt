/*
 * Base view contract: a lifecycle owner with a hook the classes here call after their view is set
 * up.
 */
package com.bridalix.arch.mvvm

import androidx.lifecycle.LifecycleOwner

interface IMXView : LifecycleOwner {

    fun doAfterView()

}
