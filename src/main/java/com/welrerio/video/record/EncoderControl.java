/*
 * Drives video encoding on its own HandlerThread: the caller passes a config and frame
 * notifications, and each request is posted to the thread so that EGL and codec work happens
 * there. On start it builds the encoder, an EGL context shared with the caller's and a window
 * surface over the codec input. It then draws each external-texture frame into that surface with a
 * timestamp that excludes paused time. Stopping drains the encoder, stops audio, releases the GL
 * objects, quits the thread and notifies the listener.
 */
package com.welrerio.video.record;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.welrerio.video.record.gles.EglCore;
import com.welrerio.video.record.gles.FullFrameRect;
import com.welrerio.video.record.gles.Texture2dProgram;

import java.io.IOException;

public class EncoderControl extends HandlerThread {


    private Handler handler;
    private EglCore eglCore;
    private VideoEncoderCore videoEncoder;
    private WindowSurface inputWindowSurface;
    private FullFrameRect mFullScreen;
    /**
     * Set by startRecording and never cleared in this class, so an instance handles one recording.
     */
    private volatile boolean isRecording;
    private int mTextureId;
    private EncoderConfig config;
    private long baseTimeStamp = -1;
    private long pauseDelayTime;
    private long onceDelayTime;

    private EncoderListener listener;

    public EncoderControl() {
        super("EncoderControl");
    }

    /**
     * The config must be stored before start() because handleStartRecording reads it on the new
     * thread.
     */
    public void startRecording(EncoderConfig encoderConfig) {
        Log.d(EncoderControl.class.getSimpleName(), "startRecording() config：" + encoderConfig);
        if (isRecording) return;
        isRecording = true;
        config = encoderConfig;
        this.start();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new Handler(getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleStartRecording();
            }
        });
    }

    public void resumeRecording() {
        if (null == handler) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                handleResumeRecording();
            }
        });
    }

    public void pauseRecording() {
        if (null == handler) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                handlePauseRecording();
            }
        });
    }

    public void stopRecording() {
        if (null == handler) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleStopRecording();
                // quit() ends the looper after this message, and clearing the handler makes later
                // public calls no-ops.
                quit();
                if (null != listener) {
                    listener.onEncoderComplete();
                }
                handler = null;
            }
        });
    }

    public void setTextureId(final int id) {
        if (null == handler) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleSetTexture(id);
            }
        });
    }

    /**
     * Reads the transform and timestamp on the caller's thread, since they describe the
     * SurfaceTexture's current image; frames stamped zero are skipped.
     */
    public void frameAvailable(SurfaceTexture surfaceTexture) {
        if (null == handler) return;
        final float[] transform = new float[16];
        surfaceTexture.getTransformMatrix(transform);
        final long timestamp = surfaceTexture.getTimestamp();
        if (timestamp == 0) {
            Log.w(EncoderControl.class.getSimpleName(), "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleFrameAvailable(transform, timestamp);
            }
        });
    }

    public void updateSharedContext(final EGLContext sharedContext) {
        if (null == handler) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleUpdateSharedContext(sharedContext);
            }
        });
    }

    private void handleStartRecording() {
        try {
            videoEncoder = new VideoEncoderCore(config.mWidth, config.mHeight, config.mBitRate, config.path);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // On failure the handler is cleared and the thread quits, so the session ends and
            // later calls are ignored.
            handler = null;
            quit();
            return;
        }
        // flag 1: recordable EGL config
        eglCore = new EglCore(config.mEglContext, 1);
        inputWindowSurface = new WindowSurface(eglCore, videoEncoder.getInputSurface(), true);
        inputWindowSurface.makeCurrent();
        mFullScreen = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        // Reset so that the first drawn frame sets the time base and starts the encoder's
        // recording.
        baseTimeStamp = -1;
    }

    private void handleSetTexture(int id) {
        mTextureId = id;
    }

    private void handleFrameAvailable(float[] transform, long timestamp) {
        if(baseTimeStamp == -1){
            baseTimeStamp = System.nanoTime();
            videoEncoder.startRecord();
        }
        // Pending encoded output is drained before each new frame is drawn.
        videoEncoder.drainEncoder(false);
        mFullScreen.drawFrame(mTextureId, transform);

        long nanoTime = System.nanoTime();
        // Nanoseconds since the first frame minus paused time. Example: a pause at 4 s and a
        // resume at 6 s give a 2 s delay, so a frame drawn 9 s after the first is stamped 7 s.
        long TimeStampVideo = nanoTime-baseTimeStamp-pauseDelayTime;
        Log.v("EncoderControl","TimeStampVideo="+TimeStampVideo+";nanoTime="+nanoTime+";baseTimeStamp="+baseTimeStamp+";pauseDelay="+pauseDelayTime);
        inputWindowSurface.setPresentationTime(TimeStampVideo);
        inputWindowSurface.swapBuffers();
    }

    /**
     * GL objects belong to the old context, so they are released and rebuilt on the new shared
     * context while the same codec input surface is kept.
     */
    private void handleUpdateSharedContext(EGLContext sharedContext) {
        inputWindowSurface.releaseEglSurface();
        mFullScreen.release(false);
        eglCore.release();

        eglCore = new EglCore(sharedContext, 1);
        inputWindowSurface.recreate(eglCore);
        inputWindowSurface.makeCurrent();

        mFullScreen = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
    }

    private void handleResumeRecording() {
        // Zero means no pause is pending, so a resume without a matching pause adds no delay.
        if (onceDelayTime != 0) {
            onceDelayTime = (System.nanoTime() - onceDelayTime);
            pauseDelayTime += onceDelayTime;
            onceDelayTime = 0;
        }
        videoEncoder.resumeRecording();
    }

    private void handlePauseRecording() {
        onceDelayTime = System.nanoTime();
        videoEncoder.pauseRecording();
    }

    private void handleStopRecording() {
        Log.d(EncoderControl.class.getSimpleName(), "handleStopRecording");
        // Draining with end-of-stream set writes the remaining video output before audio stops and
        // resources are released.
        videoEncoder.drainEncoder(true);
        videoEncoder.stopAudioRecord();
        releaseEncoder();
    }

    private void releaseEncoder() {
        videoEncoder.release();
        if (inputWindowSurface != null) {
            inputWindowSurface.release();
            inputWindowSurface = null;
        }
        if (mFullScreen != null) {
            mFullScreen.release(false);
            mFullScreen = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    public void setListener(EncoderListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the settings that handleStartRecording reads on the encoder thread when recording
     * starts.
     */
    public static class EncoderConfig {
        final String path;
        final int mWidth;
        final int mHeight;
        final int mBitRate;
        final EGLContext mEglContext;

        public EncoderConfig(String path, int width, int height, int bitRate,
                             EGLContext sharedEglContext) {
            this.path = path;
            mWidth = width;
            mHeight = height;
            mBitRate = bitRate;
            mEglContext = sharedEglContext;
        }

        @Override
        public String toString() {
            return "EncoderConfig: " + mWidth + "x" + mHeight + " @" + mBitRate +
                    " to '" + path + "' ctxt=" + mEglContext;
        }
    }

}
