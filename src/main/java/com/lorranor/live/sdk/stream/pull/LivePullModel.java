/*
 * Wraps a TXLivePlayer that plays a live stream, and turns the player's callbacks into a numeric
 * status that the UI can observe, plus EventBus messages. startPlay builds and configures the
 * player on its first call only, then binds the view and starts playback. The listener it installs
 * sends play events to handlePlayEvent, which logs each code and, for a few codes, updates status
 * or posts LivePullStartEvent or LivePullStatusEvent. pause, resume and mute do nothing while no
 * player exists. stopPlay drops the player, so the next startPlay builds a new one.
 */
package com.lorranor.live.sdk.stream.pull;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableInt;

import com.welrerio.im.basic.protocol.IMLogger;
import com.bridalix.arch.logger.core.MXLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

public class LivePullModel {

    /**
     * Stays 0 until an event arrives; handlePlayEvent then sets 1 on connect, 3 while buffering, 2
     * on first frame, 4 on play begin, 5 on end, 6 while reconnecting and 7 on disconnect.
     */
    public ObservableInt status = new ObservableInt(0);

    /**
     * Null before the first startPlay and again after stopPlay, which is why every other public
     * method checks it first.
     */
    private TXLivePlayer livePlayer;
    private final Context context;

    public LivePullModel(Context context){
      this.context = context;
    }

    /**
     * 处理直播播放事件通知
     */
    private void handlePlayEvent(int eventCode, Bundle bundle) {
        // Most codes are only logged; network disconnect, play end and the 3005 read/write failure
        // all post the same LivePullStatusEvent(-2301), so subscribers cannot tell these three
        // apart.
        switch (eventCode) {
            case 2003:
                MXLog.i("LivePullModel", "Event: 收到首帧数据");
                status.set(2);
                // This is the only place in the class that posts LivePullStartEvent, and it always
                // posts true.
                EventBus.getDefault().post(new LivePullStartEvent(true));
                break;
            case 2001:
                MXLog.i("LivePullModel", "Event: 已经连接服务器!");
                status.set(1);
                break;
            case 2002:
                MXLog.i("LivePullModel", "Event: 已经连接服务器，开始拉流...");
                break;
            case 2015:
                MXLog.i("LivePullModel", "Event: 直播流切换完成");
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                MXLog.e("LivePullModel", "Event: 网络断连！");
                status.set(7);
                EventBus.getDefault().post(new LivePullStatusEvent(-2301));
                break;
            case 2026:
                MXLog.i("LivePullModel", "Event: 收到第一帧音频");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                status.set(4);
                MXLog.i("LivePullModel", "Event: 视频播放开始");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                MXLog.i("LivePullModel", "Event: 播放进度");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                status.set(5);
                MXLog.i("LivePullModel", "Event: 播放结束");
                EventBus.getDefault().post(new LivePullStatusEvent(-2301));
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                MXLog.i("LivePullModel", "Event: 正在缓冲...");
                status.set(3);
                break;
            case 2008:
                MXLog.i("LivePullModel", "Event: 开始解码...");
                break;
            case 2009:
                MXLog.i("LivePullModel", "Event: 修改分辨率, params = " + handleEventParamsToPrintShow(bundle));
                break;
            case 2010:
                MXLog.i("LivePullModel", "Event: 获取播放信息成功");
                break;
            case 2011:
                MXLog.i("LivePullModel", "Event: 改变方向");
                break;
            case 2012:
                MXLog.i("LivePullModel", "Event: 收到自定义SEI消息");
                break;
            case 2101:  // (可选)当前视频帧解码失败: (只做提示)
                MXLog.w("LivePullModel", "Event: 当前视频帧解码失败！");
                break;
            case 2102:  // (可选)当前音频帧解码失败: (只做提示)
                MXLog.w("LivePullModel", "Event: 当前音频帧解码失败！");
                break;
            case 2103:
                MXLog.w("LivePullModel", "Event: 网络断连，已启动自动重连！");
                status.set(6);
                break;
            case 2104:  // (可选)网络来包不稳: (只做提示)
                MXLog.w("LivePullModel", "Event: 网络来包不稳！");
                break;
            case 2105:  // (可选)当前视频播放出现卡顿: (只做提示)
                MXLog.w("LivePullModel", "Event: 当前视频播放出现卡顿！");
                break;
            case 2106:  // (可选)硬解启动失败，采用软解: (只做提示)
                MXLog.w("LivePullModel", "Event: 硬解启动失败，采用软解！");
                break;
            case 2107:  // (可选)当前视频帧不连续，可能丢帧: (只做提示)
                MXLog.w("LivePullModel", "Event: 当前视频帧不连续，可能丢帧！");
                break;
            case 3001:
                MXLog.w("LivePullModel", "Event: RTMP-DNS 解析失败！");
                break;
            case 3002:
                MXLog.w("LivePullModel", "Event: RTMP 服务器连接失败！");
                break;
            case 3003:
                MXLog.w("LivePullModel", "Event: RTMP 服务器握手失败！");
                break;
            case 3005:
                MXLog.w("LivePullModel", "Event: 读写失败！");
                EventBus.getDefault().post(new LivePullStatusEvent(-2301));
                break;
            default:
                // Unknown codes are logged at error level with their raw number, so new SDK events
                // still show up in logs.
                MXLog.e("LivePullModel", "Event: " + eventCode);
                break;
        }
    }

    /**
     * 处理直播状态网络信息通知
     */
    private void handlePlayNetStatus(Bundle bundle) {

    }


    /**
     * 处理事件回调参数, 使其可以方便打印展示
     */
    private String handleEventParamsToPrintShow(Bundle bundle) {

        // For a bundle holding width=720, the result is "\n============\nwidth =
        // 720\n============"; bundle must be non-null because keySet is called on it directly.
        StringBuilder builder = new StringBuilder();

        builder.append("\n");
        builder.append("============");
        builder.append("\n");

        for (String key : bundle.keySet()) {
            builder.append(key)
                    .append(" = ")
                    .append(bundle.get(key))
                    .append("\n");
        }

        builder.append("============");

        return builder.toString();
    }


    public void startPlay(TXCloudVideoView view, String address, int playType) {

        // The player, its 1f cache settings, render mode and listener are set up only once; later
        // calls reuse them and change only the view and address.
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(context);
            TXLivePlayConfig config = new TXLivePlayConfig();
            config.setAutoAdjustCacheTime(true);  // 设置自动调整缓冲时间
            // Minimum and maximum are both 1f, so automatic adjustment has no room to move the
            // cache time.
            config.setMinAutoAdjustCacheTime(1f);  // 自动调整缓冲时间的最小值
            config.setMaxAutoAdjustCacheTime(1f);  // 自动调整缓冲时间的最大值
            livePlayer.setConfig(config);

            livePlayer.setRenderMode(0);  // 直播全屏填充
            livePlayer.setRenderRotation(0);
            livePlayer.enableHardwareDecode(true);

            livePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {
                    handlePlayEvent(event, param);  // 在直播事件回调中对一些信号量状态进行记录和处理
                }

                @Override
                public void onNetStatus(Bundle param) {
                    handlePlayNetStatus(param);
                }
            });
        }
        // The view is set on every call, so calling startPlay again with a different view moves
        // the picture without recreating the player.
        livePlayer.setPlayerView(view);
        // The result is only logged, not returned; callers learn about success or failure later
        // through the status field and the EventBus posts.
        int result = livePlayer.startPlay(address, playType);
        IMLogger.i("LivePullModel", "startPlay, result=" + result);
    }

    /**
     * 播放端主动暂停直播
     */
    public void pause(){
        if (livePlayer != null){
            livePlayer.pause();
        }
    }

    public void resume(){
        if (livePlayer != null){
            livePlayer.resume();
        }
    }

    /**
     * 播放端静音
     */
    public void mute(boolean enableVoice){
        if (livePlayer != null){
            // enableVoice is passed straight to setMute, so true mutes the audio despite the
            // parameter name.
            livePlayer.setMute(enableVoice);
        }
    }

    public void stopPlay() {
        // Defaults to clearing the last image from the view.
        stopPlay(true);
    }

    public void stopPlay(boolean clearLastImg) {

        try {
            if (livePlayer != null) {
                livePlayer.stopPlay(clearLastImg);
                // Cleared only after stopPlay returns, so a new startPlay rebuilds the player with
                // its config and listener, and pause, resume and mute become no-ops.
                livePlayer = null;
            }
        } catch (Exception e) {
            // If the SDK stopPlay throws, the assignment above is skipped and livePlayer stays
            // set.
            e.printStackTrace();
        }
    }
}
