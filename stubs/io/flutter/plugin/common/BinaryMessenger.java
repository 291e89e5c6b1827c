// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so a messenger carries nothing.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
