/*
 * Shows a list of image URLs, one image per row. Each bound row sets its URL on the item binding
 * and resizes the image to a square as wide as the screen minus 32dp.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolLiveInfoImgBinding;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

public class LiveSchoolDetailInfoAdapter extends BaseAdapter<String, LiveSchoolDetailInfoAdapter.ViewHolder> {

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveItemSchoolLiveInfoImgBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.live_item_school_live_info_img,
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = getItemData(position);
        holder.binding.setImgUrl(url);
        holder.adjustImgViewSize();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow list order rather than the URLs.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Computed once per holder as screen width minus 32dp; if 32dp converts to 96px on a
         * 1080px-wide screen, each image becomes 984×984 px.
         */
        final int width = ScreenUtil.getScreenWidth(Ctx.get()) - ScreenUtil.dp2Px(Ctx.get(), 32);

        public LiveItemSchoolLiveInfoImgBinding binding;

        private ViewHolder(LiveItemSchoolLiveInfoImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void adjustImgViewSize() {
            // The resize is posted to the image view's message queue, so it runs after the current
            // bind; width and height both use the same value to keep the image square.
            binding.ivImg.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.ivImg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                binding.ivImg.setLayoutParams(layoutParams);
            });
        }
    }

}
