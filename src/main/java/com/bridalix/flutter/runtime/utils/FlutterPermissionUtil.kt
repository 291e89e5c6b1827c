/*
 * Asks for storage read and write permission through PermissionManager and reports the outcome to
 * a caller-supplied listener. Only a full grant reaches the listener. On denial the user sees a
 * toast and the listener is never called, so callers cannot wait on a result in that case.
 */
package com.bridalix.flutter.runtime.utils

import android.Manifest
import android.app.Activity
import com.bridalix.arch.utils.ToastUtils
import com.dralavio.ypermission.PermissionManager

/**
 * Description: 权限统一处理类
 */
class FlutterPermissionUtil {
    /**
     * This file only ever sends code 1, from the onPermissionGranted() override below.
     */
    interface PermissionCallbackListener {
        /**
         *
         * @param resultCode
         * 1: 权限已全授权
         */
        fun onPermissionResult(resultCode: Int)
    }

    companion object {
        //请求读写权限
        fun requestWritePermission(
            activity: Activity,
            callbackListener: PermissionCallbackListener
        ) {
            // The two storage permissions are requested together, so a grant callback means both
            // were approved.
            PermissionManager.requestPermission(activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                object : PermissionManager.PermissionsListener() {
                    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
                        // Calls the base denial handling first, then shows the toast below.
                        super.onPermissionDenied(noPermissionsList)
                        ToastUtils.getInstance().showShort("请授权读写权限")
                    }

                    // Result code 1 is the only signal the listener receives.
                    override fun onPermissionGranted() {
                        callbackListener?.onPermissionResult(1)
                    }
                })
        }
    }
}
