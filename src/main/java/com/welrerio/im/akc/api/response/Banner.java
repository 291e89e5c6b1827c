/*
 * Banner link and image URL plus an isOn flag, boxed so it can be null.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Banner implements Serializable {
    public String link;
    public String imageURL;
    public Boolean isOn;
}
