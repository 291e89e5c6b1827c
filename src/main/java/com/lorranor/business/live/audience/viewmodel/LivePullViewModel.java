/*
 * Wraps a LivePullModel bound to one TXCloudVideoView. startPull begins playing a URL into the
 * view and marks the pull as started; after that, show, hide and mute forward resume, pause and
 * mute to the model. destroy releases the view, stops playback, drops the model and clears the
 * started flag, so later calls do nothing.
 */
package com.lorranor.business.live.audience.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.live.sdk.stream.pull.LivePullModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePullViewModel implements IBaseUILifeCycle {
    private LivePullModel livePullModel;
    @Nullable
    private TXCloudVideoView videoView;
    private String pullUrl;
    private String liveNo;
    /**
     * Set only by startPull while the view exists and cleared by destroy; show and hide rely on
     * this flag because destroy nulls the model at the same moment.
     */
    private boolean pullStarted = false;

    public LivePullViewModel(@NonNull TXCloudVideoView videoView,String liveNo){
        this.videoView = videoView;
        this.liveNo = liveNo;
        livePullModel = new LivePullModel(Ctx.get());
    }

    public void show(){
        if (pullStarted &&videoView!=null){
            livePullModel.resume();
        }

    }

    public void hide(){
        if (pullStarted &&videoView!=null){
            livePullModel.pause();
        }
    }

    public void startPull(String pullUrl){
        this.pullUrl = pullUrl;
        if (videoView!=null){
            livePullModel.startPlay(videoView, pullUrl,1);
            pullStarted = true;
        }
    }

    public void destroy(){
        if (videoView!=null){
            videoView.onDestroy();
        }
        videoView = null;

        if (livePullModel!=null){
            livePullModel.stopPlay();
            livePullModel = null;
        }
        pullStarted = false;
    }

    public void mute(boolean mute){
        if (livePullModel!=null && pullStarted){
            livePullModel.mute(mute);
        }
    }

}
