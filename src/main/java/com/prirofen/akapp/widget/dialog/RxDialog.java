package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;

public class RxDialog extends Dialog {

	/**
	 * Passes a null Context to Dialog; only subclasses can call it.
	 */
	protected RxDialog() {
		super(null);
	}
}
