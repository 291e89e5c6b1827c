/*
 * Delivers the activity's broadcast result to a PermissionManager listener as a one-shot. It
 * unregisters itself on the first matching broadcast, then calls the granted or denied callback.
 */
package com.dralavio.ypermission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

class PermissionResultReceiver extends BroadcastReceiver {
    /**
     * Must be set before a matching broadcast arrives, since onReceive calls it without a null
     * check.
     */
    PermissionManager.PermissionsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_PERMISSION_MX_INPUT".equals(intent.getAction())) {
            // Unregistering first means a broadcast carrying neither extra still consumes the
            // receiver without calling the listener.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            if (intent.hasExtra("KEY_PERMISSION_GRANTED")) {
                listener.onPermissionGranted();
            } else if (intent.hasExtra("KEY_PERMISSION_DENIED")) {
                ArrayList<PermissionManager.NoPermission> permissions
                        = intent.getParcelableArrayListExtra("KEY_PERMISSION_DENIED_LIST");
                listener.onPermissionDenied(permissions);
            }
        }
    }
}
