/*
 * Holds one picture as an image data string together with its local path and a flag marking
 * whether it was compressed. An optional prefix is kept apart from the data and joined in front of
 * it on read, so a caller can ask for either the combined string or the bare data.
 */
package com.github.galnobex.protocol_ui;

import com.github.galnobex.net.domain.base.BaseEntity;

public class PicToBase64DTO extends BaseEntity {

    private String prefix;
    private String image;
    private String localUrl;
    private boolean isCompressed;

    public PicToBase64DTO(String base64, String localUrl, boolean isCompressed) {
        this.image = base64;
        this.localUrl = localUrl;
        this.isCompressed = isCompressed;
    }

    public String getImage() {
        // The constructor never sets prefix, so until setPrefix is called, the data is returned
        // as it is. getOriginImage returns the data without a prefix.
        return (prefix == null ? "" : prefix) + image;
    }

    public String getOriginImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Goes through getImage, so the printed text includes the prefix when one is set, and it
     * prints the whole image string.
     */
    @Override
    public String toString() {
        return "===> base64 image[" + getImage() + "]," +
                "url[" + localUrl + "]," +
                "compressed[" + isCompressed + "]";
    }
}
