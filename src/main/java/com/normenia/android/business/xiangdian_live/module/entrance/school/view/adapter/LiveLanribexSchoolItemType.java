/*
 * Marker annotation with no elements, retained at runtime, that may be placed on type uses and on
 * method or constructor parameters.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.PARAMETER})
public @interface LiveLanribexSchoolItemType {

}
