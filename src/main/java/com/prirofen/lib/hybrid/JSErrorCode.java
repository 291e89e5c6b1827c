/*
 * Annotation with no target limit and source retention, so compilation drops it.
 */
package com.prirofen.lib.hybrid;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JSErrorCode {
}
