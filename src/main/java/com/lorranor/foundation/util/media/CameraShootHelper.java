/*
 * Starts the system camera so that it writes a photo to a chosen path, picking how to pass that
 * path by Android version. open builds a timestamped path in the app cache folder and asks
 * BaseActivity for permissions. It fires the capture intent from the grant callback and returns
 * the path, so the caller can read the file when the result for the request code arrives. The two
 * createIntent overloads take the path from the caller and check only the storage permission. The
 * Activity overload also starts the camera, while the Fragment overload just returns the prepared
 * intent.
 */
package com.lorranor.foundation.util.media;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;

import java.io.File;

public class CameraShootHelper {
    /**
     * 打开照相机
     *
     * @return 返回拍照临时文件路径
     */
    public static String open(BaseActivity baseActivity, int requestCode) {
        // The current millisecond makes the name unique, as in shoot_<millis>.jpg. The cache
        // folder path is joined to it with no separator added, so it must already end in one.
        String tstamp = "shoot_" + System.currentTimeMillis() + ".jpg";
        String filePath = FileHelper.getAppCacheFolderPath(baseActivity) + tstamp;
        // The camera starts only inside this callback, after CAMERA and, below Android 13,
        // WRITE_EXTERNAL_STORAGE are granted. The path is returned straight away, so the file does
        // not exist until the photo result comes back.
        baseActivity.requestPermissions(baseActivity.getString(R.string.camera_and_storage_permission), () -> {
            try {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // There are three ways to pass the output location. Android 10 and up get a
                // FileProvider content URI, Android 7 to 9 get a MediaStore row, and Android 6 and
                // below get a plain file URI, since handing file URIs to another app is still
                // allowed there.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // getUriForFile throws if no provider with this authority is declared or
                        // the file lies outside its configured paths, and the catch below handles
                        // that. The write grant lets the camera app fill the file.
                        Uri imageUri = FileProvider.getUriForFile(baseActivity, "com.example.app.fileprovider", new File(filePath));

                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        // The row's DATA column points at the cache path so the camera writes
                        // there. insert can return null, and that null is put into the extra as it
                        // is.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, tstamp);
                        contentValues.put(MediaStore.Images.Media.DATA, filePath);
                        Uri uri = baseActivity.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(filePath)));
                }
                baseActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // Any failure while building or starting the intent is logged and reported with a
                // message string, and open still returns the path.
                e.printStackTrace();
                T.s(R.string.shoot_camera_failed);
            }
        }, true, false, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.CAMERA});

        return filePath;
    }

    /**
     * Uses 10010 as the request code, so onActivityResult must check for that value.
     */
    public static String open(BaseActivity baseActivity) {
        return open(baseActivity, 10010);
    }

    /**
     * Does not request permission. Below Android 13, without WRITE_EXTERNAL_STORAGE the exception is
     * caught, nothing is started, and the returned intent has no action.
     */
    public static Intent createIntent(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent();
        try {
            // The storage check runs only below Android 13. CAMERA is never checked here, so
            // callers must already hold it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalStateException("no WRITE_EXTERNAL_STORAGE permission!");
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri imageUri = FileProvider.getUriForFile(activity, "com.example.app.fileprovider", new File(filePath));

                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    // Unlike open, only the DATA column is set here, so the row gets no MIME type
                    // or display name.
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, filePath);
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
            }
            // Only this overload starts the camera.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Builds the same intent through the fragment's host activity but never starts it, so the
     * caller has to start it.
     */
    public static Intent createIntent(Fragment fragment, String filePath, int requestCode) {
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(fragment.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalStateException("no WRITE_EXTERNAL_STORAGE permission!");
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri imageUri = FileProvider.getUriForFile(fragment.getActivity(), "com.example.app.fileprovider", new File(filePath));

                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, filePath);
                    Uri uri = fragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
            }
        } catch (Exception e) {
            // On failure the returned intent may have no action, or an action but no output extra,
            // depending on which step threw.
            e.printStackTrace();
        }
        return intent;
    }
}
