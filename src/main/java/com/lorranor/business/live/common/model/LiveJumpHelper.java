/*
 * Opens the right screen for a live session after fetching its details by liveNo, with a loading
 * indicator shown while the request runs. The route depends on the current user's role, tested in
 * the order anchor, creator, manager and then audience, and on whether the live is finished, not
 * begun or in progress. Both entry methods put liveNo and the full detail object into the extras.
 * After routing, or on failure, they pass the result or null to the optional callback, but only
 * while the activity is still alive. jump can lead to replay when it is requested and allowed,
 * while jumpFinishIntoDataDetail sends finished lives of anchors, creators and managers to the
 * manage-end screen.
 */
package com.lorranor.business.live.common.model;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.ToastUtils;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivityRouter;
import com.lorranor.business.live.audience.view.LiveRoomActivityRouter;
import com.lorranor.business.live.business.view.LiveEndActivityRouter;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivityRouter;
import com.lorranor.business.live.manage.view.LiveManageEndActivityRouter;
import com.lorranor.business.live.manage.view.LivePicDetailActivityRouter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.replay.view.LiveReplayActivityRouter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * 跳转至直播间
 *
 */
public class LiveJumpHelper {

    /**
     * 跳转直播
     * @param mActivity
     * @param liveNo
     */
    public static void jump(final BaseActivity mActivity, final String liveNo) {
        // Delegates with replay off and no callback, so this overload never opens the replay
        // screen.
        jump(mActivity, liveNo, false, null);
    }

    /**
     * 跳转直播
     * @param mActivity
     * @param liveNo
     * @param valueCallback
     */
    public static void jump(final BaseActivity mActivity, final String liveNo, final boolean replay, final ValueCallback<LiveDetailEntity> valueCallback) {
        // Both callbacks dismiss this indicator, but only while the activity is still alive.
        mActivity.showLoading();
        AnchorModel.queryLiveDetail(liveNo)
                .subscribe(new MXNetObserver<LiveDetailEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveDetailEntity result) {
                        // A dead activity gets no navigation, no dismissal and no callback.
                        if (mActivity.isAlive()) {
                            mActivity.dismissLoading();

                            Bundle extras = new Bundle();
                            extras.putString("liveNo", result.liveNo);
                            extras.putParcelable("data", result);
                            //进入主播页面
                            if (result._isAnchor(MXAnchor.userId())) {
                                if ((result._isFinish())) {
                                    // Replay needs both the caller's flag and
                                    // result.canViewPlayBack. For example, replay true with
                                    // canViewPlayBack false opens the end screen instead.
                                    if (result.canViewPlayBack && replay) {
                                        Rudolph.builder("/live_replay")
                                                .putExtra(extras)
                                                .build()
                                                .open(mActivity);
                                    } else {
                                        Rudolph.builder("/live_end")
                                                .putExtra(extras)
                                                .build()
                                                .open(mActivity);
                                    }
                                } else {
                                    // Any anchor live that is not finished goes to the anchor
                                    // screen. FLAG_ACTIVITY_CLEAR_TOP clears the activities above
                                    // an existing instance of that screen in the task.
                                    LiveAnchorActivityRouter.builder()
                                            .putExtra(extras)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .build()
                                            .start(mActivity);
                                }
                            } else if (result._isCreator(MXAnchor.userId())) {
                                //进入预览界面
                                if (result._isFinish()) {
                                    if (result.canViewPlayBack && replay) {
                                        LiveReplayActivityRouter.builder()
                                                .putExtra(extras)
                                                .buildStart(mActivity);
                                    } else {
                                        LiveEndActivityRouter.builder()
                                                .putExtra(extras)
                                                .buildStart(mActivity);
                                    }
                                } else if (result._isNotBegin()) {
                                    // A creator whose live has not begun gets the detail screen
                                    // instead of the room. If none of the three state checks
                                    // match, no screen opens, but the callback still runs.
                                    LivePicDetailActivityRouter.builder()
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else if (result._isLiving()) {
                                    LiveRoomActivityRouter.builder()
                                            .putExtra(extras)
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .buildStart(mActivity);
                                }
                            } else if (result._isManager(MXAnchor.userId())) {
                                //进入直播预览界面
                                if (result._isFinish()) {
                                    //结束后进入数据界面
                                    if (result.canViewPlayBack && replay) {
                                        LiveReplayActivityRouter.builder()
                                                .putExtra(extras)
                                                .buildStart(mActivity);
                                    } else {
                                        LiveEndActivityRouter.builder()
                                                .putExtra(extras)
                                                .buildStart(mActivity);
                                    }
                                } else if (result._isNotBegin()) {
                                    // Manager routing mirrors the creator branch, including
                                    // opening nothing when no state check matches.
                                    LivePicDetailActivityRouter.builder()
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else if (result._isLiving()) {
                                    LiveRoomActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .putExtra(extras)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .build()
                                            .start(mActivity);
                                }
                            } else {
                                //进入直播间
                                if (result._isNotBegin()) {
                                    // An audience member cannot enter a live that has not begun:
                                    // only a toast is shown, and the callback still receives the
                                    // result.
                                    ToastUtils.getInstance().showShort("预告中，暂未开播！");
                                } else if (result._isFinish()) {
                                    if (result.canViewPlayBack && replay) {
                                        LiveReplayActivityRouter.builder()
                                                .putExtra(extras)
                                                .build()
                                                .start(mActivity);
                                    } else {
                                        // Without replay, an audience member is sent to the room
                                        // screen even when the live is finished.
                                        LiveRoomActivityRouter.builder()
                                                .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .putExtra(extras)
                                                .build()
                                                .start(mActivity);
                                    }
                                } else {
                                    // Any other state opens the room screen.
                                    LiveRoomActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .putExtra(extras)
                                            .build()
                                            .start(mActivity);
                                }
                            }
                            // Runs after routing whether or not a screen was opened, so receiving
                            // a result does not mean that navigation happened.
                            if (valueCallback != null) {
                                valueCallback.onResult(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        if (mActivity.isAlive()) {
                            mActivity.dismissLoading();
                            // The server message is shown as a toast, and the callback receives
                            // null, which marks a failed fetch for callers.
                            T.s(exception.getMessage());
                            if (valueCallback != null) {
                                valueCallback.onResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * 跳转直播数据详情页
     * @param mActivity
     * @param liveNo
     * @param valueCallback
     */
    public static void jumpFinishIntoDataDetail(final BaseActivity mActivity, final String liveNo, final ValueCallback<LiveDetailEntity> valueCallback) {
        // Uses the same fetch and role order as jump but has no replay option; unlike jump, it
        // passes the activity to the observer.
        mActivity.showLoading();
        AnchorModel.queryLiveDetail(liveNo)
                .subscribe(new MXNetObserver<LiveDetailEntity>(mActivity) {
                    @Override
                    public void onSuccess(@NonNull LiveDetailEntity result) {
                        LoggerUtil.i("LiveJumpHelper", "success!");
                        if (mActivity.isAlive()) {
                            mActivity.dismissLoading();

                            Bundle extras = new Bundle();
                            extras.putString("liveNo", result.liveNo);
                            extras.putParcelable("data", result);
                            // Adds the share permission under live_share_permission on top of the
                            // keys that jump also sets.
                            extras.putInt("live_share_permission", result.sharePermission);
                            //进入主播页面
                            if (result._isAnchor(MXAnchor.userId())) {
                                // Finished lives go to the manage-end screen for anchors, creators
                                // and managers alike.
                                if ((result._isFinish())) {
                                    LiveManageEndActivityRouter.builder()
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else {
                                    LiveAnchorActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                }
                            } else if (result._isCreator(MXAnchor.userId())) {
                                //进入预览界面
                                if (result._isFinish()) {
                                    LiveManageEndActivityRouter.builder()
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else if (result._isNotBegin()) {
                                    // Creators and managers get the pre-live screen for a live
                                    // that has not begun.
                                    LiveCreatorPreActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .putExtra(extras)
                                            .build()
                                            .start(mActivity);
                                } else if (result._isLiving()) {
                                    LiveRoomActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .putExtra(extras)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .buildStart(mActivity);
                                }
                            } else if (result._isManager(MXAnchor.userId())) {
                                //进入直播预览界面
                                if (result._isFinish()) {
                                    LiveManageEndActivityRouter.builder()
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else if (result._isNotBegin()) {
                                    LiveCreatorPreActivityRouter.builder()
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                } else if (result._isLiving()) {
                                    LiveRoomActivityRouter.builder()
                                            .putExtra(extras)
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .putExtra(extras)
                                            .buildStart(mActivity);
                                }
                            } else {
                                //进入直播间
                                if (result._isNotBegin()) {
                                    // This branch does not check for a finished live, so an
                                    // audience member opens the room for any live that has begun.
                                    ToastUtils.getInstance().showShort("预告中，暂未开播！");
                                } else {
                                    LiveRoomActivityRouter.builder()
                                            .putExtra(extras)
                                            .transition(R.anim.anim_activity_bottom_in, R.anim.album_anim_activity_bottom_empty)
                                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .buildStart(mActivity);
                                }
                            }
                            // As in jump, the callback runs even when no branch opened a screen.
                            if (valueCallback != null) {
                                valueCallback.onResult(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        if (mActivity.isAlive()) {
                            mActivity.dismissLoading();
                            T.s(exception.getMessage());
                            if (valueCallback != null) {
                                valueCallback.onResult(null);
                            }
                        }
                    }
                });
    }

}
