/*
 * Serializable bean of one content item: an int type, an image link with its width and height, and
 * a video id.
 */
package com.prirofen.akapp.api.entity.material;

import java.io.Serializable;
import java.util.List;

public class ContentList implements Serializable {

    private int type;
    private String imgLink;
    /**
     * Height and width are ints that read as 0 when unset, so a ratio such as height divided by
     * width must guard against a zero divisor.
     */
    private int imageHeight;
    private int imageWidth;
    private String videoId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
