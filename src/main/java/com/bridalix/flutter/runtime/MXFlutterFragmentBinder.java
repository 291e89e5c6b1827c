/*
 * Route binder for MXFlutterFragment that only casts the target and copies no values from the
 * Bundle onto the fragment.
 */
package com.bridalix.flutter.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXFlutterFragmentBinder implements cn.altavik.android.rudolph.IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        MXFlutterFragment fragment = (MXFlutterFragment)target;
    }
}
