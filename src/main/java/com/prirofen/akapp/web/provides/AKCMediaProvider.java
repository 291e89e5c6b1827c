/*
 * Bridges web-page media requests to the native album, camera and media store, then uploads the
 * chosen or captured images as a multipart form. selectMultiPhoto and takeAndUpload each open a
 * picker with their own request code and pass the resulting files to uploadFile. uploadFile
 * re-encodes each image as a JPEG in the app's files directory, then sends text fields plus one
 * file part per image. It answers the page's callback with the server's JSON array or an error
 * code. Picker results arrive only because onActivityResult forwards every activity result to the
 * album service, and saveVideo asks for storage permission before it downloads a video URL through
 * the media store.
 */
package com.prirofen.akapp.web.provides;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.update.model.UpdateModel;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.web.provides.model.JsMultiPohoto;
import com.prirofen.akapp.web.provides.model.JsShareVideoUrl;
import com.google.gson.JsonArray;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.jsbridge.MXMediaProvider_;
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.media.io.MXImageFile;
import com.bridalix.arch.media.io.MXMediaFile;
import com.bridalix.arch.media.protocol.exception.MXMediaPermissionsException;
import com.bridalix.arch.media.protocol.listener.OnChooseCallback;
import com.bridalix.arch.media.protocol.listener.OnDownloadListener;
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback;
import com.bridalix.arch.media.protocol.options.MXChooseOptions;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.prirofen.akapp.widget.dialog.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class AKCMediaProvider extends MXMediaProvider_ {

    /**
     * Request code handed to the album picker, so its result can be matched when onActivityResult
     * forwards it to the album service.
     */
    final int REQUEST_ALBUM = 2031;

    /**
     * Request code for the camera capture, kept apart from the album code so the two results are
     * told apart.
     */
    final int REQUEST_TAKE_PHOTO = 2032;

    /**
     * Opens the album for up to param.number images, with capture allowed and originals
     * selectable; the chosen files go straight to uploadFile with the same param and callback.
     */
    protected void selectMultiPhoto(final JsMultiPohoto param, final JSCallback callback) {
        MXChooseOptions options = new MXChooseOptions();
        options.setMimeType(2);
        options.setCountable(false);
        options.setCapture(true);
        options.setCapture(true);
        options.setMaxSelectable(param.number);
        options.setShowSingleMediaType(true);
        options.setOriginalable(true);
        options.setOriginalMaxSize(20);
        options.setThumbnailScale(0.85f);
        options.setAutoHideToolbar(true);
        MXMediaServiceRouter.get()
                .getMediaAlbum()
                .choose((FragmentActivity) getContext(), options, REQUEST_ALBUM, new OnChooseCallback() {
                    @Override
                    public void onResult(@NonNull final List<? extends MXMediaFile> list) {
                        uploadFile(list, param, callback);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(@NonNull Throwable throwable) {
                        // A missing permission sends the user to the app's settings page for the
                        // denied permissions, and the page gets no error; any other failure is
                        // reported with code 104 and the throwable's message.
                        if (throwable instanceof MXMediaPermissionsException) {
                            MXMediaPermissionsException e = (MXMediaPermissionsException) throwable;
                            WebPermissionUtil.showApplicationSettings(getContext(), e.getPermissions());
                        } else {
                            callback.onError(104, throwable.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class handles its own results first; the album service then sees every result,
        // so the choose and takePhoto callbacks above can fire.
        super.onActivityResult(requestCode, resultCode, data);
        MXMediaServiceRouter.get().getMediaAlbum().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The loop runs inside this call: each file is decoded, scaled toward adviceWidth by
     * adviceHeight, compressed and written to disk before the upload starts. A file that throws at
     * any step is logged and left out, and the rest are still sent. The request goes out even if
     * no part was built. The callback gets the server's JSON array on success, or code 101 with
     * the network error's message.
     */
    public void uploadFile(final List<? extends MXMediaFile> list, final JsMultiPohoto param, final JSCallback callback) {
        AKLog.i("AKCMediaProvider", "uploadFile");
        DialogFragment progressDialog = ProgressDialog.newInstance("");
        // The dialog is shown only when the context can host fragments, but both network outcomes
        // still try to dismiss it.
        if (getContext() != null && getContext() instanceof FragmentActivity) {
            progressDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "progressDialog");
        }
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        requestBodyMap.put("appId", textPart(param.appId));
        requestBodyMap.put("folder", textPart(param.appId));
        // The detection fields are added only when both rates and scenes are non-empty.
        if (!TextUtils.isEmpty(param.rates) && !TextUtils.isEmpty(param.scenes)) {
            requestBodyMap.put("detectionCode", textPart(param.detectionCode));
            requestBodyMap.put("scenes", textPart(param.scenes));
            requestBodyMap.put("rates", textPart(param.rates));
        }
        for (int i = 0, size = list.size(); i < size; ++i) {
            MXMediaFile mxMediaFile = list.get(i);
            Uri uri = mxMediaFile.getUri();
            // Outputs are named by their index in the app's files directory, e.g. 0.jpg and 1.jpg
            // for two images, so each call replaces the files written by the previous one.
            File file = MXApp.context.getFilesDir();
            File newFile = new File(file.getPath() + "/" + i + ".jpg");
            AKCImageUtils.createFileByDeleteOldFile(newFile);
            Bitmap bitmap = null;
            ParcelFileDescriptor fileDescriptor = null;
            try {
                // The URI from the picker is opened read-only through the content resolver, which
                // accepts content URIs as well as file URIs.
                fileDescriptor = MXApp.context.getContentResolver().openFileDescriptor(uri, "r");
                if (null != fileDescriptor) {
                    bitmap = AKCImageUtils.getBitmap(
                            fileDescriptor.getFileDescriptor(),
                            param.adviceWidth,
                            param.adviceHeight
                    );
                    AKCImageUtils.save(
                            AKCImageUtils.bytes2Bitmap(
                                    AKCImageUtils.compressByQuality(bitmap, (long) (param.maxSize * 1024))
                            ),
                            newFile,
                            Bitmap.CompressFormat.JPEG);

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), newFile);
                    // Every part uses the form field name "file", so the server receives the
                    // images as repeated fields in list order.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", newFile.getName(), requestBody);
                    parts.add(part);
                }
            } catch (Exception e) {
                AKLog.e("AKCMediaProvider", "uploadFile failed!", e);
            } finally {
                // The descriptor and bitmap are released for each file, even after a failure, so
                // memory does not build up over a long list; a failure while releasing is only
                // printed.
                try {
                    if (fileDescriptor != null) {
                        fileDescriptor.close();
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The part list becomes an array sized to the parts that succeeded, which can be fewer
        // than the files chosen.
        UpdateModel.Companion.getInstance().uploadFile(requestBodyMap, parts.toArray(new MultipartBody.Part[parts.size()]))
                .subscribe(new AKCNetObserver<JsonArray>() {
                    @Override
                    public void onSuccess(@Nullable JsonArray jsonElements) {
                        callback.onSucceed(jsonElements);
                        if (progressDialog != null)
                            progressDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        callback.onError(101, e.getMessage());
                        if (progressDialog != null)
                            progressDialog.dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Wraps value.toString() as a text/plain form field; value must not be null, because toString
     * is called on it directly.
     */
    public RequestBody textPart(Object value) {
        return RequestBody.create(MediaType.parse("text/plain")
                , value.toString());
    }

    /**
     * Opens the camera; a captured image is wrapped in a one-element list so it takes the same
     * upload path as album picks.
     */
    protected void takeAndUpload(final JsMultiPohoto param, final JSCallback callback) {
        MXMediaServiceRouter.get()
                .getMediaAlbum()
                .takePhoto((FragmentActivity) getContext(), REQUEST_TAKE_PHOTO, new OnTakePhotoCallback() {
                    @Override
                    public void onResult(@Nullable MXImageFile mxImageFile) {
                        // A null result is reported as code 101 with an empty message, and nothing
                        // is uploaded.
                        if (mxImageFile == null) {
                            callback.onError(101, "");
                            return;
                        }
                        List<MXMediaFile> list = new ArrayList<>();
                        list.add(mxImageFile);
                        uploadFile(list, param, callback);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(@NonNull Throwable throwable) {
                        // Every capture failure is reported as code 101, whereas the album path
                        // handles permission failures separately.
                        callback.onError(101, throwable.getMessage());
                    }
                });

    }

    /**
     * 保存短视频
     */
    protected void saveVideo(JsShareVideoUrl param, JSCallback callback) {
        // The catch covers only what runs during this call; code in the permission and download
        // callbacks that runs afterwards falls outside it.
        try {
            // An empty URL is rejected with code 101 before any permission prompt.
            if (TextUtils.isEmpty(param.videoUrl)) {
                callback.onError(101, "参数错误");
                return;
            }
            if (getContext() != null && getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                PermissionUtil.requestStoragePermission(activity, result -> {
                    // A result of 0 gets code 101 at once, and a dialog offers to open this app's
                    // system details screen, where storage access can be granted.
                    if (result == 0) {
                        callback.onError(101, "");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        alertDialogBuilder.setTitle(activity.getString(R.string.runing_permissions) + "\n存储")
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                        intent.setData(uri);
                                        activity.startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        // With permission granted, the media store downloads the URL; success is
                        // reported only when it returns a non-null URI, and progress and cancel
                        // events are ignored.
                        MXMediaServiceRouter.get().getMediaStore().download(param.videoUrl, new OnDownloadListener() {
                            @Override
                            public void onSuccess(@Nullable Uri uri) {
                                if (uri != null) {
                                    callback.onSucceed();
                                } else {
                                    callback.onError(101, "视频下载失败");
                                }
                            }

                            @Override
                            public void onProcess(long current, long total, double percentage) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            callback.onError(101, "视频下载失败.");
            AKLog.e("AKCMediaProvider", e);
        }

    }
}
