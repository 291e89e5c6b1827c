/*
 * Bottom dialog that lets the anchor pick a stream push quality. On show it maps the current
 * quality label held by the business view model to a local option index that the layout binds to.
 * A tap on an option that differs from the current one is turned into a push level and applied
 * through the anchor activity's push model, and the dialog closes after any tap. The local index
 * (4, 2, 1, 0) and the push level passed on (7, 3, 2, 1) are separate scales, and onClick maps one
 * to the other.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.databinding.DialogLiveQualityBinding;
import com.lorranor.foundation.base.BaseActivity;

public class LivePushQualityDialog extends BaseBottomDialog<DialogLiveQualityBinding> {

    // Selected option: 4 ultra, 2 super high, 1 high, 0 standard
    public ObservableInt quality = new ObservableInt(4);
    private BaseActivity activity;
    private LiveBusinessViewModel viewModel;
    private String liveNo;

    public LivePushQualityDialog(BaseActivity activity, LiveBusinessViewModel viewModel, String liveNo) {
        super(activity, R.style.TransparentBaseDialog, Bundle.EMPTY);
        this.activity = activity;
        this.viewModel = viewModel;
        this.liveNo = liveNo;
        // The layout binds to this dialog, so taps reach onClick and the quality field drives
        // which option looks selected.
        binding.setDialog(this);
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void show() {
        super.show();
        // The selection is rebuilt from the label each time the dialog opens; a label that matches
        // none of the four strings leaves the previous index in place, which starts at 4.
        String q = viewModel.quality.get();
        if (TextUtils.equals(q, activity.getResources().getString(R.string.live_quality_super_high))) {
            quality.set(2);
        } else if (TextUtils.equals(q, activity.getResources().getString(R.string.live_quality_high))) {
            quality.set(1);
        } else if (TextUtils.equals(q, activity.getResources().getString(R.string.live_quality_standard))) {
            quality.set(0);
        } else if (TextUtils.equals(q, activity.getResources().getString(R.string.live_quality_ultra))) {
            quality.set(4);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_quality;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_quality_ultra) {
            // Example: with index 2 selected, tapping ultra calls switchQuality(7, ultra label),
            // while tapping super high is skipped because the index already equals 2.
            if (quality.get() != 4) {
                switchQuality(7, R.string.live_quality_ultra);
            }
        } else if (id == R.id.tv_quality_high) {
            if (quality.get() != 2) {
                switchQuality(3, R.string.live_quality_super_high);
            }
        } else if (id == R.id.tv_quality_mid) {
            if (quality.get() != 1) {
                switchQuality(2, R.string.live_quality_high);
            }
        } else if (id == R.id.tv_quality_low) {
            if (quality.get() != 0) {
                switchQuality(1, R.string.live_quality_standard);
            }
        }
        // Dismiss runs for every id, including unknown ones and a tap on the option already
        // selected.
        dismiss();
    }

    // qualityType is the push quality level passed to the push model
    private void switchQuality(int qualityType, int qualityTitle) {
        // Only the four levels that onClick sends are accepted; any other value returns before the
        // push model is touched.
        if (qualityType != 7 &&
                qualityType != 3 &&
                qualityType != 2 &&
                qualityType != 1) {
            return;
        }

        // This has an effect only when the host is the anchor activity. The push model is switched
        // first, then the speed monitor is reset, then the label is stored; if a call throws, the
        // later steps are skipped and the exception is only printed. The local index is not set
        // here and is recomputed from the stored label on the next show.
        if (activity instanceof LiveAnchorActivity) {
            String qualityS = activity.getResources().getString(qualityTitle);
            try {
                ((LiveAnchorActivity) activity).pushViewModel.getLivePushModel().changeLiveQuality(qualityType);
                ((LiveAnchorActivity) activity).getNetSpeedMonitor().resetByQualityChange();
                ((LiveAnchorActivity) activity).businessViewModel.quality.set(qualityS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
