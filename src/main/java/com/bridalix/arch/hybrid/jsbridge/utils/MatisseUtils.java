/*
 * Obtains one image for a hybrid page, either from the camera or from the album, and returns it to
 * JavaScript as the string produced by readBase64Url for the file's MIME type. Each method
 * registers a result handler with the provider to get a request code, builds a media callback,
 * then starts the capture or selection from the hybrid view through MXMediaServiceRouter. On
 * success, V2 callers receive a map with image, localUrl and isCompressed set to true, while V1
 * callers receive only the image under the key image. Permission failures open a settings prompt
 * via WebPermissionUtil; other failures and read errors report code 104.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.media.io.MXImageFile;
import com.bridalix.arch.media.io.MXMediaFile;
import com.bridalix.arch.media.io.stream.MXMediaInputStream;
import com.bridalix.arch.media.protocol.exception.MXMediaPermissionsException;
import com.bridalix.arch.media.protocol.listener.OnChooseCallback;
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback;
import com.bridalix.arch.media.protocol.options.MXChooseOptions;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;

import java.util.List;
import java.util.Map;

public class MatisseUtils {


    /**
     * Starts a camera capture for the hybrid view and answers the page through callback once the
     * media service reports a result.
     */
    public static  void takePhoto(final AbsProvider provider, int code, final JSCallback callback, final boolean isV2){

        // The handler registered here forwards each activity result's requestCode and data
        // unchanged to onActivityTakePhotoResult, and the returned number is passed to takePhoto
        // below.
        int mCurrentPage = provider.newRequestCode((requestCode, data) -> MXMediaServiceRouter.get().getMediaAlbum().onActivityTakePhotoResult(requestCode, data));
        OnTakePhotoCallback takePhototCallback = new OnTakePhotoCallback() {

            @Override
            public void onResult(@Nullable MXImageFile file) {
                // A null file is still answered as success with an empty map, for V1 and V2
                // callers alike, so the page gets a reply without an image.
                if (file == null) {
                    callback.onSucceed(new ArrayMap<>());
                    return;
                }
                // try-with-resources closes the stream on every exit; the catch also covers
                // exceptions thrown by the callback calls inside the block, which then also
                // produce error 104.
                try (MXMediaInputStream stream = file.openReadStream()) {
                    if (stream == null) {
                        callback.onSucceed(new ArrayMap<>());
                        return;
                    }
                    String fullUrl = stream.readBase64Url(file.getMimeType());
                    Map<String, Object> params = new ArrayMap<>();
                    params.put("image", fullUrl);
                    // localUrl here is the file path, whereas open sends the file URI.
                    params.put("localUrl", file.getPath());
                    params.put("isCompressed", true);
                    if (isV2) {
                        callback.onSucceed(params);
                    } else {
                        callback.onSucceedV1("image", fullUrl);
                    }
                } catch (Exception e) {
                    MXLog.e("MatisseUtils", "savePhoto failed!", e);
                    callback.onError(104, "compress failed！");
                }
            }

            @Override
            public void onFailed(@NonNull Throwable throwable) {
                // A permission failure shows the settings dialog named after the missing
                // permissions instead of calling the callback.
                if (throwable instanceof MXMediaPermissionsException) {
                    MXMediaPermissionsException exp = (MXMediaPermissionsException) throwable;
                    WebPermissionUtil.showApplicationSettings(provider.getContext(), exp.getPermissions());
                } else {
                    callback.onError(104, throwable.getMessage());
                }
            }

            @Override
            public void onCancel() {

            }

        };
        IHybridView view = provider.getHybridView();
        // Fragment views launch from the fragment; any other view is cast to FragmentActivity.
        if (view instanceof Fragment) {
            MXMediaServiceRouter.get().getMediaAlbum().takePhoto((Fragment) view, mCurrentPage, takePhototCallback);
        } else {
            MXMediaServiceRouter.get().getMediaAlbum().takePhoto((FragmentActivity) view, mCurrentPage, takePhototCallback);
        }
    }

    public  static void open(final AbsProvider provider, int code, final JSCallback callback, final boolean isV2){

        int mCurrentPage = provider.newRequestCode((requestCode, data) -> {
            if (requestCode == Activity.RESULT_OK)
                MXMediaServiceRouter.get().getMediaAlbum().onActivityChooseResult(requestCode, data);
        });

        OnChooseCallback chooseCallback = new OnChooseCallback() {
            @Override
            public void onResult(@NonNull List<? extends MXMediaFile> files) {
                // maxSelectable is set to 1 below, so only the first file is read.
                MXMediaFile file = files.get(0);
                try (MXMediaInputStream stream = file.openReadStream()) {
                    if (stream == null) {
                        return;
                    }
                    String fullUrl = stream.readBase64Url(file.getMimeType());
                    Map<String, Object> paramsMap = new ArrayMap<>();
                    paramsMap.put("image", fullUrl);
                    paramsMap.put("localUrl", file.getUri());
                    paramsMap.put("isCompressed", true);
                    if (isV2) {
                        callback.onSucceed(paramsMap);
                    } else {
                        callback.onSucceedV1("image", fullUrl);
                    }
                } catch (Exception e) {
                    MXLog.e("MatisseUtils", "savePhoto failed!", e);
                    callback.onError(104, "compress failed！");

                }
            }

            @Override
            public void onFailed(@NonNull Throwable throwable) {
                if (throwable instanceof MXMediaPermissionsException) {
                    MXMediaPermissionsException exp = (MXMediaPermissionsException) throwable;
                    WebPermissionUtil.showApplicationSettings(provider.getContext(), exp.getPermissions());
                } else {
                    callback.onError(104, throwable.getMessage());
                }
            }

            @Override
            public void onCancel() {
            }
        };
        // Limits the album to one selection, matching the single file handled in onResult.
        MXChooseOptions options = new MXChooseOptions();
        options.setMaxSelectable(1);

        IHybridView activity = provider.getHybridView();
        // When the hybrid view is neither a Fragment nor a FragmentActivity, no chooser is
        // started.
        if (activity instanceof Fragment) {
            MXMediaServiceRouter.get().getMediaAlbum().choose((Fragment) activity, options, mCurrentPage, chooseCallback);
        } else if (activity instanceof FragmentActivity) {
            MXMediaServiceRouter.get().getMediaAlbum().choose((FragmentActivity) activity, options, mCurrentPage, chooseCallback);
        }
    }
}
