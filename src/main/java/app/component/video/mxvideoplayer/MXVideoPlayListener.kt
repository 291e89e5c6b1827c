package app.component.video.mxvideoplayer

/**
 * 视频播放监听器接口
 *
 * 该接口定义了视频播放过程中各种事件的回调方法。通过实现该接口，
 * 开发者可以监听视频播放的状态（如播放开始、结束、进度更新、错误等），
 * 并进行相应的处理。
 *
 * 使用此接口时，开发者需要实现以下方法：
 * - onError: 当播放过程中发生错误时调用。
 * - onEvent: 每当播放器产生事件时调用。
 * - onLoadingEnd: 当视频加载结束时调用。
 * - onLoadingStart: 当视频开始加载时调用。
 * - onPlayBegin: 当视频开始播放时调用。
 * - onPlayEnd: 当视频播放结束时调用。
 * - onProgress: 在视频播放过程中更新进度时调用。
 *
 * 通过这些回调方法，开发者可以根据播放状态做出相应的用户界面更新或其他逻辑处理。
 */
interface MXVideoPlayListener {
    /**
     * 播放器错误事件
     * @param player 播放器实例
     * @param code 错误代码
     * @param map 错误信息映射
     */
    fun onError(player: IMXVideoPlayer, code: Int, map: Map<String, Any>)

    /**
     * 播放器事件
     * @param player 播放器实例
     * @param code 事件代码
     * @param map 事件信息映射
     */
    fun onEvent(player: IMXVideoPlayer, code: Int, map: Map<String, Any>)

    /**
     * 播放开始事件
     * @param player 播放器实例
     */
    fun onPlayBegin(player: IMXVideoPlayer)

    /**
     * 加载结束事件
     * @param player 播放器实例
     */
    fun onLoadingEnd(player: IMXVideoPlayer)

    /**
     * 播放结束事件
     * @param player 播放器实例
     */
    fun onPlayEnd(player: IMXVideoPlayer)

    /**
     * 播放进度事件
     * @param player 播放器实例
     * @param progress 当前播放进度
     * @param playable 可播放时间
     * @param duration 总时长
     */
    fun onProgress(player: IMXVideoPlayer, progress: Int, playable: Int, duration: Int)

    /**
     * 加载开始事件
     * @param player 播放器实例
     */
    fun onLoadingStart(player: IMXVideoPlayer)
}
