/*
 * Shows Discover posts in an EasyRecyclerView list, picking one of four row layouts per item.
 * getViewType sorts each post by its type and its comma-separated image list. OnCreateViewHolder
 * maps that number to a holder. Every holder gets the shared reply listener, and only the video
 * holder also gets the context as an Activity and the title.
 */
package com.prirofen.akapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.prirofen.akapp.adapter.viewholder.discover.DiscoverBaseViewHolder;
import com.prirofen.akapp.adapter.viewholder.discover.DiscoverMultiViewHolder;
import com.prirofen.akapp.adapter.viewholder.discover.DiscoverOneImgViewHolder;
import com.prirofen.akapp.adapter.viewholder.discover.DiscoverSignleTextViewHolder;
import com.prirofen.akapp.adapter.viewholder.discover.DiscoverVideoViewHolder;
import com.prirofen.akapp.api.entity.Discover;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class DiscoverAdatper extends RecyclerArrayAdapter<Discover> {
    private Context context;
    private String title;
    private DiscoverBaseViewHolder.IReplayListener replayListener;

    public DiscoverAdatper(Context context,String title, DiscoverBaseViewHolder.IReplayListener replayListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.replayListener = replayListener;

    }

    /**
     * A type of 0 gives text only (1), one image (2) or several images (3); any other type gives
     * video (4). For example, "a.jpg,b.jpg" has its comma at index 5, giving 3. "a.jpg" has none
     * (-1), giving 2. A leading comma (index 0) also gives 2.
     */
    @Override
    public int getViewType(int position) {
        Discover discover = getAllData().get(position);
        if (discover.type == 0) {
            if (!TextUtils.isEmpty(discover.imagesUrl)) {
                int index = discover.imagesUrl.indexOf(",");
                if (index > 0) {
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 4;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder find = null;
        // The numbers checked here are the ones getViewType returns.
        if (viewType == 1) {
            find = new DiscoverSignleTextViewHolder(parent, replayListener);
        } else if (viewType == 3) {
            find = new DiscoverMultiViewHolder(parent, replayListener);
        } else if (viewType == 2) {
            find = new DiscoverOneImgViewHolder(parent, replayListener);
        }else if (viewType == 4) {
            // Casts the constructor's context, so an adapter that can show video rows must be
            // built with an Activity.
            find = new DiscoverVideoViewHolder(parent,(Activity)context, title, replayListener);
        }

        return find;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position,  payloads);

    }
}
