/*
 * Adapter for a selectable list of forward items in three layouts: poster, video and image, chosen
 * by each entity's getItemType. Every tap on an item, or on its play or select icon, ends in
 * onItemClick. onItemClick applies the selection rules and calls updateSelection. updateSelection
 * stores the flag on the entity, rebuilds the selected list from all adapter data and passes that
 * list to the callback. selectionMode records that a video holds the selection.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;
import com.prirofen.akapp.databinding.YxMtItemImgBinding;
import com.prirofen.akapp.databinding.YxMtItemPosterBinding;
import com.prirofen.akapp.databinding.YxMtItemVideoBinding;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;

import java.util.ArrayList;

public class MTPicItemAdapter extends BaseAdapter<MTForwardItemEntity, RecyclerView.ViewHolder> {

    static class PosterViewHolder extends SimpleBindingViewHolder<YxMtItemPosterBinding> {
        public PosterViewHolder(Activity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
            new YXScrollViewBitmapHelper();
        }
    }

    static class VideoViewHolder extends SimpleBindingViewHolder<YxMtItemVideoBinding> {
        public VideoViewHolder(Activity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
        }
    }

    static class ImgViewHolder extends SimpleBindingViewHolder<YxMtItemImgBinding> {
        public ImgViewHolder(Activity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
        }
    }

    public @interface ItemType {
    }

    private Activity activity;
    /**
     * True only while a type 2 item is selected. While it is set, non-video items cannot be added;
     * it is cleared when that video is deselected.
     */
    public boolean selectionMode = false;
    /**
     * One reused list of the selected entities, cleared and refilled on each change. The same
     * instance goes to the callback and is returned by getSelectedItems, so anyone holding it sees
     * later changes.
     */
    private ArrayList<MTForwardItemEntity> items = new ArrayList<>();
    private ValueCallback<ArrayList<MTForwardItemEntity>> callback;

    public MTPicItemAdapter(Activity activity, ValueCallback<ArrayList<MTForwardItemEntity>> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // A video (type 2) can only be selected alone; other items can't be added while a video is selected.
    private void onItemClick(MTForwardItemEntity item) {
        if (item.type == 2) {
            if (item.selected) {
                // Deselecting the video clears the flag, so other items can be picked again.
                selectionMode = false;
                updateSelection(item, false);
            } else {
                // An empty list means nothing at all is selected. Example: with two images
                // selected, tapping a video shows the tip and changes nothing.
                if (items.size() == 0) {
                    selectionMode = true;
                    updateSelection(item, true);
                } else {
                    T.s(activity.getString(R.string.yx_forward_select_tip));
                }
            }
        } else {
            if (item.selected) {
                updateSelection(item, false);
            } else {
                // Without a selected video any number of non-video items can be added; with one
                // selected, the tap only shows the tip.
                if (!selectionMode) {
                    updateSelection(item, true);
                } else {
                    T.s(activity.getString(R.string.yx_forward_select_tip));
                }
            }
        }
    }

    private void updateSelection(MTForwardItemEntity item, boolean selected) {
        // The selected flag lives on the entity itself; notifyDataSetChanged rebinds every row so
        // their select icons match it.
        item.selected = selected;
        notifyDataSetChanged();
        items.clear();
        // Scans all rows in adapter order. Example: if positions 0 and 3 are selected, the list
        // becomes [item 0, item 3]. The callback fires on every change, even when the result is
        // empty.
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            if (getData().get(i).selected) {
                items.add(getData().get(i));
            }
        }
        callback.onResult(items);
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here drives onCreateViewHolder: 1 gives a poster holder, 2 a video
        // holder, anything else an image holder.
        MTForwardItemEntity item = getItemData(position);
        return item.getItemType();
    }

    public ArrayList<MTForwardItemEntity> getSelectedItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MTForwardItemEntity item = getItemData(position);
        // A null entity leaves the holder with whatever it showed before.
        if (item == null) {
            return;
        }
        if (holder instanceof PosterViewHolder) {
            PosterViewHolder viewHolder = (PosterViewHolder) holder;
            // The listeners capture the entity bound here; rebinding a recycled holder replaces
            // them, so taps always act on the current row.
            viewHolder.binding.setItem(getItemData(position));
            viewHolder.binding.poster.setImageBitmap(getItemData(position).posterBitmap);
            viewHolder.binding.poster.setOnClickListener(v -> {
                onItemClick(item);
            });
            // The select icon forwards to the poster's click, so both taps share one path through
            // onItemClick.
            viewHolder.binding.selectIcon.setOnClickListener(v -> {
                viewHolder.binding.poster.performClick();
            });
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.binding.setItem(getItemData(position));
            viewHolder.binding.image.setOnClickListener(v -> {
                onItemClick(item);
            });
            // The play and select icons both forward to the image click, so all three taps toggle
            // the same item.
            viewHolder.binding.playIcon.setOnClickListener(v -> {
                viewHolder.binding.image.performClick();
            });
            viewHolder.binding.selectIcon.setOnClickListener(v -> {
                viewHolder.binding.image.performClick();
            });
        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder viewHolder = (ImgViewHolder) holder;
            viewHolder.binding.setItem(getItemData(position));
            viewHolder.binding.image.setOnClickListener(v -> {
                onItemClick(item);
            });
            viewHolder.binding.selectIcon.setOnClickListener(v -> {
                viewHolder.binding.image.performClick();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 = poster, 2 = video, anything else = image
        switch (viewType) {
            case 1:
                return new PosterViewHolder(activity, R.layout.yx_mt_item_poster, parent);
            case 2:
                return new VideoViewHolder(activity, R.layout.yx_mt_item_video, parent);
            default:
                return new ImgViewHolder(activity, R.layout.yx_mt_item_img, parent);
        }
    }
}
