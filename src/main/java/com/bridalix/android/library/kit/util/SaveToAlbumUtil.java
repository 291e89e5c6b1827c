/*
 * Copies or registers an image or video in the device's shared album and reports the resulting
 * file to an RxJava observer. saveMediaToAlbum uses an existing local file when there is one.
 * Otherwise it first downloads the URL into the public Pictures or Movies folder and then takes
 * the same local route. On that route the copy and the MediaStore insert run on MXSchedulers.io(),
 * and the result or error is delivered on the Android main thread. Type 1 means image and type 2
 * means video; any other value ends in onError with an InvalidParameterException.
 */
package com.bridalix.android.library.kit.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.download.DownloadCallback;
import com.bridalix.android.library.kit.util.download.SimpleDownloadHelper;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidParameterException;

public class SaveToAlbumUtil {

    /**
     * Source-only marker for the media type ints; the methods below accept 1 for an image and 2
     * for a video.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType{}

    /**
     * Falls back to the URL whenever localFile is null, empty or names a path that does not exist,
     * so the observer then hears back only after the download finishes.
     */
    public static void saveMediaToAlbum(Context context,String localFile,String url,@MediaType int type,DisposableObserver<File> observer) {
        if (!TextUtils.isEmpty(localFile)) {
            File file = new File(localFile);
            if (file.exists()) {
                //直接保存
                saveLocalFileToAlbum(context, file, type ,observer);
                return;
            }
        }
        //如果没有本地，则先下载后保存
        saveRemoteFileToAlbum(context, url, type, observer);
    }

    private static void saveLocalFileToAlbum(Context context,File file,@MediaType int type,DisposableObserver<File> observer) {
        // Wrapping the single file in an Observable moves the copy and MediaStore work in map off
        // the caller's thread. Any exception thrown in map, including the unsupported-type case,
        // reaches observer.onError rather than the caller. safeSubscribe makes the observer's
        // callbacks follow the Observable contract.
        Observable.just(file)
                .subscribeOn(MXSchedulers.io())
                .observeOn(MXSchedulers.io())
                .map(file1 -> {
                    File image;
                    if (type == 1) {
                        image = saveImageToAlbum(file1, context);
                    } else if (type == 2) {
                        image = saveVideoToAlbum(file1, context);
                    } else {
                        throw new InvalidParameterException("not support file type:" + type);
                    }
                    return image;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    private static void saveRemoteFileToAlbum(Context context,String url,@MediaType int type,DisposableObserver<File> observer) {
        Log.i("SaveToAlbumUtil","download url:"+url);
        // Guesses a name from the URL with no content disposition or MIME hint; if that gives
        // nothing, the current time in milliseconds is used.
        String guessFileName = URLUtil.guessFileName(url, "", "");
        if (TextUtils.isEmpty(guessFileName)) {
            guessFileName = String.valueOf(System.currentTimeMillis());
        }
        File dest;
        // Images go to the public Pictures folder and videos to the public Movies folder, and the
        // folder is created first if it is missing.
        if (type == 1) {
            dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dest.exists()) {
                dest.mkdirs();
            }
            dest = new File(dest,guessFileName);
        } else if (type == 2) {
            dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!dest.exists()) {
                dest.mkdirs();
            }
            dest = new File(dest,guessFileName);
        } else {
            // Reports the bad type straight to onError on the caller's thread, without subscribing
            // the observer and without starting a download.
            observer.onError(new InvalidParameterException("not support file type:" + type));
            return;
        }
        Log.i("SaveToAlbumUtil","dest:"+dest.getAbsolutePath());
        //下载文件
        SimpleDownloadHelper.download(url)
                .fileName(dest.getName())
                .deleteFileAlreadyExist(true)
                .saveFolder(dest.getParentFile())
                .callback(new DownloadCallback() {

                    @Override
                    public void onProgress(int newProgress) {
                    }

                    @Override
                    public void onFinish(boolean success, File file, long costTime, String errMsg) {
                        // On success the downloaded file goes through the same local save as an
                        // existing file. On failure the message is wrapped in a RuntimeException
                        // and passed to onError on whichever thread runs onFinish, without
                        // switching to the main thread.
                        if (success) {
                            //保存到相册
                            saveLocalFileToAlbum(context, file, type, observer);
                        } else {
                            Log.e("SaveToAlbumUtil","download file failed:"+errMsg);
                            observer.onError(new RuntimeException(errMsg));
                        }
                    }
                }).execute();
    }

    /**
     * Copies the image into the public Pictures folder under a name made from the current
     * milliseconds and the source extension. For example, photo.png becomes <millis>.png, and a
     * source with no extension gets .jpg. It then inserts a MediaStore row pointing at the copy's
     * absolute path, broadcasts a media scan for the copy and returns it. The source is left in
     * place.
     */
    private static File saveImageToAlbum(File imgFile,Context context) throws Exception {
        String imgPath = imgFile.getPath();
        Log.i("SaveToAlbumUtil", "saveImageToAlbum: " + imgPath );
        String extension = FileHelper.getFileExtension(imgPath);
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!publicDirectory.exists()) {
            publicDirectory.mkdirs();
        }
        File dest = new File(publicDirectory,System.currentTimeMillis()+"."+ extension);
        FileHelper.copyFile(imgFile.getPath(),dest.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA,dest.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/*");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        //告诉系统图库有新的图片插入，更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        Log.i("SaveToAlbumUtil","save succeed:"+dest.getAbsolutePath());
        return dest;
    }

    private static File saveVideoToAlbum(File videoFile, Context context) throws IOException {
        String videoPath = videoFile.getPath();
        Log.i("SaveToAlbumUtil","saveVideoToAlbum: "+videoPath);
        String extension = FileHelper.getFileExtension(videoPath);
        if (TextUtils.isEmpty(extension)) {
            extension = "mp4";
        }
        File file;
        // Only videos whose path contains this app data folder fragment are copied into the public
        // Movies folder. Any other video is registered where it is, so the returned file may be
        // the input itself.
        if (videoPath.contains("Android/data/com.example.messenger")) {
            File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!publicDirectory.exists()) {
                publicDirectory.mkdirs();
            }
            file = new File(publicDirectory,System.currentTimeMillis()+"."+ extension);
            FileHelper.copyFile(videoFile.getPath(),file.getPath());
        } else {
            file = videoFile;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA,file.getAbsolutePath());
        values.put(MediaStore.Video.Media.MIME_TYPE,"video/*");
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Log.i("SaveToAlbumUtil","save succeed:"+file.getAbsolutePath());
        return file;
    }

    /**
     * Downloads the URL into the public Pictures folder under MD5Utils.to16Lower of the package
     * name plus the current milliseconds, always with .jpg appended. The callback may be null; if
     * set, it gets the success flag before the file is passed to
     * FileHelper.notifyPhoneRefreshMediaStore. There is no MediaStore insert here.
     */
    public static void saveNetImageIntoPhoneDCIM(final String imgUrl,final ValueCallback<Boolean> callback) {
        SimpleDownloadHelper.download(imgUrl)
                .callback(new DownloadCallback(){

                    @Override
                    public void onProgress(int newProgress) {

                    }

                    @Override
                    public void onFinish(boolean success, File result, long costTime, String errMsg) {
                        if (callback != null) {
                            callback.onResult(success);
                        }
                        if(success){
                            //更新到手机系统
                            FileHelper.notifyPhoneRefreshMediaStore(Ctx.get(), result);
                            Log.v("SaveToAlbumUtil", imgUrl + " 下载成功 保存在 " + result.getPath());
                        }
                    }
                })
                .fileName(MD5Utils.to16Lower(Ctx.get().getPackageName() + System.currentTimeMillis()) + ".jpg")
                .saveFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
                .execute();

    }
}
