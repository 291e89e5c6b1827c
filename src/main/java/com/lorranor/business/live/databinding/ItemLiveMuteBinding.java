/*
 * Holds the two text views of a mute-list row as public non-null fields, set once by the
 * constructor from views its subclass has already located; it declares no bindable variables.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveMuteBinding extends ViewDataBinding {
	@NonNull
	public final TextView	idTxtMute;
	@NonNull
	public final TextView	idTxtName;

	protected ItemLiveMuteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxtMute, TextView idTxtName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.idTxtMute = idTxtMute;
		this.idTxtName = idTxtName;
	}
}
