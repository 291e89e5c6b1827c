/*
 * Pairs resource ids with text labels held in two parallel static arrays, found either by position
 * or by exact text.
 */
package com.pelvalor.android.weight.edittext;

public class Baccarat {

	private static final String _texts[] = new String[] {
	};
	private static final int _resourceId[] = new int[] {
	};

	public int resourceId;

	public String text;

	private Baccarat(int resourceId, String text) {
		this.resourceId = resourceId;
		this.text = text;

	}

	/**
	 * i must be valid in both arrays, otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static Baccarat getBaccarat(int i) {
		return new Baccarat(_resourceId[i], _texts[i]);
	}

	public static Baccarat getBaccaratByText(String text) {

		for (int i = 0; i < _texts.length; i++) {
			// 使用equals方法来进行对象间内容的比较
			if (_texts[i].equals(text)) {
				return getBaccarat(i);
			}
		}
		return null;

	}
}
