package com.velvovio.lib.mediapreview.utils;

/**
 * 申请权限
 */

public class MediaPermissionUtils {

    /**
     * The only result passed in MediaPermissionsListener is 1.
     */
    interface PermissionCallbackListener {
        void permissionCallback(int result);//1-申请成功
    }
}
