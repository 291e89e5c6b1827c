/*
 * Turns images into files on external storage and opens the app's share dialog with their paths. A
 * poster bitmap is written to a JPEG under a timestamp-derived name. A remote image is downloaded
 * once, under a name derived from its URL, and reused while the file stays on disk. Both public
 * entry points first request the storage read and write permissions through RxPermissions. On
 * refusal they show a dialog that leads to the app's system settings page. The helper holds the
 * activity and a lazily built OkHttpClient that all downloads share.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;
import com.bridalix.android.library.kit.util.BitmapUtils;
import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 分享图片工具
 */
public class YXShareImgHelper {

    /**
     * Host for the permission request, the denial dialog, the settings intent and the share
     * dialogs; it is held for the helper's whole life.
     */
    private FragmentActivity activity;
    /**
     * Built on the first download and reused after that, so every download shares one client and
     * its timeouts.
     */
    private OkHttpClient httpClient;

    public YXShareImgHelper(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * bitmap保存至文件
     */
    private String saveBitmapToFile(Bitmap bitmap) {

        if (bitmap == null || bitmap.isRecycled()) {
            try {
                throw new RuntimeException("bitmap is null!");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // The name is the MD5 of the current time in milliseconds, so each save normally makes a
        // new file. Two saves in the same millisecond would get the same name.
        String fileName = MD5Utils.md5(System.currentTimeMillis() + "") + ".jpg";
        // Posters and downloaded images share one folder at the root of external storage. That is
        // why both methods create it on demand.
        String appDir = Environment.getExternalStorageDirectory().getPath() + "/akucun/";
        File appdir = new File(appDir);
        if (!appdir.exists()) {
            appdir.mkdirs();
        }
        File targetFile = new File(appdir, fileName);
        // JPEG at quality 90; the outcome is judged afterwards only by whether the file exists.
        BitmapUtils.saveBitmap(bitmap, targetFile.getPath(), 90, Bitmap.CompressFormat.JPEG);

        // Both checks print a stack trace. If the file was not written, an empty string is
        // returned instead of the path.
        if (!targetFile.exists()) {//判断是否保存成功
            try {
                throw new RuntimeException("bitmap save failed!");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return "";
        }
        return targetFile.getPath();
    }

    /**
     * 根据图片url获取本地图片文件
     */
    private String downloadImage(String url) throws Exception {
        InputStream is = null;
        String appDir = Environment.getExternalStorageDirectory().getPath() + "/akucun/";
        FileOutputStream fos = null;
        try {
            File appdir = new File(appDir);
            if (!appdir.exists()) {
                appdir.mkdirs();
            }
            // The cache key is the URL's MD5 plus the file name taken from the URL. The same URL
            // always maps to the same file, and two URLs that end in the same name still get
            // different files.
            String fileName = MD5Utils.getMD5(url) + "_" + FileHelper.getFileNameFromUrl(url);
            File targetFile = new File(appdir, fileName);
            // A file already on disk is returned without any network call. It is not checked for
            // staleness or completeness.
            if (targetFile.exists()) {
                return targetFile.getPath();
            }
            if (httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Short connect timeout, longer read and write timeouts for the image body.
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                builder.writeTimeout(30, TimeUnit.SECONDS);
                httpClient = builder.build();
            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);

            // FORCE_NETWORK skips OkHttp's HTTP cache; caching is done only through the file on
            // disk.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            Request request = builder.build();
            // A blocking call, so this method must run off the main thread, as shareImages does on
            // the io scheduler.
            Response response = httpClient.newCall(request).execute();
            // Any non-2xx status closes the body and gives an empty path, which callers treat as
            // "no image".
            if (!response.isSuccessful()) {
                response.body().close();
                return "";
            }

            // Streams the body to the file in 4 KB chunks, so a large image is never held whole in
            // memory.
            byte[] buffer = new byte[4096];
            int len = 0;
            is = response.body().byteStream();
            response.body().contentLength();
            fos = new FileOutputStream(targetFile);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            //保存图片至本地
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The output stream opened only after the file was created. Deleting the file here
            // keeps a half-written file from becoming a false cache hit on the next call.
            if (fos != null) {
                new File(appDir, MD5Utils.getMD5(url) + "_" + FileHelper.getFileNameFromUrl(url)).delete();
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {

            }
        }
        //判断能否下载的下来
        String imgPass = "";
        // The result is decided by whether the file exists now. It is a path after a full write,
        // and empty when the write failed and the partial file was deleted.
        File targetFile = new File(appDir, MD5Utils.getMD5(url) + "_" + FileHelper.getFileNameFromUrl(url));
        if (targetFile.exists()) {
            imgPass = targetFile.getPath();
        }
        return imgPass;
    }

    /**
     * Shown whenever the storage permissions are refused; its confirm button opens this app's
     * details page in system settings so the user can grant them there.
     */
    private void showPermissionDeniedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.runing_permissions) + "\n" + activity.getString(R.string.yx_tip_storage));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package:" URI naming this app, the form the application-details settings action
            // expects.
            Uri uri = Uri.fromParts("package",activity.getPackageName(),null);
            intent.setData(uri);
            activity.startActivity(intent);
        });
        builder.show();
    }

    /**
     * 单个bitmap分享
     */
    public void shareBitmap(Bitmap bitmap) {
        // Permissions are requested on every call. The observer gets one combined result that is
        // true only when both were granted, and only then is the bitmap saved and shared as a
        // single image.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new ValueObserver<Boolean>() {
            @Override
            public void onResult(@Nullable Boolean granted) {
                if (granted != null && granted) {
                    if (bitmap != null) {
                        // If the save failed, an empty path reaches the share dialog.
                        YXBizCommonUtils.Companion.showShareDialogByType(activity, 1, saveBitmapToFile(bitmap));
                    }
                }else{
                    showPermissionDeniedDialog();
                }
            }
        });
    }

    /**
     * 多张图片分享
     */
    public void shareImages(ArrayList<MTForwardItemEntity> forwardItems) {
        // Same permission gate as shareBitmap, but the files for several items are prepared on a
        // background thread before sharing.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new ValueObserver<Boolean>() {
            @Override
            public void onResult(@Nullable Boolean granted) {
                if (granted != null && granted) {
                    // Builds the list of file paths off the main thread, because saving and
                    // downloading both do blocking disk or network work.
                    Observable.<ArrayList<String>>create(e -> {
                        ArrayList<String> imgPassList = new ArrayList<>();
                        for (int i = 0; i < forwardItems.size(); i++) {
                            String str = "";
                            // Type 1 items carry a captured poster bitmap to be saved. Every other
                            // type carries a picture URL to be downloaded.
                            if (forwardItems.get(i).type == 1) {
                                //分享海报成图片，保存至文件
                                str = saveBitmapToFile(forwardItems.get(i).posterBitmap);
                            } else {
                                //分享原始图片，下载图片至本地
                                try {
                                    str = downloadImage(forwardItems.get(i).picUrl);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Items whose save or download failed give an empty path and are left
                            // out, so the list can be shorter than forwardItems. For example,
                            // three items with one failed download give two paths, in their
                            // original order.
                            if (!TextUtils.isEmpty(str)) {
                                imgPassList.add(str);
                            }
                        }
                        e.onNext(imgPassList);
                        e.onComplete();
                    }).subscribeOn(MXSchedulers.io()).observeOn(MXSchedulers.mainThread()).subscribe(new ValueObserver<ArrayList<String>>() {
                        @Override
                        public void onResult(@Nullable ArrayList<String> list) {
                            // The list is never null here, so the dialog opens even when every
                            // item failed and the list is empty.
                            if (list != null) {
                                YXBizCommonUtils.Companion.showShareDialogWithImages(activity, 1, null, list);
                            }
                        }
                    });
                }else{
                    showPermissionDeniedDialog();
                }
            }
        });
    }
}
