/*
 * RecyclerView adapter that shows attachments as grid cells; a tap either opens a media preview or
 * toggles selection, depending on a shared select-mode flag. Selection lives in each attachment's
 * _chosen field, and every change calls the listener once. getChosenItems rebuilds the chosen list
 * from those flags each time it is called. New choices are refused once the activity's
 * selectedCount reaches 20. setData replaces the list and redraws all rows.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.databinding.YxItemImageLiveBinding;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.T;

import java.util.ArrayList;
import java.util.List;

public class YouxueImageLiveAdapter extends RecyclerView.Adapter<YouxueImageLiveAdapter.ViewHolder> {
    private YouxueImageLiveActivity activity;
    private ObservableBoolean selectMode;
    private int tabType;
    private ViewGroup.LayoutParams itemLayoutParams;
    public OnAttachChosenChangeListener chosenChangeListener;
    private List<YXMaterialAttachmentEntity> items = new ArrayList<>();

    public YouxueImageLiveAdapter(YouxueImageLiveActivity activity, int tabType, ObservableBoolean selectMode) {
        this.activity = activity;
        this.selectMode = selectMode;
        this.tabType = tabType;
        // Stable ids come from getItemId, so each attachmentId should be a distinct numeric
        // string.
        setHasStableIds(true);

        // The cell height is the screen width minus 6dp, divided by 4. For example, at 1080px wide
        // and density 3: (1080 - 18) / 4 = 265.5, stored as 265.
        float itemSize = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 6)) / 4f;
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemSize);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return StringUtils.parseLong(items.get(position).attachmentId);
    }

    /**
     * Clears every flag, redraws once and notifies the listener once.
     */
    public void clearChosen() {
        for (YXMaterialAttachmentEntity item : items) {
            item._chosen = false;
        }
        notifyDataSetChanged();
        if (chosenChangeListener != null) {
            chosenChangeListener.onChosenChanged(YouxueImageLiveAdapter.this);
        }
    }

    /**
     * Returns a new list in display order, which is empty when nothing is chosen.
     */
    public List<YXMaterialAttachmentEntity> getChosenItems() {
        List<YXMaterialAttachmentEntity> chosenItems = new ArrayList<>();
        for (YXMaterialAttachmentEntity item : items) {
            if (item._chosen) {
                chosenItems.add(item);
            }
        }
        return chosenItems;
    }

    public int getTabType() {
        return tabType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.selectMode = this.selectMode;
        holder.binding.setViewHolder(holder);
        YXMaterialAttachmentEntity attachment = items.get(position);
        holder.binding.setAttachment(attachment);
        // The position is captured at bind time; the full redraw after each data or choice change
        // rebinds the rows and refreshes it.
        int viewHolderPos = holder.getLayoutPosition();
        holder.binding.setClickListener(v -> {
            onItemClick(items.get(viewHolderPos), viewHolderPos);
        });
    }

    private void onItemClick(final YXMaterialAttachmentEntity item, int itemPos) {
        // Outside select mode, a tap previews every item starting at the tapped one. Type 4 maps
        // to media type 2 and every other type to 1, so types [1, 4, 1] become [1, 2, 1].
        if (!selectMode.get()) {
            ArrayList<YXMediaItemEntity> medias = new ArrayList<>();
            for (YXMaterialAttachmentEntity attachment : items) {
                YXMediaItemEntity media = new YXMediaItemEntity();
                media.setType(attachment.type == 4 ? 2 : 1);
                media.setUrl(attachment.content);
                medias.add(media);
            }
            YXBizCommonUtils.Companion.previewMedia(activity, medias, itemPos);
        } else {
            // Deselecting is always allowed. Selecting checks the activity-wide total, not this
            // adapter's count, so choices on other tabs use up the same limit of 20.
            if (item._chosen) {
                item._chosen = false;
                if (chosenChangeListener != null) {
                    chosenChangeListener.onChosenChanged(YouxueImageLiveAdapter.this);
                }
            } else if (activity.selectedCount.get() >= 20) {
                T.s(activity.getString(R.string.yx_media_max_chosen, 20));
            } else {
                item._chosen = true;
                if (chosenChangeListener != null) {
                    chosenChangeListener.onChosenChanged(YouxueImageLiveAdapter.this);
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity, parent);
    }

    public void setChosenChangeListener(OnAttachChosenChangeListener chosenChangeListener) {
        this.chosenChangeListener = chosenChangeListener;
    }

    /**
     * Copies the given items into this adapter's own list; null leaves the list empty.
     */
    public void setData(List<YXMaterialAttachmentEntity> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the shared layout params so every cell gets the computed height. selectMode is null
     * until the first onBindViewHolder.
     */
    public class ViewHolder extends SimpleBindingViewHolder<YxItemImageLiveBinding> {
        public ObservableBoolean selectMode;

        public ViewHolder(Activity context, ViewGroup parent) {
            super(context, R.layout.yx_item_image_live, parent);
            binding.rootLayout.setLayoutParams(itemLayoutParams);
        }
    }

    /**
     * Called after any change to the chosen flags, with the adapter that changed.
     */
    public interface OnAttachChosenChangeListener {
        void onChosenChanged(YouxueImageLiveAdapter adapter);
    }
}
