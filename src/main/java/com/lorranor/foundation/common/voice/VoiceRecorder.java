/*
 * Wraps a MediaRecorder session and reports its outcome to a VoiceRecordListener. While a listener
 * is set, a main-looper job reads the peak amplitude every 100 ms and reports it in decibels. stop
 * ends recording, requires a non-empty file and a start time, reports the elapsed time and
 * releases the recorder. The info and error listeners route into stop or failed.
 */
package com.lorranor.foundation.common.voice;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.foundation.util.L;

import java.io.File;

public class VoiceRecorder {


    private Handler recorderHandler;
    private long latestRecordStartTime;
    @Nullable
    private File latestRecordFile;
    private MediaRecorder mediaRecorder;

    @Nullable
    private VoiceRecordListener voiceRecordListener;

    /**
     * Reaching the duration or file-size limit stops the recording with the overdue flag set. If
     * that stop yields no valid file, the session is treated as failed. Other info codes are
     * ignored.
     */
    private MediaRecorder.OnInfoListener onRecordInfoListener = (mr, what, extra) -> {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                failed();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                L.w("VoiceRecorder --- overdue");
                if (!stop(true)) {
                    failed();
                }
                break;
            default:
                break;
        }
    };

    private MediaRecorder.OnErrorListener onRecordErrorListener = (mr, what, extra) -> failed();

    private Runnable obtainVoiceLevelJob = this::obtainVoiceLevel;

    @NonNull
    private Handler getHandler() {
        if (recorderHandler == null) {
            recorderHandler = new Handler(Looper.getMainLooper());
        }
        return recorderHandler;
    }

    private VoiceRecorder() {
    }

    /**
     * Reschedules itself only while both a recorder and a listener exist, so releasing the
     * recorder or clearing the listener ends the loop.
     */
    private void obtainVoiceLevel() {
        if (mediaRecorder == null) {
            return;
        }

        if (voiceRecordListener != null) {

            // avoid getMaxAmplitude()
            // that may return zero
            double amplitude = 1.1;
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, a reading of 0 becomes 1.1, which is about 0.83 dB; a reading of 32767
            // gives about 90.3 dB.
            if (amplitude < 1.1) {
                amplitude = 1.1;
            }

            // amplitude to decibel
            double decibel = 20 * Math.log10(amplitude);

            L.d("VoiceRecorder --- voice decibel = " + decibel);
            voiceRecordListener.onVolumeLevel(decibel);

            loopObtainVoiceLevel();
        }
    }

    private void loopObtainVoiceLevel() {
        // send repeated delays
        getHandler().postDelayed(obtainVoiceLevelJob, 100);
    }

    public boolean stop() {
        return stop(false);
    }

    /**
     * Returns false if stopping throws, or if no non-empty file or start time is recorded, and in
     * those cases keeps both fields. The finally block releases and nulls any recorder on every
     * path, so a repeat call skips MediaRecorder.stop.
     */
    private boolean stop(boolean isOverdue) {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
            if (latestRecordFile == null || !latestRecordFile.exists() || latestRecordFile.length() <= 0
                    || latestRecordStartTime <= 0) {
                return false;
            }
            // Elapsed wall-clock time; for example, a start at 1000 and a stop at 4500 gives 3500
            // ms.
            long duration = System.currentTimeMillis() - latestRecordStartTime;
            L.d("VoiceRecorder --- finish file = " + latestRecordFile.getPath() + " duration = " + duration);
            if (voiceRecordListener != null) {
                voiceRecordListener.onFinish(latestRecordFile, duration, isOverdue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }

        // These are cleared only after a successful report, so a later stop without a new
        // recording returns false.
        latestRecordStartTime = 0;
        latestRecordFile = null;

        return true;
    }

    /**
     * Notifies the listener first, then releases the recorder through stop().
     */
    private void failed() {
        L.e("VoiceRecorder --- failed");
        if (voiceRecordListener != null) {
            voiceRecordListener.onFailed();
        }
        stop();
    }
}
