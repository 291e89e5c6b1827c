// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a route target; on a method, the paths a METHOD route runs it for (read at run time). */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Route {
    String[] value() default {};
}
