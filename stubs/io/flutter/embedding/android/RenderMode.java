// Stand-in for the Flutter embedding (io.flutter), an engine no registry here serves: there is no
// Dart side behind it, so no mode renders anything.
package io.flutter.embedding.android;

public enum RenderMode {
    texture
}
