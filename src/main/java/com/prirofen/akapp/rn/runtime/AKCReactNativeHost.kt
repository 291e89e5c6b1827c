/*
 * Configures the React Native runtime for the app. It turns on developer support only in debug
 * builds and adds AKCReactPackage to the autolinked packages. It loads the bundle file that
 * RNBundle picks, with index as the entry module. It keeps the old architecture and uses Hermes.
 */
package com.prirofen.akapp.rn.runtime

import android.app.Application

import com.prirofen.akapp.rn.runtime.upgrade.RNBundle
import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.bridalix.arch.basic.MXApp

class AKCReactNativeHost(application: Application) :
    DefaultReactNativeHost(application) {
    override fun getUseDeveloperSupport(): Boolean {
        // Only the exact value "debug" turns developer support on; any other build type turns it
        // off.
        return MXApp.buildType == "debug"
    }

    override fun getPackages(): List<ReactPackage> {
        val packagesList = PackageList(this).packages.apply {
            add(AKCReactPackage())
        }
        return packagesList
    }

    override fun getJSBundleFile(): String? {
        // A null path makes the default host load the bundle from assets instead.
        return RNBundle.getJSBundleFile()
    }

    override fun getJSMainModuleName(): String {
        return "index"
    }

    override val isNewArchEnabled: Boolean = false

    override val isHermesEnabled: Boolean = true
}
