/*
 * Wraps TXVodPlayer as an IMXVideoPlayer. The constructor sets the render mode, hardware decoding
 * and the cache, then installs a VOD listener that turns raw play events into MXVideoPlayListener
 * callbacks. play and prepare both call startPlay and differ only in auto-play. playFrom stores a
 * start position in seekPosition, which the listener applies once when event 2013 arrives. Every
 * play event and every network status bundle also reaches the listener's onEvent, and both are
 * logged through formatEvent when VideoUtils.isDebug is true.
 */
package app.component.video.mxvideoplayer

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import app.component.video.VideoUtils

import com.tencent.liteav.txcvodplayer.TextureRenderView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Interface members that are not declared here are satisfied by TXVodPlayer's own methods with the
 * same signature.
 */
class MXVideoPlayerCore(context: Context?) : TXVodPlayer(context), IMXVideoPlayer {
    /**
     * Read only for the debug checks, and set to null by destroy.
     */
    private var context =context
    private var listener: MXVideoPlayListener? = null
    /**
     * Start position in seconds, waiting for event 2013. A value of 0 means there is nothing to
     * apply.
     */
    private var seekPosition = 0

    init {
        setRenderMode(1)
        enableHardwareDecode(true)

        val config = TXVodPlayConfig()
        // The cache settings are applied once through setConfig, before any playback.
        val cacheFolder = VideoUtils.getVideoPlayCacheFolder(context)
        config.setCacheFolderPath(cacheFolder.path)
        config.setMaxCacheItems(10)
        config.setMaxBufferSize(28800)
        setConfig(config)

        setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                // Converted once so that the same map reaches the log, onError and onEvent.
                val map = VideoUtils.bundleToMap(param)
                if (VideoUtils.isDebug(this@MXVideoPlayerCore.context)) {
                    Log.i("MXVideoPlayer", formatEvent(event, map))
                }

                // Nothing below runs without a listener, including applying the pending start
                // position.
                listener?.run {
                    when (event) {
                        // 视频播放开始事件
                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                            listener?.onPlayBegin(this@MXVideoPlayerCore)
                        }
                        // 播放进度更新事件
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                            // A missing bundle gives 0, and Bundle.getInt also returns 0 for an
                            // absent key.
                            val progress = param?.getInt("EVT_PLAY_PROGRESS") ?: 0
                            val playable = param?.getInt("EVT_PLAYABLE_DURATION") ?: 0
                            val duration = param?.getInt("EVT_PLAY_DURATION") ?: 0
                            listener?.onProgress(
                                this@MXVideoPlayerCore,
                                progress,
                                playable,
                                duration
                            )
                        }
                        // 视频播放结束事件
                        TXLiveConstants.PLAY_EVT_PLAY_END -> {
                            listener?.onPlayEnd(this@MXVideoPlayerCore)
                        }
                        // 播放加载开始事件
                        TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                            listener?.onLoadingStart(this@MXVideoPlayerCore)
                        }
                        // 播放加载结束事件
                        TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                            listener?.onLoadingEnd(this@MXVideoPlayerCore)
                        }
                        // 跳转到指定的起始播放位置
                        2013 -> {
                            // Example: playFrom(url, 30) stores 30. On event 2013, seek(30) runs
                            // and the value is cleared, so later 2013 events do not jump again.
                            // playFrom(url, 0) never seeks.
                            if (seekPosition > 0) {
                                seek(seekPosition)
                                seekPosition = 0
                            }
                        }
                        // 播放错误事件
                        TXLiveConstants.PLAY_ERR_NET_DISCONNECT,
                        -2302,
                        -2303,
                        -2304,
                        TXLiveConstants.PLAY_ERR_HLS_KEY,
                        -2306,
                        -2307 -> {
                            // These codes go to onError and then, like every other event, to
                            // onEvent below.
                            listener?.onError(this@MXVideoPlayerCore, event, map)
                        }
                    }

                    // Runs for every play event, after any specific callback above.
                    listener?.onEvent(this@MXVideoPlayerCore, event, map)
                }
            }

            override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
                val map = VideoUtils.bundleToMap(status)
                // 网络状态事件
                if (VideoUtils.isDebug(this@MXVideoPlayerCore.context)) {
                    // Network status has no callback of its own. It reaches onEvent under this
                    // fixed code and is logged at verbose level instead of info.
                    Log.v("MXVideoPlayer", formatEvent(-1728944705, map))
                }
                listener?.onEvent(
                    this@MXVideoPlayerCore,
                    -1728944705,
                    map
                )
            }

        })
    }

    /**
     * Builds a multi-line block: a separator, the event code, then one key = value line for each
     * map entry.
     */
    private fun formatEvent(event: Int, map: Map<String, Any>): String {
        val builder = StringBuilder()
        builder.append(" \n")
        builder.append("============")
        builder.append("\n")
        builder.append("EVENT = ").append(event).append("\n")
        builder.append("\n")

        for (entry in map) {
            builder.append(entry.key).append(" = ").append(entry.value).append("\n")
        }

        builder.append("============")
        return builder.toString()
    }

    override fun playFrom(playUrl: String?, seekToSeconds: Int) {
        seekPosition = seekToSeconds
        play(playUrl)
    }

    override fun play(playUrl: String?) {
        // A null or empty URL is ignored, and the current playback is left as it is.
        if (!TextUtils.isEmpty(playUrl)) {
            setAutoPlay(true)
            startPlay(playUrl)
        }
    }

    override fun prepare(playUrl: String?) {
        if (!TextUtils.isEmpty(playUrl)) {
            // Auto-play is turned off, so startPlay loads the stream without starting it.
            setAutoPlay(false)
            startPlay(playUrl)
        }
    }

    override fun destroy() {
        stop()
        // Stops playback and drops the context, but the listener stays set.
        context = null
    }

    fun attachView(view: View) {
        // Each branch needs its own call because each smart cast selects a different setPlayerView
        // overload. Any other view type is ignored.
        when (view) {
            is TextureRenderView -> {
                setPlayerView(view)
            }

            is TXCloudVideoView -> {
                setPlayerView(view)
            }
        }
    }

    override fun setPlayerListener(listener: MXVideoPlayListener?) {
        // Replaces any earlier listener. A null listener stops all callbacks, including the
        // start-position seek.
        this.listener = listener
    }

    override fun stop() {
        stopPlay(true)
    }
}
