/*
 * Declares a fragment route builder for a fixed fragment route path. It adds no typed setters, and
 * its constructor is package-private.
 */
package com.bridalix.flutter.runtime.protocol.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXFlutterFragmentRouter {

    public static class Builder extends cn.altavik.android.rudolph.router.FragmentRouter.Builder<Builder, Fragment> {
        Builder() {
            super("/com.bridalix.flutter.runtime.mxflutterfragment");
        }
    }
}
