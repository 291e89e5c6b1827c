/*
 * Shows camera preview frames from an external OES texture on a GLSurfaceView and feeds the same
 * texture to an encoder while recording. On surface creation it builds the draw program and the
 * SurfaceTexture, opens the camera and starts preview on the view's thread. Each new camera frame
 * requests a render, and onDrawFrame then latches the frame, advances the recording state machine
 * and draws. startRecord and stopRecord only flip the volatile recordingEnabled flag and manage a
 * max-duration timer; the encoder itself is started, resumed or stopped on the GL thread during
 * the next drawn frame.
 */
package com.welrerio.video.record;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import androidx.annotation.IntDef;

import com.welrerio.video.record.gles.FullFrameRect;
import com.welrerio.video.record.gles.Texture2dProgram;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 录制相关逻辑的控制类
 */
public class RecordController implements GLSurfaceView.Renderer
        , SurfaceTexture.OnFrameAvailableListener {
    /**
     * Created on the GL thread when recording first starts; it is not cleared on stop, so a resume
     * after surface recreation reuses it.
     */
    private EncoderControl encoderController;
    /**
     * Set when the expected size changes; onDrawFrame consumes it and pushes the size to the draw
     * program once.
     */
    private boolean mIncomingSizeUpdated;
    /**
     * 4x4 texture transform from the SurfaceTexture, refilled every frame before drawing.
     */
    private final float[] mSTMatrix = new float[16];
    private int textureId;
    private SurfaceTexture texture;
    private FullFrameRect mFullScreen;
    /**
     * Written from the caller's thread and read on the GL thread, hence volatile; it is the
     * requested state, while recordingStatus is the state the GL thread has reached.
     */
    private volatile boolean recordingEnabled = false;
    /**
     * Changed only in onSurfaceCreated and onDrawFrame, both on the GL thread.
     */
    @RECORD_STATE
    private int recordingStatus;
    /**
     * Milliseconds: 30 * 1000 means recording auto-stops after 30 seconds.
     */
    private int maxDuration = 30 * 1000;
    private String outPath;
    /**
     * Zero until setExpectVideoSize is called; used for both the encoder config and the draw
     * program's texture size.
     */
    private int expectWidth = 0;
    private int expectHeight = 0;
    private CameraController cameraController;
    private GLSurfaceView glView;
    private RecordListener recordListener;
    private long startTime;
    /**
     * Kept so stopRecord can cancel the pending timeout.
     */
    private Runnable maxDurationTask;

    public RecordController(CameraController cameraController, GLSurfaceView glView) {
        this.cameraController = cameraController;
        this.glView = glView;
    }

    /**
     * Null until onSurfaceCreated runs, and null again after pause releases it.
     */
    public SurfaceTexture getTexture() {
        return texture;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setExpectVideoSize(int width, int height) {
        // Only a real change sets the update flag, so repeating the same size causes no extra work
        // on the GL thread.
        if (expectWidth != width || expectHeight != height) {
            expectWidth = width;
            expectHeight = height;
            mIncomingSizeUpdated = true;
        }
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void startRecord() {
        // Only marks the request; for a new session the next onDrawFrame moves RECORDING_OFF to
        // RECORDING_ON and creates the encoder.
        recordingEnabled = true;
        startTime = System.currentTimeMillis();
        // After maxDuration ms on the view's thread, the listener is told first and then
        // stopRecord runs exactly as a manual stop would.
        glView.postDelayed(maxDurationTask = new Runnable() {
            @Override
            public void run() {
                if (recordListener != null) {
                    recordListener.onReachMaxDuration();
                }

                stopRecord();
            }
        }, maxDuration);
    }


    public void stopRecord() {
        recordingEnabled = false;
        glView.removeCallbacks(maxDurationTask);
        // Stopping 1500 ms after start, for example, reports onRecordTimeTooShort; the stop still
        // takes effect because the flag is already cleared.
        if ((System.currentTimeMillis() - startTime) < 2 * 1000) {
            if (recordListener != null) {
                recordListener.onRecordTimeTooShort();
            }
        }
    }

    public void pause() {

        if (glView != null) {
            // Queued to the GL thread because the SurfaceTexture and the draw program hold GL
            // objects of that thread's context.
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {

                    if (texture != null) {
                        texture.release();
                        texture = null;
                    }

                    if (mFullScreen != null) {
                        mFullScreen.release(false);
                        mFullScreen = null;
                    }

                }
            });
        }
    }


    //创建与SurfaceTexture绑定的Texture
    private void createSurfaceTexture() {

        // Needs a current GL context, as in onSurfaceCreated, because it generates a GL texture
        // name.
        textureId = createTextureId();
        //以纹理id创建SurfaceTexture，设置帧可用的监听
        texture = new SurfaceTexture(textureId);
        // Each new camera frame then reaches onFrameAvailable, which requests a render.
        texture.setOnFrameAvailableListener(this);

    }

    private int createTextureId() {
        //创建用于接收相机预览的Texture
        int[] textures = new int[1];
        // Generates one texture name into textures[0].
        GLES20.glGenTextures(1, textures, 0);
        int id = textures[0];
        //用于绑定到GL_TEXTURE_EXTERNAL_OES,这样Camera就会将数据输出到OES纹理中了
        //GLES11Ext#GL_TEXTURE_EXTERNAL_OES 用于相机预览数据接收的Texture类型
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id);

        //设定过滤参数
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_NEAREST);
        // Nearest filtering when minifying, linear when magnifying.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);

        //设置缩放填充模式，拉伸至填充
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // Clamping on both axes makes samples outside [0,1] repeat the edge pixels.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return id;
    }

    /**
     * Called when the surface is created or recreated.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        //创建展示SurfaceTexture数据的对象
        mFullScreen = new FullFrameRect(
                new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));

        //创建展示SurfaceTexture数据的纹理
        createSurfaceTexture();

        //打开相机，开始传输数据
        cameraController.openCamera();

        //启动预览
        glView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after openCamera, on the view's thread; texture has already been created
                // above by then.
                cameraController.startPreview(texture);
            }
        });

        // If recording was active when the surface was lost, the next frame resumes the existing
        // encoder with the new EGL context instead of starting a new file.
        if (recordingEnabled) {
            recordingStatus = RECORDING_RESUMED;
        } else {
            recordingStatus = RECORDING_OFF;
        }
    }

    /**
     * Called when the surface changed size.
     * <p>
     * Called after the surface is created and whenever the OpenGL ES surface size
     * changes.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // surfaceView大小改变
        Log.d("RecordController", "onSurfaceChanged " + width + "x" + height);
    }

    /**
     * Called to draw the current frame.
     * <p>
     * This method is responsible for drawing the current frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        //更新数据到Texture中
        texture.updateTexImage();

        // The state advances at most one step per drawn frame: OFF starts a new encoder, RESUMED
        // rebinds the context and resumes, PAUSED pauses and then waits in PAUSING, RESUMING
        // resumes.
        if (recordingEnabled) {
            switch (recordingStatus) {
                case RECORDING_OFF:
                    Log.d("RecordController", "START recording");
                    // start recording
                    encoderController = new EncoderControl();
                    encoderController.setListener(new EncoderListener() {
                        @Override
                        public void onEncoderComplete() {
                            notifyRecordComplete();
                        }
                    });
                    // Hands the encoder the output path, the expected size, the fixed value
                    // 3500000 and the GL thread's current EGL context.
                    encoderController.startRecording(new EncoderControl.EncoderConfig(outPath, expectWidth, expectHeight, 3500000, EGL14.eglGetCurrentContext()));

                    recordingStatus = RECORDING_ON;
                    break;
                case RECORDING_RESUMED:
                    Log.d("RecordController", "RESUME recording");
                    // The context from before the surface was recreated is gone, so the encoder
                    // gets the current one before resuming.
                    encoderController.updateSharedContext(EGL14.eglGetCurrentContext());
                    encoderController.resumeRecording();
                    recordingStatus = RECORDING_ON;
                    break;
                case RECORDING_ON:
                    break;
                case RECORDING_PAUSED:
                    encoderController.pauseRecording();
                    recordingStatus = RECORDING_PAUSING;
                    break;
                case RECORDING_PAUSING:
                    break;
                case RECORDING_RESUMING:
                    encoderController.resumeRecording();
                    recordingStatus = RECORDING_ON;
                    break;
                default:
                    throw new RuntimeException("unknown recording status " + recordingStatus);
            }
        } else {
            // Any active state stops the encoder once and returns to OFF, so a later startRecord
            // creates a fresh encoder.
            switch (recordingStatus) {
                case RECORDING_OFF:
                    break;
                case RECORDING_RESUMED:
                case RECORDING_ON:
                case RECORDING_PAUSED:
                case RECORDING_PAUSING:
                case RECORDING_RESUMING:
                    // stop recording
                    encoderController.stopRecording();
                    recordingStatus = RECORDING_OFF;
                    break;
                default:
                    throw new RuntimeException("unknown recording status " + recordingStatus);
            }
        }


        // Because the switch has already set RECORDING_ON, the very frame that starts or resumes
        // recording is also sent to the encoder.
        if (encoderController != null && recordingEnabled && recordingStatus == RECORDING_ON) {
            encoderController.setTextureId(textureId);
            encoderController.frameAvailable(texture);
        }

        // Applied here so the program is touched only on the GL thread, whichever thread called
        // setExpectVideoSize.
        if (mIncomingSizeUpdated) {
            mFullScreen.getProgram().setTexSize(expectWidth, expectHeight);
            mIncomingSizeUpdated = false;

        }

        //先将数据渲染到Texture中
        texture.getTransformMatrix(mSTMatrix);
        // Draws the latched frame to the view using the transform from the SurfaceTexture.
        mFullScreen.drawFrame(textureId, mSTMatrix);

    }

    /**
     * SurfaceTexture数据帧可用回调函数，此回调会运行在某一未知线程。
     * 即回调函数中的所有指令都需要放到Handler关联的线程去执行
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        //[1] 主动的 render 请求,绘制完整的帧
        glView.requestRender();


    }


    /**
     * RECORD_STATE:
     * <p>
     * RECORDING_OFF, RECORDING_ON, RECORDING_PAUSED, RECORDING_PAUSING, RECORDING_RESUMING, RECORDING_RESUMED
     */
    private static final int RECORDING_OFF = 0;
    private static final int RECORDING_ON = 1;
    /**
     * RESUMED marks a surface recreated during recording and also rebinds the EGL context;
     * RESUMING only resumes.
     */
    private static final int RECORDING_RESUMED = 2;
    private static final int RECORDING_PAUSED = 3;
    private static final int RECORDING_PAUSING = 4;
    private static final int RECORDING_RESUMING = 5;

    @IntDef({RECORDING_OFF, RECORDING_ON, RECORDING_RESUMED, RECORDING_PAUSED,
            RECORDING_PAUSING, RECORDING_RESUMING})
    @interface RECORD_STATE {

    }

    /**
     * Posted to the view's thread; the listener is checked again inside because it can be replaced
     * with null before the post runs.
     */
    private void notifyRecordComplete() {
        if (glView != null && recordListener != null) {
            glView.post(new Runnable() {
                @Override
                public void run() {
                    if (recordListener != null) {
                        recordListener.onRecordComplete();
                    }

                }
            });
        }
    }

    /**
     * onRecordComplete arrives through a post to the view's thread; the other two are called
     * directly from stopRecord or the timeout runnable.
     */
    public interface RecordListener {
        //录制时间到最终时间
        void onReachMaxDuration();

        //录制时间太短
        void onRecordTimeTooShort();

        //录制完成时间
        void onRecordComplete();
    }


}
