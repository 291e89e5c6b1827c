/*
 * Handles media actions for the JS bridge: video playback, saving an image to the gallery, QR
 * scanning, picking or taking photos and uploading a local file. Each method reports through the
 * JSCallback it is given, with code 101 for bad parameters and 106 when a download, gallery insert
 * or upload fails. Saving asks for storage permission and scanning asks for camera permission on
 * the hosting FragmentActivity before doing anything. Network work runs on the io scheduler and
 * its results arrive on the main thread. Picking and taking photos are handed to MatisseUtils with
 * this provider as host.
 */
package com.prirofen.lib.hybrid.provides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.torvirex.sczbar.CaptureActivityRouter;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsPlayVideo;
import com.prirofen.lib.hybrid.provides.model.JsSavePhoto;
import com.prirofen.lib.hybrid.provides.model.JsSelectNew;
import com.prirofen.lib.hybrid.provides.model.JsTakeNew;
import com.prirofen.lib.hybrid.provides.model.JsUploadFile;
import com.prirofen.lib.hybrid.util.Base64Util;
import com.prirofen.lib.hybrid.util.MatisseUtils;
import com.prirofen.lib.hybrid.util.WebPermissionUtil;
import com.welrerio.video.VideoPlayActivity;
import com.github.galnobex.basicpic.IconController;
import com.github.galnobex.basicpic.IconResponseEntity;
import com.bridalix.arch.utils.LoggerUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;

class MediaProvider extends AKCProvider {
    /**
     * Rejects an empty videoUrl with 101; otherwise it launches VideoPlayActivity with the URL and
     * playMode and returns without calling the callback.
     */
    protected void playVideo(JsPlayVideo arg, JSCallback callback) {
        if (TextUtils.isEmpty(arg.videoUrl)) {
            callback.onError(101, "参数请求错误");
            return;
        }
        VideoPlayActivity.launch(getContext(), arg.videoUrl, arg.playMode);
    }

    /**
     * Saves one image to the system gallery, using webUrl before base64Img when both are set.
     * Nothing runs unless the context is a FragmentActivity and the storage request reports status
     * 1. A downloaded image answers with a result of yes or no. A base64 image answers with plain
     * success, or 104 if saving fails. Neither source gives 101.
     */
    protected void savePhoto(JsSavePhoto photo, JSCallback callback) {
        checkParamsIsNull(photo);
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestStorage((FragmentActivity) context, status -> {
                if (status == 1) {
                    String webUrl = photo.webUrl;
                    if (!TextUtils.isEmpty(webUrl)) {//保存在线图片
                        IconController iconController = new IconController();
                        // The download runs on the io scheduler and onNext runs on the main
                        // thread, where the gallery insert and the callback happen.
                        iconController.downloadIcon(webUrl, null).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull File file) {
                                // insertImage copies the file into MediaStore, and the scanner
                                // broadcast then asks the media scanner to index the same path.
                                // The reported value is yes only if the downloaded file still
                                // exists afterwards.
                                try {
                                    //把文件插入到系统图库
                                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                    //通知图库更新
                                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                    context.sendBroadcast(scannerIntent);
                                    callback.onSucceedWithData(Collections.singletonMap("result", file.exists() ? "yes" : "no"));
                                } catch (FileNotFoundException e) {
                                    callback.onError(106, e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                callback.onError(106, e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    } else if (!TextUtils.isEmpty(photo.base64Img)) {
                        // The base64 image is decoded and saved synchronously inside the
                        // permission callback, and the boolean result picks success or 104.
                        if (Base64Util.saveBase64ToPhotoAlbum(getContext(), photo.base64Img)) {
                            callback.onSucceed();
                        } else {
                            callback.onError(104, "图片保存到相册失败！");
                        }
                    } else {
                        callback.onError(101, "图片不能为空");
                    }
                }
            });
        }
    }

    /**
     * Opens the QR capture screen once the camera request reports status 1 and returns the scanned
     * text under the key QRCode through onSucceedWithKey. Only RESULT_OK answers the callback;
     * other result codes leave it uncalled.
     */
    protected void scan(final JSCallback callback) {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestCamera((FragmentActivity) context, status -> {
                if (status == 1) {
                    // The result handler is created first so that its request code can be passed
                    // to startForResult. The cast to Activity holds because a FragmentActivity is
                    // an Activity.
                    int requestCode = newRequestCode((resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onSucceedWithKey("QRCode", data.getStringExtra("result"));
                        }
                    });
                    CaptureActivityRouter.builder().build().startForResult((Activity) context, requestCode);
                }
            });
        }
    }

    /**
     * Same flow as scan, but the text is wrapped in a one-entry map and sent through
     * onSucceedWithData.
     */
    protected void scanPhoto(final JSCallback callback) {
        final Context context = getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestCamera((FragmentActivity) context, status -> {
                if (status == 1) {
                    int requestCode = newRequestCode((resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onSucceedWithData(Collections.singletonMap("QRCode", data.getStringExtra("result")));
                        }
                    });
                    CaptureActivityRouter.builder().build().startForResult((Activity) context, requestCode);
                }
            });
        }
    }

    /**
     * Picks one image as Base64 with compressType 1 and the flag true. selectPhoto differs only in
     * taking compressType from the request.
     */
    protected void select(JSCallback jsCallback) {
        MatisseUtils.pickImageBase64(this, 1, jsCallback, true);
    }

    protected void selectPhoto(JsSelectNew select, JSCallback jsCallback) {
        MatisseUtils.pickImageBase64(this, select.compressType, jsCallback, true);
    }

    /**
     * take passes compressType 1 and the flag false, while takePhoto uses the request's
     * compressType and true.
     */
    protected void take(JSCallback jsCallback) {
        MatisseUtils.takePhotoBase64(this, 1, jsCallback, false);
    }

    protected void takePhoto(JsTakeNew take, JSCallback jsCallback) {
        MatisseUtils.takePhotoBase64(this, take.compressType, jsCallback, true);
    }

    /**
     * Uploads the file at localUrl and answers with its remote name under webUrl. An empty
     * localUrl fails with 101 before any upload starts.
     */
    protected void uploadFile(JsUploadFile uploadFile, final JSCallback callback) {
        LoggerUtil.info("MediaProvider", "uploadFile");
        checkParamsIsNull(uploadFile);
        if (TextUtils.isEmpty(uploadFile.localUrl)) {
            callback.onError(101, "参数请求错误");
            return;
        }
        IconController iconController = new IconController();
        // The upload runs on io and the callbacks run on the main thread. Any error in the chain
        // reports 106 with the exception message.
        iconController.uploadPicByPath(uploadFile.localUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IconResponseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull IconResponseEntity entity) {
                // Only the first file name of the response is returned to the page.
                callback.onSucceedWithData(Collections.singletonMap("webUrl", entity.getFirstFilename()));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callback.onError(106, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
