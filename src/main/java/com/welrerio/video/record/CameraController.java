/*
 * Wraps the legacy android.hardware.Camera API for a record screen. It opens one camera at a time
 * with video-oriented parameters, binds it to a SurfaceTexture for preview, flips between two
 * camera ids and takes still pictures. An OrientationEventListener keeps the device rotation
 * current, and that rotation is applied both as the JPEG rotation and when the saved bitmap is
 * redrawn. The public camera actions first check the camera permission and return silently without
 * it.
 */
package com.welrerio.video.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.OrientationEventListener;

import com.welrerio.video.PermissionHelper;
import com.github.galnobex.utils.kt.LoggerKt;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 摄像头相关操作
 */
public class CameraController {

    private int cameraId = 0;
    private Camera camera;
    private int[] DEFAULT_SIZE = {1280, 720};
    //预期的拍照返回图片大小
    private int expectWidth;
    private int expectHeight;
    private int displayOrientation;
    private int cameraOrientation;
    private int phoneOrientation;

    /**
     * Orders sizes by height only, smallest first. Widths are ignored and equal heights compare
     * equal, so chooseOutSize's width check decides among them.
     */
    private Comparator<Camera.Size> sizeComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            //从小到大排序
            int hSub = (o1.height - o2.height);
            if (hSub == 0) {
                return 0;
            }
            if (hSub > 0) {
                return 1;
            }
            return -1;
        }
    };

    private Context context;

    private OrientationEventListener orientationEventListener;

    public CameraController(Context context) {
        this.context = context;
        initOrientationListener();
    }

    private void initOrientationListener() {
        //旨在获取view方向，来根据view方向旋转从而取得正常方向的照片
        orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;  //手机平放时，检测不到有效的角度
                //取得相对于静止状态下的设备方向
                android.hardware.Camera.CameraInfo info =
                        new android.hardware.Camera.CameraInfo();
                //获取相机的信息
                android.hardware.Camera.getCameraInfo(cameraId, info);
                //旋转角度
                phoneOrientation = (orientation + 45) / 90 * 90;
                // The device rotation is subtracted for a front-facing camera and added for a back
                // one. Example: a front sensor at 270 with the phone at 90 gives 180, and a back
                // sensor at 90 with the phone at 90 also gives 180.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraOrientation = (info.orientation - phoneOrientation + 360) % 360;
                } else {
                    cameraOrientation = (info.orientation + phoneOrientation) % 360;
                }
            }
        };

        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    public int getCurrentCameraId() {
        return cameraId;
    }

    public void openCamera() {
        openCamera(cameraId);
    }

    private boolean noCameraPermission() {
        if (!PermissionHelper.hasCameraPermission(context)) {
            return true;
        }
        return false;
    }

    public void openCamera(int _cameraId) {
        if (noCameraPermission()) {
            return;
        }
        // Any camera already held is released first, which also disables the orientation listener;
        // it is enabled again below once a camera is open.
        releaseCamera();

        camera = Camera.open(_cameraId);
        if (camera == null) {
            LoggerKt.e("CameraController", "no camera device");
            return;
        }
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }

        setCameraParameters();
    }

    public void releaseCamera() {
        orientationEventListener.disable();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void setCameraParameters() {
        Camera.Parameters params = camera.getParameters();

        // Continuous video focus, the recording hint and stabilization suit a recording preview;
        // features the device lacks are left unset.
        if (params.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        params.setRecordingHint(true);

        if (params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }

        // Sets the JPEG quality of the camera's own output; savePicture re-encodes the decoded
        // image at 80.
        params.setJpegQuality(90);
        params.setPictureFormat(ImageFormat.JPEG);

        camera.setParameters(params);
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    public void setExpectPictureSize(int width, int height) {
        if (this.expectWidth != width || this.expectHeight != height) {
            this.expectWidth = width;
            this.expectHeight = height;
        }
    }

    /**
     * Needs an opened camera. The display orientation set earlier is applied here, so a change
     * made later takes effect only on the next call.
     */
    public void startPreview(SurfaceTexture surfaceTexture) {
        if (noCameraPermission()) {
            return;
        }

        if (surfaceTexture == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("CameraController", "startPreview", e);
        }
    }

    public void switchCamera() {
        if (noCameraPermission()) {
            return;
        }
        if (cameraId == 0) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }

        // Reopening releases the old camera and its preview, so startPreview must be called again
        // with the texture.
        openCamera();
    }

    public void takePic(String path) {
        if (noCameraPermission()) {
            return;
        }
        if (camera == null) {
            return;
        }

        final Camera.Parameters params = camera.getParameters();
        // Uses the rotation last computed by the orientation listener, so it reflects how the
        // phone is held at the moment of capture.
        params.setRotation(cameraOrientation);
        int[] expectSize = chooseOutSize(params.getSupportedPictureSizes(), expectWidth, expectHeight);
        params.setPictureSize(expectSize[0], expectSize[1]);
        camera.setParameters(params);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data, path);
            }
        });
    }

    private void savePicture(byte[] data, String path){
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        Matrix matrix = new Matrix();
        // Rotates by the same device rotation and, in this branch, mirrors horizontally after
        // rotating.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postRotate(cameraOrientation);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(cameraOrientation);
        }
        // The filter flag smooths pixels while the matrix is applied. The result is written to
        // path as JPEG at quality 80, and write errors are only logged.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(path));
            rotated.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            LoggerKt.e("CameraController", "takePic", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LoggerKt.e("CameraController", "takePic", e);
                }
            }
        }
    }

    /**
     * @param supportList       可用的尺寸数组
     * @param expectWithd
     * @param expectHeight
     * @return 期望的盖角宽高，默认为1280*720
     */
    public int[] chooseOutSize(List<Camera.Size> supportList, float expectWithd,
                               int expectHeight) {
        // Sorts the caller's list in place, then returns the first size at least as large in both
        // dimensions. Example: asking for 1920x1080 from 640x480, 1280x720, 1920x1080 and
        // 4000x3000 yields 1920x1080, while asking for more than any listed size yields 1280x720.
        Collections.sort(supportList, sizeComparator);
        Camera.Size outSize = null;
        for (int i = 0; i < supportList.size(); i++) {
            Camera.Size itemSize = supportList.get(i);
            if (itemSize.height >= expectHeight && itemSize.width >= expectWithd) {
                outSize = itemSize;
                break;
            }
        }

        if (outSize == null) {
            return DEFAULT_SIZE;
        } else {
            return new int[]{outSize.width, outSize.height};
        }

    }

}
