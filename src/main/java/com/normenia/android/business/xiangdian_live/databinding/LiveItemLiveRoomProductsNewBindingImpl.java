package com.normenia.android.business.xiangdian_live.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.live.sdk.business.entity.LiveActivityProductResp;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * Binds one product row of the live room list. A LiveRoomProductEntity and the hasApplied and
 * notStarted flags drive its text, visibility and go-shopping button. Each setter marks a dirty
 * bit, and executeBindings touches only the views whose inputs changed.
 */
public class LiveItemLiveRoomProductsNewBindingImpl extends LiveItemLiveRoomProductsNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no expression. Their numbers, 27 to 33, are their slots in
        // the bindings array, after the bound views at 0 to 26, which is why mapBindings is asked
        // for 34 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tag_root, 27);
        sViewsWithIds.put(R.id.ll_application_progress, 28);
        sViewsWithIds.put(R.id.cv_countdownView, 29);
        sViewsWithIds.put(R.id.tv_progress_total, 30);
        sViewsWithIds.put(R.id.tv_has_applied, 31);
        sViewsWithIds.put(R.id.tv_apply_float_min_price_gray, 32);
        sViewsWithIds.put(R.id.productCountdownView, 33);
    }
    /**
     * This view has no field in the parent class. It is kept here so the constructor can clear its
     * tag and the first full bind can start its animator.
     */
    @NonNull
    private final com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView mboundView4;
    // Dirty bits: 0x2 hasApplied, 0x4 notStarted, 0x8 entity, 0x20 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the layout under root and fills a 34-slot array. Its indexes must match
     * sViewsWithIds and the casts in the private constructor.
     */
    public LiveItemLiveRoomProductsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LiveItemLiveRoomProductsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false. The argument order must match the parent's parameter list. The casts only
        // check types, so two swapped TextViews would compile and bind the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.normenia.android.business.xiangdian_live.kit.countdownview.CountdownView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[12]
            , (com.normenia.android.business.xiangdian_live.kit.countdownview.CountdownView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            );
        // Clearing the tags drops the placeholder tags used to find these views. Code that later
        // reads a view tag then sees null.
        this.clActivityLayout.setTag(null);
        this.clApplyLayout.setTag(null);
        this.clRoot.setTag(null);
        this.tvGoShopping.setTag(null);
        this.tvDesc.setTag(null);
        this.ivProduct.setTag(null);
        this.llLiving.setTag(null);
        this.mboundView4 = (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView) bindings[4];
        this.mboundView4.setTag(null);
        this.pbApply.setTag(null);
        this.tvApply.setTag(null);
        this.tvActivityTag.setTag(null);
        this.tvSignUpLabel.setTag(null);
        this.tvTip.setTag(null);
        this.tvDefaultLabel.setTag(null);
        this.tvJmLabel.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvExtraTag.setTag(null);
        this.tvLimitCount.setTag(null);
        this.tvIndex.setTag(null);
        this.tvName.setTag(null);
        this.tvSignUpCount.setTag(null);
        this.tvPrice.setTag(null);
        this.tvStatusLabel.setTag(null);
        this.tvDefaultValue.setTag(null);
        this.tvSubPrice.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvAppliedStatus.setTag(null);
        // setRootTag ties this binding to root. invalidateAll then replaces the initial -1 with
        // 0x20, so the first executeBindings runs every update group, including the one-time
        // bindings at the end.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone selects every update group, because
                // each group mask includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts as pending, including the one-off 0x20.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // not taken. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isPreview == variableId) {
            setIsPreview((java.lang.Boolean) variable);
        }
        else if (BR.hasApplied == variableId) {
            setHasApplied((java.lang.Boolean) variable);
        }
        else if (BR.notStarted == variableId) {
            setNotStarted((java.lang.Boolean) variable);
        }
        else if (BR.entity == variableId) {
            setEntity((com.lorranor.live.sdk.business.entity.LiveRoomProductEntity) variable);
        }
        else if (BR.isInteractive == variableId) {
            setIsInteractive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is neither stored nor flagged, so setting it never changes what is shown.
     */
    @Override
    public void setIsPreview(@Nullable java.lang.Boolean isPreview) {
    }
    @Override
    public void setHasApplied(@Nullable java.lang.Boolean hasApplied) {
        // The field is written before the dirty bit is set, so the rebind reads the new value. The
        // lock guards only the flag word.
        this.mHasApplied = hasApplied;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasApplied);
        super.requestRebind();
    }
    /**
     * The value is neither stored nor flagged, so setting it never changes what is shown.
     */
    @Override
    public void setIsInteractive(@Nullable java.lang.Boolean isInteractive) {
    }
    @Override
    public void setNotStarted(@Nullable java.lang.Boolean notStarted) {
        this.mNotStarted = notStarted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.notStarted);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.lorranor.live.sdk.business.entity.LiveRoomProductEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. A setter called while binding runs then
        // sets its bit on the cleared word and gets its own rebind instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean hasApplied = mHasApplied;
        Boolean notStarted = mNotStarted;
        LiveRoomProductEntity entity = mEntity;
        // 0x22 is hasApplied (0x2) or invalidate-all (0x20).
        long hasAppliedFlags = dirtyFlags & 0x22L;
        int appliedVisibility;
        int notAppliedVisibility;
        if (hasAppliedFlags != 0L) {
            // safeUnbox turns null into false. An unset hasApplied therefore shows the go-shopping
            // and apply views and hides the applied status.
            boolean hasAppliedValue = ViewDataBinding.safeUnbox(hasApplied);
            if (hasAppliedFlags != 0L) {
                long flags;
                long extraFlags;
                if (hasAppliedValue) {
                    flags = dirtyFlags | 0x8000L;
                    extraFlags = 8796093022208L;
                } else {
                    flags = dirtyFlags | 0x4000L;
                    extraFlags = 4398046511104L;
                }
                dirtyFlags = flags | extraFlags;
            }
            if (hasAppliedValue) {
                appliedVisibility = 0;
            } else {
                appliedVisibility = 8;
            }
            if (hasAppliedValue) {
                notAppliedVisibility = 8;
            } else {
                notAppliedVisibility = 0;
            }
        } else {
            // These zeros are only used when the 0x22 views are skipped, so they never reach a
            // view.
            notAppliedVisibility = 0;
            appliedVisibility = 0;
        }
        // 0x2c is notStarted, entity or invalidate-all. The entity is included because the living
        // view also depends on entity.isUpScreen.
        long notStartedFlags = dirtyFlags & 0x2cL;
        boolean started;
        if (notStartedFlags != 0L) {
            // A null notStarted unboxes to false, so it counts as started.
            started = !ViewDataBinding.safeUnbox(notStarted);
            if (notStartedFlags != 0L) {
                if (started) {
                    // 0x200000 marks "started" and makes the block after the entity section
                    // re-read isUpScreen.
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            started = false;
        }
        // 0x28 is entity or invalidate-all.
        long entityFlags = dirtyFlags & 0x28L;
        String signUpCount = null;
        boolean inStock;
        String indexText;
        int subTitleVisibility;
        int subPriceVisibility;
        String priceText;
        int extraTagVisibility;
        int promotionVisibility;
        int statusLabelVisibility;
        String promotionText;
        String descText;
        String subPriceText;
        int activityTagVisibility;
        int jmLabelVisibility;
        int indexVisibility;
        String limtCount2;
        String ossUrl;
        int signUpVisibility;
        String appliedText;
        String subTitleText;
        String activityTagText;
        int applyLayoutVisibility;
        Drawable goShoppingBackground;
        boolean isUpScreen;
        String applyText;
        int tipVisibility;
        int goShoppingTextColor;
        String goShoppingText;
        int applyProgressMax;
        String jmLabelText;
        int applyProgress;
        String tipText;
        int activityLayoutVisibility;
        String extraTagText;
        CharSequence nameText;
        int defaultVisibility;
        if (entityFlags != 0L) {
            int index;
            LiveActivityProductResp liveActivityProductResp;
            int countStock;
            // A null entity falls back to index 0, no image URL, not up on screen and countStock
            // 0. That renders as sold out.
            if (entity != null) {
                index = entity._index;
                ossUrl = entity.ossUrl;
                isUpScreen = entity.isUpScreen;
                liveActivityProductResp = entity.liveActivityProductResp;
                countStock = entity.countStock;
            } else {
                ossUrl = null;
                liveActivityProductResp = null;
                isUpScreen = false;
                index = 0;
                countStock = 0;
            }
            if (entityFlags != 0L) {
                if (isUpScreen) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // entity may still be null here, and these helpers receive it as is.
            appliedText = CommonEntityHelper.getAppliedText(entity);
            tipText = CommonEntityHelper.getTipText(entity);
            subTitleText = CommonEntityHelper.getSubTitleText(entity);
            boolean showSubTitle = CommonEntityHelper.showSubTitle(entity);
            nameText = CommonEntityHelper.getNameText(entity);
            boolean showSubPrice = CommonEntityHelper.showSubPrice(entity);
            activityTagText = CommonEntityHelper.getActivityTagText(entity);
            priceText = CommonEntityHelper.getPriceText(entity);
            boolean showExtraTag = CommonEntityHelper.showExtraTag(entity);
            boolean showPromotion = CommonEntityHelper.showPromotion(entity);
            applyText = CommonEntityHelper.getApplyText(entity);
            extraTagText = CommonEntityHelper.getExtraTagText(entity);
            boolean showActivityLayout = CommonEntityHelper.showActivityLayout(entity);
            boolean showStatusLabel = CommonEntityHelper.showStatusLabel(entity);
            applyProgressMax = CommonEntityHelper.getApplyProgress(entity, true);
            boolean showTip = CommonEntityHelper.showTip(entity);
            applyProgress = CommonEntityHelper.getApplyProgress(entity, false);
            boolean showApplyLayout = CommonEntityHelper.showApplyLayout(entity);
            promotionText = CommonEntityHelper.getPromotionText(entity);
            descText = CommonEntityHelper.getDescText(entity);
            subPriceText = CommonEntityHelper.getSubPriceText(entity);
            boolean showActivityTag = CommonEntityHelper.showActivityTag(entity);
            boolean showJmLabel = CommonEntityHelper.showJmLabel(entity);
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showSubTitle ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showSubPrice ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showExtraTag ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showPromotion ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showActivityLayout ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showStatusLabel ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showTip ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showApplyLayout ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showActivityTag ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= showJmLabel ? 137438953472L : 68719476736L;
            }
            // For example, index 3 becomes "3".
            indexText = String.valueOf(index);
            indexVisibility = isUpScreen ? 8 : 0;
            // Zero or negative stock counts as sold out. The button below then gets the pale
            // background and the sold-out text, and it is disabled.
            if (countStock > 0) {
                inStock = true;
            } else {
                inStock = false;
            }
            subTitleVisibility = showSubTitle ? 0 : 8;
            subPriceVisibility = showSubPrice ? 0 : 8;
            extraTagVisibility = showExtraTag ? 0 : 8;
            promotionVisibility = showPromotion ? 0 : 8;
            activityLayoutVisibility = showActivityLayout ? 0 : 8;
            statusLabelVisibility = showStatusLabel ? 0 : 8;
            tipVisibility = showTip ? 0 : 8;
            applyLayoutVisibility = showApplyLayout ? 0 : 8;
            activityTagVisibility = showActivityTag ? 0 : 8;
            jmLabelVisibility = showJmLabel ? 0 : 8;
            if ((dirtyFlags & 0x28L) != 0L) {
                long flags;
                long extraFlags;
                if (inStock) {
                    flags = dirtyFlags | 0x200L | 0x2000L | 0x20000L;
                    extraFlags = 536870912L;
                } else {
                    flags = dirtyFlags | 0x100L | 0x1000L | 0x10000L;
                    extraFlags = 268435456L;
                }
                dirtyFlags = flags | extraFlags;
            }
            boolean showSigin;
            // Without activity data, signUpCount stays null and showSigin is false. The default
            // label and value then show instead of the sign-up label.
            if (liveActivityProductResp != null) {
                signUpCount = liveActivityProductResp.signUpCnt;
                jmLabelText = liveActivityProductResp.showJmLabelText();
                limtCount2 = liveActivityProductResp.getLimtCount2();
                showSigin = liveActivityProductResp.showSigin();
            } else {
                jmLabelText = null;
                limtCount2 = null;
                showSigin = false;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                long flags;
                long extraFlags;
                if (showSigin) {
                    flags = dirtyFlags | 0x80L;
                    extraFlags = 35184372088832L;
                } else {
                    flags = dirtyFlags | 0x40L;
                    extraFlags = 17592186044416L;
                }
                dirtyFlags = flags | extraFlags;
            }
            goShoppingBackground = inStock ? AppCompatResources.getDrawable(tvGoShopping.getContext(), R.drawable.live_shape_ff3037_radius_14)
                    : AppCompatResources.getDrawable(tvGoShopping.getContext(), R.drawable.live_shape_f5a7a7_radius_14);
            goShoppingText = tvGoShopping.getResources().getString(inStock ? R.string.live_go_shopping : R.string.live_sold_out);
            if (inStock) {
                goShoppingTextColor = ViewDataBinding.getColorFromResource(tvGoShopping, R.color.color_FFFFFF);
            } else {
                goShoppingTextColor = ViewDataBinding.getColorFromResource(tvGoShopping, R.color.live_FFD7D7);
            }
            // tvDefaultLabel and tvDefaultValue share this value, which is always the opposite of
            // the sign-up label's.
            defaultVisibility = showSigin ? 8 : 0;
            signUpVisibility = showSigin ? 0 : 8;
        } else {
            // These defaults are only used when the 0x28 views are skipped. The exception is
            // isUpScreen, which the started and living blocks below may still use.
            goShoppingBackground = null;
            applyText = null;
            descText = null;
            ossUrl = null;
            appliedText = null;
            subTitleText = null;
            signUpCount = null;
            nameText = null;
            extraTagText = null;
            promotionText = null;
            jmLabelText = null;
            tipText = null;
            activityTagText = null;
            priceText = null;
            limtCount2 = null;
            subPriceText = null;
            indexText = null;
            goShoppingTextColor = 0;
            applyProgressMax = 0;
            activityLayoutVisibility = 0;
            applyLayoutVisibility = 0;
            applyProgress = 0;
            activityTagVisibility = 0;
            inStock = false;
            isUpScreen = false;
            defaultVisibility = 0;
            tipVisibility = 0;
            signUpVisibility = 0;
            subTitleVisibility = 0;
            subPriceVisibility = 0;
            extraTagVisibility = 0;
            promotionVisibility = 0;
            statusLabelVisibility = 0;
            jmLabelVisibility = 0;
            indexVisibility = 0;
            goShoppingText = null;
        }
        // When only notStarted changed, the entity branch was skipped and left isUpScreen false.
        // Reading it again keeps the living view in step with the current entity.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (entity != null) {
                isUpScreen = entity.isUpScreen;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                if (isUpScreen) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        long livingFlags = dirtyFlags & 0x2cL;
        int livingVisibility;
        if (livingFlags != 0L) {
            // the living view only shows once started and put up on screen
            if (!started) {
                // This overrides isUpScreen for the rest of the method. indexVisibility was
                // already computed from the entity's own value, so moving that line below here
                // would change it.
                isUpScreen = false;
            }
            if (livingFlags != 0L) {
                dirtyFlags |= isUpScreen ? 2199023255552L : 1099511627776L;
            }
            livingVisibility = isUpScreen ? 0 : 8;
        } else {
            // This zero is only used when llLiving is not updated.
            livingVisibility = 0;
        }
        // Entity-fed views are touched only when the entity changed or on a full invalidate. A
        // hasApplied change alone leaves their text, image and progress untouched.
        if ((dirtyFlags & 0x28L) != 0L) {
            clActivityLayout.setVisibility(activityLayoutVisibility);
            this.clApplyLayout.setVisibility(applyLayoutVisibility);
            ViewBindingAdapter.setBackground(tvGoShopping, goShoppingBackground);
            tvGoShopping.setEnabled(inStock);
            TextViewBindingAdapter.setText(tvGoShopping, goShoppingText);
            tvGoShopping.setTextColor(goShoppingTextColor);
            TextViewBindingAdapter.setText(tvDesc, descText);
            GlideBindingAdapter.loadImage(ivProduct, ossUrl, AppCompatResources.getDrawable(ivProduct.getContext(), R.drawable.live_icon_product_def),
                    AppCompatResources.getDrawable(this.ivProduct.getContext(), R.drawable.live_icon_product_def), 4.0F, false);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // In the other order, a new progress would be cut down to the old max.
            pbApply.setMax(applyProgressMax);
            pbApply.setProgress(applyProgress);
            TextViewBindingAdapter.setText(tvApply, applyText);
            tvActivityTag.setVisibility(activityTagVisibility);
            TextViewBindingAdapter.setText(tvActivityTag, activityTagText);
            tvSignUpLabel.setVisibility(signUpVisibility);
            tvTip.setVisibility(tipVisibility);
            TextViewBindingAdapter.setText(tvTip, tipText);
            tvDefaultLabel.setVisibility(defaultVisibility);
            TextViewBindingAdapter.setText(tvJmLabel, jmLabelText);
            tvJmLabel.setVisibility(jmLabelVisibility);
            TextViewBindingAdapter.setText(tvPromotion, promotionText);
            tvPromotion.setVisibility(promotionVisibility);
            tvExtraTag.setVisibility(extraTagVisibility);
            TextViewBindingAdapter.setText(tvExtraTag, extraTagText);
            TextViewBindingAdapter.setText(tvLimitCount, limtCount2);
            TextViewBindingAdapter.setText(tvIndex, indexText);
            tvIndex.setVisibility(indexVisibility);
            TextViewBindingAdapter.setText(this.tvName, nameText);
            TextViewBindingAdapter.setText(tvSignUpCount, signUpCount);
            TextViewBindingAdapter.setText(tvPrice, priceText);
            tvStatusLabel.setVisibility(statusLabelVisibility);
            tvDefaultValue.setVisibility(defaultVisibility);
            TextViewBindingAdapter.setText(tvSubPrice, subPriceText);
            tvSubPrice.setVisibility(subPriceVisibility);
            TextViewBindingAdapter.setText(tvSubTitle, subTitleText);
            tvSubTitle.setVisibility(subTitleVisibility);
            TextViewBindingAdapter.setText(tvAppliedStatus, appliedText);
        }
        // Once applied, the go-shopping button and the apply view hide together and the applied
        // status shows. A null hasApplied counts as not applied.
        if ((0x22L & dirtyFlags) != 0L) {
            tvGoShopping.setVisibility(notAppliedVisibility);
            tvApply.setVisibility(notAppliedVisibility);
            tvAppliedStatus.setVisibility(appliedVisibility);
        }
        if ((0x2cL & dirtyFlags) != 0L) {
            this.llLiving.setVisibility(livingVisibility);
        }
        // 0x20 is set only by invalidateAll, never by a setter. These two adapters therefore run
        // once per full invalidate, not on each data change.
        if ((dirtyFlags & 0x20L) != 0L) {
            XLiveBindingAdapter.bindLivingAnimator(mboundView4, true);
            XLiveBindingAdapter.bindTextView(tvApply, true);
        }
    }


}
