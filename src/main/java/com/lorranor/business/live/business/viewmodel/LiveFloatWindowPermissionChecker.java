/*
 * A lazily created process-wide singleton that holds a pending job for showing a float window and
 * a flag for returning from the permission check page. removeShowFloatWindowJob cancels the job on
 * the given activity's main handler. The one call that follows a return from that page instead
 * clears the flag and leaves the job queued.
 */
package com.lorranor.business.live.business.viewmodel;

import com.lorranor.foundation.base.BaseActivity;

public class LiveFloatWindowPermissionChecker {

    /**
     * The field is volatile and checked twice, the second time under LOCK, so only one instance is
     * created and other threads see it fully built.
     */
    private static volatile LiveFloatWindowPermissionChecker instance;
    private static final Object LOCK = new Object();

    public static LiveFloatWindowPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new LiveFloatWindowPermissionChecker();
                }
            }
        }
        return instance;
    }

    private Runnable showFloatWindowJob;
    private boolean isFromPermissionCheckPage;

    private LiveFloatWindowPermissionChecker() {
    }

    public void removeShowFloatWindowJob(BaseActivity activity) {
        if (showFloatWindowJob == null) {
            return;
        }
        // Coming back from the permission check page keeps the pending job once
        if (isFromPermissionCheckPage) {
            isFromPermissionCheckPage = false;
        } else {
            // If the activity is null or no longer alive, nothing is removed and the job reference
            // stays set.
            if (activity != null && activity.isAlive()) {
                activity.getMainHandler().removeCallbacks(showFloatWindowJob);
            }
        }
    }

    public interface ActionListener {

    }
}
