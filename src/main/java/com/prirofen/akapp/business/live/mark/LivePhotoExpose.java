package com.prirofen.akapp.business.live.mark;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.utils.ygmark.OnExposeScrollListener;

/**
 * Tracks nothing: the constructor keeps neither argument, and onItemExpose is empty.
 */
public class LivePhotoExpose extends OnExposeScrollListener {

    public LivePhotoExpose(LiveInfo liveInfo, LiveMark liveMark) {
    }

    @Override
    public void onItemExpose(RecyclerView rv,int position) {
    }
}
