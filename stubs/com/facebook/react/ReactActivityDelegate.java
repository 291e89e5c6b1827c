// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// this sets a React activity's content to its application's root view and follows its life.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected boolean isFabricEnabled() {
        return false;
    }

    protected ReactRootView createRootView() {
        ReactRootView rootView = new ReactRootView(mActivity);
        rootView.setIsFabric(isFabricEnabled());
        return rootView;
    }

    protected ReactRootView createRootView(Bundle initialProps) {
        return createRootView();
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName == null) return;
        mReactRootView = createRootView(getLaunchOptions());
        mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mMainComponentName, getLaunchOptions());
        mActivity.setContentView(mReactRootView);
    }

    protected void onResume() {
        if (getReactNativeHost().hasInstance()) getReactNativeHost().getReactInstanceManager().onHostResume(mActivity);
    }

    protected void onPause() {
        if (getReactNativeHost().hasInstance()) getReactNativeHost().getReactInstanceManager().onHostPause(mActivity);
    }

    protected void onDestroy() {
        if (mReactRootView != null) mReactRootView.unmountReactApplication();
        if (getReactNativeHost().hasInstance()) getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
    }

    /** True if JavaScript took the back press; with no engine it never does. */
    public boolean onBackPressed() {
        return false;
    }
}
