// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a route target whose builder is generated for other modules. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Export {
}
