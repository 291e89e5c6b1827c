/*
 * Binds the generic exposure tracking to a plain View, adding only its own Builder and listener
 * types.
 */
package com.bridalix.arch.track.tools.listener

import android.view.View

open class ViewExposer : AbsViewExposer<View, ViewExposer.OnViewExposeListener, ViewExposer>() {

    class Builder : AbsViewExposer.Builder<Builder, ViewExposer>()

    interface OnViewExposeListener : AbsViewExposer.OnViewExposeListener<View>
}
