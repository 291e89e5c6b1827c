// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field or parameter that a route's extras fill (the generated binders and tables do it). */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface Extra {
}
