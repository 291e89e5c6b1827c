/*
 * Stands for the host app behind the channel layer. Most lookups take a channel type, such as the
 * context, the top container and the visibility. It also gives app-wide services. Some of these
 * answer through RxJava Consumer callbacks instead of return values, so their results may arrive
 * later.
 */
package com.bridalix.arch.channel.protocol

import android.content.Context

import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.protocol.entity.PosterParams
import com.bridalix.arch.channel.protocol.entity.PosterResult

import io.reactivex.functions.Consumer

interface IMXChannelDelegate {
    fun getTopContainer(@MXChannelType channelType: Int): IMXChannelViewContainer<*>?
    fun getContext(@MXChannelType channelType: Int): Context
    fun isVisibleToUser(@MXChannelType channelType: Int): Boolean
    fun wxAppID(): String
    fun getPosterUrl(params: PosterParams, consumer: Consumer<PosterResult>?)
    fun logout(context: Context)
    /**
     * The return type is a nullable Boolean, so an implementation can report a missing value apart
     * from false.
     */
    fun getApolloCanary(key: String): Boolean?
    fun getApolloConfig(key: String, params: Map<String, String>?): Any?
    fun getUserInfo(force: Boolean, consumer: Consumer<Map<String, Any>>)
}
