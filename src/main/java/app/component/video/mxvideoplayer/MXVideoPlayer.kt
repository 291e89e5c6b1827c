package app.component.video.mxvideoplayer

import android.content.Context
import android.util.AttributeSet

import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * This view is only the render surface. Every call is forwarded to the core, which draws into this
 * view.
 */
class MXVideoPlayer(
    context: Context?,
    attrs: AttributeSet?
) : TXCloudVideoView(context, attrs), IMXVideoPlayer {

    private var core: MXVideoPlayerCore? = null

    init {
        initCore()
    }

    /**
     * 初始化MXVideoPlayerCore
     */
    private fun initCore() {
        // Created during init, so the core exists before any method is reached. attachView makes
        // this view the core's render target.
        core = MXVideoPlayerCore(context)
        core?.attachView(this)
    }

    /**
     * 播放器从指定位置开始播放
     *
     * @param url 视频播放的URL
     * @param position 开始播放的位置（秒）
     */
    override fun playFrom(url: String?, position: Int) {
        core?.playFrom(url, position)
    }

    /**
     * 播放器开始播放
     * @param url 视频播放链接
     */
    override fun play(url: String?) {
        core?.play(url)
    }

    /**
     * 准备播放器，加载指定的视频URL
     * @param url 视频播放链接
     */
    override fun prepare(url: String?) {
        core?.prepare(url)
    }

    /**
     * 销毁播放器，释放资源
     */
    override fun destroy() {
        core?.destroy()
    }

    /**
     * 获取播放器的播放状态
     * @return 是否正在播放
     */
    override fun isPlaying(): Boolean {
        // With no core, this reports not playing.
        return core?.isPlaying() ?: false
    }

    /**
     * 暂停视频播放
     */
    override fun pause() {
        core?.pause()
    }

    /**
     * 恢复视频播放
     */
    override fun resume() {
        core?.resume()
    }

    /**
     * 跳转到指定的时间点（秒）
     * @param seekToSeconds 跳转到的时间点（秒）
     */
    override fun seek(seekToSeconds: Int) {
        core?.seek(seekToSeconds)
    }

    /**
     * 设置是否循环播放
     * @param loopingPlay 是否循环播放
     */
    fun setLoop(loopingPlay: Boolean) {
        core?.setLoop(loopingPlay)
    }

    /**
     * 设置是否静音
     * @param mute 是否静音
     */
    override fun setMute(mute: Boolean) {
        core?.setMute(mute)
    }

    /**
     * 设置视频播放监听器
     * @param listener 视频播放监听器
     */
    override fun setPlayerListener(listener: MXVideoPlayListener?) {
        core?.setPlayerListener(listener)
    }

    /**
     * 设置视频播放速率
     * @param rate 播放速率
     */
    fun setRate(rate: Float) {
        core?.setRate(rate)
    }

    /**
     * 停止视频播放
     */
    override fun stop() {
        core?.stop()
    }
}
