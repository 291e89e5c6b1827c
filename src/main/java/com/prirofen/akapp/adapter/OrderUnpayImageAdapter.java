/*
 * Displays a list of image URLs, one adapter_orderunpat_icon_item view per URL. Each image is
 * loaded centre-cropped through MXImageLoader, with a colour placeholder shown while it loads.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.bridalix.arch.imageloader.MXImageLoader;

import java.util.List;

public class OrderUnpayImageAdapter extends RecyclerView.Adapter {
    private List<String> imageUrls;
    private Context context;

    public OrderUnpayImageAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MYViewHolder myViewHolder = (MYViewHolder) holder;
        // The placeholder colour fills a recycled icon while its new URL loads.
        MXImageLoader.with(context).load(imageUrls.get(position)).centerCrop().placeholder(R.color.color_bg_image).into(myViewHolder.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_orderunpat_icon_item, parent, false);
        return new MYViewHolder(view);
    }

    private class MYViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public MYViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
        }
    }

}
