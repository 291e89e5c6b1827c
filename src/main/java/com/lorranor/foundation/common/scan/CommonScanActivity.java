/*
 * Runs a camera screen that reads a QR or bar code, or decodes one picture picked from the album,
 * and hands the text back to its caller. scan() asks for camera permission first and launches the
 * screen for a result only from the granted callback. The scanner view's camera is started in
 * onStart, stopped in onStop and released in onDestroy. Decoded text reaches onScanQRCodeSuccess,
 * which returns it under "scan_result" with RESULT_OK and finishes; empty text only shows a toast.
 * Every close plays the bottom slide-out animation.
 */
package com.lorranor.foundation.common.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.component.album.AlbumManager;
import app.component.album.AlbumMediaEntity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.ActivityCommonScanBinding;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.widget.BaseToolBarManager;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;

import java.util.ArrayList;

@Route("/common_scan")
public class CommonScanActivity
        extends BaseActivity<ActivityCommonScanBinding>
        implements QRCodeView.Delegate
{

    /**
     * The request code is passed through to the launch, so the caller's onActivityResult receives
     * the scan text under that code.
     */
    public static void scan(final BaseActivity<?> activity, final int requestCode) {
        activity.requestPermissions(activity.getString(R.string.camera_permission), () -> CommonScanActivityRouter
                .builder()
                .transition(R.anim.anim_activity_bottom_in, R.anim.anim_activity_bottom_empty)
                .buildStartForResult(activity, requestCode), true, false, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the status bar already overlays the window, which suits
        // the transparent toolbar set in doAfterView.
        ScreenUtil.setStatusBarOverWindow(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // binding may be null here, so the camera is touched only once the view binding exists.
        if (null == binding) {
            return;
        }

        // The camera starts each time the screen becomes visible and is stopped again in onStop,
        // so it is held only while the screen is shown.
        binding.zvQRScan.startCamera();
        binding.zvQRScan.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, using the same null guard as onStart.
        if (null != binding) {
            binding.zvQRScan.stopCamera();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != binding) {
            // Releases the scanner view before the base class tears down the activity.
            binding.zvQRScan.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the album helper, and only a non-empty list with a
        // live binding leads to decoding.
        ArrayList<AlbumMediaEntity> albumMediaList = AlbumManager.obtainAlbumOpenResult(requestCode, resultCode, data);
        if (albumMediaList.size() > 0 && null != binding) {
            // Only the first picture is decoded, which matches the album being opened with a
            // maximum of one picture.
            binding.zvQRScan.decodeQRCode(albumMediaList.get(0).path);
        }
    }

    @Override
    public void doAfterView() {
        // The right-hand "album" text opens a picker limited to one picture, and the pick comes
        // back through onActivityResult.
        BaseToolBarManager.bind(this, getString(R.string.qr_bar_code))
                .setToolBarBackground(Color.TRANSPARENT)
                .setLeftImage(R.drawable.ic_white_back)
                .setTitleTextColor(Color.WHITE)
                .setRightText(getString(R.string.album))
                .setRightTextColor(Color.WHITE)
                .setRightTextClickListener(v -> AlbumManager.openAlbum(getActivity()).selectPicMaxNum(1).execute());
        if (null != binding) {
            // Registering this activity as the delegate routes scan outcomes to the callbacks
            // below.
            binding.zvQRScan.setDelegate(this);
        }
    }

    /**
     * Brightness changes are deliberately ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        L.i("QR Scan success, result = " + result);
        // Null or empty text shows a toast and leaves the screen open.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("scan_result", result);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.s(R.string.qr_code_not_scan);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The dialog cannot be cancelled, so its confirm button is the only way out; finishing
        // without setResult leaves the caller with the default cancelled result.
        BaseAlertDialog.create(this)
                .setCanCancel(false)
                .setContent(getString(R.string.camera_open_failed))
                .setPositiveTextClick(getString(R.string.sure), v -> finish())
                .show();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation mirrors the bottom-in entry used by
        // scan().
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }
}
