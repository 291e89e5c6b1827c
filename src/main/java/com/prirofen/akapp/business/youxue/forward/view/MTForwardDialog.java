/*
 * Bottom-sheet dialog that hands its extras and layout binding to an MTForwardViewModel, which
 * then decides when the sheet shows and when it closes. bindViewModel must run after the binding
 * exists and before the view model needs it. The view model reports 1 to show the sheet and 2 to
 * dismiss it. Dismissing also releases the view model.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity;
import com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel;
import com.prirofen.akapp.databinding.YxMtDialogForwardBinding;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.arch.utils.ToastUtils;

public class MTForwardDialog extends BaseBottomSheetDialog<YxMtDialogForwardBinding> {
    private YXBaseBindingActivity<?> activity;
    @Nullable
    private MTForwardViewModel viewModel;

    public MTForwardDialog(YXBaseBindingActivity<?> activity, Bundle bundle) {
        super(activity, bundle);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // viewModel stays null until bindViewModel runs, so dismissing an unbound dialog skips the
        // release.
        if (viewModel != null) {
            viewModel.release();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.yx_mt_dialog_forward;
    }

    public void bindViewModel() {
        viewModel = new MTForwardViewModel(activity, getExtra(), binding, new ValueCallback<Integer>() {
            @Override
            public void onResult(@NonNull Integer o) {
                // Results that arrive after the activity reports it is not alive are dropped, so
                // neither show nor dismiss runs on a dead window.
                if (!activity.isAlive()) {
                    return;
                }
                // 1 shows the dialog, 2 dismisses it
                if (o == 1) {
                    MTForwardDialog.this.show();
                } else if (o == 2) {
                    MTForwardDialog.this.dismiss();
                }
            }
        });
        binding.setViewModel(viewModel);
        // Copies the button's own text to the clipboard, then shows a short confirmation toast.
        binding.copyText.setOnClickListener(v -> {
            ClipboardUtils.get().setPrimaryClip(binding.copyText.getText());
            ToastUtils.getInstance().showShort("文案已复制");
        });
    }
}
