// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// the host with the new-architecture and Hermes switches.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) : ReactNativeHost(application) {
    protected open val isNewArchEnabled: Boolean
        get() = false

    protected open val isHermesEnabled: Boolean?
        get() = true
}
