/*
 * Requests runtime permissions and reports the outcome to a PermissionsListener. requestPermission
 * first keeps only the permissions not yet granted and reports a grant at once when none are
 * missing. For an activity context it adds a headless RequestFragment that asks for them; for any
 * other context it registers a local-broadcast receiver and starts MxInputPermissionActivity with
 * them.
 */
package com.dralavio.ypermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from any context. An activity asks through a headless fragment; any
 * other context starts {@link MxInputPermissionActivity}, which asks and sends the outcome back as
 * a local broadcast to a {@link PermissionResultReceiver}.
 */
public class PermissionManager {
    private static final String TAG = "PermissionManager";
    private static final String FRAGMENT_TAG = "ypermission";

    /** Told once: all permissions granted, or the ones that were refused. */
    public abstract static class PermissionsListener {
        public abstract void onPermissionGranted();

        /**
         * By default it only logs the refused permissions, each shown by its name through
         * NoPermission.toString.
         */
        public void onPermissionDenied(@NonNull List<NoPermission> permissions) {
            Log.w(TAG, "permissions denied: " + permissions);
        }
    }

    /** A permission that was refused, and whether the system will still ask for it again. */
    public static class NoPermission implements Parcelable {
        public final String permission;
        public final boolean canAskAgain;

        public NoPermission(String permission, boolean canAskAgain) {
            this.permission = permission;
            this.canAskAgain = canAskAgain;
        }

        protected NoPermission(Parcel in) {
            permission = in.readString();
            // Reads the fields in the order writeToParcel wrote them: the string, then one byte,
            // where nonzero means true.
            canAskAgain = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(permission);
            dest.writeByte((byte) (canAskAgain ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return permission;
        }

        public static final Creator<NoPermission> CREATOR = new Creator<NoPermission>() {
            @Override
            public NoPermission createFromParcel(Parcel in) {
                return new NoPermission(in);
            }

            @Override
            public NoPermission[] newArray(int size) {
                return new NoPermission[size];
            }
        };
    }

    public static void requestPermission(Context context, String[] permissions, PermissionsListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only the ungranted permissions are requested. For example, asking for camera and
            // audio while camera is already held sends audio alone.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, including for an empty array, the grant is reported at once and
        // no dialog appears.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            FragmentManager manager = ((Activity) context).getFragmentManager();
            // Allowing state loss lets the request start even after the activity saved its state,
            // instead of throwing.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return;
        }
        PermissionResultReceiver receiver = new PermissionResultReceiver();
        receiver.listener = listener;
        // The receiver is registered before the activity starts, so it is already listening when
        // the result is broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("ACTION_PERMISSION_MX_INPUT"));
        // The new-task flag is needed because this context is not an activity; the missing
        // permissions travel under PERMISSION_KEY.
        context.startActivity(new Intent(context, MxInputPermissionActivity.class)
                .putExtra("PERMISSION_KEY", missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Asks as soon as it is attached, reports, and removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by requestPermission before the fragment is added. These are plain fields, so both
         * are null in a fragment that the system recreates.
         */
        String[] permissions;
        PermissionsListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no permissions to ask for, so it removes itself without
            // asking.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // 43 is the request code; the answer arrives in onRequestPermissionsResult.
            requestPermissions(permissions, 43);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ArrayList<NoPermission> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // canAskAgain records whether the system would show a rationale for this
                    // permission, read right after it was refused.
                    denied.add(new NoPermission(permissions[i], shouldShowRequestPermissionRationale(permissions[i])));
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, as when the request is interrupted, is reported as a denial with an
            // empty list rather than as a grant.
            if (denied.isEmpty() && permissions.length > 0) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
