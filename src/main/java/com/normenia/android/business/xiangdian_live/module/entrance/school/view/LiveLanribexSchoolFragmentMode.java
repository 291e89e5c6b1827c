/*
 * Marker annotation with no elements, retained at runtime so it can be read by reflection, and
 * allowed on any use of a type.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface LiveLanribexSchoolFragmentMode {

}
