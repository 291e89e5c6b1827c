/*
 * Marks method parameters only; source retention means the compiler discards it and it cannot be
 * read at runtime.
 */
package com.prirofen.lib.hybrid.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface JSParams {
}
