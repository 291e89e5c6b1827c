/*
 * Gives the container's hosting Activity, which may be null, and whether it is pausing.
 */
package com.bridalix.arch.channel.protocol

import android.app.Activity

/**
 * 承载多渠道的容器
 */
interface IMXChannelViewContainer<T> {
    fun getContextActivity(): Activity?
    fun isPausing(): Boolean
}
