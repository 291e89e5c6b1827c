// Stand-in for the Aliyun VOD player and upload SDKs (com.aliyun, com.alibaba.sdk.android.vod), which
// no registry serves: the player's listeners.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    interface OnChangeQualityListener {
        void onChangeQualityFail(int code, String msg);

        void onChangeQualitySuccess(String finalQuality);
    }
}
