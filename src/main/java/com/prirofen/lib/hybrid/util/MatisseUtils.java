/*
 * Lets a hybrid web page get images, either picked from the gallery with the Matisse picker or
 * shot with the system camera, and returns them as file paths or as base64 data URIs. Each public
 * entry point first registers a result handler through provider.newRequestCode and then starts
 * openAlbum or openCamera with that code. Both of those ask for camera and storage permission
 * through WebPermissionUtil and launch only when it reports 1. A camera shot is written to a file
 * from createImageFile, and its path is kept in the static photoPath so the result handler can
 * read it back later. The base64 variants answer a JSCallback, while the upload variants pass
 * paths to RxJava Consumers.
 */
package com.prirofen.lib.hybrid.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.IHybridView;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.R;
import com.bridalix.arch.utils.LoggerUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MatisseUtils {

    /**
     * Content URI given to the camera app as EXTRA_OUTPUT. It is replaced each time openCamera
     * gets a file.
     */
    static Uri photoUri;
    /**
     * Absolute path of the most recent camera target file, read by takePhotoBase64 and
     * takePhotoAndUpload when the camera returns. It is static, so every caller sees only the
     * latest capture.
     */
    static String photoPath;

    /**
     * Names the file from the current time down to the second, so two captures in the same second
     * get the same name. The file goes in a pics folder under the public Pictures directory.
     */
    private static File createImageFile() {
        File photoFile = null;
        String fileName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!path.exists()) {
            path.mkdirs();
        }
        File saveFile = new File(path, "pics");
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        photoFile = new File(saveFile, fileName);
        // The storage state is checked for the target file itself, after the folders are made.
        // When the volume is not mounted this returns null, and openCamera then launches nothing.
        String state = EnvironmentCompat.getStorageState(photoFile);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return photoFile;
        }
        return null;
    }


    /**
     * Returns null for an empty path, and "" when the read returns zero bytes. A failed read
     * throws an unchecked exception.
     * Base64.DEFAULT breaks lines every 76 characters; stripping them keeps the result on one line
     * for the data URI built by callers.
     */
    public static String imageToBase64(String path) {
        LoggerUtil.i("MatisseUtils", "imageToBase64");
        if (TextUtils.isEmpty(path))
            return null;
        String result = null;
        try (FileInputStream in = new FileInputStream(path)) {
            // The buffer is sized from available() and filled by one read, so the encoded text
            // covers the bytes that this single call returns.
            int len = in.available();
            byte[] buffer = new byte[len];
            if (in.read(buffer) == 0)
                return "";
            result = Base64.encodeToString(buffer, Base64.DEFAULT).replace("\n", "");
        } catch (Exception e) {
            LoggerUtil.e("MatisseUtils", "imageToBase64 failed!", e);
            // Wrapping the error lets callers catch it in their generic Exception handlers, which
            // report error 104.
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Opens Matisse as an image-only picker that can also shoot a photo and select up to selectMax
     * items. The result goes to requestCode on the hybrid view, which is cast to a Fragment or
     * else an Activity. Nothing opens when the provider's context is not a FragmentActivity or the
     * permission result is not 1.
     */
    public static void openAlbum(AKCProvider provider, int type, int selectMax, int requestCode){
        Context context = provider.getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestCameraAndStorage((FragmentActivity) context,
                    result -> {
                        if (result == 1) {
                                // The authority is the package name plus .fileprovider, and the
                                // in-picker camera stores its shots under the pics path of that
                                // provider.
                                String fileProvider = provider.getContext().getPackageName() + ".fileprovider";
                                LoggerUtil.i("MatisseUtils", "fileProvider:" + fileProvider);
                                CaptureStrategy captureStrategy = new CaptureStrategy(true, fileProvider, "pics");
                                IHybridView view = provider.getHybridView();
                                // Starting from the Fragment form delivers the picker result to
                                // that fragment rather than to its host activity.
                                SelectionCreator buidler = (view instanceof Fragment ? Matisse.from((Fragment) view) : Matisse.from((Activity) view))
                                        .choose(MimeType.ofImage(), false);
                                // GifSizeFilter refuses GIFs smaller than 320x320 px or larger
                                // than 5*1024*1024 = 5,242,880 bytes. The selection and check
                                // listeners only log.
                                buidler
                                        .theme(R.style.Matisse_Dracula)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(captureStrategy)// 相机
                                        .maxSelectable(selectMax)// 最大图片数量
                                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                        .gridExpectedSize(provider.getContext().getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .restrictOrientation(1)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new Glide480Engine())
                                        .setOnSelectedListener((uriList, pathList) -> {
                                            LoggerUtil.d("onSelected", "onSelected: pathList=" + pathList);
                                        })
                                        .showSingleMediaType(true)
                                        .originalEnable(true)
                                        .maxOriginalSize(20)
                                        .autoHideToolbarOnSingleTap(true)
                                        .setOnCheckedListener(state -> {
                                            LoggerUtil.d("isChecked", "onCheck: isChecked=" + state);
                                        })
                                        .forResult(requestCode);
                        }
                    });
        }
    }


    /**
     * Picks a single image (selectMax 1) and returns it as a JPEG data URI. With isJson the
     * callback gets a map holding image, localUrl and isCompressed=true; otherwise it gets only
     * the image string under the key image. An encoding failure reports error 104, an empty
     * selection sends back the empty list, and a non-OK result calls nothing.
     */
    public static void pickImageBase64(AKCProvider provider, int type, JSCallback callback, boolean isJson) {
        openAlbum(provider, type, 1, provider.newRequestCode((resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                List<String> mSelectedPath = Matisse.obtainPathResult(data);
                if (!mSelectedPath.isEmpty()) {
                    String path = mSelectedPath.get(0);
                    try {
                        String image = "data:image/jpeg;base64," + imageToBase64(path);
                        Map map = new ArrayMap();
                        map.put("image", image);
                        map.put("localUrl", path);
                        map.put("isCompressed", true);
                        if (isJson)
                            callback.onSucceedWithData(map);
                        else
                            callback.onSucceedWithKey("image", image);
                    } catch (Exception e) {
                        LoggerUtil.e("MatisseUtils", "savePhoto failed!", e);
                        callback.onError(104, "compress failed！");
                    }
                } else {
                    callback.onSucceedWithData(mSelectedPath);
                }
            }
        }));
    }


    /**
     * Passes the whole list of selected paths to onSuccess. If onSuccess throws, the exception
     * goes to onError, and anything onError throws is dropped. A cancelled picker calls neither
     * consumer.
     */
    public static void pickAndUpload(AKCProvider provider, int type, int selectMax, Consumer<List<String>> onSuccess, Consumer<Throwable> onError) {
        openAlbum(provider, type, selectMax, provider.newRequestCode((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    List<String> mSelectedPath = Matisse.obtainPathResult(data);
                    try {
                        onSuccess.accept(mSelectedPath);
                    } catch (Exception e) {
                        LoggerUtil.e("MatisseUtils", "openAndUpload failed!", e);
                        try {
                            onError.accept(e);
                        } catch (Exception e1) {
                        }
                    }
                }
            }));
    }


    /**
     * Launches the system camera app to write into a fresh file from createImageFile, recording
     * its path and URI in the static fields before the launch. Nothing happens without a
     * FragmentActivity context, without permission result 1, with no app that handles
     * ACTION_IMAGE_CAPTURE, or when createImageFile returns null.
     */
    public static void openCamera(AKCProvider provider, int type, int requestCode) {
        Context context = provider.getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestCameraAndStorage((FragmentActivity) context, new WebPermissionUtil.CallbackListener() {
                @Override
                public void onResult(int type) {
                    if (type == 1) {
                        String root = provider.getContext().getPackageName() + ".fileprovider";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                            File photoFile = createImageFile();
                            if (photoFile != null) {
                                photoPath = photoFile.getAbsolutePath();
                                photoUri = FileProvider.getUriForFile(context, root, photoFile);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Below API 21 the grant flag on the intent does not reach the
                                // camera app, so each activity that resolves the intent gets read
                                // and write access to the URI directly.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    List<ResolveInfo> resInfoList = context
                                            .getPackageManager()
                                            .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                    for (ResolveInfo resolveInfo : resInfoList) {
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    }
                                }
                                // The result comes back to whichever of fragment or activity
                                // starts the intent, under the requestCode registered by the
                                // caller.
                                IHybridView view = provider.getHybridView();
                                if(view instanceof Fragment)
                                    ((Fragment)view).startActivityForResult(cameraIntent, requestCode);
                                else
                                    ((Activity)view).startActivityForResult(cameraIntent, requestCode);

                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Success is judged by whether photoPath names a non-empty file, not by resultCode. When it
     * does not, the callback gets an empty map. Otherwise the output matches pickImageBase64,
     * using photoPath as localUrl.
     */
    public static void takePhotoBase64(AKCProvider provider, int type, JSCallback callback, boolean isJson) {
        openCamera(provider, type, provider.newRequestCode((resultCode, data) -> {
            if (!TextUtils.isEmpty(photoPath) && new File(photoPath).length() > 0) {
                try {
                    String image = "data:image/jpeg;base64," + imageToBase64(photoPath);
                    Map map = new ArrayMap();
                    map.put("image", image);
                    map.put("localUrl", photoPath);
                    map.put("isCompressed", true);
                    if (isJson)
                        callback.onSucceedWithData(map);
                    else
                        callback.onSucceedWithKey("image", image);
                } catch (Exception e) {
                    LoggerUtil.e("MatisseUtils", "savePhoto failed!", e);
                    callback.onError(104, "compress failed！");
                }
            } else {
                callback.onSucceedWithData(new ArrayMap());
            }
        }));
    }


    /**
     * Passes photoPath to onSuccess when it names a non-empty file, and sends any exception to
     * onError. Errors thrown by onError are only printed, and when there is no file neither
     * consumer runs.
     */
    public static void takePhotoAndUpload(AKCProvider provider, int type, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        openCamera(provider, type, provider.newRequestCode((resultCode, data) -> {
            if (!TextUtils.isEmpty(photoPath) && new File(photoPath).length() > 0) {
                try {
                    onSuccess.accept(photoPath);
                } catch (Exception e) {
                    LoggerUtil.e("MatisseUtils", "takeAndUpload,failed!", e);
                    try {
                        onError.accept(e);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }));
    }


    /**
     * Applies only to GIF items, the set returned by constraintTypes(). An item is refused when its width is
     * below mMinWidth, its height is below mMinHeight or its size exceeds mMaxSize. For example, a
     * 400x300 GIF is refused for its 300 px height.
     */
    static class GifSizeFilter extends Filter {

        private int mMinWidth;
        private int mMinHeight;
        /**
         * Upper limit in bytes, compared with item.size.
         */
        private int mMaxSize;

        GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
            mMinWidth = minWidth;
            mMinHeight = minHeight;
            mMaxSize = maxSizeInBytes;
        }

        @Override
        public Set<MimeType> constraintTypes() {
            // An anonymous HashSet subclass whose initializer adds GIF, so this filter covers only
            // that one type.
            return new HashSet<MimeType>() {{
                add(MimeType.GIF);
            }};
        }

        @SuppressLint("DefaultLocale")
        @Override
        public IncapableCause filter(Context context, Item item) {
            // needFiltering lets through items whose type is outside constraintTypes, so only GIFs
            // reach the size check.
            if (!needFiltering(context, item)) {
                return null;
            }
            // The pixel bounds are read from the item's content URI through the content resolver.
            Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
            if (size.x < mMinWidth || size.y < mMinHeight || item.size > mMaxSize) {
                // The message quotes only the width limit and the byte limit converted to MB, even
                // though the height limit is checked as well.
                return new IncapableCause(1, String.format("x or y bound size should be at least %1$dpx and file size " +
                        "should be no more than %2$sM", mMinWidth, PhotoMetadataUtils.getSizeInMB(mMaxSize)));
            }
            return null;
        }
    }

}
