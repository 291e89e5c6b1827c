/*
 * Deprecated class that keeps one eagerly created instance behind a private constructor.
 */
package com.bridalix.android.library.kit.util.akc;

@Deprecated
public class SPUtils {
	private static SPUtils instance = new SPUtils();

	private SPUtils() {
	}

}
