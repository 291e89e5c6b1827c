/*
 * Rudolph is initialised, the camera permission is granted, and a back-facing camera is
 * registered. The scanner is then opened through CaptureActivityRouter and built from the intent
 * that opening started. The test calls surfaceCreated with the preview's holder itself, reads the
 * camera the scanner opened from CameraManager, and pushes one synthetic NV21 frame through that
 * camera's preview callback. It then polls until the scanner finishes, and checks that RESULT_OK
 * and the encoded text came back in the "result" extra.
 */
package cn.torvirex.sczbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirofen.akapp.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import cn.altavik.android.rudolph.Rudolph;
import cn.torvirex.sczbar.camera.CameraManager;

/**
 * The scanner, opened through its route, reads a QR code from a camera frame and hands the text
 * back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's Application, com.prirofen.akapp.AppContext, is not in the build yet: a plain one.
@Config(application = Application.class)
public class CaptureActivityTest {

    @Test
    public void scansAQrCodeFromTheCameraAndAnswersItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric reports no cameras unless one is added, so camera id 0 is registered as
        // back-facing before the scanner looks for it.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7; the caller's shadow only records the start, so the scanner is built
        // separately from that intent.
        CaptureActivityRouter.builder().build().startForResult(caller, 7);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, started).setup();
        CaptureActivity scanner = controller.get();
        SurfaceView preview = scanner.findViewById(R.id.sczbar_preview);
        // The test calls surfaceCreated itself with the preview's holder; after this call,
        // openedCamera finds the camera the scanner opened.
        scanner.surfaceCreated(preview.getHolder());

        Camera camera = openedCamera();
        // The frame is built at the camera's own preview size, so its byte layout matches what the
        // preview callback delivers.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithQrCode("akapp://scan/42", size.width, size.height));
        // Sleeping lets work running outside the main thread progress, and idling runs what was
        // posted to the main looper; this allows at most 100 rounds of 20 ms, about two seconds,
        // and stops as soon as the scanner is finishing.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("akapp://scan/42", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        // Takes the scanner through pause, stop and destroy so its teardown runs before the test
        // ends.
        controller.pause().stop().destroy();
    }

    /** The camera device that the scanner opened. */
    private static Camera openedCamera() throws Exception {
        // "camera" is a private field of the CameraManager instance returned by
        // CameraManager.get(), so it is read by reflection.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** An NV21 preview frame whose luminance shows the QR code in the middle on white. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side; for a 640 by 480 preview that is 480
        // * 3 / 4 = 360.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width * height luminance bytes followed by half as many chroma bytes; for 640
        // by 480 that is 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 0xFF makes every luminance byte white; the chroma bytes are filled too but are never
        // painted.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // Centring: for 640 by 480 with side 360, left = (640 - 360) / 2 = 140 and top = (480 -
        // 360) / 2 = 60.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Dark modules become luminance 0 in the row-major luminance plane; the row is
                    // top + y and the column is left + x.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
