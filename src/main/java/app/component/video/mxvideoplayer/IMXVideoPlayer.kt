package app.component.video.mxvideoplayer

/**
 * 视频播放器接口
 * 定义了视频播放器的基本操作
 */
interface IMXVideoPlayer {

    /**
     * 从指定位置播放视频
     * @param playUrl 视频播放链接
     * @param seekToSeconds 跳转到的秒数
     */
    fun playFrom(playUrl: String?, seekToSeconds: Int)

    /**
     * 播放视频
     * @param playUrl 视频播放链接
     */
    fun play(playUrl: String?)

    /**
     * 准备视频播放
     * @param playUrl 视频播放链接
     */
    fun prepare(playUrl: String?)

    /**
     * 销毁播放器，释放资源
     */
    fun destroy()

    /**
     * 判断视频是否正在播放
     * @return true表示正在播放，false表示未播放
     */
    fun isPlaying(): Boolean

    /**
     * 暂停视频播放
     */
    fun pause()

    /**
     * 恢复视频播放
     */
    fun resume()

    /**
     * 跳转到指定位置
     * @param seekToSeconds 跳转到的秒数
     */
    fun seek(seekToSeconds: Int)

    /**
     * 设置是否静音
     * @param mute true表示静音，false表示取消静音
     */
    fun setMute(mute: Boolean)

    /**
     * 设置播放器监听器
     * @param listener 视频播放监听器
     */
    fun setPlayerListener(listener: MXVideoPlayListener?)

    /**
     * 停止视频播放
     */
    fun stop()
}
