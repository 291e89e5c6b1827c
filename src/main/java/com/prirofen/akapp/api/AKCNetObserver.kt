/*
 * Exposes the shared network observer base under this app's package. Each constructor passes its
 * optional owner, activity, fragment or context, or nothing, straight to the matching superclass
 * constructor.
 */
package com.prirofen.akapp.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

abstract class AKCNetObserver<T : Any> : com.bridalix.akc.common.AKCNetObserver<T> {
    constructor(): super()
    constructor(owner: LifecycleOwner?): super(owner)
    constructor(activity: FragmentActivity?): super(activity)
    constructor(fragment: Fragment?): super(fragment)
    constructor(context: Context?): super(context)
}
