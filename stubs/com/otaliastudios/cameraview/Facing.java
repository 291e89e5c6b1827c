// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), a camera preview no registry serves
// in this version; there is no camera device behind it: which camera the view would use.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK,
    FRONT
}
