/*
 * Declares an annotation type that has no members.
 */
package com.bridalix.video.mxvideoplayer;

public @interface MXVideoConstants {
}
