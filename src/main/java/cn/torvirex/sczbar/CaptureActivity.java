/*
 * Runs a camera scan loop and returns the first decoded text as the activity result. The camera
 * starts only once the preview surface exists and stops on pause. A one-shot preview frame goes to
 * DecodeThread, which answers CaptureHandler on the main thread. A failed frame asks for the next
 * frame, and a focus reply asks for another autofocus, so both loops run until a code is read or
 * scanning stops. An inactivity timer finishes the screen after a long idle spell. When a
 * subclass's layout has no own preview, the lifecycle methods skip all camera work.
 */
package cn.torvirex.sczbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.akapp.R;

import cn.altavik.android.rudolph.annotations.Route;
import cn.torvirex.sczbar.camera.CameraManager;
import cn.torvirex.sczbar.decode.DecodeThread;
import cn.torvirex.sczbar.decode.InactivityTimer;
import cn.torvirex.sczbar.view.ViewfinderView;

/**
 * Scans a bar or QR code with the camera and hands its text back under "result". A screen that
 * extends it with a layout of its own runs the camera itself through these same parts.
 */
@Route("/sczbar/captureactivity")
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    private DecodeThread decodeThread;
    private Handler handler;
    /**
     * Whether the preview surface currently exists; it survives a pause, so onResume can start the
     * camera at once.
     */
    private boolean hasSurface;
    /**
     * Tracks the torch so each light() call switches it the other way.
     */
    private boolean lightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sczbar_activity_capture);
        // Only the first call creates the shared CameraManager, so later screens reuse it.
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.sczbar_viewfinder);
        findViewById(R.id.sczbar_light).setOnClickListener(v -> light());
    }

    /** The preview of this screen's own layout; null once a subclass has set another. */
    private SurfaceView ownPreview() {
        return findViewById(R.id.sczbar_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView preview = ownPreview();
        if (preview == null) {
            return;
        }
        // Created once per activity; its constructor already starts the countdown, and onResume
        // restarts it.
        if (inactivityTimer == null) {
            inactivityTimer = new InactivityTimer(this);
        }
        inactivityTimer.onResume();
        // Without a surface the camera can't show a preview, so opening is left to surfaceCreated.
        if (hasSurface) {
            initCamera(preview.getHolder());
        } else {
            preview.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the timer and camera were only started when this screen's own preview
        // is present.
        if (ownPreview() != null) {
            stopScanning();
            inactivityTimer.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when onResume never found this screen's own preview.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            // Fails, for instance, when no camera opens; the screen then returns RESULT_CANCELED.
            CameraManager.get().openDriver(holder);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A fresh handler each time, so messages addressed to an earlier one are ignored by the
        // check in handleMessage.
        handler = new CaptureHandler();
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        // Must come before the frame and focus requests, which do nothing unless the preview is
        // running.
        CameraManager.get().startPreview();
        // getHandler blocks until the decode thread has built its looper and handler.
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
        CameraManager.get().requestAutoFocus(handler, 1);
        viewfinderView.drawViewfinder();
    }

    private void stopScanning() {
        if (decodeThread != null) {
            // Stops the decode thread's looper.
            Message.obtain(decodeThread.getHandler(), DecodeThread.QUIT).sendToTarget();
            decodeThread = null;
        }
        // With the handler null, DecodeThread drops late results and a stale CaptureHandler
        // ignores its messages.
        handler = null;
        // Closing the camera turns the torch off, so the next toggle after reopening switches it
        // on.
        lightOn = false;
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /** The handler that decode results go to; null while not scanning. */
    public Handler getHandler() {
        return handler;
    }

    /** A code was read: its text goes back to the caller. */
    public void handleDecode(String result) {
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    /** Switches the torch on or off. */
    public void light() {
        // The flag flips even while no camera is open, when the CameraManager call has no effect.
        lightOn = !lightOn;
        if (lightOn) {
            CameraManager.get().openLight();
        } else {
            CameraManager.get().offLight();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Guards against starting the camera twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The next onResume will wait for a new surface before opening the camera.
        hasSurface = false;
    }

    /** Takes the decode thread's answers: a code (3), or no code in that frame (4), and focus (1). */
    private class CaptureHandler extends Handler {
        CaptureHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            // Any message that arrives after stopScanning, or for a replaced handler, is dropped.
            if (handler != this) {
                return;
            }
            switch (message.what) {
                case DecodeThread.DECODE_SUCCEEDED:
                    handleDecode((String) message.obj);
                    break;
                case DecodeThread.DECODE_FAILED:
                    // Reached only while scanning, so decodeThread is set; this asks for the next
                    // frame.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
                    break;
                case 1:
                    // The focus reply arrives 1.5 s after focusing, so the camera refocuses about
                    // every 1.5 s while scanning.
                    CameraManager.get().requestAutoFocus(this, 1);
                    break;
                default:
                    break;
            }
        }
    }
}
