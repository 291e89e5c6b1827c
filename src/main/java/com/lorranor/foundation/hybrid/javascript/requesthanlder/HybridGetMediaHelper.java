/*
 * Lets a web page get photos or videos from the camera or the album, and returns them either as
 * uploaded Aliyun OSS URLs or as Base64 strings. execute reads the params into fields, shows a
 * bottom dialog offering shooting, the album or both, and registers an activity-result callback.
 * That callback turns request codes 10010 (camera photo), 10007 (album), 10018 (video recording)
 * and 10015 into a list of local paths. handleMediaByReturnType checks and compresses those paths,
 * then either calls upload or encodes them to Base64 before answering JavaScript. All request
 * state lives in instance fields, so each instance serves one request at a time and a new execute
 * overwrites it.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.component.album.AlbumCompressUtil;
import app.component.album.AlbumManager;
import app.component.album.AlbumMediaEntity;
import app.component.video.VideoManager;
import app.component.video.VideoRecordResult;

import com.cyvarel.android.library.style.view.dialog.BaseBottomThreeDialog;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.AliyunOSSHelper;
import com.bridalix.android.library.kit.util.Base64Helper;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.foundation.IMUtils;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.util.media.CameraShootHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HybridGetMediaHelper extends BaseHybridEventHelper {

    /**
     * 拍照的原图片存放路径
     */
    private String shootPath = "";

    /**
     * The bridge, callback name and activity are kept in fields so that the later activity-result
     * and upload callbacks can answer the same JavaScript request.
     */
    private BaseJSBridge jsBridge;
    private String jsCallbackName;
    private String params;
    private BaseActivity activity;

    /**
     * params 里的字段意义
     */
    private int sourceType; //调用拍照还是相册，1为拍照，2为相册，3为都包含
    private int maxImgCount; //最大多选图片张数
    /**
     * 1 uploads the files and returns their URLs; 2 returns images as Base64. Any other value, or
     * 2 together with selectVideo, is answered with false.
     */
    private int returnType; //返回方式
    /**
     * When true, the shoot button records video instead of taking a photo and the album allows
     * videos. With returnType 1, only the first path is then treated as an mp4 to upload.
     */
    private boolean selectVideo; //是否选择视频

    public void execute(BaseJSBridge JSBridge, String params, String JSCallbackName) {

        this.jsBridge = JSBridge;
        this.params = params;
        this.jsCallbackName = JSCallbackName;
        this.activity = JSBridge.activity;

        // A null map means the params could not be parsed as JSON, and the request fails at once.
        ArrayMap argsMap = JSON.parseObject(params, ArrayMap.class);

        if (argsMap == null) {
            responseJsError(JSBridge, JSCallbackName);
            return;
        }

        sourceType = SafeConvertUtils.getInt(String.valueOf(argsMap.get("sourceType")));
        // The second argument, 1, is the value given to SafeConvertUtils for when maxImagesCount
        // cannot be read.
        maxImgCount = SafeConvertUtils.getInt(String.valueOf(argsMap.get("maxImagesCount")), 1);
        returnType = SafeConvertUtils.getInt(argsMap.get("urlType"), 1);
        selectVideo = SafeConvertUtils.getBoolean(String.valueOf(argsMap.get("selectVideo")));

        // Zero or negative counts and any sourceType other than 1, 2 or 3 are answered with an
        // error before any dialog is shown.
        if (maxImgCount <= 0 || !isTypeValid(sourceType)) {
            responseJsError(JSBridge, JSCallbackName);
            return;
        }

        if (sourceType == 1) {
            if (selectVideo) {
                BaseBottomThreeDialog.create(activity, activity.getString(R.string.shoot))
                        .setOneOnClickListener(v -> {
                            // When IMUtils.judgeInCalling(2) is true, the tap returns without
                            // opening the recorder and without answering JavaScript.
                            if (IMUtils.judgeInCalling(2)) {
                                return;
                            }
                            // Request code 10018 must match the video case in the result callback.
                            VideoManager.recordVideo(activity, 10018, 60);
                        })
                        .show();
            } else {
                BaseBottomThreeDialog.create(activity, activity.getString(R.string.shoot))
                        .setOneOnClickListener(view -> {
                            if (IMUtils.judgeInCalling(2)) {
                                return;
                            }
                            // Keeps the path the camera writes the photo to, so the 10010 result
                            // branch can read it back.
                            shootPath = CameraShootHelper.open(activity, 10010);
                        })
                        .show();
            }
        } else if (sourceType == 2) {
            BaseBottomThreeDialog.create(activity, activity.getString(R.string.phone_album))
                    .setOneOnClickListener(view -> openAlbum())
                    .show();
        } else if (sourceType == 3) {
            if (selectVideo) {
                BaseBottomThreeDialog.create(activity, activity.getString(R.string.shoot), activity.getString(R.string.phone_album))
                        .setOneOnClickListener(view -> {
                            if (IMUtils.judgeInCalling(2)) {
                                return;
                            }
                            VideoManager.recordVideo(activity, 10018, 60);
                        })
                        .setTwoOnClickListener(view -> openAlbum())
                        .show();
            } else {
                BaseBottomThreeDialog.create(activity, activity.getString(R.string.shoot), activity.getString(R.string.phone_album))
                        .setOneOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (IMUtils.judgeInCalling(2)) {
                                    return;
                                }
                                shootPath = CameraShootHelper.open(activity, 10010);
                            }
                        })
                        .setTwoOnClickListener(view -> openAlbum())
                        .show();
            }
        }

        // The dialog does not block, so the result callback is registered before the user can pick
        // anything and is ready for whichever screen returns.
        addActivityResultCallback();
    }

    private void openAlbum() {
        // Request code 10007 must match the album case in the result callback. Gifs are excluded,
        // and maxImgCount caps how many items can be picked.
        AlbumManager.openAlbum(activity)
                .customRequestCode(10007)
                .selectPicMaxNum(maxImgCount)
                .canSelectVideo(selectVideo)
                .canSelectGif(false)
                .execute();
    }

    private void addActivityResultCallback() {
        if (null == jsBridge || null == activity) {
            return;
        }

        activity.setExtraActivityResultCallback((requestCode, resultCode, data) -> {
            // Any non-OK result, including a cancel, is answered with an error before the request
            // code is looked at.
            if (resultCode != Activity.RESULT_OK) {
                responseJsError(jsBridge, jsCallbackName);
                return;
            }

            // There is no default case, so a result with any other request code gets no answer
            // here.
            switch (requestCode) {
                case 10010:
                    // Uses the shootPath set when the camera was opened from the dialog.
                    handleMediaByReturnType(Collections.singletonList(shootPath));
                    break;
                case 10007:
                    List<String> selectPicPathList = new ArrayList<>();
                    ArrayList<AlbumMediaEntity> albumMediaEntities = AlbumManager.obtainAlbumOpenResult(10007, requestCode, resultCode, data);
                    // An empty album selection is answered with a plain false rather than an
                    // error.
                    if (albumMediaEntities.isEmpty()) {
                        responseJs(jsBridge, jsCallbackName, false);
                        return;
                    }
                    for (AlbumMediaEntity entity : albumMediaEntities) {
                        // Paths are added in the order the album returns them, and that order
                        // carries through to urlList.
                        selectPicPathList.add(entity.path);
                    }
                    handleMediaByReturnType(selectPicPathList);
                    break;
                case 10018:
                    VideoRecordResult result = VideoManager.obtainRecordVideoResult(10018, requestCode, resultCode, data);
                    // A missing result or a failed recording is answered with an error.
                    if (result != null && result.success) {
                        handleMediaByReturnType(Collections.singletonList(result.videoPath));
                    } else {
                        responseJsError(jsBridge, jsCallbackName);
                    }
                    break;
                case 10015:
                    if (data == null) {
                        responseJsError(jsBridge, jsCallbackName);
                        return;
                    }
                    // Reads the video path from the "path" extra. An empty value shows a toast and
                    // answers with an error.
                    String videoPath = data.getStringExtra("path");
                    if (TextUtils.isEmpty(videoPath)) {
                        T.s(R.string.operate_failed);
                        responseJsError(jsBridge, jsCallbackName);
                        return;
                    }
                    handleMediaByReturnType(Collections.singletonList(videoPath));
                    break;
            }
        });
    }

    private void handleMediaByReturnType(List<String> pathList) {
        // Without a bridge or callback name there is no one to answer, so the method returns
        // silently.
        if (null == jsBridge || TextUtils.isEmpty(jsCallbackName)) {
            return;
        }

        if (AkCollectionUtils.isEmpty(pathList)) {
            responseJs(jsBridge, jsCallbackName, false);
            return;
        }

        if (returnType == 1) {
            //视频返回阿里云地址
            if (selectVideo) {
                // In video mode only the first path is checked and uploaded. The suffix check is
                // case-sensitive, so a path ending in "MP4" gets the pls_select_video_file
                // message.
                String selectPath = pathList.get(0);
                if (TextUtils.isEmpty(selectPath) || !selectPath.endsWith("mp4")) {
                    responseJs(jsBridge, jsCallbackName, false, activity.getString(R.string.pls_select_video_file));
                    return;
                }

                File file = new File(pathList.get(0));
                if (file.exists()) {
                    // 20 * 1024 * 1024 = 20,971,520 bytes. Anything larger is refused with the
                    // video_cannot_20 message, and a file of exactly that size is still uploaded.
                    if (file.length() > 20 * 1024 * 1024) {
                        responseJs(jsBridge, jsCallbackName, false, activity.getString(R.string.video_cannot_20));
                    } else {
                        upload(Collections.singletonList(pathList.get(0)));
                    }
                } else {
                    responseJsError(jsBridge, jsCallbackName);
                }
            }
            //图片返回阿里云地址
            else {
                // Images are compressed before upload. If compression yields null, upload answers
                // with an error through its empty-list check.
                AlbumCompressUtil.compressImagesJob(activity, pathList).safeSubscribe(new ValueObserver<List<String>>() {
                    @Override
                    public void onResult(@Nullable List<String> strings) {
                        upload(strings);
                    }
                });
            }
        } else if (returnType == 2 && !selectVideo) {
            //图片返回base64字符串
            AlbumCompressUtil.compressImagesJob(activity, pathList)
                    .map(strings -> {
                        ArrayList<String> result = new ArrayList<>();
                        for (String str : strings) {
                            // Each compressed file is encoded in turn, so the Base64 list keeps
                            // the order of the selected paths.
                            result.add(Base64Helper.imageFileDecodeToBase64(new File(str), 480, 640));
                        }
                        return result;
                    })
                    .safeSubscribe(new ValueObserver<List<String>>() {
                        @Override
                        public void onResult(@Nullable List<String> strings) {
                            ArrayMap<String, Object> dataMap = new ArrayMap<>();
                            dataMap.put("urlList", strings);
                            // Success depends only on the list being non-null. The data sits under
                            // urlList, the same key the upload path uses, so the page reads both
                            // replies the same way.
                            responseJs(jsBridge, jsCallbackName, strings != null, "", dataMap);
                        }
                    });
        } else {
            responseJs(jsBridge, jsCallbackName, false);
        }

    }

    private void upload(List<String> pathList) {
        // Without a bridge, callback name or activity, nothing can be answered or shown, so the
        // method returns silently.
        if (null == jsBridge || TextUtils.isEmpty(jsCallbackName) || null == activity) {
            return;
        }

        if (AkCollectionUtils.isEmpty(pathList)) {
            responseJsError(jsBridge, jsCallbackName);
            return;
        }

        // The loading view stays up until the upload callback dismisses it.
        activity.showLoading();
        AliyunOSSHelper.get().upload(pathList, true, new ValueObserver<List<String>>() {
            @Override
            public void onResult(@Nullable List<String> strings) {
                // If the activity is gone by the time the upload finishes, the callback returns
                // before dismissing the loading view or answering JavaScript.
                if (activity == null || !activity.isAlive()) {
                    return;
                }
                activity.dismissLoading();
                if (strings != null) {
                    ArrayMap<String, Object> dataMap = new ArrayMap<>();
                    dataMap.put("urlList", strings);
                    responseJs(jsBridge, jsCallbackName, true, null, dataMap);
                } else {
                    // A null URL list from the uploader means the upload failed and is answered
                    // with an error.
                    responseJsError(jsBridge, jsCallbackName);
                }
            }
        });
    }

    /**
     * Only 1 (shoot), 2 (album) and 3 (both) are accepted.
     */
    private boolean isTypeValid(int sourceType) {
        return sourceType == 1 || sourceType == 2 || sourceType == 3;
    }
}
