/*
 * Shows a bottom-sheet switch that turns local mirroring on the anchor's push stream on or off.
 * The constructor reads the current mirror flag from the activity's push model and applies it
 * through setViewState before attaching the switch listener. After that, each toggle goes through
 * the same method, which pushes the flag to the model and swaps the hint text, the preview image
 * and the toast.
 */
package com.lorranor.business.live.anchor.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveMirrorBinding;
import com.lorranor.live.sdk.stream.push.LivePushModel;

public class LiveMirrorDialog extends BaseBottomSheetDialog<DialogLiveMirrorBinding> {

    LiveAnchorActivity activity;
    private LivePushModel pushModel;

    /**
     * Forwards each switch change to setViewState. Calling setChecked there with the value the
     * switch already has does not fire this listener again.
     */
    private final CompoundButton.OnCheckedChangeListener switchBtnCheckListener = (buttonView, isChecked) -> {
        setViewState(isChecked);
    };

    public LiveMirrorDialog(@NonNull LiveAnchorActivity activity) {
        super(activity, R.style.TransparentBaseDialog, Bundle.EMPTY);
        this.activity = activity;
        // If the activity has no push view model, pushModel stays null and the listener is never
        // attached, so the switch does nothing.
        if (activity != null && activity.pushViewModel != null) {
            pushModel = activity.pushViewModel.getLivePushModel();
            setViewState(pushModel.isLocalMirror());
            binding.switcher.setOnCheckedChangeListener(switchBtnCheckListener);
        }
    }

    /**
     * Keeps the switch, the push model's mirror flag and the hint in step. Each call, including
     * the first one from the constructor, also shows a toast.
     */
    private void setViewState(boolean isMirror) {
        binding.switcher.setChecked(isMirror);
        pushModel.openMirror(isMirror);
        if (isMirror) {
            binding.textView.setText(SpanHelper.simpleMiddleColorfulText(activity.getResources().getColor(com.lorranor.business.live.R.color.color_FF3679),
                    activity.getString(com.lorranor.business.live.R.string.live_identical), activity.getString(com.lorranor.business.live.R.string.live_open_mirror_hint)));
            binding.imageView.setImageDrawable(activity.getDrawable(R.drawable.live_pic_mirror_back));
            T.s(R.string.live_mirror_turn_on);
        } else {
            binding.textView.setText(SpanHelper.simpleMiddleColorfulText(activity.getResources().getColor(com.lorranor.business.live.R.color.color_FF3679),
                    activity.getString(com.lorranor.business.live.R.string.live_contrary), activity.getString(com.lorranor.business.live.R.string.live_close_mirror_hint)));
            binding.imageView.setImageDrawable(activity.getDrawable(R.drawable.live_pic_mirror_just));
            T.s(R.string.live_mirror_close);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_mirror;
    }

    /**
     * Left empty because all setup is in the constructor, which needs the activity's push model.
     */
    @Override
    public void init(Context context, Bundle savedInstanceState) {

    }
}
