/*
 * Single boolean intercept payload; unlike its sibling models, it also implements IBaseEntity.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

import com.github.galnobex.net.domain.base.IBaseEntity;

@Keep
public class JsMoveIntercept implements IBaseEntity {
    //true：拦截手势
    //false：不拦截手势
    public boolean intercept;
}
