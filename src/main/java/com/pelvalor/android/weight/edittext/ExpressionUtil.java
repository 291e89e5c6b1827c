/*
 * Builds one shared Emoji catalogue, with emoji size 20, when the class loads.
 */
package com.pelvalor.android.weight.edittext;

public class ExpressionUtil {
	private static Emoji mEmoji;

	static {
		mEmoji = new Emoji(20);
	}
}
