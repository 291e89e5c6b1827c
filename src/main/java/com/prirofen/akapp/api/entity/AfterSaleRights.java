/*
 * Holds one after-sale entry in public fields; isEmpty is true when jumpLink or dsrScore is null
 * or empty, and it ignores menuName and subhead.
 */
package com.prirofen.akapp.api.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AfterSaleRights implements Serializable {
    public String menuName;
    public String jumpLink;
    public String subhead;
    public String dsrScore;

    public boolean isEmpty() {
        return TextUtils.isEmpty(jumpLink)  || TextUtils.isEmpty(dsrScore);
    }
}
