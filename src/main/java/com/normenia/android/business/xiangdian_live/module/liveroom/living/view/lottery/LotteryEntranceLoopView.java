/*
 * Shows lottery entrance cards in a looping ViewPager with a row of indicator dots. initRealView
 * creates the pager and the dots container, and initAdapter hands the data to LoopViewAdapter.
 * initDots builds one dot per item. On each page selection, the raw pager position is reduced
 * modulo the data size to an item index. That index moves the enabled dot, fires the base loop
 * callbacks at the first and last items, and is reported to the item-select listener. initDots and
 * the page listener do nothing to dots until dotsView exists.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopView;
import com.lorranor.live.sdk.business.entity.LiveLotteryEntranceItemEntity;

public class LotteryEntranceLoopView extends BaseLoopView<LiveLotteryEntranceItemEntity> {
	/**
	 * item选中listener
	 */
	private OnItemSelectListener itemSelectListener;

	/**
	 * The listener is optional; while it is null, selections are not reported.
	 */
	public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
	}

	public LotteryEntranceLoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initRealView() {
		addView(createDefaultView());
	}

	private View createDefaultView() {
		// The pager and the dot container below are added straight to this view. The
		// RelativeLayout returned here has no children and is added after them.
		RelativeLayout view = new RelativeLayout(getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mViewPager = new ViewPager(getContext());
		// The id has to be set here, because the dot container's ALIGN_BOTTOM rule refers to the
		// pager by this id.
		mViewPager.setId(R.id.loop_view_pager);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(mViewPager, params1);

		RelativeLayout itemParent = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams paramChildItem = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These rules place the dot container centered horizontally, with its bottom edge on the
		// pager's bottom.
		paramChildItem.addRule(RelativeLayout.ALIGN_BOTTOM, mViewPager.getId());
		paramChildItem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		itemParent.setGravity(Gravity.CENTER_VERTICAL);
		addView(itemParent, paramChildItem);

		dotsView = new LinearLayout(getContext());
		dotsView.setId(R.id.loop_view_dots);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dotsView.setOrientation(LinearLayout.HORIZONTAL);
		dotsView.setGravity(Gravity.CENTER);
		params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		itemParent.addView(dotsView, params2);

		return view;
	}

	@Override
	protected BaseLoopAdapter initAdapter() {
		return new LoopViewAdapter(getContext(), mLoopData, mViewPager);
	}

	@Override
	protected void initDots(int loopSize) {
		if(dotsView == null) {
			return;
		}
		// Old dots are removed so that a rebuilt list does not stack new dots after stale ones.
		dotsView.removeAllViews();

		// A single item shows no dots. A size of 0 also adds none, because the loop never runs.
		if(loopSize == 1) {
			return;
		}

		for (int i = 0; i < loopSize; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setBackgroundResource(mDotSelector);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Every dot except the last gets mDotMargin on its right. With 3 dots, only dots 0 and
			// 1 get a margin, so the row has no trailing gap.
			layoutParams.setMargins(0, 0, i != loopSize-1 ? (int)mDotMargin : 0, 0);
			// The enabled state marks the current dot. Dot 0 starts enabled to match the first
			// page.
			if (i == 0) {
				imageView.setEnabled(true);
			} else {
				imageView.setEnabled(false);
			}

			dotsView.addView(imageView, layoutParams);
		}
	}

	@Override
	protected void setOnPageChangeListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 设置当前页的圆点选中
				int newPosition = position % mLoopData.size();

				// A currentPosition of -1 means no earlier dot to turn off. The getChildAt null
				// checks cover the single-item case, where no dots exist.
				if(dotsView != null && currentPosition != -1 && dotsView.getChildAt(currentPosition) != null) {
					dotsView.getChildAt(currentPosition).setEnabled(false);
				}
				if(dotsView != null && dotsView.getChildAt(newPosition) != null) {
					dotsView.getChildAt(newPosition).setEnabled(true);
				}

				currentPosition = newPosition;

				// 回调监听，在合适时机切换
				if (mOnLoopListener != null) {
					// Index 0 fires onLoopToStart and the last index fires onLoopToEnd, both with
					// the raw pager position. With one item, only onLoopToStart fires.
					if (newPosition == 0) {
						mOnLoopListener.onLoopToStart(position);
					} else if (newPosition == mLoopData.size() - 1) {
						mOnLoopListener.onLoopToEnd(position);
					}
				}

				if(itemSelectListener != null) {
					// The listener receives the data item and its index, not the raw pager
					// position.
					itemSelectListener.onItemSelected(mLoopData.get(newPosition), newPosition);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * This is the callback that LotteryEntranceLoopView calls after each page selection once the
	 * dots are updated.
	 */
	public interface OnItemSelectListener {
		/**
		 * item选中
		 */
		void onItemSelected(LiveLotteryEntranceItemEntity selectItem, int selectPosition);
	}
}
