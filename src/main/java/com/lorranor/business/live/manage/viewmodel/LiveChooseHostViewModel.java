/*
 * Checks whether a candidate guest or presenter may be invited to a live room and, if so, hands
 * the choice back to the calling screen. checkInviteHost first rejects a code already present in
 * excludeData without any request. Otherwise it shows loading and calls
 * AnchorModel.checkInviteHost, and the result's type selects the outcome: 0 returns the user at
 * once, 1 shows a not-friend dialog, 2 asks for confirmation, and 3 to 5 show the server's
 * message. Returning means setting RESULT_OK with "userName" and "userCode" extras and finishing
 * the activity, either directly or from the conflict dialog's confirm button. The class holds no
 * state; each call receives the activity.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveInviteCheckResult;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.List;

public class LiveChooseHostViewModel {

    /**
     * 检查嘉宾或讲解员是否符合邀请条件
     * @param baseActivity 当前页面
     * @param excludeData 已经邀请的用户
     * @param liveNo 直播 no
     * @param liveInviteCode 直播邀请码 code
     * @param hostCode 待检查的嘉宾或讲解员 code
     * @param hostUserName 待检查的嘉宾或讲解员名称
     */
    public void checkInviteHost(final BaseActivity baseActivity, List<LiveMangerPersonEntity> excludeData, String liveNo, String liveInviteCode, final String hostCode, final String hostUserName) {
        // A null or no longer alive activity makes the call do nothing: no dialog and no request.
        if (baseActivity == null || !baseActivity.isAlive()) {
            return;
        }
        // Candidates are matched by exact userCode equality. The first match shows the
        // live_add_host_error_txt message and skips the network check.
        if (!AkCollectionUtils.isEmpty(excludeData)) {
            for (LiveMangerPersonEntity entity : excludeData) {
                if (entity.userCode.equals(hostCode)) {
                    showMemberDialog(baseActivity, baseActivity.getString(R.string.live_add_host_error_txt));
                    return;
                }
            }
        }
        // Loading is shown before the request, and each callback dismisses it only while the
        // activity is still usable.
        baseActivity.showLoading();
        AnchorModel.checkInviteHost(liveNo, liveInviteCode, hostCode).subscribe(new MXNetObserver<LiveInviteCheckResult>() {
            @Override
            public void onSuccess(@NonNull LiveInviteCheckResult result) {
                // The result may arrive after the user has left. A dead or finishing activity is
                // then left untouched, including its loading state.
                if (baseActivity.isAlive() && !baseActivity.isFinishing()) {
                    baseActivity.dismissLoading();
                    // A type outside 0 to 5 only dismisses loading and shows nothing.
                    if (result.type == 1) {
                        showNotFriendDialog(baseActivity, hostUserName);
                    } else if (result.type == 0) {
                        Intent intent = new Intent();
                        // These extra keys must match what the screen receiving the result reads.
                        intent.putExtra("userName", hostUserName);
                        intent.putExtra("userCode", hostCode);
                        baseActivity.setResult(Activity.RESULT_OK, intent);
                        baseActivity.finish();
                    } else if (result.type == 2) {
                        showInviteConflictDialog(baseActivity, result.message, hostCode, hostUserName);
                    } else if (result.type == 3 || result.type == 4 || result.type == 5) {
                        showMemberDialog(baseActivity, result.message);
                    }
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException exception) {
                if (baseActivity.isAlive() && !baseActivity.isFinishing()) {
                    baseActivity.dismissLoading();
                    // Failures only show the exception message as a short toast; the user stays on
                    // the screen to retry.
                    T.s(exception.getMessage());
                }
            }
        });
    }

    /**
     * Shows a single-button dialog with the given message, centred, and a button that only
     * dismisses it.
     */
    private void showMemberDialog(BaseActivity baseActivity, String message) {
        if (baseActivity == null || !baseActivity.isAlive()) {
            return;
        }
        BaseAlertDialog dialog = BaseAlertDialog.create(baseActivity);
        dialog.setTitleContent(message)
                .setTitleColor(R.color.color_1A1A1A)
                .setTitleContentGravity(Gravity.CENTER)
                .setPositiveColor(baseActivity.getResources().getColor(R.color.color_1A1A1A))
                .setPositiveTextClick(baseActivity.getResources().getString(R.string.i_know),
                        v -> {
                    dialog.dismiss();
                })
                .show();
    }
    /**
     * The cancel button has no listener. The confirm button returns the same result as type 0,
     * letting the user proceed despite the conflict message.
     */
    private void showInviteConflictDialog(BaseActivity baseActivity, String message, final String hostCode, final String hostUserName) {
        if (baseActivity == null || !baseActivity.isAlive()) {
            return;
        }
        BaseAlertDialog dialog = BaseAlertDialog.create(baseActivity);
        dialog.setTitleContent(message)
                .setTitleColor(R.color.color_1A1A1A)
                .setNegativeTextClick(baseActivity.getResources().getString(R.string.cancel), null)
                .setNegativeColor(ContextCompat.getColor(baseActivity, R.color.color_808080))
                .setPositiveTextClick(baseActivity.getResources().getString(R.string.sure),
                        v -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("userName", hostUserName);
                    intent.putExtra("userCode", hostCode);
                    baseActivity.setResult(Activity.RESULT_OK, intent);
                    baseActivity.finish();
                })
                .setPositiveColor(ContextCompat.getColor(baseActivity, R.color.color_00B377))
                .show();
    }

    /**
     * The candidate's name is formatted into the live_invite_host_fail string. The only button
     * dismisses the dialog, and the screen stays open.
     */
    private void showNotFriendDialog(BaseActivity baseActivity, final String hostUserName) {
        if (baseActivity == null || !baseActivity.isAlive()) {
            return;
        }
        BaseAlertDialog dialog = BaseAlertDialog.create(baseActivity);
        dialog.setTitleContent(baseActivity.getResources().getString(R.string.live_invite_host_fail, hostUserName))
                .setTitleColor(R.color.color_1A1A1A)
                .setPositiveTextClick(baseActivity.getResources().getString(R.string.i_know),
                        v -> {
                    dialog.dismiss();
                })
                .show();
    }
}
