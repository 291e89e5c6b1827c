// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so the application base class adds nothing.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
