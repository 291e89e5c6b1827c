/*
 * The underscore field _chosen holds selection state kept on the client.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 商品分组；code "0" is all products.
 */
@Keep
public class LivePdtGroupEntity {
    public String productGroupCode;
    public String productGroupName;
    public boolean _chosen;
}
