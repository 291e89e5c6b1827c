/*
 * Binds one product card on the preview page. The constructor sizes the card and its image once
 * per holder. modelToView fills the title, SKU image, marketing price, tag price and position
 * label from the entity's productEntity. It also toggles the price suffix.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.business.live.databinding.ItemLivePicProductBinding;
import com.lorranor.business.live.manage.model.LivePicInfoEntity;

/**
 * 预告页商品
 */
public class ItemLivePicProductViewModel extends BaseItemViewModel<LivePicInfoEntity> {
    public ObservableField<CharSequence> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> salePrice = new ObservableField<>("");
    public ObservableField<String> tagPrice = new ObservableField<>("");
    public ObservableField<String> position = new ObservableField<>();
    private ItemLivePicProductBinding binding;
    private RecyclerView.ViewHolder holder;

    public ItemLivePicProductViewModel(IBaseDataOperate<LivePicInfoEntity> iBaseDataOperate, RecyclerView.ViewHolder holder, ItemLivePicProductBinding binding) {
        super(iBaseDataOperate, holder);
        this.binding = binding;
        // The card takes half of the screen width minus 20 dp. For example, on a 1080 px screen at
        // density 3, 20 dp is 60 px, so (1080 - 60) / 2 = 510 px.
        int width = (ScreenUtil.getScreenWidth(holder.itemView.getContext())
                - ScreenUtil.dp2Px(Ctx.get(), 20)) / 2;
        // The root's width is changed in place on its existing params, while the image below gets
        // its params set back explicitly.
        binding.livePicProductRootview.getLayoutParams().width = width;
        ViewGroup.LayoutParams productParams = binding.livePicProductImg.getLayoutParams();
        // The image height equals the card width computed above.
        productParams.height = width;
        binding.livePicProductImg.setLayoutParams(productParams);
        this.holder = holder;
    }

    @Override
    public void modelToView(LivePicInfoEntity livePicInfoEntity) {
        title.set(livePicInfoEntity.productEntity.title);
        imageUrl.set(livePicInfoEntity.productEntity.getSkuImageUrl());
        salePrice.set(livePicInfoEntity.productEntity.marketingPriceNoUnit());
        // The suffix beside the sale price is visible only when skuSamePriceFlag is set.
        if (livePicInfoEntity.productEntity.skuSamePriceFlag) {
            binding.livePicProductSalePriceSuffix.setVisibility(View.VISIBLE);
        } else {
            binding.livePicProductSalePriceSuffix.setVisibility(View.GONE);
        }
        // The tag price is drawn struck through. The strike-through flag is added to the paint's
        // existing flags.
        binding.livePicProductTagPrice.getPaint().setFlags(
                binding.livePicProductTagPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tagPrice.set(livePicInfoEntity.productEntity.tagPrice());
        // A sortNum of zero or below gives an empty label; for example, 3 shows as "3".
        position.set(livePicInfoEntity.productEntity.sortNum > 0
                ? String.valueOf(livePicInfoEntity.productEntity.sortNum) : "");
    }
}
