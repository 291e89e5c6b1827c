/*
 * Serves a web view's file chooser by launching the camera, video capture, the gallery or a system
 * file picker, then hands the chosen URI to the page through the pending ValueCallback. One shared
 * instance holds the pending callbacks and the camera URI. The public callback fields are read
 * here but not set, so they must hold the pending callback before a launch, and results arrive
 * only when onActivityResult is called with the activity's result. Request code 1 means photo, 2
 * means gallery or file picker, and 3 means video. Each path clears the callback after answering
 * once, and a refused permission or a cancelled chooser dialog answers null through
 * clearCallbacks.
 */
package com.prirofen.lib.hybrid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.utils.LoggerUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;

/**
 * WebCamera 帮助类
 */
public class WebResourceHelper {

    /**
     * The holder class is initialized on first access, which creates the instance lazily and once
     * under JVM class initialization rules.
     */
    public static WebResourceHelper getInstance() {
        return WebResourceHelper.SingletonHolder.instance;
    }

    /**
     * Target of the latest openCamera call, returned when request code 1 succeeds.
     */
    public Uri cameraImageUri;
    /**
     * When both callbacks are set, onActivityResult answers filePathCallback and leaves
     * singleCallback untouched.
     */
    public ValueCallback<Uri> singleCallback;
    public ValueCallback<Uri[]> filePathCallback;

    private static class SingletonHolder {
        static final WebResourceHelper instance = new WebResourceHelper();
    }


    /**
     * Answers each pending callback with null, meaning nothing was chosen, and drops it so the
     * next chooser starts fresh.
     */
    private void clearCallbacks() {
        if (singleCallback != null) {
            singleCallback.onReceiveValue(null);
            singleCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera(Activity activity) {
        WebPermissionUtil.requestCamera((FragmentActivity) activity, type -> {
            if (type == 1) {
                String filePath = activity.getFilesDir() + File.separator + "images" + File.separator;
                File file = new File(filePath, "ImageBean.jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    cameraImageUri = FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".fileprovider", file);
                } else {
                    cameraImageUri = Uri.fromFile(file);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                activity.startActivityForResult(intent, 1);
            } else {
                clearCallbacks();
            }
        });
    }

    public boolean isImageAccept(WebChromeClient.FileChooserParams fileChooserParams) {
        return fileChooserParams != null &&
                fileChooserParams.getAcceptTypes() != null &&
                fileChooserParams.getAcceptTypes().length > 0 &&
                fileChooserParams.getAcceptTypes()[0].equals("image/*");
    }

    public boolean isVideoAccept(WebChromeClient.FileChooserParams fileChooserParams) {
        return fileChooserParams != null &&
                fileChooserParams.getAcceptTypes() != null &&
                fileChooserParams.getAcceptTypes().length > 0 &&
                fileChooserParams.getAcceptTypes()[0].equals("video/*");
    }


    /**
     * 回调处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // 拍照成功
            if (resultCode == Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                    filePathCallback = null;
                } else if (singleCallback != null) {
                    singleCallback.onReceiveValue(cameraImageUri);
                    singleCallback = null;
                } else {
                    LoggerUtil.d("WebCameraHelper", "拍照成功后-数据处理异常");
                }
            } else {
                //处理未能成功拍照的情况
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                } else if (singleCallback != null) {
                    singleCallback.onReceiveValue(null);
                    singleCallback = null;
                } else {
                    LoggerUtil.d("WebCameraHelper", "拍照不成功-数据处理异常");
                }
            }
        } else if (requestCode == 2) {
            // Code 2 covers both the gallery and the file picker; parseResult pulls the URIs out
            // of data for the array callback.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            } else if (singleCallback != null) {
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                singleCallback.onReceiveValue(uri);
                singleCallback = null;
            } else {
                LoggerUtil.d("WebCameraHelper", "相册选择-选择资源后数据处理异常");
            }
        } else if (requestCode == 3) {
            // Return early when nothing is waiting, so a stray result is ignored.
            if (singleCallback == null && filePathCallback == null)
                return;
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    // A cancelled video gives an empty array or Uri.EMPTY here, unlike codes 1 and
                    // 2, which answer a single callback with null.
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
            } else if (singleCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    singleCallback.onReceiveValue(uri);
                } else {
                    singleCallback.onReceiveValue(Uri.EMPTY);
                }
                singleCallback = null;
            } else {
                LoggerUtil.d("WebCameraHelper", "视频选择-选择资源后数据处理异常");
            }
        }
    }

    /**
     * 打开录制视频
     */
    public void openVideoCapture(Activity activity) {
        WebPermissionUtil.requestCamera((FragmentActivity) activity, type -> {
            if (type == 1) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // 设置视频质量-int值为1和0[1质量更高,0较低]
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // 设置视频持续时间[秒]
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                activity.startActivityForResult(intent, 3);
            } else {
                clearCallbacks();
            }
        });
    }

    /**
     * 选择打开图片
     */
    public void showChooserDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("选择");
        final CharSequence[] items = {"相机", "相册"};
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                openCamera(activity);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
            }
        });
        builder.show();
    }


    /**
     * 打开系统的文件管理器
     */
    public void openFileChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "akc"), 2);
    }


    /**
     * A non-static inner class, so it can call clearCallbacks on the owning instance.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearCallbacks();
        }
    }
}
