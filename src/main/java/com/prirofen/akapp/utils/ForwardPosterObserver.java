/*
 * Collects the two results of a merged share request, a ForwardEntity and a LivePosterInfoEntity,
 * which may arrive in either order, parking each in the static fields ForwardUtils.forward and
 * ForwardUtils.posterInfo. Once both are present it copies the poster data into the held
 * ForwardParams, converts the shown products into ProductEntity objects, and opens one of
 * ForwardUtils' two share dialogs. Both static slots are cleared after the dialog opens and on
 * error, so the next request starts empty; two requests running at once would share the same
 * slots.
 */
package com.prirofen.akapp.utils;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.entity.ForwardEntity;
import com.prirofen.akapp.live.entity.ForwardParams;
import com.prirofen.akapp.live.entity.ProductEntity;
import com.bridalix.arch.utils.StringUtils;
import com.lorranor.live.sdk.business.entity.LivePosterInfoEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The three package-private fields must be filled in before subscribing: onNext dereferences
 * forwardParams and passes activity and forwardType on to the dialog.
 */
class ForwardPosterObserver implements Observer<Object> {
    ForwardParams forwardParams;
    FragmentActivity activity;
    int forwardType;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object object) {
        // Any other emitted type is ignored, but the completeness check below still runs.
        if (object instanceof ForwardEntity) {
            ForwardUtils.forward = (ForwardEntity) object;
        } else if (object instanceof LivePosterInfoEntity) {
            ForwardUtils.posterInfo = (LivePosterInfoEntity) object;
        }
        // Only the emission that completes the pair gets past this check; the earlier one just
        // waits in its slot.
        if (ForwardUtils.forward != null && ForwardUtils.posterInfo != null) {
            forwardParams.setForwardEntity(ForwardUtils.forward);
            forwardParams.setLowPrice(ForwardUtils.posterInfo.lowPrice);
            forwardParams.setViewersNumber(ForwardUtils.posterInfo.totalViewingCount);
            forwardParams.setTags(ForwardUtils.posterInfo.tags);
            forwardParams.setProductCount(ForwardUtils.posterInfo.productCount);
            forwardParams.setOverSea(ForwardUtils.posterInfo.isOverSea);
            // Without a product list, the params keep whatever product list they already had.
            if (ForwardUtils.posterInfo.showProductList != null) {
                List<ProductEntity> list = new ArrayList<>();
                for (int i = 0; i < ForwardUtils.posterInfo.showProductList.size(); i++) {
                    LiveRoomProductEntity productModel = ForwardUtils.posterInfo.showProductList.get(i);
                    ProductEntity productEntity = new ProductEntity();
                    productEntity.setActivityId(productModel.activityId);
                    productEntity.setCountStock(productModel.skuQuantity);
                    productEntity.setOssUrl(productModel.getSkuImageUrl());
                    productEntity.setProductCode(productModel.productCode);
                    productEntity.setProductName(productModel.title);
                    productEntity.setMarketingPrice(productModel.marketingPrice());
                    productEntity.setTagPrice(productModel.tagPrice());
                    productEntity.setUpScreen(productModel.isUpScreen);

                    list.add(productEntity);
                }
                forwardParams.setProductList(list);
            }
            if (null != ForwardUtils.posterInfo) {
                // The shown logo and name are used only as a pair; if either is empty, both fall
                // back to brandLogo and brandName.
                if (!StringUtils.isEmpty(ForwardUtils.posterInfo.showLogo) && !StringUtils.isEmpty(ForwardUtils.posterInfo.showName)) {
                    forwardParams.setBrandLogo(ForwardUtils.posterInfo.showLogo);
                    forwardParams.setBrandName(ForwardUtils.posterInfo.showName);
                } else {
                    forwardParams.setBrandLogo(ForwardUtils.posterInfo.brandLogo);
                    forwardParams.setBrandName(ForwardUtils.posterInfo.brandName);
                }
            }
            // Two forward modes open the chooser dialog; any other count goes straight to poster
            // rendering with the default mode.
            if (ForwardUtils.forward.getForwardModeEnums().size() == 2) {//双模式
                ForwardUtils.showLBCShareDialog(activity, forwardParams, forwardType);
            } else {
                ForwardUtils.showLBCShareDialog2(activity, forwardParams, forwardType);
            }
            // Clearing the slots here makes the next request wait for a fresh pair instead of
            // reusing these values.
            ForwardUtils.forward = null;
            ForwardUtils.posterInfo = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        ForwardUtils.forward = null;
        ForwardUtils.posterInfo = null;
    }

    @Override
    public void onComplete() {

    }
}
