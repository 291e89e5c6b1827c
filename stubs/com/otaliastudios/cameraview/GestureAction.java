// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), a camera preview no registry serves
// in this version; there is no camera device behind it: what a gesture does.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM,
    FOCUS_WITH_MARKER,
    CAPTURE
}
