// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// a map being filled to send across the bridge.
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);
}
