package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.location.select: the place the picker starts at.
 */
@Keep
public class JsCityInfo {
    public String province;
    public String city;
    public String district;
}
