/*
 * Task that ends its AudioEncoder's pause and adds the paused time.
 */
package com.welrerio.video.record;

class ResumeAudioRunnable implements Runnable {
    AudioEncoder audioEncoder;

    @Override
    public void run() {
        audioEncoder.handleAudioResume();
    }

}
