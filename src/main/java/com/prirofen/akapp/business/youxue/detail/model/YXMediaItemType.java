/*
 * Source-only marker annotation with no members, marked deprecated.
 */
package com.prirofen.akapp.business.youxue.detail.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface YXMediaItemType {
}
