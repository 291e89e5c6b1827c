/*
 * List entry in HybridSettings. HybridModel reads only url, as a prefix compared ignoring case.
 */
package com.prirofen.lib.hybrid.net.entity;

import androidx.annotation.Keep;

@Keep
public class PageInfo {

    public String url;
    public int type;
    public String md5;
}
