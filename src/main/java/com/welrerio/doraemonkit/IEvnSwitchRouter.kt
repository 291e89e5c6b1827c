/*
 * Declares one no-argument hook for switching environments.
 */
package com.welrerio.doraemonkit

interface IEvnSwitchRouter {
    fun evnSwitchRouter()
}
