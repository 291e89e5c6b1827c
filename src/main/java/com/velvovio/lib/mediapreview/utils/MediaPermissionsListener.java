/*
 * Adapts PermissionManager results: a grant reaches callbackListener as result 1, while a denial
 * is left to the base class and never reaches the callback.
 */
package com.velvovio.lib.mediapreview.utils;

import androidx.annotation.NonNull;

import com.dralavio.ypermission.PermissionManager;

import java.util.List;

class MediaPermissionsListener extends PermissionManager.PermissionsListener {
    MediaPermissionUtils.PermissionCallbackListener callbackListener;

    @Override
    public void onPermissionGranted() {
        callbackListener.permissionCallback(1);
    }

    @Override
    public void onPermissionDenied(@NonNull List<PermissionManager.NoPermission> deniedPermissions) {
        super.onPermissionDenied(deniedPermissions);
    }
}
