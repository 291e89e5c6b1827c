/*
 * Exposes a React Native native module registered as GarviRex, with one bridge method that
 * multiplies two numbers and resolves the JavaScript promise with the product.
 */
package com.garvirex

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class GarviRexModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return NAME
  }

    @ReactMethod
    fun multiply(a: Double, b: Double, promise: Promise) {
        promise.resolve(a * b)
    }

  companion object {
    const val NAME = "GarviRex"
  }
}
