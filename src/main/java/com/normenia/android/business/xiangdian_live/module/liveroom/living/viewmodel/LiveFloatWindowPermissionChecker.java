/*
 * Process-wide singleton that checks or requests the overlay ("floating window") permission for
 * live and replay rooms. When the permission is granted and a jump is wanted, it posts a delayed
 * job that shows the live floating window. `checkPermissionWhenJump` goes straight to
 * `doAfterPermissionCheck` if the permission is already held. Otherwise it shows a dialog whose
 * positive button calls `requestPermission`, and the result callback for request code 10 feeds the
 * same `doAfterPermissionCheck`. Two fields are shared across calls: the pending
 * `showFloatWindowJob`, and `isFromPermissionCheckPage`, which makes the next
 * `removeShowFloatWindowJob` call leave that job in place once. `ActionListener.doAction` runs
 * every time `doAfterPermissionCheck` runs, whatever the grant result.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveBaseAlertDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.FloatPermissionDialogConfig;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;

public class LiveFloatWindowPermissionChecker {

    /**
     * `volatile` makes double-checked locking publish a fully constructed instance to other
     * threads.
     */
    private static volatile LiveFloatWindowPermissionChecker instance;
    private static final Object LOCK = new Object();

    /**
     * The job posted on the activity's main handler to show the floating window. It is null when
     * nothing is pending.
     */
    private Runnable showFloatWindowJob;
    /**
     * True only when the settings or permission result granted access for a jump. It is cleared by
     * the next `removeShowFloatWindowJob` call.
     */
    private boolean isFromPermissionCheckPage;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static LiveFloatWindowPermissionChecker getInstance() {
        if(null == instance) {
            synchronized (LOCK) {
                if(null == instance) {
                    instance = new LiveFloatWindowPermissionChecker();
                }
            }
        }
        return instance;
    }

    private LiveFloatWindowPermissionChecker() {
    }


    /**
     * 去掉开启浮窗的切后台任务；刚从权限设置页返回时不去掉
     */
    public void removeShowFloatWindowJob(BaseBindingActivity<?> activity) {
        if (showFloatWindowJob == null) {
            return;
        }

        // The first call after such a result keeps the job and only clears the flag. A later call
        // cancels the job.
        if (isFromPermissionCheckPage) {
            isFromPermissionCheckPage = false;
            return;
        }

        // If the activity is no longer alive, nothing is removed and the reference stays set.
        if (activity != null && activity.isAlive()) {
            activity.getMainHandler().removeCallbacks(showFloatWindowJob);
            showFloatWindowJob = null;
        }
    }


    /**
     * 显示请求浮窗权限的弹窗
     */
    public void showRequestPermissionDialog(FragmentActivity activity, FloatPermissionDialogConfig config, Runnable positiveAction, Runnable negativeAction) {
        if(null == activity || activity.isDestroyed()) {
            return;
        }

        // A null config falls back to default title, content, button texts and colors from
        // resources.
        if(null == config) {
            config = new FloatPermissionDialogConfig.Builder()
                    .setTitle(activity.getResources().getString(R.string.live_float_window_permission_alert_title))
                    .setContent(activity.getResources().getString(R.string.live_float_window_permission_alert_content))
                    .setPositiveBtnTxt(activity.getResources().getString(R.string.live_go_to_turn_on))
                    .setPositiveTxtColorResId(R.color.live_FF3037)
                    .setNegativeBtnTxt(activity.getResources().getString(R.string.live_next_time))
                    .setNegativeTxtColorResId(R.color.live_555555)
                    .build();
        }

        LiveBaseAlertDialog.create(activity)
                .setTitleContent(config.getTitle())
                .setSubContent(config.getContent())
                .setPositiveColor(activity.getResources().getColor(config.getPositiveTxtColorResId()))
                .setPositiveTextClick(config.getPositiveBtnTxt(), view -> {
                    if(null != positiveAction) {
                        positiveAction.run();
                    }
                })
                .setNegativeColor(activity.getResources().getColor(config.getNegativeTxtColorResId()))
                .setNegativeTextClick(config.getNegativeBtnTxt(), view -> {
                    if(null != negativeAction) {
                        negativeAction.run();
                    }
                })
                .show();
    }



    /**
     * @param isJump 是否需要进行跳转的switch
     */
    public void checkPermissionWhenJump(BaseBindingActivity<?> activity, boolean isJump, ActionListener actionListener) {
        if (activity == null || !activity.isAlive()) {
            return;
        }

        // If the permission is already held, no dialog is shown and the flow goes straight to the
        // next step.
        if (PermissionUtil.hasFloatWindowPermission()) {
            // 已经有权限了，直接判断或许跳转
            doAfterPermissionCheck(activity, true, isJump, actionListener);
        } else {
            LiveBaseAlertDialog.create(activity)
                    .setTitleContent(R.string.live_float_window_permission_alert_title)
                    .setSubContent(R.string.live_float_window_permission_alert_content)
                    .setNegativeTextClick(activity.getString(R.string.live_next_time), view -> {
                        doAfterPermissionCheck(activity, false, isJump, actionListener);

                    })
                    .setPositiveTextClick(activity.getString(R.string.live_go_to_turn_on), view -> {
                        requestPermission(activity, isJump, actionListener);
                    })
                    .show();
        }
    }

    /**
     *  请求浮窗权限
     * @param isJump 是否需要进行跳转的switch
     */
    private void requestPermission(BaseBindingActivity<?> activity, boolean isJump, ActionListener actionListener) {
        if (activity == null || !activity.isAlive()) {
            return;
        }

        // From API 23 on, the overlay permission is granted in system settings, so this opens the
        // overlay settings screen for this package. Below that, it asks through the runtime
        // permission request. Request code 10 ties each request to its callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.setExtraActivityResultCallback((requestCode, resultCode, data) -> {
                if (requestCode == 10) {
                    // The result code is ignored, and the grant state is read directly from
                    // `Settings.canDrawOverlays`.
                    boolean granted = Settings.canDrawOverlays(activity);
                    // Setting the flag makes the next `removeShowFloatWindowJob` call keep the job
                    // that `doAfterPermissionCheck` is about to post.
                    isFromPermissionCheckPage = granted && isJump && activity.isAlive();
                    doAfterPermissionCheck(activity, granted, isJump, actionListener);
                }
            });

            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));

            activity.startActivityForResult(i, 10);
        } else {
            activity.setExtraPermissionResultCallback((requestCode1, permissions, grantResult) -> {
                if (requestCode1 != 10) {
                    return;
                }

                // An empty result array, as when the request is interrupted, counts as denied.
                boolean granted = grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED;
                isFromPermissionCheckPage = granted && isJump && activity.isAlive();
                doAfterPermissionCheck(activity, granted, isJump, actionListener);
            });

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, 10);
        }
    }



    /**
     * 浮窗权限成功授权后，进行下一步；否则跳转下一步。
     *
     * @param isJump 是否需要进行跳转的switch
     */
    private void doAfterPermissionCheck(BaseBindingActivity<?> activity, boolean isGranted, boolean isJump, ActionListener actionListener) {
        // The window job is scheduled only when the permission is granted, a jump was requested,
        // and the activity is still alive.
        if (isGranted && isJump && activity != null && activity.isAlive()) {
            if (showFloatWindowJob != null) {
                // Cancels any earlier job, so at most one show is pending.
                activity.getMainHandler().removeCallbacks(showFloatWindowJob);
            }

            // The job posts after 800 ms and first clears its own reference. It then unmutes the
            // window, sets 16 dp margins on both axes, and shows it with the room's number,
            // passing 10 for a `LiveRoomActivity` and 11 for any other activity.
            showFloatWindowJob = () -> {
                showFloatWindowJob = null;
                LiveFloatWindowHelper.getInstance().setMute(false);
                LiveFloatWindowHelper.getInstance().setMargin(ScreenUtil.dp2Px(activity, 16), ScreenUtil.dp2Px(activity, 16));
                LiveFloatWindowHelper.getInstance().show(
                        getLiveNo(activity),
                        activity instanceof LiveRoomActivity ? 10 : 11);
            };

            // 需要弹到后台，再开启浮窗
            activity.getMainHandler().postDelayed(showFloatWindowJob, 800);
        }

        // Runs whether or not the permission was granted or a window was scheduled.
        if (actionListener != null) {
            actionListener.doAction();
        }
    }

    /**
     * 获取直播间业务号
     */
    private String getLiveNo(BaseBindingActivity<?> activity) {
        // Stays an empty string when the activity is neither a `LiveRoomActivity` nor a
        // `LiveReplayActivity`.
        String liveNo = "";
        if(activity instanceof LiveRoomActivity) {
            liveNo = ((LiveRoomActivity) activity).getLiveNo();
        } else if (activity instanceof LiveReplayActivity) {
            liveNo = ((LiveReplayActivity) activity).getLiveNo();
        }
        return liveNo;
    }


    /**
     * Callback invoked after the permission check completes, whatever its result.
     */
    public interface ActionListener {

        void doAction();

    }

}
