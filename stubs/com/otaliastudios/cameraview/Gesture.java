// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), a camera preview no registry serves
// in this version; there is no camera device behind it: the touch gestures an action can be mapped to.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH,
    TAP,
    LONG_TAP
}
