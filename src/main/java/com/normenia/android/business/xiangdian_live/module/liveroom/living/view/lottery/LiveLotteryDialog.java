/*
 * Shows a lottery's details in a fixed-width dialog that the back key and outside taps cannot
 * close. The caller sets data, liveData, activity and curStatus before show(), because show()
 * binds data and then calls updateViewByStatus, which reads all four. curStatus picks a content
 * view-model: 1 for waiting before the draw, 2 for announced. That view-model's view replaces
 * whatever sits in flContent. The header drawable and the reward-count title follow the same
 * status. Only the close image, through onViewClick, dismisses the dialog.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.BaseLiveLotteryStatusVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;

public class LiveLotteryDialog extends AppCompatDialog {

	/**
	 * 根布局
	 */
	private View rootView;

	public LiveDialogLotteryDetailBinding dialogBinding;

	/**
	 * 数据
	 */
	private LiveLotteryDetailEntity data;

	/**
	 * 直播间数据
	 */
	private LiveDetailEntity liveData;

	/**
	 * 当前dialog source activity
	 */
	private Activity activity;

	/**
	 * This is the view-model whose view currently fills flContent. Before a new one is generated,
	 * the old one gets onDismiss and is dropped.
	 */
	private BaseLiveLotteryStatusVM<? extends ViewDataBinding> curContentVM;

	/**
	 * 当前状态status：1 开奖前等待，2 已开奖
	 */
	private int curStatus;

	/**
	 * The header image is published through an ObservableField, so observers bound to it are
	 * notified on each set in updateHeaderImg.
	 */
	public ObservableField<Drawable> headerImgDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(rootView);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Window window = getWindow();
		if(window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// The width is 287dp converted to pixels for the screen density. The height keeps
			// whatever the window attributes already hold.
			layoutParams.width = ScreenUtil.dp2Px(getContext(), 287);
			window.setAttributes(layoutParams);
			// A transparent window background leaves only the layout's own shapes visible.
			window.setBackgroundDrawableResource(R.color.transparent);
		}

		// With both of these off, only the close path in onViewClick can close the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void show() {
		super.show();

		// The entity is bound before the status view is built, so layout expressions already read
		// the current data.
		dialogBinding.setData(data);

		updateViewByStatus(curStatus);
	}

	/**
	 * 更新显示状态
	 * @param status 1 开奖前等待，2 已开奖
	 */
	private void updateViewByStatus(int status) {
		// The status is stored first because updateHeaderImg and generateStatusVM read curStatus,
		// not this parameter.
		curStatus = status;

		updateHeaderImg();

		if(curContentVM != null) {
			curContentVM.onDismiss();
			curContentVM = null;
		}
		curContentVM = generateStatusVM();
		if(curContentVM != null) {
			// Clearing first keeps exactly one status view in the container. For a status other
			// than 1 or 2, no view-model is made and the container keeps its previous views.
			dialogBinding.flContent.removeAllViews();
			dialogBinding.flContent.addView(curContentVM.getContentView());
			curContentVM.updateView(data);

			refreshTopAreaByStatus(curContentVM);
		}
	}

	/**
	 * 刷新弹窗顶部区域内容
	 */
	private void refreshTopAreaByStatus(BaseLiveLotteryStatusVM statusVM) {
		// A null view-model leaves the reward-count views as they were.
		if(statusVM == null) {
			return;
		}

		//开奖状态，不显示header内容
		if(statusVM instanceof LiveLotteryAnnouncedVM) {
			dialogBinding.tvRewardCountTitle.setVisibility(View.GONE);
			dialogBinding.tvRewardCountDesc.setVisibility(View.GONE);
		} else {
			dialogBinding.tvRewardCountTitle.setVisibility(View.VISIBLE);
			dialogBinding.tvRewardCountDesc.setVisibility(View.VISIBLE);
		}
	}

	public void onViewClick(View v) {
		// A second tap arriving too soon after the first is ignored.
		if(FastClickJudge.isFastDoubleClick()) {
			return;
		}

		int clickViewId = v.getId();
		if(clickViewId == R.id.id_img_close) {
			dismiss();
		}
	}

	/**
	 * 更新dialog头部图片
	 */
	private void updateHeaderImg() {
		// Status 2 with null data, or any status other than 1 or 2, leaves the header unchanged.
		// For example, status 2 with hasJoin true and the user absent from the reward list shows
		// the not-win header.
		switch (curStatus) {
			case 1:
				headerImgDrawable.set(activity.getResources().getDrawable(R.drawable.live_ic_lottery_dialog_header_join));
				break;
			case 2:
				if(data != null) {
					if(data.hasJoin) {
						if(data._isMeInRewardList()) {
							//已中奖
							headerImgDrawable.set(activity.getResources().getDrawable(R.drawable.live_ic_lottery_dialog_header_win));
						} else {
							//未中奖
							headerImgDrawable.set(activity.getResources().getDrawable(R.drawable.live_ic_lottery_dialog_header_not_win));

						}
					} else {
						//没有参加抽奖
						headerImgDrawable.set(activity.getResources().getDrawable(R.drawable.live_ic_lottery_dialog_header_not_join));
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 根据状态生成对应内容VM
	 */
	private BaseLiveLotteryStatusVM<? extends ViewDataBinding> generateStatusVM() {
		switch (curStatus) {
			//开奖前等待，显示参与
			case 1:
				// Only the waiting view-model receives this dialog as an argument.
				return new LiveLotteryNotAnnounceVM(activity, data, liveData, this);
			case 2:
				return new LiveLotteryAnnouncedVM(activity, data, liveData);
			default:
				return null;
		}
	}

	protected LiveLotteryDialog() {
		super(null);
	}

}
