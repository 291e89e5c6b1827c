package com.welrerio.im.ui.chat.media;

/**
 * What the audio recorder reports: started, past its longest time or size, failed.
 */
public interface OnMediaRecoderListener {
    void onStart();

    void onOverDuration(int time);

    void onOverMaxFileSize(int size);

    void onFail(String error);
}
