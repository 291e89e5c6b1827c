/*
 * Fluent page launcher: arguments calls return the starter for chaining before start, or before
 * create, which may return null.
 */
package com.bridalix.akc.protocol

import android.content.Context

import androidx.fragment.app.Fragment

interface IAKCPageStarter {

    fun arguments(vararg params: Pair<String, Any?>): IAKCPageStarter
    fun arguments(params: Map<String, Any?>): IAKCPageStarter

    fun start()

    fun start(context: Context)

    fun start(fragment: Fragment)

    fun create(): Fragment?
}
