/*
 * Hides or shows the soft keyboard through the system InputMethodManager, and does nothing when
 * that service lookup returns null.
 */
package com.bridalix.android.library.kit.util.akc;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示、隐藏软件盘
 */
public class SoftKeyBroadUtils {

	/**
	 * 隐藏软键盘
	 *
	 * @param context 上下文
	 */
	public static void hideSoftKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) (context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null) {
			// The window token comes from the passed view, so that view must belong to the window
			// whose keyboard should close; flag 0 requests no special hide behaviour.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 *
	 * @param ctx
	 *            上下文
	 */
	public static void showSoftKeyboard(Context ctx, View editText) {
		InputMethodManager imm = (InputMethodManager) (ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null) {
			// Flag 0 requests the keyboard without forcing it; the passed view is the one that
			// will receive the typed input.
			imm.showSoftInput(editText, 0);
		}
	}
}
