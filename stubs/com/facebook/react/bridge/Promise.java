// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// this is how a native method answers a JavaScript call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);
}
