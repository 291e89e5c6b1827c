// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// the context native modules are made with.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
