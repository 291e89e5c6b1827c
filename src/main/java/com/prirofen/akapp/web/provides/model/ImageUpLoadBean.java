/*
 * Holds an upload image's file, filename and pixel width and height.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

@Keep
public class ImageUpLoadBean {

    public String file;
    public String filename;
    public int imageWidth;
    public int imageHeight;
}
