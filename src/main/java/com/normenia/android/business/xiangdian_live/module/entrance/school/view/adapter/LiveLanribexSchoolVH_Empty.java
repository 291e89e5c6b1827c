/*
 * View holder for the empty row that copies its item's title into the layout's data binding.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolEmptyBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;

import org.jetbrains.annotations.NotNull;

public class LiveLanribexSchoolVH_Empty extends LiveLanribexSchoolVH<LiveItemLanribexSchoolEmptyBinding> {

    public LiveLanribexSchoolVH_Empty(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        // Needs a non-null entity at this position, because its title is read without a check.
        LiveLanribexSchoolItemEntity mLiveLanribexSchoolEntity = adapter.getItemData(position);
        binding.setTitle(mLiveLanribexSchoolEntity.title);
    }

}
