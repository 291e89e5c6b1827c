/*
 * Marks a method with an annotation kept at runtime, so reflection can detect it on that method.
 */
package _3cb98a8ef4ecc5fbe1933e43b4f888a7.com.dingxiang.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public  @interface JXCStub {
}
