/*
 * Declares an empty annotation type that carries no elements.
 */
package app.component.video.mxvideoplayer;

public @interface MXVideoConstants {}
