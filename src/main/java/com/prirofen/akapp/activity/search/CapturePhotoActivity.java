/*
 * Camera screen for image search. A CameraView preview takes a photo, which is decoded near screen
 * size, oriented, scaled, saved to app storage and passed by file path to
 * CropImgMatchProductActivity. As an alternative, a Matisse picker returns one gallery image whose
 * path goes to the same screen. Both routes write the path into imagePath before openCropActivity
 * reads it, so that field is the shared hand-off between them. Taps go through onClick, which
 * drops any tap within 1.5 s of the last accepted one. The preview starts in onResume, stops in
 * onPause and is destroyed in finish.
 */
package com.prirofen.akapp.activity.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.search.utils.CropImgUtil;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.utils.TDevice;
import com.bridalix.arch.media.album.MediaGlide480Engine;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ImageUtils;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route("/capturePhotoBuy")
@Page(name = "搜图拍照")
public class CapturePhotoActivity extends BaseActivity {

    /**
     * Set by CapturePhotoActivity_ViewBinding. The take-photo, switch, gallery and back views
     * below also have their clicks forwarded to onClick.
     */
    @BindView(R.id.camera_view)
    CameraView mCameraView;

    @BindView(R.id.iv_mark_photo)
    ImageView mIvMarkPhoto;

    @BindView(R.id.btn_take_photo)
    ImageButton mBtnTakePhoto;

    @BindView(R.id.btn_switch_camera)
    ImageButton mBtnSwitchCamera;

    @BindView(R.id.btn_to_system_resource)
    ImageButton mBtnToSystemResource;

    @BindView(R.id.rl_topbar)
    RelativeLayout mRlTopbar;

    @BindView(R.id.ll_capture_back)
    LinearLayout llCaptureBack;

    /**
     * Time in ms of the last tap onClick accepted. It starts at 0 so the first tap passes, and
     * rejected taps do not update it.
     */
    private long lastClickTime;

    /**
     * Path given to the crop screen. It is a saved file from the camera callback or the first
     * picked path from onActivityResult, and it is set to null when saving a capture fails.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_photo;
    }

    /**
     * The camera is destroyed after super.finish(). The null check covers a view field that was
     * never bound.
     */
    @Override
    public void finish() {
        super.finish();
        if (mCameraView != null) {
            mCameraView.destroy();
        }
    }

    @Override
    public void initView() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        }
        // Moves the top bar below the status bar with a 5 dp gap. The cast requires the bar's
        // parent to be a FrameLayout, otherwise it throws ClassCastException.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this) + SizeUtils.dp2px(5f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRlTopbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlTopbar.setLayoutParams(layoutParams);
        setupCamera();
        setPageData(new PageData(this));
    }

    /**
     * Sets up gestures and the picture listener once. Any exception during this is only logged,
     * which leaves the preview without that setup.
     */
    private void setupCamera() {
        try {
            //设置相机参数及拍照监听
            mCameraView.setPlaySounds(false);
            // With output cropping off, the picture is not trimmed to the preview's aspect ratio
            // before it reaches onPictureTaken.
            mCameraView.setCropOutput(false);
            mCameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
            mCameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
            // A long press captures through the view itself, so that path skips onClick's debounce
            // and the permission request.
            mCameraView.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE);
            mCameraView.addCameraListener(new CameraListener() {
                @Override
                public void onPictureTaken(byte[] result) {
                    try {
                        // Sampling down to about screen size limits decoded memory. The
                        // orientation fix then gets 0 for the back camera and 1 for any other
                        // facing, and the result is scaled to exactly screen width by height.
                        final Bitmap originalBitmap = CropImgUtil.decodeSampledBitmap(result, DisplayUtils.getScreenWidth(),
                                DisplayUtils.getScreenHeight(), new BitmapFactory.Options());
                        Bitmap mainImage = ImageUtils.scale(CropImgUtil.fixOrientation(originalBitmap,
                                mCameraView.getFacing() == Facing.BACK ? 0 : 1), DisplayUtils.getScreenWidth(),
                                DisplayUtils.getScreenHeight(), false);
                        try {
                            imagePath = CropImgUtil.saveBitmap(CropImgUtil.getAppStorageDir(), true,
                                    mainImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Clearing the path here keeps an earlier capture's file from being
                            // sent to the crop screen after this save fails.
                            imagePath = null;
                        }
                        if (!TextUtils.isEmpty(imagePath)) {
                            // "filePath" tells the crop screen that imagePath is a file written
                            // here, as opposed to a picked image.
                            openCropActivity("filePath");
                        } else {
                            AKLog.d("CapturePhotoActivity", "点击拍照--filePath为空");
                        }
                    } catch (Exception e) {
                        // A failure in decoding or scaling is only logged, and the user stays on
                        // the camera screen.
                        AKLog.d("CapturePhotoActivity", "点击拍照--Exception:" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            AKLog.e("CapturePhotoActivity", e);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mCameraView.isStarted()) {
            mCameraView.start();
        }
    }

    /**
     * Requests camera, read-storage and write-storage together. RxPermissions emits true only when
     * all three are granted.
     */
    private void requestPermissionsAndCapture() {
        RxPermissions rxPermissions = new RxPermissions(CapturePhotoActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 权限已申请 - 允许执行某些操作
                            if (TDevice.isCameraAvailable()) {
                                mCameraView.capturePicture();
                            } else {
                                ToastUtils.getInstance().showShort(getResources().getString(R.string.camera_is_not_available));
                            }
                        } else if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            showApplicationSettingDetails("存储");
                        } else {
                            showApplicationSettingDetails("相机");
                        }
                    }
                });
    }

    /**
     * True when the last accepted tap was at most 1500 ms ago. For example, a tap at 10000 is
     * accepted; a tap at 11000 checks 10000 >= 9500 and is ignored; a tap at 11600 checks 10000 >=
     * 10100, fails, and is accepted, setting lastClickTime to 11600.
     */
    private boolean isDoubleClick() {
        if (lastClickTime >= System.currentTimeMillis() - 1500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    @Override
    @OnClick({R.id.btn_take_photo, R.id.btn_switch_camera, R.id.btn_to_system_resource, R.id.ll_capture_back})
    public void onClick(View view) {
        // This 1.5 s guard applies to every bound view, including the back button.
        if (isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // 判断权限是否申请通过 存储 + 照相机权限
                requestPermissionsAndCapture();
                break;
            case R.id.btn_switch_camera:
                // Later captures read the new facing to pick the orientation flag.
                mCameraView.toggleFacing();
                break;
            case R.id.btn_to_system_resource:
                // The gallery picker opens from the storage-permission callback, not directly.
                PermissionUtil.requestStoragePermission(this, granted -> openGalleryPicker());
                break;
            case R.id.ll_capture_back:
                // Goes through the overridden finish, which also destroys the camera.
                CapturePhotoActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads imagePath at call time, so callers must set it first. jumpType is always "0" from this
     * screen. sourceType is "filePath" for camera shots and "uri" for gallery picks.
     */
    private void openCropActivity(String sourceType) {
        Intent intent = new Intent(this, CropImgMatchProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("jumpType", "0");
        bundle.putString("sourceType", sourceType);
        bundle.putString("imagePath", imagePath);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Opens Matisse for a single image. Photos taken inside the picker are stored through this
     * app's FileProvider authority under "pics". The result comes back in onActivityResult under
     * request code 2.
     */
    private void openGalleryPicker() {
        String authority = this.getPackageName() + ".fileprovider";
        CaptureStrategy strategy = new CaptureStrategy(true, authority, "pics");
        SelectionCreator selectionCreator = Matisse.from(this)
                .choose(MimeType.ofImage(), false);
        // maxSelectable(1) is why onActivityResult only ever uses the first path.
        selectionCreator.theme(R.style.Matisse_Dracula) // 主题
                .countable(false)
                .capture(true)
                .captureStrategy(strategy)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) // 图片显示表格的大小
                .restrictOrientation(1)
                .thumbnailScale(0.85f) // 缩略图的比例
                .imageEngine(new MediaGlide480Engine()) // 使用的图片加载引擎
                .setOnSelectedListener((uris, paths) -> LoggerUtil.d("onSelected",
                        "onSelected: pathList=" + paths)) // 监听选择
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(20)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> LoggerUtil.d("isChecked",
                        "onCheck: isChecked=" + isChecked))
                .forResult(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves imagePath unchanged and does not open anything.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // 2 must match the code given to forResult in openGalleryPicker.
        if (requestCode == 2) {
            //匹配图片
            List<String> pathList = Matisse.obtainPathResult(data);
            // A null or empty path list is logged, and the user stays on this screen.
            if (pathList != null && pathList.size() > 0) {
                imagePath = pathList.get(0);
                openCropActivity("uri");
            } else {
                AKLog.d("CapturePhotoActivity", "获取图片信息失败：uri == null");
            }
        }
    }

    /**
     * Launches this screen directly by class rather than through its route.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CapturePhotoActivity.class);
        context.startActivity(intent);
    }
}
