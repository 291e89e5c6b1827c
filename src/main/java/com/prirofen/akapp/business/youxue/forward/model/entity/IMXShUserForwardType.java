/*
 * Source-only marker annotation with no members, used for compile-time type hints.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMXShUserForwardType {
}
