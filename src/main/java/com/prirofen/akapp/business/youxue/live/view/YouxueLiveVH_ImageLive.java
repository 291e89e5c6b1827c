/*
 * One image-live tag row. It binds the tag entity, shows a divider over each of the first three
 * slots that holds a video, and wires clicks. A click on a slot previews all of the tag's
 * attachments, starting at that slot. A click on the row opens the tag's image page, but only when
 * the tag has more than three attachments.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity;
import com.prirofen.akapp.business.youxue.live.model.YouxueLiveItemEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.databinding.YxItemYouxueLiveTagBinding;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;

import java.util.ArrayList;

public class YouxueLiveVH_ImageLive extends SimpleBindingViewHolder<YxItemYouxueLiveTagBinding> {

    private YouxueLiveAdapter adapter;

    public YouxueLiveVH_ImageLive(Activity activity, YouxueLiveAdapter adapter, int layoutId, ViewGroup parent) {
        super(activity, layoutId, parent);
        this.adapter = adapter;
    }

    @Override
    public void bindData(int position, Object data) {
        // The click handlers below look the item up again through getLayoutPosition instead of
        // closing over data. This way a recycled holder acts on the row it currently shows.
        binding.setTagEntity(((YouxueLiveItemEntity)data).imageLive);
        binding.rootLayout.setOnClickListener(v -> {
            YouxueLiveItemEntity item = adapter.getItemData(getLayoutPosition());
            // Three or fewer attachments do nothing. For example, a size of 3 returns here, while
            // 4 goes on to open the page with the tour id, tag id and tag name.
            if(item == null || item.imageLive._getAttachmentSize() <= 3) return;
            // Checked after the size test, so taps on small rows do not count toward the
            // double-click window.
            if(FastClickJudge.isFastDoubleClick()) return;
            Rudolph.builder("akapp://prirofen.com/youxue_image_live")
                    .putExtra("studytourId", adapter.studyTourId)
                    .putExtra("tagId", item.imageLive.getTagId())
                    .putExtra("tagName", item.imageLive.getTagName())
                    .build()
                    .open(activity);
        });
        binding.firstImage.setOnClickListener(v -> {
            if(FastClickJudge.isFastDoubleClick()) return;
            YouxueDetailImageLiveEntity imageLive = adapter.getItemData(getLayoutPosition()).imageLive;
            // Slot indexes 0, 1 and 2 match firstImage, secondImage and thirdImage.
            showAttachmentPreview(imageLive, 0);
        });
        binding.secondImage.setOnClickListener(v -> {
            if(FastClickJudge.isFastDoubleClick()) return;
            YouxueDetailImageLiveEntity imageLive = adapter.getItemData(getLayoutPosition()).imageLive;
            showAttachmentPreview(imageLive, 1);
        });
        binding.thirdImage.setOnClickListener(v -> {
            if(FastClickJudge.isFastDoubleClick()) return;
            YouxueDetailImageLiveEntity imageLive = adapter.getItemData(getLayoutPosition()).imageLive;
            showAttachmentPreview(imageLive, 2);
        });

        try {
            // A missing attachment at this index (short or null list) throws and is caught, and
            // the divider is hidden.
            binding.divider1.setVisibility(((YouxueLiveItemEntity)data).imageLive.getAttachment().get(0).isVideo() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            binding.divider1.setVisibility(View.GONE);
        }
        try {
            // Same rule for the second slot: a list shorter than two falls into the catch and
            // hides divider2.
            binding.divider2.setVisibility(((YouxueLiveItemEntity)data).imageLive.getAttachment().get(1).isVideo() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            binding.divider2.setVisibility(View.GONE);
        }
        try {
            binding.divider3.setVisibility(((YouxueLiveItemEntity)data).imageLive.getAttachment().get(2).isVideo() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            binding.divider3.setVisibility(View.GONE);
        }
    }

    private void showAttachmentPreview(YouxueDetailImageLiveEntity imageLive, int initPosition) {
        // An index past the end does nothing. For example, tapping the third image when the tag
        // has two attachments returns here.
        if (imageLive == null || imageLive.getAttachment() == null || initPosition >= imageLive.getAttachment().size()) {
            return;
        }
        ArrayList<YXMediaItemEntity> mediaItems = new ArrayList<>();
        // The preview gets every attachment, not just the three shown, so a user can swipe past
        // them; initPosition picks where it opens.
        for (YXMaterialAttachmentEntity item : imageLive.getAttachment()) {
            YXMediaItemEntity media;
            if (item.isVideo()) {
                media = new YXMediaItemEntity();
                // Videos are marked type 2 and carry their cover URL. Images keep the entity's
                // default type and set only the URL.
                media.setType(2);
                media.setUrl(item.content);
                media.setCoverUrl(item.getVideoCover());
            } else {
                media = new YXMediaItemEntity();
                media.setUrl(item.content);
            }
            mediaItems.add(media);
        }
        YXBizCommonUtils.Companion.previewMedia(adapter.activity, mediaItems, initPosition);
    }
}
