/*
 * Receives the recording control view's user actions, from speed choice and clip deletion to
 * camera, flash, effects, music and the ready, start and stop recording steps.
 */
package com.aliyun.demo.recorder.view.control;

public interface ControlViewListener {

    void onRateSelect(float rate);

    void onDeleteClick();

    void onNextClick();

    void onCameraSwitch();

    void onLightSwitch(FlashType flashType);

    void onGifEffectClick();

    void onStartRecordClick();

    void onStopRecordClick();

    void onBackClick();

    void onMusicClick();

    void onBeautyFaceClick();

    void onReadyRecordClick(boolean progressPaused);

}
