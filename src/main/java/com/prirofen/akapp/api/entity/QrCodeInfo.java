/*
 * Holds a product id with a link, a url and a ShortLink object as serializable get/set data.
 */
package com.prirofen.akapp.api.entity;

import com.prirofen.akapp.entity.ShortLink;

import java.io.Serializable;

public class QrCodeInfo implements Serializable {

    private String productId;
    private String link;
    /**
     * Java serialization also writes this object, so ShortLink must be Serializable or writing a
     * QrCodeInfo with a non-null shortLink throws NotSerializableException.
     */
    private ShortLink shortLink;
    private String url;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ShortLink getShortLink() {
        return shortLink;
    }

    public void setShortLink(ShortLink shortLink) {
        this.shortLink = shortLink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
