// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), a camera preview no registry serves
// in this version; there is no camera device behind it: hears the pictures taken.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
