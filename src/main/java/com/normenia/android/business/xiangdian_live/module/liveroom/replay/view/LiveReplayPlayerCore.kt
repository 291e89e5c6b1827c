/*
 * Holds one process-wide replay player. The player is created once through the lazily built
 * instance, set up with hardware decoding and a disk cache, and driven by thin methods that
 * forward to it. Its internal listener sets hasPlayed on the first play-begin event, then passes
 * every event on to whatever listener setVodListener installed last. The live detail and replayUrl
 * are plain holders kept beside the player. A view must be attached with updatePlayerView before
 * playback can be shown.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view

import android.os.Bundle
import com.bridalix.android.library.kit.util.FileHelper
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlin.LazyThreadSafetyMode

/**
 * 直播回放播放器核心
 */
class LiveReplayPlayerCore private constructor() {

    private val videoPlayer: TXVodPlayer = TXVodPlayer(Ctx.get())

    /**
     * Receives forwarded events. While it is null, events reach only the internal listener.
     */
    private var vodPlayListener : ITXVodPlayListener? = null

    /**
     * 是否已经开始播放
     */
    private var hasPlayed = false

    /**直播间信息*/
    private var liveDetail  : LiveDetailEntity ?=null

    fun setLiveDetail(liveDetail: LiveDetailEntity) {
        this.liveDetail = liveDetail
    }

    fun getLiveDetail(): LiveDetailEntity? = liveDetail

    /**直播回放URL*/
    var replayUrl :String = ""

    /**获取直播间id*/
    fun getLiveNo():String? = liveDetail?.liveNo

    /**获取是否已经开始播放*/
    fun hasPlayed(): Boolean {
        return hasPlayed
    }

    fun setVodListener(listener : ITXVodPlayListener?){
        vodPlayListener = listener
    }

    init {
        // 设置渲染模式
        videoPlayer.setRenderMode(0)
        videoPlayer.enableHardwareDecode(true)

        //视频录播缓存设置
        val vodConfig = TXVodPlayConfig()
        // The folder name is appended directly to the cache path, so no separator is added here.
        // maxCacheItems caps the cache at 10 entries.
        vodConfig.cacheFolderPath = FileHelper.getAppCacheFolderPath(Ctx.get()).plus("videoCache")
        vodConfig.maxCacheItems = 10
        videoPlayer.setConfig(vodConfig)

        // 播放事件设置
        videoPlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(txVodPlayer: TXVodPlayer?, i: Int, bundle: Bundle?) {
                // 2004：开始播放事件
                if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // Nothing in this class ever resets this, so hasPlayed() stays true after
                    // stopPlay or destroy.
                    hasPlayed = true
                }
                // Forwarded after hasPlayed is updated, so a listener handling the begin event
                // already sees hasPlayed() as true.
                vodPlayListener?.onPlayEvent(txVodPlayer, i, bundle)
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer?, bundle: Bundle?) {
                vodPlayListener?.onNetStatus(txVodPlayer,bundle)
            }
        })
    }

    fun updatePlayerView(videoView : TXCloudVideoView?){
        videoPlayer.setPlayerView(videoView)
    }

    fun isPlaying( ): Boolean {
        return videoPlayer.isPlaying
    }

    fun stopPlay(isNeedClearLastImg: Boolean){
        videoPlayer.stopPlay(isNeedClearLastImg)
    }

    fun pause(  ){
        videoPlayer.pause()
    }

    fun resume(  ){
        videoPlayer.resume()
    }

    fun startPlay( path:String){
        videoPlayer.startPlay(path)
    }

    fun setRate( speed:Float){
        videoPlayer.setRate(speed)
    }

    fun seek( seek:Int){
        videoPlayer.seek(seek)
    }

    /**
     * The playback time is truncated toward zero, so 12.9 becomes 12.
     */
    fun getCurrentPositionTime() = videoPlayer.currentPlaybackTime.toInt()

    /**
     * Only stops playback and unbinds the view. The listener, liveDetail, replayUrl and hasPlayed
     * keep their values on the shared instance.
     */
    fun destroy(){
        videoPlayer.stopPlay(false)
        updatePlayerView( null )
    }

    companion object {
        /**
         * SYNCHRONIZED makes racing first accesses build a single player. Ctx.get() must already
         * be usable at that moment.
         */
        val instance: LiveReplayPlayerCore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveReplayPlayerCore()
        }
    }
}
