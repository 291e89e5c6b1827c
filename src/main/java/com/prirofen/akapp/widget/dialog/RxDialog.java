package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class RxDialog extends Dialog {

	/**
	 * Only subclasses can call it.
	 */
	protected RxDialog(Context context) {
		super(context);
	}
}
