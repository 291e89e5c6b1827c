/*
 * Marks a type with an annotation kept at runtime, so reflection can find it on a class.
 */
package _3cb98a8ef4ecc5fbe1933e43b4f888a7.com.dingxiang.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JDXSTRP {
}
