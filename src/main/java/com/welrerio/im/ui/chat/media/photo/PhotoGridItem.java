/*
 * A square grid cell showing one photo, a selection badge and an overlay, implementing Checkable
 * so its checked state drives the badge and overlay look. The constructor inflates the layout and
 * sizes the image and its frame; the adapter then loads the image through Glide, calls setChecked,
 * setOrder and setEnabled, and attaches click listeners to the public mImageView and mSelect
 * fields.
 */
package com.welrerio.im.ui.chat.media.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bumptech.glide.Glide;

public class PhotoGridItem extends RelativeLayout implements Checkable
{
	/**
	 * Badge that shows the pick number; its background shows whether the cell is picked.
	 */
	public TextView			mSelect;
	public ImageView mImageView;
	public ImageView conver_iv;
	public FrameLayout image_layout;
	private boolean			mCheck;
	@SuppressWarnings("unused")
	private Context			mContext;

	public PhotoGridItem(Context context)
	{
		this(context, null, 0);
	}

	public PhotoGridItem(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PhotoGridItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.item_photo_gridview, this);
		mSelect = (TextView)findViewById(R.id.photo_select);
		conver_iv = (ImageView) findViewById(R.id.conver_iv);
		image_layout = (FrameLayout) findViewById(R.id.image_layout);
		mImageView = (ImageView) findViewById(R.id.photo_img_view);
		// 每行四张，按屏幕宽度的四分之一设置正方形尺寸
		float screenWidth = PxUtils.getScreenWidth(context);
		ViewGroup.LayoutParams params = mImageView.getLayoutParams();
		// The cast applies to screenWidth before dividing, so this is integer division: a
		// 1080-pixel-wide screen gives 270-pixel sides.
		int width =(int) screenWidth/4;
		params.width = width;
		params.height = width;
		mImageView.setLayoutParams(params);


		ViewGroup.LayoutParams params1 =  image_layout.getLayoutParams();
		params1.width = width;
		params1.height = width;
		 image_layout.setLayoutParams(params1);
	}

	public void SetBitmap(Bitmap bitmap)
	{
		if (mImageView != null)
		{
			mImageView.setImageBitmap(bitmap);
		}
	}

	public ImageView getImageView()
	{
		if (mImageView != null)
		{
			return mImageView;
		}
		return null;
	}

	@Override
	public boolean isChecked()
	{
		return this.mCheck;
	}

	@Override
	public void setChecked(boolean checked)
	{
		this.mCheck = checked;
		if(checked) {
			mSelect.setBackgroundResource(R.drawable.select_pic_bg);
			conver_iv.setVisibility(VISIBLE);
			// 0x33000000 is about 20% opaque black, dimming a picked photo.
			conver_iv.setBackgroundColor(0x33000000);
		}else {
			// Clearing the text means a number must be set again through setOrder after a later
			// check, since setChecked(true) keeps whatever text is present.
			conver_iv.setVisibility(GONE);
			mSelect.setBackgroundResource(R.drawable.icon_img_not_select);
			mSelect.setText("");
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only disabling changes the overlay, using about 75% opaque white to fade unpicked photos
		// once the limit is reached; enabling leaves the overlay as it was, so callers hide it
		// through setChecked(false).
		if (!enabled){
			conver_iv.setVisibility(VISIBLE);
			conver_iv.setBackgroundColor(0xbfffffff);
		}
	}

	public void setImgResID(int resId)
	{
		if (mImageView != null)
		{
			mImageView.setImageResource(resId);
			mImageView.setBackgroundResource(resId);
		}
	}
	public void setOrder(int order)
	{
		// Zero or below clears the badge, which is what the adapter's getOrder returns for a photo
		// that is not picked.
		if(order >0) {
			mSelect.setText(String.valueOf(order));
		}else {
			mSelect.setText("");
		}
	}

	public void setUrl(String url)
	{
		if (mImageView != null)
		{
			mImageView.setBackgroundResource(R.drawable.icon_default_image);
			Glide.with(mImageView.getContext())
			        .load(url)
			        .into(mImageView);
		}
	}

	@Override
	public void toggle()
	{
		setChecked(!this.mCheck);
	}
}
