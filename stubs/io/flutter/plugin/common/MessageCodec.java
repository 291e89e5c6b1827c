// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so a codec encodes nothing.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
