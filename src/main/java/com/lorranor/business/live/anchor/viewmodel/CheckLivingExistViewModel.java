/*
 * Looks for a live session the current user is still broadcasting, and offers to end it or
 * continue it. checkLiving reads the managed live list one page at a time and keeps requesting
 * pages until it finds a match, gets a short or empty page, or a request fails. A match opens a
 * dialog that cannot be cancelled. Its negative button leads to a second confirmation that calls
 * endLive. Both dialogs attach to whatever activity is on top when they open, and they do nothing
 * if that activity is not a live BaseActivity.
 */
package com.lorranor.business.live.anchor.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveListEntity;

import java.util.List;

public class CheckLivingExistViewModel {

    /**
     * alreadyCount is how many entries earlier pages returned, and page is the page to request.
     * The 20 compared below is treated as the size of a full page.
     */
    public void checkLiving(int alreadyCount, int page) {
        AnchorModel.queryLiveManageList(20, 0, page, 20).subscribe(new MXNetObserver<LiveListEntity>() {
            @Override
            public void onSuccess(@Nullable LiveListEntity liveListEntity) {
                List<LiveDetailEntity> entityList = null;
                if (liveListEntity != null) {
                    entityList = liveListEntity.getList();
                }
                // A null response, a null list or an empty list ends the search. A failed request
                // also ends it, with no message to the user.
                if (AkCollectionUtils.isEmpty(entityList)) {
                    return;
                }
                int totalCount = alreadyCount + entityList.size();
                // Only the first entry whose anchor is the current user and which is living gets a
                // dialog, and the search stops there.
                for (LiveDetailEntity liveDetail: entityList) {
                    if (liveDetail._isAnchor(MXAnchor.userId()) && liveDetail._isLiving()) {
                        showLivingDialog(liveDetail);
                        return;
                    }
                }
                // A full page means more entries may follow. For example, alreadyCount 0 with 20
                // entries gives totalCount 20 and requests page 20/20+1 = 2. Another full page
                // gives 40 and page 3. A page with fewer than 20 entries ends the search.
                if (entityList.size() >= 20) {
                    checkLiving(totalCount, totalCount / 20 + 1);
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {

            }
        });
    }

    /**
     * The title is formatted with the live title. The negative button opens the end-live
     * confirmation for that liveNo. The positive button passes the liveNo to
     * LiveJumpHelper.jumpFinishIntoDataDetail.
     */
    private void showLivingDialog(LiveDetailEntity data) {
        Activity topActivity = BaseActivityLifecycle.getInstance().getTopActivity();
        if (!(topActivity instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) topActivity;
        if (!activity.isAlive()) {
            return;
        }
        BaseAlertDialog.create(activity).setCanCancel(false)
                .setTitleContent(Ctx.get().getResources().getString(R.string.live_not_finish_alert, data.liveTitle))
                .setNegativeColor(Ctx.get().getResources().getColor(R.color.color_1A1A1A))
                .setNegativeTextClick(Ctx.get().getString(R.string.live_close_end_text), (v) -> {
                    showFinishLiveAlertDialog(data.liveNo);
                })
                .setPositiveColor(Ctx.get().getResources().getColor(R.color.color_00B377)).setPositiveTextClick(Ctx.get().getString(R.string.live_goon), (v) -> {
                    LiveJumpHelper.jumpFinishIntoDataDetail(activity, data.liveNo, null);
                })
                .show();
    }

    /**
     * The top activity is looked up again here rather than passed in from the first dialog.
     */
    private void showFinishLiveAlertDialog(String liveNo) {
        Activity topActivity = BaseActivityLifecycle.getInstance().getTopActivity();
        if (!(topActivity instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) topActivity;
        if (!activity.isAlive()) {
            return;
        }
        BaseAlertDialog alertDialog = BaseAlertDialog.create(activity);
        alertDialog.setCanCancel(false)
                .setTitleContent(R.string.finish_current_live_alert)
                .setNegativeColor(Ctx.get().getResources().getColor(R.color.color_1A1A1A))
                .setNegativeTextClick(Ctx.get().getString(R.string.cancel))
                .setPositiveColor(Ctx.get().getResources().getColor(R.color.color_00B377))
                .setPositiveTextClick(Ctx.get().getString(R.string.live_close_end_text), false, (v) -> {
                    // Loading covers the endLive request. The dialog is dismissed only when the
                    // request succeeds. On failure it stays open and shows the error message, so
                    // the user can try again or cancel.
                    activity.showLoading();
                    AnchorModel.endLive(liveNo).safeSubscribe(new MXNetObserver<String>() {
                        @Override
                        public void onSuccess(@Nullable String result) {
                            // The request finishes later, so the activity may be gone by then. The
                            // UI is touched only while the activity is alive.
                            if (activity.isAlive()) {
                                activity.dismissLoading();

                                alertDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailed(@NonNull MXNetException e) {
                            if (activity.isAlive()) {
                                activity.dismissLoading();
                                T.s(e.getMessage());
                            }
                        }
                    });
                })
                .show();
    }
}
