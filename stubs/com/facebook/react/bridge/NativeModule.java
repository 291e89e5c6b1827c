// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// a native module as JavaScript would see it, by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
