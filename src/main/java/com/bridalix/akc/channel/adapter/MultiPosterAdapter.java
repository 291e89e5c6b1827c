/*
 * Feeds a banner carousel with poster images, one image URL string per page. The banner base class
 * keeps the list, calls onCreateHolder to inflate the poster item layout, and calls onBindView to
 * load each URL into that item's ImageView; the optional height cap from the constructor is
 * applied again on every bind.
 */
package com.bridalix.akc.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.akc.channel.R;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MultiPosterAdapter extends BannerAdapter<String, MultiPosterAdapter.MultiPosterViewHolder> {

    private Context context;
    /**
     * Upper bound in pixels for each poster's height; zero or a negative value leaves the
     * ImageView's own limit untouched.
     */
    private int maxHeight;

    public MultiPosterAdapter(Context context, List<String> mDatas, int maxHeight) {
        super(mDatas);
        this.context = context;
        this.maxHeight = maxHeight;
    }

    @Override
    public MultiPosterViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MultiPosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.akcfc_item_layout_poster, parent, false));
    }

    @Override
    public void onBindView(MultiPosterViewHolder holder, String data, int position, int size) {
        if (maxHeight > 0) {
            holder.ivPoster.setMaxHeight(maxHeight);
        }
        // Item views are reused across pages, so the URL is loaded again on every bind rather than
        // kept in the holder.
        MXImageLoader.get().with(holder.ivPoster).load(data).into(holder.ivPoster);
    }

    static class MultiPosterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPoster;

        public MultiPosterViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
        }
    }

}
