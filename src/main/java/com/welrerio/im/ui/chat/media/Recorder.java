/*
 * Wraps a single Android MediaRecorder behind a lazily created singleton to record microphone
 * audio into an AMR narrow-band file. Start tears down any running recorder, builds a fresh one,
 * applies the optional duration and size caps, and reports onStart or onFail to the one registered
 * listener. Stop always releases and nulls the recorder, so every recording needs a new Start. The
 * info and error listeners attached in Start forward limit and failure events to the same
 * listener.
 */
package com.welrerio.im.ui.chat.media;

import android.media.MediaRecorder;
import android.util.Log;

/**
 *  description  : 录音
 * <p>
 *
 *     <p>----------------------------------------------------------------- <p>
 */
public class Recorder {
 
    public static final int MAX_RECORD_TIME = 60; // 单位：秒，最长录音时长
    private static volatile Recorder instance;
    private MediaRecorder mMediaRecorder;
    private OnMediaRecoderListener mOnMediaRecoderListener;
    /**
     * Defaults to 60 * 1000 = 60000 ms and is overwritten by every Start call.
     */
    private int mMaxDuration = MAX_RECORD_TIME * 1000; // 单位：毫秒，最长录音时
    private int mMaxFileSizeBytes = 0;
 
    /**
     * Double-checked locking, where the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static Recorder getInstance() {
        if (instance == null) {
            synchronized (Recorder.class) {
                if (instance == null) {
                    instance = new Recorder();
                }
            }
        }
        return instance;
    }
 
 
    /**
     * 获取录音的最大振幅，未录音时返回0
     */
    public int GetVisualizer( ){
        int volume = 0;
        if (mMediaRecorder != null) {
            // getMaxAmplitude reports the peak since its previous call, so polling it gives a live
            // level; with no active recorder the result stays 0.
            volume = mMediaRecorder.getMaxAmplitude();   //获取声压值
        }        
        return volume;
    }
    
    
 
    public Recorder SetOnMediaRecoderListener(OnMediaRecoderListener onMediaRecoderListener) {
        this.mOnMediaRecoderListener = onMediaRecoderListener;
        return this;
    }
 
    //开始
    public void Start(String path, int maxDurationMillsecond) {
        // A file size cap of 0 means no size limit is passed to the recorder.
        Start(path, maxDurationMillsecond, 0);
    }
 
    //开始
    public void Start(String path, int maxDurationMillsecond, int maxFileSizeByte) {
        mMaxDuration = maxDurationMillsecond;
        mMaxFileSizeBytes = maxFileSizeByte;
        try {
            // Stop releases and nulls the old recorder, so the null check below always creates a
            // new instance.
            if (mMediaRecorder != null) {
                Stop();
            }
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
 
            /* ③准备 */
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, then format, then encoder, then output file,
            // with prepare before start.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            /* ②设置输出文件 */
            mMediaRecorder.setOutputFile(path);
            if (mMaxDuration > 0) {
                mMediaRecorder.setMaxDuration(mMaxDuration);
            }
            if (mMaxFileSizeBytes > 0) {
                mMediaRecorder.setMaxFileSize(mMaxFileSizeBytes);
            }
            mMediaRecorder.setOnInfoListener(onInfoListener);
            mMediaRecorder.setOnErrorListener(onErrorListener);
            mMediaRecorder.prepare();
            /* ④开始 */
            mMediaRecorder.start();
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onStart();
            }
 
        } catch (Exception ex) {
            // Any failure during setup or start releases the recorder and reports the exception
            // message.
            Stop();
            ex.printStackTrace();
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(ex.getMessage());
            }
        }
    }
 
    //停止
    public void Stop() {
        try {
            if (mMediaRecorder != null) {
                // stop can throw when nothing was captured, for example right after start; the
                // failure is reported, but the finally block still resets and releases the
                // recorder.
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(e.getMessage());
            }
            Log.d("test","Exception============================="+e.getMessage());
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            Log.d("test","sendAudio=============================");
        }
    }
 
    MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // When a limit is reached, the recording is stopped first and then the listener
            // receives the configured limit, such as 60000 for the default duration.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                Stop();
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onOverDuration(mMaxDuration);
                }
            } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onFail("MEDIA_RECORDER_INFO_UNKNOWN");
                }
            } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                Stop();
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onOverMaxFileSize(mMaxFileSizeBytes);
                }
            }
        }
    };
 
    /**
     * Errors are forwarded only as text, using the constant name for unknown errors and otherwise
     * the extra code as a string; the recorder is not stopped here.
     */
    MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            String msg = "";
            if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                msg = "MEDIA_RECORDER_ERROR_UNKNOWN";
            } else {
                msg = "" + extra;
            }
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(msg);
            }
        }
    };
}
