/*
 * Binds a section-title row: it sets the item's title and makes the "look more" text and the right
 * arrow both open the school-tags route. The text forwards its click to the arrow, so the route is
 * defined in one listener only.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolTitleBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;

import org.jetbrains.annotations.NotNull;

public class LiveLanribexSchoolVH_Title extends LiveLanribexSchoolVH<LiveItemLanribexSchoolTitleBinding> {

    public LiveLanribexSchoolVH_Title(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        LiveLanribexSchoolItemEntity itemData = adapter.getItemData(position);
        binding.setTitle(itemData.title);

        binding.tvLookMore.setOnClickListener(v -> {
            binding.viewRightArrow.performClick();
        });
        binding.viewRightArrow.setOnClickListener(v -> {
            // Routes with both extra arguments null, and neither listener has a fast-click guard.
            SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolTags(adapter.getContext(), null, null);
        });
    }
}
