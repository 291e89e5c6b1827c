/*
 * Plain data holder for an image's remote url, local file path, width and height.
 */
package com.welrerio.im.entity;

public class SendImage {
    public String url;
    public String localPath;
    public int width;
    public int height;
}
