/*
 * Static entry points that wrap Glide.with for an activity, context, view, fragment or fragment
 * activity in a new MXRequestManger, so Glide ties each load to that host's lifecycle. Every call
 * builds a fresh wrapper and nothing is cached here.
 */
package com.bridalix.arch.imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public class MXImageLoader {
    public static MXRequestManger with(@NonNull Activity activity) {
        return new MXRequestManger(Glide.with(activity));
    }

    public static MXRequestManger with(@NonNull Context context) {
        return new MXRequestManger(Glide.with(context));
    }

    public static MXRequestManger with(@NonNull View view) {
        return new MXRequestManger(Glide.with(view));
    }

    public static MXRequestManger with(@NonNull Fragment fragment) {
        return new MXRequestManger(Glide.with(fragment));
    }

    public static MXRequestManger with(@NonNull FragmentActivity activity) {
        return new MXRequestManger(Glide.with(activity));
    }
}
