/*
 * Task that stamps the start time and begins the audio loop.
 */
package com.welrerio.video.record;

class StartRecordRunnable implements Runnable {
    AudioEncoder audioEncoder;

    @Override
    public void run() {
        audioEncoder.handleStartRecord();
    }

}
