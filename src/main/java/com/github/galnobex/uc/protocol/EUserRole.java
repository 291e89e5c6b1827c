/*
 * User role codes; source retention drops the annotation after compilation, leaving plain ints 0
 * and 1.
 */
package com.github.galnobex.uc.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EUserRole.DEFAULT_USER, EUserRole.MANAGER})
@Retention(RetentionPolicy.SOURCE)
public @interface EUserRole {

    /**
     * 普通用户
     */
    int DEFAULT_USER = 0;

    /**
     * 内部工作人员
     */
    int MANAGER = 1;
}
