/*
 * Shows a centered dialog that lets the current broadcaster mute or unmute the sender of one chat
 * message. Callers use create, then setEntity, then show. show sets a role-based flag, then asks
 * the room service whether the sender is muted. Only a successful answer builds the dialog in
 * initDialog, and its button then calls chatRoomMuteUser with true or false. The dialog field is
 * shared by show, dismiss, initDialog and the dismiss listener, so at most one dialog from this
 * object is open at a time.
 */
package com.lorranor.business.live.business.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.DisplayUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveUserMuteBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity;

/**
 * 主播端禁言弹窗
 */
public class LiveUserMuteDialog {
    /**
     * Public and observable; show sets it from the viewer's role, but initDialog drives the button
     * label and action from the query result passed in as a parameter of the same name.
     */
    public ObservableBoolean isSHowMute = new ObservableBoolean(true);
    private BaseActivity activity;
    private LiveChatMessageEntity entity;
    public Dialog dialog;
    public LiveDetailEntity liveData;

    private LiveUserMuteDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public static LiveUserMuteDialog create(BaseActivity activity) {
        return new LiveUserMuteDialog(activity);
    }

    /**
     * Both arguments must be non-null before show, which reads liveData and entity without null
     * checks.
     */
    public LiveUserMuteDialog setEntity(LiveChatMessageEntity entity, LiveDetailEntity liveData) {
        this.entity = entity;
        this.liveData = liveData;
        return this;
    }

    public void show() {
        // Closes any dialog left open by an earlier show, so two never stack.
        if (dialog != null) {
            dismiss();
        }
        // The creator always gets true. An anchor or manager gets true only when the sender's role
        // equals 40. Any other viewer leaves the previous value in place.
        if (liveData._isCreator(MXAnchor.userId())) {
            //创播
            isSHowMute.set(true);
        } else if (liveData._isAnchor(MXAnchor.userId()) || liveData._isManager(MXAnchor.userId())) {
            isSHowMute.set(entity.senderRealLiveUserRole == 40);
        }
        // Nothing appears until the mute-state query answers, so the dialog opens asynchronously.
        queryLiveRoomUserInfo();
    }

    /**
     * Works when nothing is shown, and always clears the reference so the next show builds a fresh
     * dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * When the parameter is true, both the label and the click unmute the sender; when false, both
     * mute.
     */
    private void initDialog(boolean isSHowMute) {
        if (dialog != null) {
            dismiss();
        }
        dialog = new AppCompatDialog(activity, R.style.ui_pop_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_live_user_mute, null);
        DialogLiveUserMuteBinding binding = DataBindingUtil.bind(view);
        binding.idImgClose.setOnClickListener(v -> dismiss());
        binding.idTxtMute.setText(Ctx.get().getString(isSHowMute ? R.string.live_un_forbidden_talk : R.string.live_menber_center_stop_speak));
        binding.idTxtMute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (isSHowMute) {
                    batchAllowUserSendMsg();
                } else {
                    batchForbidUserSendMsg();
                }
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is fixed at 256 dp, converted to pixels for this activity.
            int screenWidth = DisplayUtils.dip2px(activity, 256.0F);
            params.width = screenWidth;
            window.setWindowAnimations(R.style.FdtBaseAlertDialog);
            window.setAttributes(params);
        }

        binding.setData(entity);
        binding.setDialog(this);

        // Back press and outside taps cannot close it; only the close icon, a successful mute
        // change or dismiss do.
        dialog.setCancelable(false);
        // Clears the field only if it still points at this dialog, so a late dismiss of an older
        // dialog cannot drop a newer one.
        dialog.setOnDismissListener(di -> {
            if (dialog == di) {
                dialog = null;
            }
        });
        dialog.show();
    }

    private void queryLiveRoomUserInfo() {
        // On failure no dialog is built and res.message goes to T.s, provided an activity is set.
        LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomUserIsMute(entity.sender, liveData.liveNo, liveData.groupId, res -> {
            if (res.success) {
                // Drops the result when the activity is finishing or destroyed, so no dialog is
                // attached to a screen that is going away.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                boolean isShow = res.extra;
                initDialog(isShow);
            } else {
                if (activity != null) {
                    T.s(res.message);
                }
            }
        });
    }

    // 主播做组播用户禁言
    private void batchForbidUserSendMsg() {
        // The loading indicator is hidden in the callback whatever the outcome. The dialog closes
        // only on success, so a failed change leaves it open for another tap.
        activity.showLoading();
        LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomMuteUser(entity.sender, liveData.liveNo, liveData.groupId, true, new ValueCallback<LiveIMOptionResultEntity>() {
            @Override
            public void onResult(LiveIMOptionResultEntity value) {
                if (activity != null) {
                    activity.dismissLoading();
                }
                if (value.success) {
                    dismiss();
                } else {
                    T.s(value.message);
                }
            }
        });
    }

    //解除组播用户禁言
    private void batchAllowUserSendMsg() {
        activity.showLoading();
        // Same flow as batchForbidUserSendMsg, but passes false to lift the mute.
        LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomMuteUser(entity.sender, liveData.liveNo, liveData.groupId, false, new ValueCallback<LiveIMOptionResultEntity>() {
            @Override
            public void onResult(LiveIMOptionResultEntity value) {
                if (activity != null) {
                    activity.dismissLoading();
                }
                if (value.success) {
                    dismiss();
                } else {
                    T.s(value.message);
                }
            }
        });
    }
}
