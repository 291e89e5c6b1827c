/*
 * Abstract base for serializable multi-item adapter entries; COMMON and YOU_XUE are two integer
 * item type codes.
 */
package com.prirofen.akapp.business.material.entity;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@Keep
public abstract class MaterialBean implements MultiItemEntity, Serializable {


    public static final int COMMON = 0;
    public static final int YOU_XUE = 1;

}
