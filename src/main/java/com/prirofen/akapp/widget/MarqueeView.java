package com.prirofen.akapp.widget;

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
}
