/*
 * Declares the view fields and a bindable LiveOtherEntity slot for a row made of a recycler view,
 * an image, a constraint layout and four text views. The constructor only stores views that a
 * subclass has already found. Putting values into those views, and storing mData, is left to the
 * subclass's setData.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.sdk.business.entity.LiveOtherEntity;

public abstract class ItemLiveOtherBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView	idProImg;
	@NonNull
	public final ImageView	image1;
	@NonNull
	public final ConstraintLayout	layout1;
	@NonNull
	public final TextView	text1;
	@NonNull
	public final TextView	text2;
	@NonNull
	public final TextView	text3;
	@NonNull
	public final TextView	text4;

	protected ItemLiveOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView idProImg, ImageView image1, ConstraintLayout layout1, TextView text1, TextView text2, TextView text3, TextView text4) {
		super(_bindingComponent, _root, _localFieldCount);
		this.idProImg = idProImg;
		this.image1 = image1;
		this.layout1 = layout1;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
	}
	public abstract void setData(@Nullable LiveOtherEntity Data);

	@Bindable
	protected LiveOtherEntity mData;
}
