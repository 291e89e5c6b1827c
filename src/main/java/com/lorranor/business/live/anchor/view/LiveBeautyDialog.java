/*
 * Bottom dialog that edits a LiveBeautyEntity in place and applies it at once. Every change goes
 * straight to the push model through setBeautyFilter, with no confirm step. Three style labels set
 * the style to 0, 1 or 2, both in an observable the layout binds to and in the entity. Three seek
 * bars write the beauty, whitening and ruddy levels.
 */
package com.lorranor.business.live.anchor.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ObservableInt;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveBeautyBinding;
import com.lorranor.live.sdk.business.entity.LiveBeautyEntity;
import com.lorranor.live.sdk.stream.push.LivePushModel;

public class LiveBeautyDialog extends BaseBottomDialog<DialogLiveBeautyBinding> {

    /**
     * The layout observes this to highlight the chosen style. It holds 0, 1 or 2, matching
     * liveBeautyEntity.style.
     */
    public ObservableInt beautyStyle;// 美型

    private LivePushModel livePushModel;
    private LiveBeautyEntity liveBeautyEntity;

    public LiveBeautyDialog(Context context, LivePushModel livePushModel, LiveBeautyEntity liveBeautyEntity) {
        super(context, null);
        this.livePushModel = livePushModel;
        this.liveBeautyEntity = liveBeautyEntity;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_beauty;
    }

    @Override
    public void init(Context context, Bundle bundle) {

        // The observable starts at 0 on every init. Tapping the first style right after opening
        // therefore changes nothing until another style has been chosen.
        beautyStyle = new ObservableInt(0);

        binding.setDialog(this);

        seekBarListener();

    }

    public void onViewClick(View view) {

        // Rapid repeat taps are dropped before any style is applied.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.id_txt_smooth) {   // 光滑

            // Re-tapping the selected style skips the update, so the filter is only re-applied
            // when the style actually changes.
            if (beautyStyle.get() != 0) {
                beautyStyle.set(0);
                liveBeautyEntity.style = 0;
                setBeautySave();
            }

        } else if (view.getId() == R.id.id_txt_natural) {    // 自然

            if (beautyStyle.get() != 1) {
                beautyStyle.set(1);
                liveBeautyEntity.style = 1;
                setBeautySave();
            }

        } else if (view.getId() == R.id.id_txt_obscure) {    // 朦胧

            if (beautyStyle.get() != 2) {
                beautyStyle.set(2);
                liveBeautyEntity.style = 2;
                setBeautySave();
            }

        }

    }

    public void seekBarListener() {

        // 美颜，美白，红润调节
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The one shared listener tells the bars apart by identity and stores the raw
                // progress in the matching field. The filter is re-applied on every progress
                // change, whether or not the user caused it.
                if (seekBar == binding.idSbBeauty) {    // 美颜
                    liveBeautyEntity.beautyLevel = i;

                } else if (seekBar == binding.idSbWhitening) {  // 美白
                    liveBeautyEntity.whiteningLevel = i;
                } else if (seekBar == binding.idSbRuddy) {  // 红润
                    liveBeautyEntity.ruddyLevel = i;
                }

                setBeautySave();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        binding.idSbBeauty.setOnSeekBarChangeListener(onSeekBarChangeListener);
        binding.idSbWhitening.setOnSeekBarChangeListener(onSeekBarChangeListener);
        binding.idSbRuddy.setOnSeekBarChangeListener(onSeekBarChangeListener);

    }

    private void setBeautySave() {

        livePushModel.setBeautyFilter(liveBeautyEntity);
    }

}
