/*
 * View holder typed on the bottom-item binding that only passes construction to the base holder
 * and reads no item data when bound.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolBottomBinding;

import org.jetbrains.annotations.NotNull;

public class LiveLanribexSchoolVH_Bottom extends LiveLanribexSchoolVH <LiveItemLanribexSchoolBottomBinding>{
    public LiveLanribexSchoolVH_Bottom(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    /**
     * Does nothing, so the row shows its layout unchanged at every position.
     */
    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {

    }

}
