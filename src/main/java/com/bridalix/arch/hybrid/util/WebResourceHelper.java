/*
 * Serves a web file chooser by opening the camera, the gallery, a video recorder or a document
 * picker, then handing the chosen Uri to whichever of two public callbacks is pending. This class
 * only reads and clears those callbacks, so a caller must set one before starting a picker. The
 * host activity must forward results to onActivityResult, which routes on request code (1 photo, 2
 * gallery or document, 3 video) and answers a callback at most once before nulling it.
 */
package com.bridalix.arch.hybrid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.logger.core.MXLog;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;

public class WebResourceHelper {
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily and only once, without explicit locking.
         */
        static final WebResourceHelper INSTANCE = new WebResourceHelper();
    }
    public static WebResourceHelper getInstance() {
        return WebResourceHelper.SingletonHolder.INSTANCE;
    }

    /**
     * takePhoto sets this before the camera starts, and onActivityResult reads it back when
     * request code 1 succeeds. The camera writes the picture to this location instead of returning
     * it in the result intent.
     */
    public Uri fileUri;
    //选择回调
    public ValueCallback<Uri> mUploadMessage;
    //选择回调
    public ValueCallback<Uri[]> mUploadCallbackAboveL;

    public void showImageOptions(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Cancelling the dialog answers the pending callbacks with null, so the chooser is not
        // left unanswered.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("选择");
        builder.setItems(new CharSequence[]{"相机", "相册"}, (dialog, which) -> {
            // Index 0 is the camera item. Any other index opens the gallery picker under request
            // code 2.
            if (which == 0) {
                takePhoto(activity);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
            }
        });
        builder.show();
    }

    public void recordVideo(final Activity activity) {
        // The cast means activity must be a FragmentActivity. If the permission is denied, the
        // callbacks are answered with null.
        WebPermissionUtil.requestCameraPermission((FragmentActivity) activity,
                mp -> {
                    if (mp == 1) {
                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // MediaStore takes the duration limit in seconds, so recording stops after
                        // 10 seconds.
                        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                        activity.startActivityForResult(takeVideoIntent, 3);
                    } else {
                        onFailResultCallBack();
                    }
                });
    }

    public void toSysResourceListPage(final Activity activity) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // This shares request code 2 with the gallery pick, so its result goes through the same
        // branch of onActivityResult.
        activity.startActivityForResult(
                Intent.createChooser(i, "akc"),
                2);
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            onFailResultCallBack();
        }
    }

    public boolean isVideo(WebChromeClient.FileChooserParams fileChooserParams){
        return fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("video/*");
    }

    public boolean isImageChoose(WebChromeClient.FileChooserParams fileChooserParams){
        return fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*");
    }
    private void takePhoto(
            final Activity activity) {
        WebPermissionUtil.requestCameraPermission((FragmentActivity) activity,
                mp -> {
                    if (mp == 1) {
                        // The path and file name are fixed, so each photo overwrites the previous
                        // one in the private files directory of the app.
                        String path = activity.getFilesDir() + File.separator + "images" + File.separator;
                        String name = "ImageBean.jpg";
                        File temp = new File(path, name);
                        if (!temp.getParentFile().exists()) {
                            temp.getParentFile().mkdirs();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".hybrid.fileprovider", temp);
                        } else {
                            fileUri = Uri.fromFile(temp);
                        }

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        activity.startActivityForResult(intent, 1);
                    } else {
                        onFailResultCallBack();
                    }
                });
    }

    private void onFailResultCallBack() {
        // Both callbacks are answered with null and cleared, so a second failure after one has
        // fired does nothing.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * When both callbacks are set, every branch answers only the array-taking one and leaves the
     * single-Uri one untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // 选择返回的
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{fileUri});
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(fileUri);
                    mUploadMessage = null;
                } else {
                    MXLog.e("WebCameraHelper", "拍照成功后-数据处理异常");
                }
            } else {//失败也回调
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else {
                    MXLog.e("WebCameraHelper", "拍照不成功-数据处理异常");
                }
            }
        } else if (requestCode == 2) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                // The single-Uri callback gets the Uri of the picked item only for RESULT_OK with
                // a non-null intent; otherwise it gets null.
                Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                MXLog.e("WebCameraHelper", "相册选择-选择资源后数据处理异常");
            }
        }else if (requestCode == 3){
            // With no pending callback there is nothing to answer, so the result is dropped
            // without the log line that codes 1 and 2 write.
            if (mUploadMessage == null && mUploadCallbackAboveL == null){
                return;
            }
            Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
            if (mUploadCallbackAboveL != null) {
                if (resultCode == Activity.RESULT_OK){
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                }else {
                    // A cancelled or failed recording gives an empty array to the array callback
                    // and Uri.EMPTY to the single-Uri one, rather than the null that
                    // onFailResultCallBack sends.
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                }
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK){
                    mUploadMessage.onReceiveValue(result);
                }else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                }
                mUploadMessage = null;
            } else {
                MXLog.e("WebCameraHelper", "视频选择-选择资源后数据处理异常");
            }
        }
    }
}
