/*
 * Bottom sheet that manages chat-room muting for one live session. getLiveShuttedUsers loads mute
 * info from the IM room service and only then shows the sheet. It sets the mute-all switch from
 * shutUpAllMember and, when any users are muted, fills the list with a LiveMuteAdapter. Tapping
 * the mute-all row requests the opposite of the switch's current state through chatRoomMuteAll.
 * The switch moves only after the service reports success.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DisplayUtils;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.databinding.DialogLiveMuteManageBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;

public class LiveMuteDialog extends BaseBottomSheetDialog<DialogLiveMuteManageBinding> {

    private BaseActivity activity;
    private String liveNo;
    private LiveBusinessViewModel businessViewModel;

    public LiveMuteDialog(BaseActivity activity, String liveNo, LiveBusinessViewModel businessViewModel) {
        super(activity, R.style.TransparentBaseDialog, Bundle.EMPTY);
        this.activity = activity;
        this.liveNo = liveNo;
        this.businessViewModel = businessViewModel;
        binding.setDialog(this);
        // Caps the muted-user list at 280 dp converted to pixels.
        binding.idRvMute.setMaxRecyclerViewHeight(DisplayUtils.dip2px(activity, 280));
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_mute_manage;
    }

    @Override
    public void init(Context context, Bundle bundle) {
    }

    /**
     * Public and observable so the bound layout can read it. It starts false, and is true only
     * after a non-empty list has been bound.
     */
    public ObservableBoolean isShowMuteList = new ObservableBoolean(false);

    public void onViewClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        // 全员禁言
        if (view.getId() == R.id.id_view_mute) {
            // The switch's current state decides the request: checked means mute-all is on, so the
            // tap asks to lift it. Each call is wrapped so an exception is printed rather than
            // thrown out of the click.
            if (binding.idSwitchMute.isChecked()) {
                try {
                    allowAllUserSendMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    forbidAllUserSendMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取禁言信息
     */
    public void getLiveShuttedUsers() {
        activity.showLoading();
        LiveIMModel.get(businessViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMutedUserList(liveNo, businessViewModel.getChatRoomId(), entity -> {
            LiveIMRoomMuteInfo data = entity.extra;
            if (activity != null) {
                activity.dismissLoading();
                // The sheet is shown only after the request returns, and only while activity is
                // non-null.
                show();
                if (null != data) {
                    // shutUpAllMember equal to 1 turns the switch on. Any other value leaves it
                    // off.
                    binding.idSwitchMute.setChecked(data.shutUpAllMember == 1);
                    if (data.getShuttedUserList().size() > 0) {
                        isShowMuteList.set(true);
                        // A new adapter is built on each load and holds the service's list
                        // directly. Its empty callback hides the list again.
                        binding.idRvMute.setAdapter(new LiveMuteAdapter(activity, liveNo, data.getShuttedUserList(),businessViewModel, () -> isShowMuteList.set(false)));
                    } else {
                        isShowMuteList.set(false);
                    }
                } else {
                    isShowMuteList.set(false);
                }
            }
        });
    }

    private void forbidAllUserSendMsg() {
        // Loading is shown only for a live activity. The callback checks again, because the
        // activity may have finished while the request was pending.
        if (this.activity != null && this.activity.isAlive()) {
            this.activity.showLoading();
        }
        LiveIMModel.get(businessViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteAll(liveNo, businessViewModel.getChatRoomId(),true, entity -> {
            if (this.activity != null && this.activity.isAlive()) {
                if (entity != null && entity.success) {
                    this.activity.dismissLoading();
                    binding.idSwitchMute.setChecked(true);
                } else {
                    // A null or unsuccessful result leaves the switch as it was and shows the
                    // generic failure text.
                    T.s(R.string.operate_failed);
                    this.activity.dismissLoading();
                }
            }
        });
    }

    /**
     * 解除禁言
     */
    private void allowAllUserSendMsg() {
        if (this.activity != null && this.activity.isAlive()) {
            this.activity.showLoading();
        }
        // Same flow as forbidAllUserSendMsg, but false lifts mute-all and success unchecks the
        // switch.
        LiveIMModel.get(businessViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteAll(liveNo, businessViewModel.getChatRoomId(),false, entity -> {
            if (this.activity != null && this.activity.isAlive()) {
                if (entity != null && entity.success) {
                    this.activity.dismissLoading();
                    binding.idSwitchMute.setChecked(false);
                } else {
                    T.s(R.string.operate_failed);
                    this.activity.dismissLoading();
                }
            }
        });
    }
}
