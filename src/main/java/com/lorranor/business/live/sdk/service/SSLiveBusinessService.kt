/*
 * Declares joining and leaving a live room, each keyed by a nullable live number and user id.
 */
package com.lorranor.business.live.sdk.service

interface SSLiveBusinessService {

    fun joinLiveRoom(liveNo: String?, userId: String?)

    fun leaveLiveRoom(liveNo: String?, userId: String?)

}
