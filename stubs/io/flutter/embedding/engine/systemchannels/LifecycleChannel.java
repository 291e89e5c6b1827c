// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so this only keeps the last app state it was told.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    private String lastState;

    public void appIsInactive() {
        lastState = "AppLifecycleState.inactive";
    }

    public void appIsResumed() {
        lastState = "AppLifecycleState.resumed";
    }
}
