/*
 * Grid adapter for the publish screen's media picker, holding chosen media items followed by an
 * optional trailing "plus" cell that triggers adding more. addData and deletion both rebuild the
 * list through setData, which appends a plus placeholder whenever fewer than maxImageCount real
 * items remain, so code that reads or extends the list strips it first with getNonPlusData.
 * Binding sizes each cell to a third of the screen width minus margins, or to fixed landscape or
 * portrait dimensions for videos (type 4) of known size. Deleting a cell reports the new real
 * count through sizeCallback, and tapping an image opens a preview of all items.
 */
package com.prirofen.akapp.business.youxue.publish.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPublishImgVideoEntity;
import com.prirofen.akapp.databinding.YxItemPublishSelectImgBinding;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class YXPublishImgAdapter extends BaseAdapter<YXPublishImgVideoEntity, YXPublishImgAdapter.ViewHolder> {

    private final BaseBindingActivity<?> activity;
    private View.OnClickListener addClickListener;
    private ValueCallback<Integer> sizeCallback;
    /**
     * Cell side length is (screen width − 42dp) / 3; for example a 1080px screen at density 3
     * gives (1080 − 126) / 3 = 318px.
     */
    private final int cellSize;
    /**
     * Short side of a video cell (170dp); largeImgSize (250dp) is the long side, and
     * onBindViewHolder picks the order by the video's orientation.
     */
    private final int smallImgSize = ScreenUtil.dp2px(Ctx.getContext(), 170);
    private final int largeImgSize = ScreenUtil.dp2px(Ctx.getContext(), 250);
    /**
     * Upper bound on real items: setData adds the plus cell only while the list is shorter than
     * this, so the default of 1 shows a plus only when the list is empty.
     */
    private int maxImageCount = 1;

    public YXPublishImgAdapter(BaseBindingActivity<?> activity) {
        this.activity = activity;
        cellSize = (int) ((ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 42)) / 3.0f);
    }

    @NonNull
    private ArrayList<String> getImagePaths() {
        ArrayList<String> images = new ArrayList<>();
        for (YXPublishImgVideoEntity videoEntity : getData()) {
            if (!videoEntity._plus) {
                if (!TextUtils.isEmpty(videoEntity._localPath)) {
                    images.add(videoEntity._localPath);
                }else {
                    images.add(videoEntity.url);
                }
            }
        }
        return images;
    }

    /**
     * 在现有数据（不含加号）后追加数据并刷新列表
     *
     * @param entities 追加的数据
     */
    @Override
    public void addData(List<YXPublishImgVideoEntity> entities) {
        // Starts from the list without the plus cell so new items land before it; setData then
        // re-adds the plus if there is still room.
        List<YXPublishImgVideoEntity> result = getNonPlusData();
        result.addAll(entities);
        setData(result);
    }

    /**
     * 将当前 adapter 中的图片（不包含加号）按是否上传分为两组
     *
     * @param uploaded 已上传的图片
     * @param local    未上传的本地图片
     */
    public void splitByUploadState(@Nonnull List<YXPublishImgVideoEntity> uploaded, @Nonnull List<YXPublishImgVideoEntity> local) {
        for (YXPublishImgVideoEntity entity : getData()) {
            if (entity._plus) {
                continue;
            }
            if (TextUtils.isEmpty(entity.url) && !TextUtils.isEmpty(entity._localPath)) {
                local.add(entity);
            } else {
                uploaded.add(entity);
            }
        }
    }

    /**
     * 获取不包含加号的数据
     */
    @NonNull
    public List<YXPublishImgVideoEntity> getNonPlusData() {
        // A new list is built on each call, so callers can add to or remove from it without
        // changing the adapter's own list.
        List<YXPublishImgVideoEntity> result = new ArrayList<>();
        for (YXPublishImgVideoEntity entity : getData()) {
            if (!entity._plus) {
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YXPublishImgVideoEntity item = getItemData(position);
        if (item == null) {
            return;
        }
        // Plus cells bind an empty path; otherwise a local file wins over remote, and remote
        // videos (type 4) show their cover instead of the video url.
        String path = null;
        if (item._plus) {
            path = "";
        } else if (!TextUtils.isEmpty(item._localPath)) {
            path = item._localPath;
        } else if (item.type == 4) {
            path = item.getVideoCover();
        } else {
            path = item.url;
        }

        // The default cell is full-width and cellSize high; videos with known dimensions switch to
        // 250×170dp when landscape or square and 170×250dp when portrait.
        ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize);
        if (item.type == 4 && item.width != 0 && item.height != 0) {
            if (item.width >= item.height) {
                layoutParams.width = largeImgSize;
                layoutParams.height = smallImgSize;
            } else {
                layoutParams.width = smallImgSize;
                layoutParams.height = largeImgSize;
            }
        }
        // The mask gets the same size so it always overlays the image exactly.
        ViewGroup.LayoutParams imageParams = holder.binding.imageView.getLayoutParams();
        imageParams.width = layoutParams.width;
        imageParams.height = layoutParams.height;
        holder.binding.imageView.setLayoutParams(imageParams);
        ViewGroup.LayoutParams coverParams = holder.binding.imageCoverView.getLayoutParams();
        coverParams.width = layoutParams.width;
        coverParams.height = layoutParams.height;
        holder.binding.imageCoverView.setLayoutParams(coverParams);

        holder.binding.setImageUrl(path);
        holder.binding.setSelected(item.type == 4);
        holder.binding.emptyLayout.setOnClickListener(addClickListener);
        holder.binding.ivSelect.setOnClickListener(v -> {
            // Removes by the current layout position, then calls setData with a non-plus copy so
            // the plus cell is re-added once the count drops below maxImageCount.
            getData().remove(holder.getLayoutPosition());
            setData(getNonPlusData());
            if (sizeCallback != null) {
                // Reports the remaining real-item count, for example three images minus one
                // deleted gives 2.
                sizeCallback.onResult(getNonPlusData().size());
            }
        });
        holder.binding.imageView.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // The tapped position becomes the preview's start index into the list built below,
            // which only holds non-plus items that have a url or a local path.
            int selectedIndex = holder.getLayoutPosition();
            ArrayList<YXMediaItemEntity> mediaEntities = new ArrayList<>();
            for (YXPublishImgVideoEntity itemEntity : getNonPlusData()) {
                if (!TextUtils.isEmpty(itemEntity.url) || !TextUtils.isEmpty(itemEntity._localPath)) {
                    YXMediaItemEntity mediaItemEntity = new YXMediaItemEntity();
                    // The remote url takes precedence here, the reverse of binding, which prefers
                    // the local path.
                    if (!TextUtils.isEmpty(itemEntity.url)) {
                        mediaItemEntity.setUrl(itemEntity.url);
                    } else if (!TextUtils.isEmpty(itemEntity._localPath)) {
                        mediaItemEntity.setUrl(itemEntity._localPath);
                    }
                    // Type 4 maps to preview type 2 with the media url reused as its cover; every
                    // other type maps to preview type 1.
                    if (itemEntity.type == 4) {
                        mediaItemEntity.setType(2);
                        mediaItemEntity.setCoverUrl(mediaItemEntity.getUrl());
                    } else {
                        mediaItemEntity.setType(1);
                    }
                    mediaEntities.add(mediaItemEntity);
                }
            }
            YXBizCommonUtils.Companion.previewMedia(activity, mediaEntities, selectedIndex);
        });

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity, R.layout.yx_item_publish_select_img, parent);
    }

    @Override
    public void setData(List<YXPublishImgVideoEntity> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() < maxImageCount) {
            YXPublishImgVideoEntity plus = new YXPublishImgVideoEntity();
            plus._plus = true;
            data.add(plus);
        }
        super.setData(data);
    }

    public boolean hasImages() {
        return !AkCollectionUtils.isEmpty(getImagePaths());
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setSizeCallback(ValueCallback<Integer> sizeCallback) {
        this.sizeCallback = sizeCallback;
    }

    /**
     * Takes effect on the next setData call; lowering it does not trim items already in the list.
     */
    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    static class ViewHolder extends SimpleBindingViewHolder<YxItemPublishSelectImgBinding> {
        public ViewHolder(Activity hostActivity, int layoutResId, ViewGroup parent) {
            super(hostActivity, layoutResId, parent);
        }
    }

}
