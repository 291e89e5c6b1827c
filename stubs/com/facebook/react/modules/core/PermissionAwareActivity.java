// Stand-in for React Native (com.facebook.react). The served react-android ships its bridge as
// Android-only native libraries, which a desktop JVM cannot load, so there is no JavaScript engine;
// this is a host that can check and ask for permissions for it.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    int checkPermission(String permission, int pid, int uid);

    int checkSelfPermission(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
