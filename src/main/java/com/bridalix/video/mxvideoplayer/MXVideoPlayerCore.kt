/*
 * Wraps TXVodPlayer behind IMXVideoPlayer. The init block sets render mode, hardware decoding and
 * a disk cache, then installs one listener that turns SDK play events into MXVideoPlayListener
 * callbacks (buffering, start, progress, finish, failure). Every event, and every network status
 * report under a fixed code, is then passed on through onPlayEvent. play(path, target) stores a
 * pending position that the listener applies once when event 2013 arrives. Callers should call
 * setPlayerListener and bindVideoView before playback so callbacks and rendering are in place;
 * destroy stops playback and drops the context.
 */
package com.bridalix.video.mxvideoplayer

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.bridalix.video.VideoUtils
import com.tencent.liteav.txcvodplayer.TextureRenderView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import android.view.View

/**
 * 视频播放核心封装类
 * - 封装视频，使其遵循统一的播放器接口
 */
class MXVideoPlayerCore(context: Context?) : TXVodPlayer(context), IMXVideoPlayer {

    /**
     * Kept only for the debuggability check in the listener; destroy sets it to null.
     */
    private var context: Context? = context
    /**
     * Receives every translated callback. While it is null, onPlayEvent skips the whole dispatch,
     * including the pending start seek.
     */
    private var videoPlayListener: MXVideoPlayListener? = null
    /**
     * Pending start position handed to seek(); 0 means none, and any value of 0 or less is never
     * applied.
     */
    private var startPlaySeekTarget = 0

    init {
        // 设置渲染方式
        setRenderMode(1)
        // 开启硬件解码
        enableHardwareDecode(true)
        // 设置缓存配置
        val playConfig = TXVodPlayConfig()
        // Cache files go to the folder VideoUtils picks for this context; the SDK keeps at most 10
        // cached items.
        playConfig.cacheFolderPath = VideoUtils.getVideoPlayCacheFolder(context).path
        playConfig.maxCacheItems = 10
        playConfig.maxBufferSize = 28800
        setConfig(playConfig)
        setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                // Converted once so the debug log, the failure callback and the generic
                // onPlayEvent all receive the same map.
                val paramMap = VideoUtils.bundleToMap(param)
                if (VideoUtils.isApkDebuggable(this@MXVideoPlayerCore.context)) {
                    Log.i("MXVideoPlayer", handleEventParamsToPrintShow(event, paramMap))
                }
                if (videoPlayListener != null) {
                    when (event) {
                        // The seek happens once. For example, play(path, 30) stores 30, this event
                        // seeks to 30 and resets the field to 0, so a later repeat of the event
                        // does not seek again.
                        2013 -> {
                            // 起播时跳转到指定位置
                            if (startPlaySeekTarget > 0) {
                                this@MXVideoPlayerCore.seek(startPlaySeekTarget)
                                startPlaySeekTarget = 0
                            }
                        }
                        TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                            videoPlayListener?.onPlayBufferingFinish(this@MXVideoPlayerCore)
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                            videoPlayListener?.onPlayStart(this@MXVideoPlayerCore)
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                            // Each value defaults to 0 when the bundle is null or lacks the key,
                            // so listeners never see null progress.
                            val progress =
                                param?.getInt("EVT_PLAY_PROGRESS", 0) ?: 0
                            val playableDuration =
                                param?.getInt("EVT_PLAYABLE_DURATION", 0) ?: 0
                            val duration =
                                param?.getInt("EVT_PLAY_DURATION", 0) ?: 0
                            videoPlayListener?.onPlayProgress(
                                this@MXVideoPlayerCore, progress, playableDuration, duration
                            )
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                            videoPlayListener?.onPlayBufferingStart(this@MXVideoPlayerCore)
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_END -> {
                            videoPlayListener?.onPlayFinish(this@MXVideoPlayerCore)
                        }
                        // 播放失败事件
                        TXLiveConstants.PLAY_ERR_NET_DISCONNECT,
                        -2302,
                        -2303,
                        -2304,
                        TXLiveConstants.PLAY_ERR_HLS_KEY,
                        -2306,
                        -2307 -> {
                            // These codes reach onPlayFailure first and then also fall through to
                            // the generic onPlayEvent below.
                            videoPlayListener?.onPlayFailure(this@MXVideoPlayerCore, event, paramMap)
                        }
                    }
                    // Runs for every event, handled or not, after any specific callback. For
                    // example, a listener sees onPlayStart and then onPlayEvent for the same begin
                    // event.
                    videoPlayListener?.onPlayEvent(this@MXVideoPlayerCore, event, paramMap)
                }
            }

            // Network status has no event code of its own, so one fixed code marks it in both the
            // log and onPlayEvent. Unlike onPlayEvent, it has no outer listener check and is
            // forwarded through a ?. call.
            override fun onNetStatus(player: TXVodPlayer?, param: Bundle?) {
                val paramMap = VideoUtils.bundleToMap(param)
                // 网络状态以固定事件码回调
                if (VideoUtils.isApkDebuggable(this@MXVideoPlayerCore.context)) {
                    Log.v(
                        "MXVideoPlayer", handleEventParamsToPrintShow(
                            -1728944705,
                            paramMap
                        )
                    )
                }
                videoPlayListener?.onPlayEvent(
                    this@MXVideoPlayerCore,
                    -1728944705,
                    paramMap
                )
            }
        })
    }

    // 将事件及参数拼接为便于打印的字符串
    private fun handleEventParamsToPrintShow(event: Int, params: Map<String, Any>): String {
        // Output is a leading space and newline, a separator, "EVENT = <code>", a blank line, one
        // "key = value" line per map entry, then a closing separator. An empty map gives just the
        // header and separators.
        return StringBuilder().apply {
            append(" \n")
            append("============")
            append("\n")
            append("EVENT = ")
            append(event)
            append("\n")
            append("\n")
            params.forEach {
                append(it.key)
                append(" = ")
                append(it.value)
                append("\n")
            }
            append("============")
        }.toString()
    }

    /**
     * 绑定视频播放视图
     */
    fun bindVideoView(videoView: View) {
        // Only these two view types are attached; any other View is ignored without error.
        if (videoView is TextureRenderView) {
            setPlayerView(videoView)
        } else if (videoView is TXCloudVideoView) {
            setPlayerView(videoView)
        }
    }

    /**
     * 设置视频播放器监听事件
     */
    override fun setPlayerListener(listener: MXVideoPlayListener?) {
        videoPlayListener = listener
    }

    /**
     * 预加载视频
     */
    override fun preloading(videoPath: String?) {
        // Starts loading with autoplay off, so the video is fetched but not started. A null or
        // empty path does nothing.
        if (!TextUtils.isEmpty(videoPath)) {
            setAutoPlay(false)
            startPlay(videoPath)
        }
    }

    override fun play(videoPath: String?, targetSeconds: Int) {
        // Stored before play so the start event can seek to it.
        startPlaySeekTarget = targetSeconds
        play(videoPath)
    }

    /**
     * 播放视频
     */
    override fun play(videoPath: String?) {
        if (!TextUtils.isEmpty(videoPath)) {
            // Autoplay is set back to true here because an earlier preloading call may have left
            // it false.
            setAutoPlay(true)
            startPlay(videoPath)
        }
    }

    override fun stop() {
        stopPlay(true)
    }

    override fun destroy() {
        stop()
        // Stops first, then clears the context. After this, the listener's debug check receives
        // null.
        context = null
    }

}
