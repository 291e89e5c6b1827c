/*
 * Encodes microphone audio with MediaCodec on its own looper thread and writes it into a
 * MediaMuxer shared with the video encoder. Recording runs as a chain of handler messages: each
 * step reads one buffer, feeds the codec, drains output and posts the next step. Pause, resume and
 * stop therefore only flip flags that the next step reads. Timestamps count from the start call
 * minus all paused time, and when recording stops the codec is drained to end-of-stream and then
 * released.
 */
package com.welrerio.video.record;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioEncoder extends HandlerThread {

    private Handler handler;
    private AudioRecord audioRecorder;
    private MediaCodec audioCodec;
    private int bufferSize;
    private long baseTimeStamp;
    private boolean isRecording;
    private boolean cancelFlag;
    private boolean pausing;
    private long pauseDelayTime;
    private long oncePauseTime;

    private MediaMuxer muxer;
    private VideoEncoder encoder;

    //目前muxer的音频TrackIndex
    private volatile int mAudioTrackIndex;

    public int getAudioTrackIndex() {
        return mAudioTrackIndex;
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
    }

    /**
     * The handler exists only after onLooperPrepared, so this must run after the thread has
     * started, as StartRecordRunnable does when run there.
     */
    public void handleStartRecord() {
        baseTimeStamp = System.nanoTime();
        postAudioStep();
    }

    private void postAudioStep() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleAudioStep();
            }
        });
    }

    /**
     * One tick of the loop. While paused and still recording, it re-posts itself without reading,
     * so no samples are captured. Once recording stops, paused or not, it drains to end-of-stream
     * and queues release instead of another tick. A set cancel flag ends the chain with nothing
     * released.
     */
    public void handleAudioStep() {
        try {
            if (cancelFlag) return;
            if (pausing) {
                if (isRecording) {
                    postAudioStep();
                    return;
                } else {
                    drainEncoder();
                    postQuit();
                    return;
                }
            }
            if (isRecording) {
                audioStep();
                postAudioStep();
            } else {
                drainEncoder();
                postQuit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void postQuit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    public void release() {
        if (audioCodec != null) {
            audioCodec.stop();
            audioCodec.release();
            audioCodec = null;
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder.release();
            audioRecorder = null;
        }
    }

    /**
     * Repeats steps until audioStep reports the end-of-stream output buffer; the last input queued
     * after stop carries that flag.
     */
    private void drainEncoder() throws IOException {
        while (!audioStep());
    }

    protected AudioEncoder() {
        super(null);
    }

    //接上一个writeTime，更新PauseDelayTime，利用它来衔接上两帧的time
    public void handleAudioPause() {
        pausing = true;
        oncePauseTime = System.nanoTime();
    }

    /**
     * Example: a pause at 5 s and a resume at 8 s add 3 s to pauseDelayTime, so a sample read 10 s
     * after start is stamped 7 s.
     */
    public void handleAudioResume() {
        oncePauseTime = (System.nanoTime() - oncePauseTime);
        pauseDelayTime += oncePauseTime;
        pausing = false;
    }

    public void handleStopRecord() {
        isRecording = false;
    }

    private boolean audioStep() throws IOException {
        int inputBufferIndex = audioCodec.dequeueInputBuffer(0);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = getInputBuffer(audioCodec, inputBufferIndex);
            ((Buffer) inputBuffer).clear();
            int size = audioRecorder.read(inputBuffer, bufferSize);
            if (size > 0) {
                if (baseTimeStamp != -1) {
                    // Nanoseconds since start minus paused time; the division by 1000 below
                    // converts to the microseconds MediaCodec takes.
                    long time = System.nanoTime() - baseTimeStamp - pauseDelayTime;
                    // Once stop has been requested, the buffer is flagged end-of-stream so the
                    // codec emits a matching output buffer.
                    audioCodec.queueInputBuffer(inputBufferIndex, 0, size, time / 1000, isRecording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    audioCodec.queueInputBuffer(inputBufferIndex, 0, size, 0, isRecording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            }
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex;
        // Drains every ready output buffer without blocking; the loop ends on any negative index,
        // such as try-again-later or format-changed.
        do {
            outputBufferIndex = audioCodec.dequeueOutputBuffer(bufferInfo, 0);
            if (outputBufferIndex >= 0) {
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.e("AudioEncoder", "audio end");
                    audioCodec.releaseOutputBuffer(outputBufferIndex, false);
                    return true;
                }

                ByteBuffer outputBuffer = getOutputBuffer(audioCodec, outputBufferIndex);
                ((Buffer) outputBuffer).position(bufferInfo.offset);
                // Samples are dropped until the video side has started the muxer, and any with a
                // zero timestamp are skipped as well.
                if (encoder.isMuxerStarted() && (bufferInfo.presentationTimeUs > 0)) {
                    try {
                        muxer.writeSampleData(mAudioTrackIndex, outputBuffer, bufferInfo);
                        Log.d("AudioEncoder", "write audio " + bufferInfo.size + " bytes to muxer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                audioCodec.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mAudioTrackIndex = encoder.addMutexTrack(audioCodec.getOutputFormat());
                Log.e("AudioEncoder", "add audio track-->" + mAudioTrackIndex);
                encoder.startMutexTrack();
            }
        } while(outputBufferIndex >= 0);

        return false;
    }

    private ByteBuffer getInputBuffer(MediaCodec codec, int index) {
        return codec.getInputBuffer(index);
    }

    private ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
        return codec.getOutputBuffer(index);
    }
}
