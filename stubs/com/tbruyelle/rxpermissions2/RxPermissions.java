// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): asks the system for runtime
// permissions through a headless fragment and answers as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once, when every permission has been answered: true if all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> requestEach(permissions))
                .buffer(Math.max(1, permissions.length))
                .map(answers -> {
                    for (Permission p : answers) {
                        if (!p.granted) return false;
                    }
                    return true;
                });
    }

    private Observable<Permission> requestEach(String... permissions) {
        // Asked for no permissions, this answers one granted entry, so request emits true; the
        // real library throws IllegalArgumentException instead.
        if (permissions.length == 0) return Observable.just(new Permission("", true, false));
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment f = null;
        for (String permission : permissions) {
            // Unlike the real library, a permission revoked by device policy is not answered as
            // denied up front; it goes to the system request like any other.
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (f == null) f = permissionsFragment();
            PublishSubject<Permission> subject = f.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                f.setSubjectForPermission(permission, subject);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) f.requestPermissions(unrequested.toArray(new String[0]));
        return Observable.concat(Observable.fromIterable(answers));
    }
}
