/*
 * Declares an interface with no methods.
 */
package com.bridalix.video.mxvideoplayer;

public interface MXVideoScreenshotCallback {

}
