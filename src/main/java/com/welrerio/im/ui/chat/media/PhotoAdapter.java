/*
 * Feeds a photo grid with PhotoGridItem cells and tracks which photos the user has picked. When
 * gl_arr is null, cells come from the album's list and show a check badge, a pick-order number and
 * a greyed look once the limit is reached; otherwise they only show the image. Taps on a cell's
 * image or badge go through onItemSelect, which updates the item's select flag, the ordered
 * selectPhotos list and reachMaxSelect, and then the outside listener is told. setMaxSelectCount
 * must be called before picking, since each pick compares against it.
 */
package com.welrerio.im.ui.chat.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrerio.im.ui.chat.media.photo.PhotoAibum;
import com.welrerio.im.ui.chat.media.photo.PhotoGridItem;
import com.welrerio.im.ui.chat.media.photo.PhotoItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter
{
	/**
	 * Fixed list of items; when null, getCount and getItem read the album's list instead, and
	 * getView switches to selection mode.
	 */
	private ArrayList<PhotoItem>	gl_arr;
	private PhotoAibum				aibum;
	private Context					context;
	private boolean					mIsScrolling;
	
	private int						maxSelectCount;
	private boolean reachMaxSelect;
	/**
	 * Picked photos in the order they were tapped; a photo's index here plus one is its badge
	 * number. PhotoItem does not override equals, so indexOf and remove match the very same
	 * object.
	 */
	private ArrayList<PhotoItem> selectPhotos = new ArrayList<PhotoItem>();

	private onItemSelectListener itemSelectListener;
	
	public PhotoAdapter(Context context, PhotoAibum aibum, ArrayList<PhotoItem> gl_arr)
	{
		this.context = context;
		this.aibum = aibum;
		this.gl_arr = gl_arr;
	}

	/**
	 * Returns 0 for a photo not in the list, because indexOf gives -1, and setOrder then clears
	 * the badge text; for example the third pick has index 2, so its order is 3.
	 */
	private int getOrder(PhotoItem photoItem)
	{
		return selectPhotos.indexOf(photoItem) + 1;
	}

	private void updateImage(PhotoGridItem itemView, PhotoItem photoItem)
	{
		if (itemView.mImageView != null)
		{
			Glide.with(itemView.mImageView.getContext())
			        .load(photoItem.getPath())
			        .into(itemView.mImageView);
		}
	}

	public void SetIsScrolling(boolean isScrolling)
	{
		mIsScrolling = isScrolling;
	}

	/**
	 * Appends to the pick order without changing the item's select flag or the limit flag.
	 */
	public void addPhotoItem(PhotoItem item) {
		selectPhotos.add(item);
	}

	@Override
	public int getCount()
	{
		if(gl_arr==null)
			return aibum.getBitList().size();
		return gl_arr.size();
	}

	public ArrayList<PhotoItem> getSelectPhotos() {
		return selectPhotos;
	}

	@Override
	public PhotoItem getItem(int position)
	{
		if(gl_arr==null)
			return aibum.getBitList().get(position);
		return gl_arr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int pos,	
	        View view, ViewGroup viewGroup)
	{
		PhotoGridItem itemView;
		if (view == null)
		{
			itemView = new PhotoGridItem(context);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			itemView.setLayoutParams(params);
		}
		else
		{
			itemView = (PhotoGridItem) view;
		}
		final PhotoItem photoItem = getItem(pos);
		if (photoItem != null)
		{
			// 为项目设置图片
			if(gl_arr==null)
			{
				// 更新选中效果
				updateImage(itemView, photoItem);
				boolean isChecked = photoItem.isSelect();
				// setChecked runs before setEnabled so an unchecked cell's overlay is hidden
				// first, because setEnabled(true) does not hide it by itself.
				itemView.setChecked(isChecked);
				itemView.setOrder(getOrder(photoItem));
				//若选图达到上限，则禁用其他图
				if (!isChecked&&reachMaxSelect){
					itemView.setEnabled(false);
				}else {
					itemView.setEnabled(true);
				}
			}
			else
			{
				updateImage(itemView, photoItem);
			}
			final PhotoGridItem finalItemView = itemView;

			itemView.mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemSelect(pos, photoItem, finalItemView);
					if (itemSelectListener !=null){
						itemSelectListener.onItemSelect(pos, photoItem, finalItemView);
					}
				}
			});

			itemView.mSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemSelect(pos, photoItem, finalItemView);
					if (itemSelectListener !=null){
						itemSelectListener.onItemSelect(pos, photoItem, finalItemView);
					}
				}
			});
		}
		return itemView;
	}

	/**
	 * Removing a pick calls notifyDataSetChanged because later picks move up one place and their
	 * badges must be redrawn, e.g. dropping the first of three turns 2,3 into 1,2; it also
	 * re-enables cells greyed by the limit. Adding is refused while the limit flag is set;
	 * otherwise only the tapped cell is updated in place, and the whole grid is redrawn only when
	 * the count equals maxSelectCount exactly, so other unchecked cells turn disabled. With
	 * maxSelectCount left at 0 that equality is never met.
	 */
	public void onItemSelect(int pos, PhotoItem photoItem, PhotoGridItem itemView){
		if (photoItem.isSelect()) {
			selectPhotos.remove(photoItem);
			photoItem.setSelect(false);
			if (itemView!=null){
				itemView.setChecked(false);
			}

			if (reachMaxSelect){
				reachMaxSelect = false;
			}
			notifyDataSetChanged();
		} else {
			if (reachMaxSelect){
				return;
			}
			photoItem.setSelect(true);
			selectPhotos.add(photoItem);
			if (itemView!=null){
				itemView.setOrder(getOrder(photoItem));
				itemView.setChecked(true);
			}

			if (selectPhotos.size()==maxSelectCount){
				reachMaxSelect =true;
				notifyDataSetChanged();
			}
		}
	}

	public void setData(PhotoAibum aibum)
	{
	    this.aibum = aibum;	    
	    notifyDataSetChanged();
	}

	public void setMaxSelectCount(int maxSelectCount) {
		this.maxSelectCount = maxSelectCount;
	}

	public void setOnItemSelectListener(onItemSelectListener listener){
		this.itemSelectListener = listener;
	}

	/**
	 * Pick callback; onItemSelect fires after the adapter has already updated its own state.
	 */
	public interface onItemSelectListener{
		void onItemSelect(int pos, PhotoItem photoItem, PhotoGridItem itemView);

		void onImgClick(PhotoItem photoItem);
	}
}
