/*
 * Backs a grid of photo slots, where each entry in the photos list is a path or URL and an empty
 * string marks a slot with no picture. Filled slots load their image, show a delete button that
 * reports the slot position to the delete listener, and open a full-screen pager on tap. Empty
 * slots hand taps to the click listener given at construction. updatePhotos swaps in a new list
 * and redraws the grid.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.bridalix.arch.imageloader.MXImageLoader;

import java.util.ArrayList;

public class SendDynamicPicAdapter extends BaseAdapter {
	public ArrayList<String> photos = new ArrayList<String>();

	private Context context;
	private IDeleteListener deleteListener;
	private View.OnClickListener clickListener;
	
	public SendDynamicPicAdapter(Context context, ArrayList<String> photos,
	                             View.OnClickListener clickListener, IDeleteListener listener) {
		this.photos = photos;
		this.context = context;
		this.deleteListener = listener;
		this.clickListener = clickListener;
	}

	public void updatePhotos(ArrayList<String> photos) {
		// The list is kept by reference, so later changes the caller makes to it show up on the
		// next redraw.
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if(photos == null) {
			return 0;
		}
		return photos.size();
	}

	public Object getItem(int arg0) {
		if (photos == null) return 0;
		return photos.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		DynamicPicViewHolder holder;
		// Views are recycled through a holder kept in the view's tag, so visibility and listeners
		// are reset on every call rather than assumed.
		if (convertView == null) {
			holder = new DynamicPicViewHolder();
			convertView = View.inflate(context, R.layout.item_send_dynamic_img, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.send_img);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.del_img);
			convertView.setTag(holder);
		} else {
			holder = (DynamicPicViewHolder) convertView.getTag();
		}

		holder.deleteView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(photos.get(position))) {
			MXImageLoader.with(context).load(photos.get(position)).dontAnimate(true)
					.centerCrop().into(holder.picView);
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.picView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					ArrayList<String> imageUrls = new ArrayList<String>();
					// Empty slots are left out of the pager list. The pager opens at the tapped
					// photo.
					int current = 0;
					// Example: for photos a, empty, b with the third slot tapped, the pager list
					// is a, b and current ends at index 1.
					for (int i = 0, size = photos.size(); i < size; i++) {
						if (!photos.get(i).equals(""))
							imageUrls.add(photos.get(i));
						if (i == position) current = imageUrls.size() - 1;
					}

					Bundle bundle = new Bundle();
					bundle.putString("content", photos.get(position));
					bundle.putStringArrayList("imgList", imageUrls);
					bundle.putStringArrayList("imgListSmall", imageUrls);
					ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(0, 0);
					ImagePagerActivity.startImagePagerActivity(context, imageUrls, current, imageSize);
				}
			});

			holder.deleteView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					// The position captured at bind time is passed on, and removing the entry is
					// left to the listener.
					deleteListener.onDelete(position);
				}
			});
		} else {
			holder.deleteView.setVisibility(View.GONE);
			// Empty slots take the shared click listener, which replaces any photo-opening
			// listener left on a recycled view.
			holder.picView.setOnClickListener(clickListener);
		}

		return convertView;
	}

	private class DynamicPicViewHolder {
		private ImageView picView;
		private ImageView deleteView;
	}
	
	public interface IDeleteListener {
		void onDelete(int pos);
	}
}
