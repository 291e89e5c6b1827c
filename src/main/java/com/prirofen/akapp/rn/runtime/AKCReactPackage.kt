/*
 * Registers the app's native code with React Native. It adds one native module, MXBridgeInvoker,
 * built with the React application context, and no view managers.
 */
package com.prirofen.akapp.rn.runtime

import android.view.View

import com.prirofen.akapp.rn.runtime.oldarchitecture.modules.MXBridgeInvoker
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * RN包
 */
class AKCReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf<NativeModule>(MXBridgeInvoker(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Empty, so this package adds no native UI components.
        return ArrayList()
    }

}
