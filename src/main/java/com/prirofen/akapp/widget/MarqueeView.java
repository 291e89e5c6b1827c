package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

	/**
	 * Always reporting focus keeps a marquee scrolling without real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	protected MarqueeView() {
		super(null);
	}

	/**
	 * The constructor its layouts inflate it with.
	 */
	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
