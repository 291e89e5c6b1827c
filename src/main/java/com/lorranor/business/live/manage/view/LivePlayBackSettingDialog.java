/*
 * Bottom dialog that sets who may view a live session's replay. Tapping "only me" or "everyone"
 * stores 20 or 10 and sends it with liveNo through AnchorModel.setPlaybackViewPermission, while
 * the host activity shows loading. Cancel just closes the dialog. After a request, the dialog
 * closes on success and on failure; a failure also shows the server message as a toast.
 */
package com.lorranor.business.live.manage.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLivePlaybackSettingBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 回放设置权限弹框
 */
public class LivePlayBackSettingDialog extends BaseBottomDialog<DialogLivePlaybackSettingBinding> {

    /**
     * The host activity owns the loading indicator, and its isAlive state gates the request
     * callbacks.
     */
    private BaseActivity activity;
    private String       liveNo;
    // 回放查看权限(10所有人 20自己)
    private int          playbackViewPermission;

    public LivePlayBackSettingDialog(BaseActivity activity, String liveNo) {
        super(activity, Bundle.EMPTY);
        this.activity = activity;
        this.liveNo = liveNo;
    }

    @Override
    public void init(Context context, Bundle bundle) {
        // Hands this dialog to the layout's binding so the layout can reach onViewClick.
        binding.setDialog(this);
    }

    public void onViewClick(View view) {
        // Rapid repeat taps are dropped, so one burst sends at most one permission request.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.id_me_txt) {
            //仅我可见
            playbackViewPermission = 20;
            setPlaybackViewPermission();

        } else if (view.getId() == R.id.id_all_txt) {
            //所有人可见
            playbackViewPermission = 10;
            setPlaybackViewPermission();
        } else if (view.getId() == R.id.id_cancel_txt) {
            dismiss();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_playback_setting;
    }

    private void setPlaybackViewPermission() {
        activity.showLoading();
        AnchorModel.setPlaybackViewPermission(liveNo, playbackViewPermission).subscribe(new MXNetObserver<JsonElement>() {
            @Override
            public void onSuccess(@NonNull JsonElement jsonElement) {
                // Skips all UI work if the host activity has gone before the response arrives.
                if (!activity.isAlive()) {
                    return;
                }
                activity.dismissLoading();
                dismiss();
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {
                if (!activity.isAlive()) {
                    return;
                }
                activity.dismissLoading();
                dismiss();
                T.s(exception.getMessage());
            }
        });
    }
}
