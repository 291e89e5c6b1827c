/*
 * Sex codes 0, 1 and 2 as plain ints; source retention keeps the annotation only for compile-time
 * checks.
 */
package com.github.galnobex.uc.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EUserSex.NO_SEX,EUserSex.MALE,EUserSex.FEMALE})
@Retention(RetentionPolicy.SOURCE)
public @interface EUserSex {

    int NO_SEX = 0;

    int MALE = 1;

    int FEMALE = 2;
}
