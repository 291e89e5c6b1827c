// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// this puts an application's root view in a screen and passes the screen's life to the manager.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ReactDelegate {
    private final Activity mActivity;
    private final ReactNativeHost mReactNativeHost;
    private final String mMainComponentName;
    private final Bundle mLaunchOptions;
    private final boolean mFabricEnabled;
    private ReactRootView mReactRootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions, boolean fabricEnabled) {
        mActivity = activity;
        mReactNativeHost = reactNativeHost;
        mMainComponentName = appKey;
        mLaunchOptions = launchOptions;
        mFabricEnabled = fabricEnabled;
    }

    public void loadApp() {
        mReactRootView = new ReactRootView(mActivity);
        mReactRootView.setIsFabric(mFabricEnabled);
        mReactRootView.startReactApplication(mReactNativeHost.getReactInstanceManager(), mMainComponentName, mLaunchOptions);
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public void onHostResume() {
        if (mReactNativeHost.hasInstance()) mReactNativeHost.getReactInstanceManager().onHostResume(mActivity);
    }

    public void onHostPause() {
        if (mReactNativeHost.hasInstance()) mReactNativeHost.getReactInstanceManager().onHostPause(mActivity);
    }

    public void onHostDestroy() {
        if (mReactRootView != null) mReactRootView.unmountReactApplication();
        if (mReactNativeHost.hasInstance()) mReactNativeHost.getReactInstanceManager().onHostDestroy(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean shouldForwardToReactInstance) {
        if (shouldForwardToReactInstance && mReactNativeHost.hasInstance()) {
            mReactNativeHost.getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }
}
