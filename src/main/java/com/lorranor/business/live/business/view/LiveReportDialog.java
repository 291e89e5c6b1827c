/*
 * Bottom dialog that offers reasons for reporting a live stream. Picking any of the three reasons
 * closes the dialog and shows the report-success toast, while cancel only closes it. The stream id
 * passed in is kept in a field.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveReportBinding;

/**
 * 举报弹窗
 */
public class LiveReportDialog extends BaseBottomDialog<DialogLiveReportBinding> {

    private String liveId;

    public LiveReportDialog(Context context, String liveId) {
        super(context, R.style.TransparentBaseDialog, Bundle.EMPTY);
        this.liveId = liveId;
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {
        // Binding the dialog to the layout is what routes taps to onViewClick.
        binding.setDialog(this);
    }

    public void onViewClick(View v) {
        // Rapid repeat taps are dropped, so one tap cannot show the toast twice.
        if (FastClickJudge.isFastDoubleClick()) return;
        int id = v.getId();
        // All three reason branches behave the same: dismiss first, then the success toast; this
        // method sends no request.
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


    @Override
    public int layoutId() {
        return R.layout.dialog_live_report;
    }
}
