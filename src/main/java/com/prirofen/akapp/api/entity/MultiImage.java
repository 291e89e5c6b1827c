/*
 * Describes one image entry: its URL, an optional subscript URL, and an isVideo flag. The flag
 * starts false and changes only through setVideo. No value is checked or derived.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class MultiImage implements Serializable {

    private String imageUrl;
    private String productSubscriptUrl;
    private boolean isVideo = false;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductSubscriptUrl() {
        return productSubscriptUrl;
    }

    public void setProductSubscriptUrl(String productSubscriptUrl) {
        this.productSubscriptUrl = productSubscriptUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
