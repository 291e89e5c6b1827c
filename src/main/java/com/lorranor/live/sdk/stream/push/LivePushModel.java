/*
 * Wraps a TXLivePusher that captures the camera and publishes a stream, keeping user settings in
 * LivePreference. The constructor builds the push config, creates the pusher and sends push events
 * to handlePushEvent, which logs them and posts LivePushStartEvent or LivePushStatusEvent. Once
 * LiveBeautyControl's license and resource step calls back, a texture listener is installed that
 * passes each camera frame through TEBeautyKit. The kit is created on the first frame and released
 * when the texture is destroyed. Camera facing (saved per liveNo), mirror, quality and beauty
 * levels are read from and written to preferences, so they carry over to later sessions.
 */
package com.lorranor.live.sdk.stream.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welrerio.im.basic.protocol.IMLogger;
import com.bridalix.arch.logger.core.MXLog;
import com.lorranor.live.sdk.business.entity.LiveBeautyEntity;
import com.lorranor.live.sdk.common.LiveBeautyControl;
import com.lorranor.live.sdk.common.LivePreference;
import com.tencent.effect.beautykit.TEBeautyKit;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LivePushModel {

    private Context context;

    /**
     * Assigned once in the constructor and never cleared, so getLivePusher callers skip null
     * checks.
     */
    @NonNull
    private TXLivePusher livePusher;

    private String liveNo;

    /**
     * Set from a posted Handler task and cleared in the texture-destroyed callback, while
     * getBeautyKit may read it elsewhere; volatile makes each write visible to those readers.
     */
    private volatile TEBeautyKit beautyKit;

    /**
     * True from the moment a kit creation is requested until the posted task stores the kit.
     */
    private volatile boolean beautyKitCreating;


    public LivePushModel(Context context,String liveNo) {
        MXLog.i("LivePushModel", "liveNo:" + liveNo);
        this.liveNo = liveNo;
        this.context = context;

        TXLivePushConfig txLivePushConfig = new TXLivePushConfig();
        txLivePushConfig.setTouchFocus(false);
        txLivePushConfig.setVideoFPS(15);
        txLivePushConfig.setVideoEncodeGop(2);
        txLivePushConfig.setHardwareAcceleration(1);
        // Runs before the pusher exists; the camera facing comes from preferences keyed by liveNo.
        initCameraConfig(txLivePushConfig,liveNo);
        livePusher = new TXLivePusher(context);

        livePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
               handlePushEvent(event,param);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
               handleNetStatusEvent(bundle);
            }
        });
        // 复制资源文件和校验美颜授权
        LiveBeautyControl.copyResAndCheckTELicense(context, () -> {
            // 授权成功、拷贝资源成功后初始化自定义处理回调
            initVideoProcessListener();
            // The license step needs a Kotlin Function0 result, hence Unit; until this runs, no
            // custom texture listener is set on the pusher.
            return Unit.INSTANCE;
        });
        livePusher.setConfig(txLivePushConfig);
    }



    /**
     * 设置自定义纹理处理回调, 由美颜 SDK 处理每一帧纹理
     */
    private void initVideoProcessListener() {
        livePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {


            @Override
            public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
                Log.e("LivePushModel", "onTextureCustomProcess");
                if (beautyKit != null) {
                    // The texture id the kit returns replaces the camera texture for this frame.
                    return beautyKit.process(textureId, textureWidth, textureHeight);
                } else {
                    // 美颜 SDK 尚未创建时先创建, 当前帧原样返回
                    if (!beautyKitCreating) {
                        // The flag is set before create is called, so frames that arrive during
                        // creation do not start a second kit.
                        beautyKitCreating = true;
                        TEBeautyKit.create(context,
                                kit -> new Handler().post(() -> {
                                    LivePushModel.this.beautyKit = kit;
                                    beautyKitCreating = false;
                                }));
                    }
                }
                // While no kit exists, the frame is passed on unprocessed.
                return textureId;
            }

            @Override
            public void onTextureDestoryed() {
                Log.e("LivePushModel", "onTextureDestoryed" + Thread.currentThread().getId());
                if (beautyKit != null) {
                    beautyKit.onDestroy();
                    // Cleared after onDestroy, so the next processed frame starts creating a fresh
                    // kit.
                    beautyKit = null;
                }
            }

            @Override
            public void onDetectFacePoints(float[] v) {
            }
        });
    }

    @NonNull
    public TXLivePusher getLivePusher() {
        return livePusher;
    }

    public TEBeautyKit getBeautyKit() {
        return beautyKit;
    }

    private void initCameraConfig(TXLivePushConfig txLivePushConfig, String liveNo) {
        // 推流配置
        if (txLivePushConfig != null && !TextUtils.isEmpty(liveNo)) {
            txLivePushConfig.setFrontCamera(isFrontCamera());
        }
    }


    private void handlePushEvent(int event, Bundle param) {
        switch (event) {
            case 1003:
                MXLog.i("LivePushModel", "推流器已成功打开摄像头");
                break;
            case 1001:
                MXLog.i("LivePushModel", "已经成功连接到腾讯云推流服务器");
                break;
            case 1002:
                MXLog.i("LivePushModel", "与服务器握手完毕,一切正常，准备开始推流");
                // A finished handshake is the only event that reports a successful start; each
                // negative code below reports false.
                EventBus.getDefault().post(new LivePushStartEvent(true));
                break;
            case 1101:
                MXLog.w("LivePushModel", "网络状况不佳：上行带宽太小，上传数据受阻");
                // Low upstream bandwidth is reported as status 3, and the push keeps running.
                EventBus.getDefault().post(new LivePushStatusEvent(3));
                break;
            case 1102:
                MXLog.w("LivePushModel", "网络断连，已启动自动重连（自动重连连续失败超过三次会放弃）");
                break;
            case 1103:
                MXLog.w("LivePushModel", "硬编码启动失败，采用软编码");
                break;
            case 3001:
                MXLog.w("LivePushModel", "RTMP-DNS 解析失败（会触发重试流程）");
                break;
            case 3002:
                MXLog.w("LivePushModel", "RTMP 服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                MXLog.w("LivePushModel", "RTMP 服务器握手失败（会触发重试流程）");
                break;
            case 3004:
                MXLog.w("LivePushModel", "RTMP 服务器主动断开连接（会触发重试流程）");
                break;
            // Camera, microphone, codec, format and failed-reconnect errors all post
            // LivePushStartEvent(false), so subscribers see one failure signal for all of them.
            case -1301:
                MXLog.e("LivePushModel", "打开摄像头失败");
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1302:
                MXLog.e("LivePushModel", "打开麦克风失败");
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1303:
                MXLog.e("LivePushModel", "视频编码失败, params = " + handleEventParamsToPrintShow(param));
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1304:
                MXLog.e("LivePushModel", "音频编码失败, params = " + handleEventParamsToPrintShow(param));
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1305:
                MXLog.e("LivePushModel", "不支持的视频分辨率, params = " + handleEventParamsToPrintShow(param));
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1306:
                MXLog.e("LivePushModel", "不支持的音频采样率, params = " + handleEventParamsToPrintShow(param));
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            case -1307:
                MXLog.e("LivePushModel", "网络断连，且经三次重连无效，更多重试请自行重启推流");
                EventBus.getDefault().post(new LivePushStartEvent(false));
                break;
            default:
                MXLog.i("LivePushModel", "Event:" + event);
                break;
        }
    }

    private void handleNetStatusEvent(Bundle bundle) {
    }

    /**
     * 处理事件回调参数, 使其可以方便打印展示
     */
    private String handleEventParamsToPrintShow(Bundle bundle) {

        StringBuilder builder = new StringBuilder();

        builder.append("\n");
        builder.append("============");
        builder.append("\n");

        // bundle must be non-null, since keySet is called on it directly.
        for (String key : bundle.keySet()) {
            builder.append(key)
                    .append(" = ")
                    .append(bundle.get(key))
                    .append("\n");
        }

        builder.append("============");

        return builder.toString();
    }

    public void startPreview(TXCloudVideoView txCloudVideoView) {
        MXLog.i("LivePushModel", "startPreview");
        getLivePusher().startCameraPreview(txCloudVideoView);
    }

    /**
     * 主播端主动暂停推流
     */
    public void pause() {
        MXLog.i("LivePushModel", "pause");
        getLivePusher().pausePusher();
    }

    public void resume() {
        MXLog.i("LivePushModel", "resume");
        getLivePusher().resumePusher();
    }


    public void switchCamera() {
        MXLog.i("LivePushModel", "switchCamera");
        getLivePusher().switchCamera();
        // The saved facing is flipped after the SDK switch, then initMirror reapplies the saved
        // mirror for the new side.
        setFrontCamera(!isFrontCamera());
        initMirror();
    }

    public void mute(boolean enableVoice) {
        MXLog.i("LivePushModel", "mute, " + enableVoice);
        getLivePusher().setMute(enableVoice);
    }

    public int startPush(String pushAddress) {
        return startPush(pushAddress, false);
    }

    public int startPush(String pushAddress, boolean isJoinAnchor) {
        MXLog.i("LivePushModel", "startPush, rtmpUrl=" + pushAddress + ",isJoinAnchor=" + isJoinAnchor);
        // Quality and mirror are applied right after startPusher, whatever result it returns, and
        // the result is handed back to the caller.
        int result = getLivePusher().startPusher(pushAddress);
        initLiveQuality(getLivePusher(), isJoinAnchor);
        if (isJoinAnchor) {
            // 初始化镜像状态
            getLivePusher().setMirror(false);
        } else {

            initMirror();
        }
        IMLogger.i("LivePushModel", "startPush, result=" + result);
        return result;
    }

    public void stopPush() {

        try {
            MXLog.i("LivePushModel", "stopPush");
            getLivePusher().stopPusher();
            // Stopping the pusher before the preview; any exception is printed and swallowed, so
            // the preview may stay open if stopPusher throws.
            getLivePusher().stopCameraPreview(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

//////////////////////////////////SDK功能/////////////////////////////////////////////

    public void setBeautyFilter(LiveBeautyEntity beauty) {
        getLivePusher().setBeautyFilter(beauty.style, beauty.beautyLevel / 1000, beauty.whiteningLevel / 1000
                , beauty.ruddyLevel / 1000);
        // The whole entity is saved under live_beauty after the filter is applied.
        LivePreference.get(context).putObjectValue("live_beauty", beauty);
    }

    private void initLiveQuality(TXLivePusher livePusher, boolean isJoinAnchor) {
        livePusher.setVideoQuality(getLiveQuality(isJoinAnchor), false, false);
    }

    public void changeLiveQuality(int quality) {
        // Uses the field directly, then saves the value so later getLiveQuality calls return it.
        livePusher.setVideoQuality(quality, false, false);
        LivePreference.get(context).putIntValue("live_anchor_camera_quality", quality);
    }

    public int getLiveQuality() {
        return getLiveQuality(false);
    }

    public int getLiveQuality(boolean isJoinAnchor) {
        // One key serves both modes: 3 for join-anchor and 7 otherwise apply only until a quality
        // is saved.
        return LivePreference.get(context).getIntValue("live_anchor_camera_quality", isJoinAnchor ? 3 : 7);
    }

    public boolean isFrontCamera() {
        // Stored inverted as a "behind" flag, so with nothing saved the default false means front
        // camera.
        return !LivePreference.get(context).getBooleanValue("live_anchor_camera_behind:" + liveNo, false);
    }

    public void setFrontCamera(boolean enable) {
        // For liveNo 42 the key is live_anchor_camera_behind:42, so each live session keeps its
        // own facing.
        LivePreference.get(context).putBooleanValue("live_anchor_camera_behind:" + liveNo, !enable);
    }

    private void initMirror() {
        boolean localMirror = isLocalMirror();
        openMirror(localMirror);
    }

    public void openMirror(boolean isOpen) {
        // Mirroring is applied only to the front camera and the rear camera is always unmirrored,
        // yet isOpen is saved either way, so switching back to front restores it.
        if (isFrontCamera()) {
            // 设置镜像操作
            getLivePusher().setMirror(isOpen);

        } else {
            getLivePusher().setMirror(false);
        }
        LivePreference.get(context).putBooleanValue("live_mirror", isOpen);
    }

    public boolean isLocalMirror() {
        // Mirror defaults to on when nothing is saved.
        return LivePreference.get(context).getBooleanValue("live_mirror", true);
    }
}
