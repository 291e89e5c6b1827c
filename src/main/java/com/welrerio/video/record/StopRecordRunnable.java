/*
 * Task that clears the recording flag, so the audio loop then drains.
 */
package com.welrerio.video.record;

class StopRecordRunnable implements Runnable {
    AudioEncoder audioEncoder;

    @Override
    public void run() {
        audioEncoder.handleStopRecord();
    }

}
