// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so this only records whether a page asked to be opaque.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
