package com.welrerio.im.ui.chat.media;

/**
 * What the audio player reports: the position reached, a failure, the end of play.
 */
public interface OnMediaPlayerListener {
    void onSeekComplete(int position, int duration, int videoWidth, int videoHeight);

    void onFail(String error);

    void onPlayComplete();
}
