/*
 * Wraps the static NativePlayerControl API around one native control handle. init() must run first
 * because every other method passes that handle, and the handle stays -1 until then. addSource
 * scales its time arguments by 1000 before the native call. startRecording and startPlaying both
 * call the same native start and differ only in the flag, 1 or 0. pause and cancel pass their
 * record flag straight through.
 */
package com.aliyun.qupai.editor.impl;

import com.aliyun.svideo.sdk.external.struct.MediaType;
import com.duanqu.qupai.player.NativePlayerControl;

class NativeControlWrapper {

    /**
     * This holds -1 until init() stores the handle returned by the native layer.
     */
    private long mControlId = -1;

    public void init() {
        mControlId = NativePlayerControl.init();
    }

    public void setCallBack(NativePlayerControl.CallBack callBack) {
        NativePlayerControl.setCallBack(mControlId, callBack);
    }

    public void addSource(String srcPath, long start, long end, long durtaion,
                          long clipStart, long clipEnd, int zOrder, MediaType mediaType,
                          long duration, int speed) {

        // Only video and image types add a source; any other media type is skipped.
        switch (mediaType) {
            case ANY_VIDEO_TYPE: {
                // This sends the offset and the length, not the end time. For example, start 2000
                // and end 5000 become 2000000 and 3000000.
                NativePlayerControl.addVideoSource(mControlId, srcPath, start * 1000,
                        (end - start) * 1000, speed, durtaion * 1000, 0, 0, zOrder);

                break;
            }

            case ANY_IMAGE_TYPE: {
                // The image source gets the duration and durtaion arguments, both times 1000, and
                // ignores start and end.
                NativePlayerControl.addImageSource(mControlId, srcPath, duration * 1000,
                        durtaion * 1000, 0, 0, zOrder);
                break;
            }

            default:
                break;
        }
    }

    public void resetPlaySource(){
        NativePlayerControl.resetSource(mControlId);
    }

    public void startRecording() {
        NativePlayerControl.start(mControlId, 1);
    }

    public void startPlaying() {
        NativePlayerControl.start(mControlId, 0);
    }

    public void restart() {
        NativePlayerControl.restart(mControlId);
    }

    public void pause(boolean record) {
        NativePlayerControl.pause(mControlId, record);
    }

    public void resume() {
        NativePlayerControl.resume(mControlId);
    }


    public void cancel(boolean record) {
        NativePlayerControl.cancel(mControlId, record);
    }

    public void release() {
        NativePlayerControl.release(mControlId);
    }

    public long getPlayTime() {
        return NativePlayerControl.getPlayTime(mControlId);
    }

    public long getDuration() {
        return NativePlayerControl.getDuration(mControlId);
    }

    public void seek(long seekTime) {
        NativePlayerControl.seek(mControlId, seekTime);
    }

    public void setAudioTerminal(long handle) {
        NativePlayerControl.setAudioTerminal(mControlId, handle);
    }

    public void setVideoTerminal(long handle) {
        NativePlayerControl.setVideoTerminal(mControlId, handle);
    }

}
