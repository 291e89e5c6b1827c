package com.welrerio.im.ui.chat.media;

import java.io.Serializable;

/**
 * The size an image was shown at, handed to its preview.
 */
public class ImageSize implements Serializable {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
