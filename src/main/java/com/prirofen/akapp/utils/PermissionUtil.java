/*
 * Requests WRITE_EXTERNAL_STORAGE at runtime through RxPermissions and reports the result to an
 * OperateCallbackListener. A grant passes 1 to the listener in both methods. On denial they
 * differ: requestWritePermission shows a permission dialog itself and skips the listener, while
 * requestStoragePermission passes 0. No request is made when the activity is null, destroyed or
 * finishing.
 */
package com.prirofen.akapp.utils;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtil {

    public static void requestWritePermission(final FragmentActivity activity, OperateCallbackListener callbackListener) {
        try {
            // RxPermissions is attached only to a live activity; otherwise the call returns
            // silently and the listener is never called.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermission = new RxPermissions(activity);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {                //申请成功
                        if (callbackListener != null) {
                            callbackListener.permissionCallback(1);
                        }
                    } else {                                                //申请失败
                        // The listener is not called on denial here, so callers waiting for it get
                        // no answer.
                        MyDialogUtils.showPermissionsDialog(activity, activity.getString(R.string.permission_storage));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while setting up the request are logged with the activity's
            // component name.
            AKLog.e("PermissionUtil", activity.getComponentName() + "请求设备存储权限异常：" + e.getMessage());
        }
    }

    public static void requestStoragePermission(final FragmentActivity activity, OperateCallbackListener callbackListener) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermission = new RxPermissions(activity);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {//申请成功
                        if (null != callbackListener) {
                            callbackListener.permissionCallback(1);
                        }
                    } else {                                                //申请失败
                        if (null != callbackListener) {
                            callbackListener.permissionCallback(0);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AKLog.e("PermissionUtil", activity.getComponentName() + "请求设备存储权限异常：" + e.getMessage());
        }
    }

    /**
     * checkNum is 1 when the permission is granted and 0 when requestStoragePermission sees a
     * denial.
     */
    public interface OperateCallbackListener {
        void permissionCallback(int checkNum);
    }
}
