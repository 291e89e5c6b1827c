/*
 * Callbacks for a safety check screen that run the check, start timing and hide progress.
 */
package com.prirofen.akapp.activity.view;

public interface SafetyDetectionView {
    void safetyDetection();   //安全检测

    void startTiming();

    void dismissProgress();
}
