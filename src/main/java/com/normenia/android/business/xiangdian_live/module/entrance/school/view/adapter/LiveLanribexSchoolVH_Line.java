/*
 * Divider-row view holder that only passes construction to the base holder and binds no
 * per-position data.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolLineBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 分隔线 ItemViewHolder
 */
public class LiveLanribexSchoolVH_Line extends LiveLanribexSchoolVH <LiveItemLanribexSchoolLineBinding>{
    public LiveLanribexSchoolVH_Line(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    /**
     * No item data is read, so every divider row is bound the same way.
     */
    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {

    }

}
