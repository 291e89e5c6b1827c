package com.prirofen.akapp;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader looks for React Native's native libraries in the app's native library folder, which a
 * JVM run has none of (the React Native classes here are stand-ins that load nothing): init finds
 * nothing to set up.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }
}
