/*
 * Batches the local user's likes and replays other viewers' likes as heart animations. Each like
 * shows a heart and adds to a pending count. That count is sent with AnchorModel.updateAwesomeData
 * when a like arrives three seconds or more after the batch's first like. Otherwise a delayed job
 * on the main-thread handler sends it three seconds after the latest like. Other viewers' click
 * counts are turned into hearts spaced out in time. destroy cancels all pending jobs on both
 * handlers and drops the layout, after which no hearts are shown and no jobs are posted.
 */
package com.lorranor.business.live.business.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.bridalix.android.library.kit.util.rxjava.VoidObserver;
import com.lorranor.business.live.business.view.heartview.HeartLayout;
import com.lorranor.business.live.net.AnchorModel;

public class LiveDoLikeViewModel implements IBaseSimpleViewModel {

    @Nullable
    private Handler liveLikeHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private Handler liveLikeByOtherHandler = new Handler(Looper.getMainLooper());

    private String liveNo;
    private long firstClickTime = -1;
    private int countWaitUpload = 0;
    @Nullable
    private HeartLayout heartLayout;

    LiveDoLikeViewModel(String liveNo, @NonNull HeartLayout heartLayout) {
        this.liveNo = liveNo;
        this.heartLayout = heartLayout;
    }

    void like() {
        if(heartLayout != null) {
            heartLayout.addHeart();
        }
        if (liveLikeHandler != null) {
            // Cancels the pending flush so that the three-second quiet timer restarts from this
            // click.
            liveLikeHandler.removeCallbacks(clearJob);
        }
        if (firstClickTime == -1) {
            firstClickTime = System.currentTimeMillis();
        }
        countWaitUpload++;
        // Example: clicks at 0, 1000 and 3200 ms; the third comes 3200 ms after the first, so all
        // three are uploaded at once.
        if (System.currentTimeMillis() - firstClickTime >= 3000) {
            uploadAndClear();
        } else {
            if (liveLikeHandler != null) {
                liveLikeHandler.postDelayed(clearJob, 3000);
            }
        }
    }

    private Runnable clearJob = this::uploadAndClear;

    public void likeByOtherAudience(int clickCount) {
        if (clickCount <= 0) return;
        int duration;
        // Spacing shrinks as the count grows: under 20 gives 400 ms, 20 to 49 gives 200 ms, and 50
        // to 100 gives 100 ms. Counts above 100 are capped at 100 hearts, 100 ms apart.
        if (clickCount > 100) {
            clickCount = 100;
            duration = 100;
        } else if (clickCount < 50) {
            if (clickCount < 20) {
                duration = 400;
            } else {
                duration = 200;
            }
        } else {
            duration = 100;
        }
        long currentSpaceDelay = 0;
        // Hearts are queued at 0, d, 2d and so on; for example 3 clicks at 400 ms post at 0, 400
        // and 800 ms.
        while (clickCount > 0) {
            if (liveLikeByOtherHandler != null) {
                liveLikeByOtherHandler.postDelayed(likeByOtherJob, currentSpaceDelay);
                currentSpaceDelay += duration;
            }
            --clickCount;
        }
    }

    private Runnable likeByOtherJob = this::showLikeAnimationByOther;

    private void showLikeAnimationByOther() {
        if (heartLayout != null) {
            heartLayout.addHeart();
        }
    }

    private void uploadAndClear() {
        // The counters are reset before the request, so likes made while it is in flight start a
        // new batch.
        int uploadCount = countWaitUpload;
        countWaitUpload = 0;
        firstClickTime = -1;

        AnchorModel.updateAwesomeData(liveNo, uploadCount)
                .safeSubscribe(new VoidObserver<>());
    }

    @Override
    public void destroy() {
        if (liveLikeHandler != null) {
            // Passing null removes every pending callback, including a queued flush, so a batch
            // still waiting is not uploaded.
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
