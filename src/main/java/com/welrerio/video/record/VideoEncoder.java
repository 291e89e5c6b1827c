/*
 * Shares one MediaMuxer between the video and audio encoders and starts it only once both have a
 * track. An encoder calls addMutexTrack when its output format is known, which adds the track and
 * remembers the index of a video track. It then calls startMutexTrack, which starts the muxer once
 * both the video index and the audio encoder's index are non-negative; both methods hold the same
 * lock.
 */
package com.welrerio.video.record;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

@Deprecated
public class VideoEncoder {
    /**
     * Stays -1 until a format with a video/ MIME type is added.
     */
    private volatile int videoTrackIndex = -1;
    private MediaMuxer muxer;
    private volatile boolean muxerStarted;
    private AudioEncoder audioEncoder;
    private Object lock = new Object();

    public int getVideoTrackIndex() {
        return videoTrackIndex;
    }

    public boolean isMuxerStarted() {
        return muxerStarted;
    }

    public int addMutexTrack(MediaFormat newFormat) {
        synchronized (lock) {
            Log.d("VideoEncoder", "encoder output format changed: " + newFormat);
            int trackIndex = muxer.addTrack(newFormat);
            String mime = newFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                videoTrackIndex = trackIndex;
            }
            return trackIndex;
        }

    }

    public void startMutexTrack() {
        synchronized (lock) {
            // now that we have the Magic Goodies, start the muxer
            if (muxerStarted) {
                // A call after the muxer has started is treated as an error.
                throw new RuntimeException("format changed twice");
            }

            if (getVideoTrackIndex() >= 0 && audioEncoder.getAudioTrackIndex() >= 0) {
                muxer.start();
                Log.d("VideoEncoder", "muxer.start");
                muxerStarted = true;
            }
        }
    }
}
