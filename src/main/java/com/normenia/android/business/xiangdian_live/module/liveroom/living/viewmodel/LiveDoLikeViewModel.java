/*
 * Batches the viewer's own like taps. Each tap shows a heart at once and raises a pending count.
 * The batch is uploaded 3 s after the last tap, or at once when a tap comes 3 s or more after the
 * first tap of the batch. A failed upload's count is carried into the next upload. Likes from
 * other viewers are replayed as staggered heart animations, using a second main-thread handler.
 * `destroy` drops every pending post and nulls the handlers. After that, scheduling is skipped,
 * but an expired window can still trigger an upload.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.lorranor.business.live.business.view.heartview.HeartLayout;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

public class LiveDoLikeViewModel implements IBaseSimpleViewModel {

    private String liveNo;

    /**
     * Runs the debounced upload job on the main thread. It becomes null after `destroy`.
     */
    @Nullable
    private Handler liveLikeHandler = new Handler(Looper.getMainLooper());

    /**
     * A separate handler, so the heart animations for other viewers queue independently of the
     * upload timer.
     */
    @Nullable
    private Handler liveLikeByOtherHandler = new Handler(Looper.getMainLooper());

    private HeartLayout heartLayout;

    /**
     * -1 means no batch is open. Otherwise it holds the wall-clock time of the batch's first tap.
     */
    private long firstClickTime = -1;

    /**
     * Taps made since the last upload started.
     */
    private int countWaitUpload = 0;

    /**
     * Counts from failed uploads, added to the next request.
     */
    private int countRetryUpload = 0;

    private ILiveReplayBizViewModel liveBizVM;

    public LiveDoLikeViewModel(String liveNo, HeartLayout heartLayout, ILiveReplayBizViewModel liveBizVM) {
        this.liveNo = liveNo;
        this.heartLayout = heartLayout;
        this.liveBizVM = liveBizVM;
    }

    /**
     * Each job is stored once, so `removeCallbacks` gets the same Runnable instance that was
     * posted and can match it.
     */
    private Runnable clearJob = this::uploadAndClear;
    private Runnable likeByOtherJob = this::showLikeAnimationByOther;

    void like() {
        if (heartLayout != null) {
            heartLayout.addHeart();
        }

        if (liveLikeHandler != null) {
            // Cancels the pending upload, so each tap restarts the 3 s timer and at most one
            // upload job is queued.
            liveLikeHandler.removeCallbacks(clearJob);
        }

        if (firstClickTime == -1) {
            firstClickTime = System.currentTimeMillis();
        }

        countWaitUpload++;

        long diff = System.currentTimeMillis() - firstClickTime;

        // Example: taps at 0 s, 1 s and 2.5 s each re-post the job, and a tap at 3.2 s has a diff
        // of 3200 ms, so all 4 taps are uploaded at once. With taps only at 0 s and 1 s, the job
        // fires at 4 s.
        if (diff >= 3 * 1000) {
            uploadAndClear();
        } else {
            if (liveLikeHandler != null) {
                liveLikeHandler.postDelayed(clearJob, 3 * 1000);
            }
        }
    }

    public void showLikeAnimOnly() {
        if (heartLayout != null) {
            heartLayout.addHeart();
        }
    }

    /**
     * Spreads hearts over time. At most 100 are shown. A count of 150 gives 100 hearts 100 ms
     * apart, ending at 9.9 s. A count of 30 uses 200 ms steps, and a count of 10 uses 400 ms
     * steps, with the last heart at 3.6 s.
     */
    public void likeByOtherAudience(int count) {
        if (count <= 0) {
            return;
        }

        int interval = 400;
        if (count > 100) {
            count = 100;
            interval = 100;
        } else if (count >= 50) {
            interval = 100;
        } else if (count >= 20) {
            interval = 200;
        }

        long startTime = 0;
        // The same Runnable is posted once per heart, each time with a later delay. After
        // `destroy`, the null handler means nothing is posted.
        for (int i = count; i > 0; i--) {

            if (liveLikeByOtherHandler != null) {
                liveLikeByOtherHandler.postDelayed(likeByOtherJob, startTime);
                startTime += interval;
            }
        }
    }

    private void showLikeAnimationByOther() {
        if (heartLayout != null) {
            heartLayout.addHeart();
        }
    }

    private void uploadAndClear() {
        // The tracking event reports only the new taps, not the retried ones.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page_name", "直播详情");
        params.put("live_no", liveNo);
        params.put("btn_name", "点赞");
        params.put("btn_text", "点赞");
        params.put("desc", String.valueOf(countWaitUpload));
        LiveEGuan.track("btn_click", params);

        // Snapshots the counters before resetting them. The network callback runs later and must
        // add back exactly what this request sent.
        int count = countWaitUpload;
        int retry = countRetryUpload;

        countWaitUpload = 0;
        countRetryUpload = 0;
        firstClickTime = -1;

        // Sends new plus retried counts. Example: 5 taps and 3 retried sends 8. If that request
        // fails, `countRetryUpload` grows by 8 for the next upload.
        LiveController.getInstance()
                .updateAwesomeData(liveNo, count + retry)
                .safeSubscribe(new LiveValueErrorMessageObserver<String>() {
                    @Override
                    public void onError(@NonNull String rsp) {
                        // A failed batch is kept in the retry counter and included in the next
                        // upload. firstClickTime stays -1, so the next tap opens a fresh 3 s
                        // window.
                        countRetryUpload += count + retry;
                    }

                    @Override
                    public void onResult(@NonNull String s) {
                    }
                });

        // Receives only the new taps, and runs whether the upload later succeeds or fails.
        if (liveBizVM != null) {
            liveBizVM.refreshLotteryTaskByAwesomeClick(count);
        }
    }

    /**
     * Drops queued hearts and any pending upload. Taps still waiting in an open window are
     * therefore not sent.
     */
    @Override
    public void destroy() {
        if (liveLikeHandler != null) {
            liveLikeHandler.removeCallbacksAndMessages(null);
            liveLikeHandler = null;
        }

        if (liveLikeByOtherHandler != null) {
            liveLikeByOtherHandler.removeCallbacksAndMessages(null);
            liveLikeByOtherHandler = null;
        }

        if (heartLayout != null) {
            heartLayout.clearAnimation();
            heartLayout = null;
        }
    }
}
