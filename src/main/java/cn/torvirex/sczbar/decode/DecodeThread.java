/*
 * Runs its own looper, so each preview frame is decoded with ZXing away from the main thread.
 * CaptureActivity starts the thread and gets its handler through getHandler, which waits for a
 * latch until run has built that handler. Every frame is answered once, with the decoded text or a
 * failure, on whatever handler the activity holds at that moment.
 */
package cn.torvirex.sczbar.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.CountDownLatch;

import cn.torvirex.sczbar.CaptureActivity;

/**
 * Decodes preview frames off the main thread. Its handler takes message 2 (a frame: the luminance
 * bytes, width in arg1, height in arg2) and 6 (quit); each frame answers the activity's handler with
 * 3 and the code's text, or 4 when the frame holds no code.
 */
public class DecodeThread extends Thread {
    public static final int DECODE = 2;
    public static final int DECODE_SUCCEEDED = 3;
    public static final int DECODE_FAILED = 4;
    public static final int QUIT = 6;

    private final CaptureActivity activity;
    /**
     * Released once the handler exists, so callers never see it before run sets it.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    private final MultiFormatReader reader = new MultiFormatReader();
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * Blocks the caller until run has created the handler. If interrupted, it restores the
     * interrupt flag and may return null.
     */
    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Gives this thread its own message queue before the handler is bound to it.
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        // Only counted down after the handler is assigned, which publishes it to the waiting
        // caller.
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        String text = null;
        try {
            // The whole frame is read as a luminance plane, with no crop and no mirroring.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            text = result.getText();
        } catch (ReaderException | IllegalArgumentException ignored) {
        } finally {
            // Clears the reader's state so each frame is decoded on its own.
            reader.reset();
        }
        // Null after scanning stops, and the result is then dropped.
        Handler target = activity.getHandler();
        if (target != null) {
            if (text != null) {
                Message.obtain(target, DECODE_SUCCEEDED, text).sendToTarget();
            } else {
                Message.obtain(target, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
