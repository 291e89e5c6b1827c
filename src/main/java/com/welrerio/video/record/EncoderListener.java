/*
 * Callback invoked once encoding has stopped and its resources are released.
 */
package com.welrerio.video.record;

public interface EncoderListener {
    void onEncoderComplete();
}
