// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// this hears permission results; true means it is done.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
