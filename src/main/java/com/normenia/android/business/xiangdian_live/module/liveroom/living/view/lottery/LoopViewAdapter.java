/*
 * Adapts lottery entrance entries to pages of a looping pager. For each entry it inflates the item
 * layout and sets the image background from the entry's status: 5 means won, 3 means joined, 4
 * means not joined. Any other status keeps the layout's own background.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.lorranor.live.sdk.business.entity.LiveLotteryEntranceItemEntity;

import java.util.List;

public class LoopViewAdapter extends BaseLoopAdapter<LiveLotteryEntranceItemEntity> {

	private Context context;

	public LoopViewAdapter(Context context, List<LiveLotteryEntranceItemEntity> datas, ViewPager mViewPager) {
		super(context, datas, mViewPager);
		this.context = context;
	}

	@Override
	public View instantiateItemView(LiveLotteryEntranceItemEntity entity, int position) {
		// Inflating with no parent means the root's layout_ attributes are not applied when the
		// view is inflated.
		ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.live_lottery_entrance_item, null);

		ImageView img = itemLayout.findViewById(R.id.img);

		setImgBg(entity, img);

		return itemLayout;
	}

	private void setImgBg(LiveLotteryEntranceItemEntity entity, ImageView img) {
		// A null entity or a missing image view leaves the item as inflated.
		if(entity == null || img == null) {
			return;
		}

		//根据status，设置对应显示背景
		switch (entity.status) {
			case 5:
				//中奖
				img.setBackgroundResource(R.drawable.live_ic_lottery_entrance_win);
				break;
			case 3:
				//已参与
				img.setBackgroundResource(R.drawable.live_ic_lottery_entrance_joined);
				break;
			case 4:
				//未参加
				img.setBackgroundResource(R.drawable.live_ic_lottery_entrance_not_join);
				break;
		}
	}
}
