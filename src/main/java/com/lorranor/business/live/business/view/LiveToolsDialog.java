/*
 * Bottom sheet of anchor tools: beauty, camera switch, notice, muting and mirroring, with each tap
 * routed by view id. Camera actions reach the push model only when the host is a
 * LiveAnchorActivity that has a push view model, while notice and mute go through the business
 * view model. The beauty, mute and mirror dialogs are created on first use and reused on later
 * taps. refreshMute lets outside code reload the muted-user list while that dialog is open.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.anchor.view.LiveBeautyV2Dialog;
import com.lorranor.business.live.anchor.view.LiveMirrorDialog;
import com.lorranor.business.live.anchor.viewmodel.LivePushViewModel;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.databinding.DialogLiveAnchorToolBinding;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 直播间-主播工具栏
 */
public class LiveToolsDialog extends BaseBottomSheetDialog<DialogLiveAnchorToolBinding> {

    //是否是主播
    public boolean isCreate;
    private BaseActivity activity;
    private String liveNo;
    private LiveBeautyV2Dialog beautyDialog;
    private boolean isAllMute;
    private LiveMuteDialog muteDialog;
    private LiveBusinessViewModel businessViewModel;
    private LiveMirrorDialog liveMirrorDialog;

    public LiveToolsDialog(BaseActivity activity, boolean isCreate, String liveNo, boolean isAllMute, LiveBusinessViewModel businessViewModel) {
        super(activity, R.style.TransparentBaseDialog, Bundle.EMPTY);
        this.activity = activity;
        this.isCreate = isCreate;
        this.liveNo = liveNo;
        this.isAllMute = isAllMute;
        this.businessViewModel = businessViewModel;
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {
        binding.setDialog(this);
    }

    public void onViewClick(View v) {
        // A general throttle applies to every tap; mirror adds its own tagged throttle below.
        if (FastClickJudge.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.id_txt_beauty) {
            // 美颜
            if (activity instanceof LiveAnchorActivity) {
                LivePushViewModel pushViewModel = ((LiveAnchorActivity) activity).pushViewModel;
                if (pushViewModel != null) {
                    // Created once and bound to the push model present at that moment.
                    if (beautyDialog == null) {
                        beautyDialog = new LiveBeautyV2Dialog(activity, pushViewModel.getLivePushModel());
                    }
                    beautyDialog.show();
                }
            }
            // The sheet is dismissed whether or not the beauty dialog could be opened.
            dismiss();
        } else if (id == R.id.id_txt_rotate) {
            // 切换摄像头
            dismiss();
            // The sheet is already closed before the camera switch; a host without a push view
            // model just gets the dismiss.
            if (activity instanceof LiveAnchorActivity) {
                LivePushViewModel pushViewModel = ((LiveAnchorActivity) activity).pushViewModel;
                if (pushViewModel != null) {
                    pushViewModel.getLivePushModel().switchCamera();
                }
            }
        } else if (id == R.id.id_txt_notice) {
            // 公告
            dismiss();
            // There is no null check, so businessViewModel and its IM view model must be set.
            businessViewModel.liveIMViewModel.openLiveNoticeInput();
        } else if (id == R.id.id_txt_mute) {
            // 禁言
            if (muteDialog == null) {
                // Created once with this stream's number and the business view model, then reused
                // by later taps and by refreshMute.
                muteDialog = new LiveMuteDialog(activity, liveNo, businessViewModel);
            }
            try {
                // Exceptions from the fetch are only printed, and the sheet closes either way.
                muteDialog.getLiveShuttedUsers();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (id == R.id.id_txt_mirror) {
            // 镜像
            if (FastClickJudge.isFastDoubleClick(1000, "mirror")) {
                return;
            }
            if (activity instanceof LiveAnchorActivity && ((LiveAnchorActivity) activity).pushViewModel != null) {
                // Mirroring is offered only for the front camera; with the rear camera a toast
                // explains that the setting is not available.
                if (((LiveAnchorActivity) activity).pushViewModel.getLivePushModel().isFrontCamera()) {
                    if (liveMirrorDialog == null) {
                        liveMirrorDialog = new LiveMirrorDialog((LiveAnchorActivity) activity);
                    }
                    liveMirrorDialog.show();
                } else {
                    T.s(R.string.live_rear_camera_no_setting);
                }
                // The sheet closes only inside this branch, so for any other host the tap does
                // nothing and the sheet stays open.
                dismiss();
            }
        }
    }

    public void refreshMute(String userCode) {
        if (muteDialog != null && muteDialog.isShowing()) {
            // userCode must not be null. A change for the current user as returned by
            // MXAnchor.userId() causes no reload; other users' changes reload the list only while
            // the mute dialog exists and is showing.
            if (!userCode.equals(MXAnchor.userId())) {
                try {
                    muteDialog.getLiveShuttedUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_anchor_tool;
    }
}
