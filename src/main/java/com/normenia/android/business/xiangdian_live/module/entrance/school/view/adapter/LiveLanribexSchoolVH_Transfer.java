/*
 * Binds the transfer row at the list's end. It shows or hides idView according to the item's
 * hasBottom flag. A guarded image click hands the adapter's context, cast to Activity, to the
 * business delegation's page-transfer handler.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolTransferBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.bridalix.android.library.kit.util.FastClickJudge;

import org.jetbrains.annotations.NotNull;

public class LiveLanribexSchoolVH_Transfer extends LiveLanribexSchoolVH<LiveItemLanribexSchoolTransferBinding> {
    public LiveLanribexSchoolVH_Transfer(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        LiveLanribexSchoolItemEntity itemData = adapter.getItemData(position);

        // hasBottom true hides idView with GONE, so it takes no space, and false shows it.
        binding.idView.setVisibility(itemData.hasBottom ? View.GONE : View.VISIBLE);
        binding.idImg.setOnClickListener(v -> {
            // A fast repeat tap is ignored, so the transfer handler runs once per burst of taps.
            if (FastClickJudge.isFastDoubleClick()) return;
            LiveModel.get().businessDelegation().onLanribexSchoolPageTransfer((Activity) adapter.getContext());
        });
    }
}
