/*
 * Bottom report dialog. Each of the three category taps closes it and shows the same success
 * toast, while cancel only closes it. The code shown here sends no request.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveReportBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;

/**
 * 举报弹窗
 */
public class LiveReportDialog extends BaseBottomDialog<LiveDialogLiveReportBinding> {
	@Override
	public void init(Context context, Bundle bundle) {
		// Binds the dialog so the layout's click handlers reach onViewClick.
		binding.setDialog(this);
	}

	@Override
	public int layoutId() {
		return R.layout.live_dialog_live_report;
	}

	public void onViewClick(View v) {
		// Repeated taps within the fast-click window are dropped, so the toast is shown only once.
		if (FastClickJudge.isFastDoubleClick()) {
			return;
		}

		int id = v.getId();
		if (id == R.id.id_txt_pornographic) {
			dismiss();
			T.s(R.string.live_report_success);
		} else if (id == R.id.id_txt_advertisement) {
			dismiss();
			T.s(R.string.live_report_success);
		} else if (id == R.id.id_txt_superstition) {
			dismiss();
			T.s(R.string.live_report_success);
		} else if (id == R.id.id_txt_cancel) {
			dismiss();
		}
	}

	protected LiveReportDialog() {
		super(null, null);
	}
}
