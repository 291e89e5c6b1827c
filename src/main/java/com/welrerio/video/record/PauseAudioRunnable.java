/*
 * Task that marks its assigned AudioEncoder as paused when run.
 */
package com.welrerio.video.record;

class PauseAudioRunnable implements Runnable {
    AudioEncoder audioEncoder;

    @Override
    public void run() {
        audioEncoder.handleAudioPause();
    }


}
