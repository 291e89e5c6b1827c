/*
 * Binds one apply-products list row to a LiveRoomPromotionBean. setBean stores the bean, sets bit
 * 0x1 in mDirtyFlags and schedules a rebind; executeBindings later reads and clears the flags
 * under the object lock and pushes values into the row's views. Nearly every text, visibility,
 * color and drawable comes from static CommonEntityHelper calls on the bean, plus the bean's
 * nested LiveActivityProductResp for the sign-up count, label text and limit text. Bit 0x20 means
 * a full rebind; it is set by the constructor through invalidateAll and is the only time the
 * animator view is enabled. The selected, enabled, hidden and stock variables are accepted by
 * setVariable but change nothing.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveItemActivityApplyProductsBindingImpl extends LiveItemActivityApplyProductsBinding  {

    /**
     * There are no included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings places each one at the slot
     * given here, 22 through 31, after the bound views in 0 through 21; that is why 32 slots are
     * requested.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tag_root, 22);
        sViewsWithIds.put(R.id.tv_product_title, 23);
        sViewsWithIds.put(R.id.ll_application_progress, 24);
        sViewsWithIds.put(R.id.cv_countdownView, 25);
        sViewsWithIds.put(R.id.tvStatus, 26);
        sViewsWithIds.put(R.id.tv_progress_value, 27);
        sViewsWithIds.put(R.id.tv_application_status, 28);
        sViewsWithIds.put(R.id.tv_activity_applied, 29);
        sViewsWithIds.put(R.id.tv_apply_float_min_price_gray, 30);
        sViewsWithIds.put(R.id.applyCountdownView, 31);
    }
    // 0x1: bean changed, 0x20: full rebind
    private long mDirtyFlags = -1L;
    /**
     * This is the one bound view kept in this class instead of being passed to the superclass
     * constructor; executeBindings touches it only on a full rebind.
     */
    @NonNull
    private final com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView mboundView4;

    public LiveItemActivityApplyProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 32 binding slots, which mapBindings fills from the inflated root so that the
        // private constructor can cast each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LiveItemActivityApplyProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Slot numbers must match the layout: slot
        // 0 is the root ConstraintLayout, slot 4 is kept back for mboundView4, and slots 22 to 31
        // come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.velvovio.ui.cdv.CountdownView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velvovio.ui.cdv.CountdownView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view, now that the views are
        // held in fields.
        this.applyCutOff.setTag(null);
        this.applyInProgress.setTag(null);
        this.clRootView.setTag(null);
        this.ivProductCoverLabel.setTag(null);
        this.ivProductCover.setTag(null);
        this.labelAnimator.setTag(null);
        // mboundView4 is taken from slot 4 only after super returns, because the superclass
        // constructor has no parameter for it.
        this.mboundView4 = (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.tvPromotionEndTime.setTag(null);
        this.tvActivityPrice.setTag(null);
        this.tvActivityPriceFlag.setTag(null);
        this.terrace.setTag(null);
        this.tvApplyPromotionPrice.setTag(null);
        this.tvCancelApply.setTag(null);
        this.tvFailedReason.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProductSort.setTag(null);
        this.tvProductSpec.setTag(null);
        this.tvProductPrice.setTag(null);
        this.tvApplyStatus.setTag(null);
        this.tvPromotionMsg.setTag(null);
        this.tvApplyPromotionUnit.setTag(null);
        // Stores this binding on the root view's tag so it can be recovered from the view.
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings fills every view even before any bean
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of ORing into them. 0x20 alone
                // is enough, because every view-update block in executeBindings also tests 0x20
                // through its mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so the binding reports pending work from construction
            // until executeBindings first clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not bind, which tells the caller the
        // value was ignored.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value of any other non-null type makes this cast throw ClassCastException.
            setBean((com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity.LiveRoomPromotionBean) variable);
        }
        else if (BR.selectedFlag == variableId) {
            // setSelectedFlag, setEnabledFlag, setHiddenFlag and setLoadingFlag have empty bodies,
            // so these four ids report success but leave the views unchanged; BR.stockFlag is
            // routed to setLoadingFlag.
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else if (BR.enabledFlag == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (BR.hidden == variableId) {
            setHiddenFlag((java.lang.Boolean) variable);
        }
        else if (BR.stockFlag == variableId) {
            setLoadingFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity.LiveRoomPromotionBean bean) {
        // The field is written outside the lock and only the dirty bit is set under it;
        // executeBindings reads mBean after it takes its flag snapshot.
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of BR.item, then requestRebind schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setSelectedFlag(@Nullable java.lang.Boolean selectedFlag) {
    }
    public void setHiddenFlag(@Nullable java.lang.Boolean hiddenFlag) {
    }
    public void setEnabledFlag(@Nullable java.lang.Boolean enabledFlag) {
    }
    public void setLoadingFlag(@Nullable java.lang.Boolean loadingFlag) {
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter that runs while the views are being updated
        // sets its bit again and gets a fresh pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once after the snapshot, so every helper call in this pass sees the
        // same bean.
        com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity.LiveRoomPromotionBean bean = mBean;
        java.lang.String beanOssUrl = null;
        int beanSortNum = 0;
        com.lorranor.live.sdk.business.entity.LiveActivityProductResp beanLiveActivityProductResp = null;
        int applyProgress = 0;
        boolean applyInProgressShown = false;
        boolean priceGray = false;
        java.lang.String applyPromotionUnit = null;
        java.lang.String applyPromotionPrice = null;
        java.lang.String productCoverLabel = null;
        boolean failedReasonShown = false;
        java.lang.String promotionMsg = null;
        boolean activityPriceFlagShown = false;
        boolean applyPromotionUnitShown = false;
        java.lang.String failedReason = null;
        java.lang.String activityPrice = null;
        boolean labelAnimatorShown = false;
        boolean promotionEndTimeShown = false;
        boolean promotionMsgShown = false;
        java.lang.String promotionEndTime = null;
        java.lang.String productPrice = null;
        boolean applyPromotionPriceShown = false;
        boolean terraceShown = false;
        boolean applyCutOffShown = false;
        boolean applyStatusShown = false;
        int applyMaxProgress = 0;
        java.lang.String productSort = null;
        int applyInProgressVisibility = 0;
        android.graphics.drawable.Drawable terraceBackground = null;
        int priceVisibility = 0;
        int terraceTextColor = 0;
        int failedReasonVisibility = 0;
        int activityPriceFlagVisibility = 0;
        int applyPromotionUnitVisibility = 0;
        int labelAnimatorVisibility = 0;
        int productSortVisibility = 0;
        int promotionEndTimeVisibility = 0;
        int promotionMsgVisibility = 0;
        int applyPromotionPriceVisibility = 0;
        int terraceVisibility = 0;
        int applyCutOffVisibility = 0;
        int applyStatusVisibility = 0;
        java.lang.String signUpCnt = null;
        java.lang.String jmLabelText = null;
        java.lang.String limtCount2 = null;

        // Mask 0x21 means the bean changed or a full rebind is pending. Those are the only bits
        // this class ever sets, so when neither is present no view is touched.
        if ((dirtyFlags & 0x21L) != 0) {

                // With a null bean the cover URL stays null and the sort number stays 0, so the
                // sort label shows "0"; the helpers below still receive the null bean.
                if (bean != null) {
                    beanOssUrl = bean.ossUrl;
                    beanSortNum = bean.sortNum;
                    beanLiveActivityProductResp = bean.liveActivityProductResp;
                }

                // getApplyProgress is called twice with the same bean: false gives the current
                // progress here, and true gives the maximum that is applied to the bar further
                // down.
                applyProgress = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getApplyProgress(bean, false);
                applyInProgressShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showApplyInProgress(bean);
                priceGray = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.isPriceGray(bean);
                applyPromotionUnit = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getApplyPromotionUnit(bean);
                applyPromotionPrice = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getApplyPromotionPrice(bean);
                productCoverLabel = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getProductCoverLabel(bean);
                failedReasonShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showFailedReason(bean);
                promotionMsg = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getPromotionMsg(bean);
                activityPriceFlagShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showActivityPriceFlag(bean);
                applyPromotionUnitShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showApplyPromotionUnit(bean);
                failedReason = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getFailedReason(bean);
                activityPrice = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getActivityPrice(bean);
                labelAnimatorShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showLabelAnimator(bean);
                promotionEndTimeShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showPromotionEndTime(bean);
                promotionMsgShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showPromotionMsg(bean);
                promotionEndTime = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getPromotionEndTime(bean);
                productPrice = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getProductPrice(bean);
                applyPromotionPriceShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showApplyPromotionPrice(bean);
                terraceShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showTerrace(bean);
                applyCutOffShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showApplyCutOff(bean);
                applyStatusShown = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.showApplyStatus(bean);
                applyMaxProgress = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getApplyProgress(bean, true);
            if((dirtyFlags & 0x21L) != 0) {
                if(applyInProgressShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(priceGray) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(failedReasonShown) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(activityPriceFlagShown) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(applyPromotionUnitShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(labelAnimatorShown) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(promotionEndTimeShown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(promotionMsgShown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(applyPromotionPriceShown) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(terraceShown) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(applyCutOffShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(applyStatusShown) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // String.valueOf turns the sort number into the row's label; for example, sortNum
                // 3 gives "3".
                productSort = java.lang.String.valueOf(beanSortNum);
                applyInProgressVisibility = applyInProgressShown ? View.VISIBLE : View.GONE;
                // priceGray drives three views together. When it is true, the terrace label gets
                // live_shape_price_float_gray with color_FFFFFF and tvPrice is visible. Otherwise
                // the label gets live_shape_price_float with color_FF1010 and tvPrice is gone.
                terraceBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.terrace.getContext(), priceGray ? R.drawable.live_shape_price_float_gray : R.drawable.live_shape_price_float);
                priceVisibility = priceGray ? View.VISIBLE : View.GONE;
                terraceTextColor = priceGray ? ViewDataBinding.getColorFromResource(this.terrace, R.color.color_FFFFFF) : ViewDataBinding.getColorFromResource(this.terrace, R.color.color_FF1010);
                failedReasonVisibility = failedReasonShown ? View.VISIBLE : View.GONE;
                activityPriceFlagVisibility = activityPriceFlagShown ? View.VISIBLE : View.GONE;
                applyPromotionUnitVisibility = applyPromotionUnitShown ? View.VISIBLE : View.GONE;
                // The label animator and the sort number are exclusive: whichever way
                // labelAnimatorShown goes, exactly one of them is VISIBLE and the other is GONE.
                labelAnimatorVisibility = labelAnimatorShown ? View.VISIBLE : View.GONE;
                productSortVisibility = labelAnimatorShown ? View.GONE : View.VISIBLE;
                promotionEndTimeVisibility = promotionEndTimeShown ? View.VISIBLE : View.GONE;
                promotionMsgVisibility = promotionMsgShown ? View.VISIBLE : View.GONE;
                applyPromotionPriceVisibility = applyPromotionPriceShown ? View.VISIBLE : View.GONE;
                terraceVisibility = terraceShown ? View.VISIBLE : View.GONE;
                applyCutOffVisibility = applyCutOffShown ? View.VISIBLE : View.GONE;
                applyStatusVisibility = applyStatusShown ? View.VISIBLE : View.GONE;
            // A bean without a nested LiveActivityProductResp leaves the sign-up count, label text
            // and limit text null for their TextViews.
            if(beanLiveActivityProductResp != null) {
                signUpCnt = beanLiveActivityProductResp.signUpCnt;
                jmLabelText = beanLiveActivityProductResp.showJmLabelText();
                limtCount2 = beanLiveActivityProductResp.getLimtCount2();
            }
        }
        // Every view in this block is rewritten on each bean change or full rebind, since the
        // whole row derives from the single bean.
        if ((dirtyFlags & 0x21L) != 0) {
            this.applyCutOff.setVisibility(applyCutOffVisibility);
            this.applyInProgress.setVisibility(applyInProgressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivProductCoverLabel, productCoverLabel);
            // The same product default drawable is passed for both drawable arguments; the cover
            // URL is null while no bean is set.
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.ivProductCover, beanOssUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivProductCover.getContext(),R.drawable.live_icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivProductCover.getContext(),R.drawable.live_icon_product_def), (float) 4.0f, false);
            this.labelAnimator.setVisibility(labelAnimatorVisibility);
            // Max is set before progress because ProgressBar clamps progress to its current max.
            // With an old max of 100 and new values of max 500 and progress 300, setting progress
            // first would leave it stuck at 100.
            this.progressBar.setMax(applyMaxProgress);
            this.progressBar.setProgress(applyProgress);
            this.tvPromotionEndTime.setVisibility(promotionEndTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotionEndTime, promotionEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivityPrice, activityPrice);
            this.tvActivityPriceFlag.setVisibility(activityPriceFlagVisibility);

                    // The terrace label's background, text color, text and visibility are all set
                    // from one snapshot, so the gray and normal styles never mix.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.terrace, terraceBackground);
                    this.terrace.setTextColor(terraceTextColor);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.terrace, jmLabelText);
                    this.terrace.setVisibility(terraceVisibility);

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyPromotionPrice, applyPromotionPrice);
                    this.tvApplyPromotionPrice.setVisibility(applyPromotionPriceVisibility);
                    // tvCancelApply receives the sign-up count, and tvProductSpec below receives
                    // the limit text from getLimtCount2.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelApply, signUpCnt);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailedReason, failedReason);
                    this.tvFailedReason.setVisibility(failedReasonVisibility);
                    this.tvPrice.setVisibility(priceVisibility);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductSort, productSort);
                    this.tvProductSort.setVisibility(productSortVisibility);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductSpec, limtCount2);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductPrice, productPrice);
                    this.tvApplyStatus.setVisibility(applyStatusVisibility);
                    this.tvPromotionMsg.setVisibility(promotionMsgVisibility);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotionMsg, promotionMsg);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyPromotionUnit, applyPromotionUnit);
                    this.tvApplyPromotionUnit.setVisibility(applyPromotionUnitVisibility);
        }
        // Only a full rebind (the constructor or invalidateAll) enables the animator; setting a
        // new bean leaves it as it was.
        if ((dirtyFlags & 0x20L) != 0) {

                com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter.setAnimatorEnabled(this.mboundView4, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false means a field change never
        // requests a rebind.
        return false;
    }
}
