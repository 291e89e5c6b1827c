/*
 * Screen that shows an image file in a zoom-and-clip view and returns the clipped image as a saved
 * file path. crop opens it for result with request code 10015 and a "path" extra. doAfterView
 * loads the bitmap and wires the Cancel and Done buttons. Done clips and saves the image off the
 * main thread, then returns RESULT_OK with the path under "path", or RESULT_CANCELED when no
 * non-empty file exists.
 */
package com.lorranor.foundation.common.crop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.BitmapUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.widget.crop.ClipZoomImageView;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.ActivityCropPortraitBinding;
import com.lorranor.foundation.util.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.OutputStream;

@Route("/crop_portrait")
public class CropPortraitActivity extends BaseActivity<ActivityCropPortraitBinding> {

    public static void crop(Activity activity, String path) {
        Bundle extras = new Bundle();
        extras.putString("path", path);
        // Opens the screen with a bottom slide-in animation; the caller gets the result in
        // onActivityResult under request code 10015.
        CropPortraitActivityRouter.builder()
                .transition(R.anim.anim_activity_bottom_in, R.anim.anim_activity_bottom_empty)
                .putExtra(extras)
                .buildStartForResult(activity, 10015);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_portrait);
    }

    @Override
    public void doAfterView() {
        String path = getIntent().getStringExtra("path");
        File file = new File(path);
        // If the file is missing or empty, no image is set and neither button gets a listener.
        if (file.exists() && file.length() > 0) {
            // Screen width is passed as both size arguments. A null or recycled bitmap closes the
            // screen with no result set.
            Bitmap bitmap = BitmapUtils.readBitmapFromPath(path, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenWidth(this));
            if (bitmap == null || bitmap.isRecycled()) {
                finish();
                return;
            }
            ClipZoomImageView clipZoomImageView = findViewById(R.id.clipimag);
            clipZoomImageView.setImageBitmap(bitmap);

            binding.tvCropPortraitCancel.setOnClickListener(v -> onBackPressed());

            binding.tvCropPortraitDone.setOnClickListener(v -> {
                // Ignores rapid repeat taps, so a double tap starts only one crop.
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                crop();
            });
        }
    }

    private void crop() {
        Observable.just((ClipZoomImageView)findViewById(R.id.clipimag))
                .map(clipZoomImageView -> {
                    Bitmap resizeBitmap = BitmapUtils.resizeBitmap(clipZoomImageView.clip(), 500);
                    String cropPath = "";
                    // On Android 10 and later the image goes through MediaStore into the public
                    // DCIM folder, and cropPath points at that folder so the file can be checked.
                    // Older versions write the JPEG at quality 80 into the app cache folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // One timestamp is shared by the checked path and the MediaStore display
                        // name, so both refer to crop_<millis>.jpg.
                        Long tsLong = System.currentTimeMillis();
                        cropPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/crop_" + tsLong + ".jpg";
                        saveSignImage(this, resizeBitmap, "crop_" + tsLong + ".jpg");
                    } else {
                        cropPath = FileHelper.getAppCacheFolderPath(getActivity()) + "crop_" + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.writeBitmapIntoFile(resizeBitmap, cropPath, 80, Bitmap.CompressFormat.JPEG);
                    }
                    L.d("Crop Image Save Path = " + cropPath);
                    File file = new File(cropPath);
                    // The file counts only if it exists and is non-empty. Returning null from map
                    // makes RxJava 2 signal an error instead of a value.
                    if (file.exists() && file.length() > 0) {
                        return file;
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ValueObserver<File>() {
                    @Override
                    public void onResult(@Nullable File result) {
                        if (result != null && result.exists()) {
                            Intent intent = new Intent();
                            intent.putExtra("path", result.getPath());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    }
                });
    }

    /**
     * Inserts a MediaStore image row with the given display name and JPEG MIME type, then writes
     * the bitmap into it at quality 90. The location comes from RELATIVE_PATH "DCIM/" on Android
     * 10 and later, or from DATA on older versions. Any exception is printed and swallowed, so the
     * caller detects failure by checking the file.
     */
    private static void saveSignImage(Context context, Bitmap signReviewBitmap, String appDir) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, appDir);
        OutputStream fos;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                fos = context.getContentResolver().openOutputStream(uri);
                if (fos != null) {
                    signReviewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including cancel, back and failed loads, plays the bottom slide-out exit
        // animation.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }
}
