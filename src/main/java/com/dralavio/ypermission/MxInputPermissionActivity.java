/*
 * Acts as the requesting side of a permission round trip. It reads permission names from the
 * launching intent and hands them to PermissionManager. It then turns the listener callback into a
 * local broadcast with action ACTION_PERMISSION_MX_INPUT. Both outcomes finish the activity right
 * after broadcasting, so it stays open only while the request is pending.
 */
package com.dralavio.ypermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the permissions passed in the intent and reports the result through a local broadcast.
 */
public class MxInputPermissionActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionManager.requestPermission(this, getIntent().getStringArrayExtra("PERMISSION_KEY"), new PermissionManager.PermissionsListener() {
            @Override
            public void onPermissionGranted() {
                // Receivers tell outcomes apart by which extra is present, not by its value, so
                // the granted path sets only KEY_PERMISSION_GRANTED.
                Intent intentBack = new Intent("ACTION_PERMISSION_MX_INPUT");
                intentBack.putExtra("KEY_PERMISSION_GRANTED", true);
                LocalBroadcastManager.getInstance(MxInputPermissionActivity.this)
                        .sendBroadcast(intentBack);
                finish();
            }

            @Override
            public void onPermissionDenied(@NonNull List<PermissionManager.NoPermission> permissions) {
                super.onPermissionDenied(permissions);
                Intent intentBack = new Intent("ACTION_PERMISSION_MX_INPUT");
                intentBack.putExtra("KEY_PERMISSION_DENIED", true);
                // The denied permissions travel as a parcelable list so the receiving side can
                // rebuild them from the broadcast.
                intentBack.putParcelableArrayListExtra("KEY_PERMISSION_DENIED_LIST",
                        (ArrayList<? extends Parcelable>) permissions);
                LocalBroadcastManager.getInstance(MxInputPermissionActivity.this)
                        .sendBroadcast(intentBack);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
