// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so messages sent here reach no one.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
