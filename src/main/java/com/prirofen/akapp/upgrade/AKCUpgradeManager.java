/*
 * Runs the app's upgrade check and turns the server reply into a dialog or a toast. checkUpgrade
 * subscribes to UpdateModel's check and closes the caller's loading indicator on either outcome.
 * It then picks one branch: a feature-gate dialog when a workflow event is given, a forced or
 * optional upgrade dialog by type, or an "already latest" toast when the user asked. The manager
 * is a process-wide singleton that keeps the last UpgradeDialog it showed, so a new dialog
 * replaces the previous one. Download URLs reach the dialogs as Bundle arguments under the key
 * names APKDownLoadService reads.
 */
package com.prirofen.akapp.upgrade;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.update.model.UpdateModel;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.welrerio.common.App;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AKCUpgradeManager {

    private static final AKCUpgradeManager ourInstance = new AKCUpgradeManager();

    /**
     * 更新间隔：正式包30分钟，测试包1分钟
     */
    public static final long UPGRADE_TIME_GAP = MXApp.isReleasePackage() ? 30 * 60 * 1000 : 1 * 60 * 1000;

    public static AKCUpgradeManager getInstance() {
        return ourInstance;
    }

    private AKCUpgradeManager() {

    }

    /**
     * The last upgrade dialog shown. showUpgradeDialog dismisses it before showing a new one, so
     * this manager keeps at most one on screen.
     */
    private UpgradeDialog mUpgradeDialog;

    /**
     * showToast marks a user-started check: it turns on the "already latest" toast and skips the
     * tip interval. fromDetail is passed through to the request. A non-empty workFlowEvent
     * replaces the normal flow with the feature-gate dialog.
     */
    public void checkUpgrade(FragmentActivity activity, boolean showToast, boolean fromDetail, String workFlowEvent) {
        UpdateModel.Companion.getInstance().checkAppUpgrade(fromDetail).subscribe(new AKCNetObserver<UpgradeBean>() {
            @Override
            public void onSuccess(@Nullable UpgradeBean entity) {
                // Set by branches that would otherwise show nothing when no newer version exists;
                // the toast at the end appears only if showToast is also true.
                boolean mShowToast = false;//本版本($destVersion)已是最新版本
                if (activity instanceof BaseActivity) {
                    //升级请求结束，关闭对应的loading
                    BaseActivity baseAct = (BaseActivity) activity;
                    baseAct.cancelProgress();
                }

                // This path returns before the null checks, so its dialog appears even when the
                // reply or versionUpdate is null; showJsUpdateDialog then offers only an OK
                // button.
                if (!TextUtils.isEmpty(workFlowEvent)) {
                    showJsUpdateDialog(
                            activity,
                            workFlowEvent,
                            entity == null ? null : entity.versionUpdate);
                    return;
                }

                // A null body means there is nothing to offer; only a user-started check gets
                // feedback.
                if (entity == null) {
                    if (showToast) {
                        ToastUtils.getInstance().showShort("您的应用已经是最新版本", ToastUtils.IMG_ALERT);
                    }
                    return;
                }
                UpgradeBean.VersionUpdate versionUpdate = entity.versionUpdate;
                if (versionUpdate != null) {
                    // If the user asked and there is no newer version, the toast shows at once. So
                    // the else branch runs for background checks, or when a newer version exists.
                    if (showToast && !versionUpdate.hasNewVersion()) {
                        //当点击按钮刷新时，故提示已经是最新版本
                        ToastUtils.getInstance().showShort("您的应用已经是最新版本", ToastUtils.IMG_ALERT);
                    } else {
                        // Forced upgrades ignore both the interval and showToast: any newer
                        // version opens the dialog with the force flag set to true.
                        if (versionUpdate.type.equals(UpgradeBean.FORCE_UPGRADE)) {
                            if (versionUpdate.hasNewVersion()) {
                                // 强制升级
                                showUpgradeDialog(activity, versionUpdate.url, versionUpdate.defaultUrl, versionUpdate.updateMsg, versionUpdate.destVersion, true);
                            }
                        } else if (versionUpdate.type.equals(UpgradeBean.TIPS_UPGRADE)) {
                            long current = System.currentTimeMillis();
                            // Tips are rate-limited by the stored upgrade_time; when none is
                            // stored, the default 0 makes the gap pass. Example in a release
                            // build: a last check 20 minutes ago gives 1,200,000 ms, which is not
                            // above 30 * 60 * 1000 = 1,800,000 ms, so a background check stays
                            // silent.
                            long last = App.getAppConfig().get("upgrade_time", 0L);
                            // 超过提醒间隔才再次提示
                            if (showToast || current - last > UPGRADE_TIME_GAP) {
                                if (versionUpdate.hasNewVersion()) {
                                    showUpgradeDialog(activity, versionUpdate.url, versionUpdate.defaultUrl, versionUpdate.updateMsg, versionUpdate.destVersion, false);
                                } else {
                                    mShowToast = true;
                                }
                            }
                        } else {
                            // Any other type value shows something only on a user-started check.
                            if (showToast) {
                                if (versionUpdate.hasNewVersion()) {
                                    showUpgradeDialog(activity, versionUpdate.url, versionUpdate.defaultUrl, versionUpdate.updateMsg, versionUpdate.destVersion,false);
                                } else {
                                    mShowToast = true;
                                }
                            }
                        }
                    }
                } else {
                    mShowToast = true;
                }
                if (mShowToast) {
                    // 本版本($destVersion)已是最新版本
                    if (showToast) {
                        ToastUtils.getInstance().showShort("您的应用已经是最新版本", ToastUtils.IMG_ALERT);
                    }
                }
            }

            // A failure only dismisses the loading indicator; no message is shown, whatever
            // showToast is.
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                if (activity instanceof BaseActivity) {
                    //升级请求结束，关闭对应的loading
                    BaseActivity baseAct = (BaseActivity) activity;
                    baseAct.cancelProgress();
                }
            }
        });

    }

    /**
     * Tells the user the app is too old for a feature; non-release builds add the workflow event
     * to the text. Without a newer version only an OK button is shown; otherwise the update button
     * opens UpgradeProgressDialog with both download URLs. Any exception while building or showing
     * the dialog is printed and swallowed.
     */
    private void showJsUpdateDialog(FragmentActivity activity, String workFlowEvent, UpgradeBean.VersionUpdate versionUpdate) {
        try {
            // A late network callback may arrive after the activity has gone away; nothing is
            // shown then.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            ConfirmDialog dialog = ConfirmDialog.getInstance(
                    "当前App版本过低，请更新至最新版本使用此功能\n" +
                            (MXApp.isReleasePackage() ? "" : "(" + workFlowEvent + ")"));
            if (versionUpdate == null || !versionUpdate.hasNewVersion()) {
                dialog.setPositiveButton("确定", (dl, which) -> dl.dismiss());
            } else {
                dialog.setNegativeButton("取消", (dl, which) -> {
                    dl.dismiss();
                }).setPositiveButton("立即更新", (dl, which) -> {
                    dl.dismiss();
                    UpgradeProgressDialog progress = new UpgradeProgressDialog();
                    Bundle bundle = new Bundle();
                    // These key names, including the down_defualt_url spelling, match the ones
                    // APKDownLoadService.onHandleIntent reads.
                    bundle.putString("down_load_url", versionUpdate.url);
                    bundle.putString("down_defualt_url", versionUpdate.defaultUrl);
                    progress.setArguments(bundle);
                    progress.show(activity.getSupportFragmentManager(), "UpgradeProgressDialog");
                });
            }
            dialog.show(activity.getSupportFragmentManager(), "ConfirmDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示升级弹窗
     *
     * @param type 是否强制升级
     */
    public void showUpgradeDialog(FragmentActivity activity,
                                  String url, String defaultUrl, String message, String desVersion, boolean type) {
        try {
            // The old dialog is dismissed even if the activity has already saved its state, so
            // only the newest dialog stays referenced.
            if (mUpgradeDialog != null) {
                mUpgradeDialog.dismissAllowingStateLoss();
            }
            mUpgradeDialog = new UpgradeDialog();
            Bundle bundle = new Bundle();
            bundle.putString("upgrade_msg", message); // MessageContent
            bundle.putString("upgrade_destversion", desVersion);
            // upgrade_type carries the force flag as a boolean, true for forced upgrades, not the
            // server's "1"/"0" string.
            bundle.putBoolean("upgrade_type", type);
            bundle.putString("down_load_url", url);
            bundle.putString("down_defualt_url", defaultUrl);
            mUpgradeDialog.setArguments(bundle);
            mUpgradeDialog.show(activity.getSupportFragmentManager(), "UpgradeDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
