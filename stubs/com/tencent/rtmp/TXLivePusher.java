// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), a native live/VOD engine no registry serves: the camera pusher. With no
// camera, encoder or server behind it, it keeps the state it is given and reports no events.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context mContext;
    private TXLivePushConfig mConfig;
    private ITXLivePushListener mListener;
    private VideoCustomProcessListener mVideoProcessListener;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPaused;
    private boolean mMute;
    private boolean mMirror;

    public TXLivePusher(Context context) {
        mContext = context;
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        mVideoProcessListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public void switchCamera() {
    }

    /** Takes the push address; 0 means accepted. */
    public int startPusher(String pushUrl) {
        mPushUrl = pushUrl;
        mPaused = false;
        return 0;
    }

    public void stopPusher() {
        mPushUrl = null;
    }

    public void pausePusher() {
        mPaused = true;
    }

    public void resumePusher() {
        mPaused = false;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean setMirror(boolean enable) {
        mMirror = enable;
        return true;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }
}
