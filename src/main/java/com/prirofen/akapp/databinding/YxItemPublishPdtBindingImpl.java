/*
 * Binds one product row of a publish list, where a product entity and an integer publish status
 * drive the product image, the name, description, price and earnings texts, and the selection
 * icon. Setters store a value, OR a bit into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those flags under the lock, derives each view value only when its inputs
 * are dirty, and writes just the affected views. Bits 0x1, 0x2 and 0x4 mark entity, status and
 * full refresh, and higher bits record which side of each derived condition was taken during one
 * pass.
 */
package com.prirofen.akapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;

public class YxItemPublishPdtBindingImpl extends YxItemPublishPdtBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no bound expression are found by id and stored at slots 7 and
        // 8, after the seven bound views at slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_price_prefix, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with the single
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public YxItemPublishPdtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 9-slot array, indexed the way the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YxItemPublishPdtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.rootLayout.setTag(null);
        this.productImageView.setTag(null);
        this.selectImageView.setTag(null);
        this.earnMoneyView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view even before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x4, which every mask
                // in executeBindings (0x5, 0x6, 0x7) includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after a setter or invalidateAll until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 19 and 41 match the ids the two setters report to
        // notifyPropertyChanged. A value of the wrong type fails the cast, and any other id
        // returns false without touching state.
        if (19 == variableId) {
            setPdtEntity((YXPdtEntity) variable);
        }
        else if (41 == variableId) {
            setPublishStatus((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPdtEntity(@Nullable YXPdtEntity pdtEntity) {
        this.pdtEntity = pdtEntity;
        synchronized(this) {
            // Only the entity bit is set, so the next pass refreshes texts and image (mask 0x5)
            // and the icon drawable (0x7) but leaves icon visibility (0x6) alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setPublishStatus(@Nullable Integer publishStatus) {
        this.publishStatus = publishStatus;
        synchronized(this) {
            // A status-only change recomputes the icon drawable and visibility but skips the texts
            // and the image load, which are gated on 0x5.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and zeroing the field under the lock means a setter called during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once so the whole pass works from one consistent pair of values.
        YXPdtEntity pdtEntity = this.pdtEntity;
        Integer publishStatus = this.publishStatus;
        long entityOrStatusDirty = dirtyFlags & 0x7L;
        boolean selectDisabled = false;
        String pdtEntityProductDescription;
        String pdtEntityProductName;
        String pdtEntityPriceText;
        boolean pdtEntityIsOriginChosen;
        String pdtEntityProductUrl;
        String pdtEntityEarnMoneyDesc;

        if (entityOrStatusDirty != 0) {
            // Text and image values are derived only when the entity changed or a full refresh is
            // due. A null entity yields null texts and a price of 0.
            if ((dirtyFlags & 0x5L) != 0) {
                int pdtEntityPrice;
                if (pdtEntity != null) {
                    pdtEntityProductDescription = pdtEntity.productDescription;
                    pdtEntityProductUrl = pdtEntity.productUrl;
                    pdtEntityPrice = pdtEntity.price;
                    pdtEntityEarnMoneyDesc = pdtEntity._getEarnMoneyDesc();
                    pdtEntityProductName = pdtEntity.productName;
                } else {
                    pdtEntityProductName = null;
                    pdtEntityProductUrl = null;
                    pdtEntityPrice = 0;
                    pdtEntityProductDescription = null;
                    pdtEntityEarnMoneyDesc = null;
                }
                // The price goes through the currency formatter even for a null entity, using 0.
                pdtEntityPriceText = CurrencyUtils.moneyShowingTextWithoutCNY(pdtEntityPrice);
            } else {
                pdtEntityProductName = null;
                pdtEntityPriceText = null;
                pdtEntityProductUrl = null;
                pdtEntityProductDescription = null;
                pdtEntityEarnMoneyDesc = null;
            }
            if (pdtEntity != null) {
                pdtEntityIsOriginChosen = pdtEntity._isOriginChosen;
            } else {
                pdtEntityIsOriginChosen = false;
            }
            if (entityOrStatusDirty != 0) {
                // Records whether the entity was originally chosen: 0x1000 if so, 0x800 if not.
                // Only the 0x800 side goes on to test the status below.
                dirtyFlags |= pdtEntityIsOriginChosen ? 0x1000L : 0x800L;
            }
        } else {
            pdtEntityProductName = null;
            pdtEntityPriceText = null;
            pdtEntityProductUrl = null;
            pdtEntityIsOriginChosen = false;
            pdtEntityEarnMoneyDesc = null;
            pdtEntityProductDescription = null;
        }

        // publish status 3 hides the select icon
        long statusDirty = dirtyFlags & 0x6L;
        int selectVisibility;
        if (statusDirty != 0) {
            // safeUnbox turns a null status into 0, so a missing status keeps the icon visible (8
            // is View.GONE, 0 is View.VISIBLE).
            boolean publishStatusIs3 = ViewDataBinding.safeUnbox(publishStatus) == 3;
            if (statusDirty != 0) {
                dirtyFlags |= publishStatusIs3 ? 0x10L : 0x8L;
            }
            selectVisibility = publishStatusIs3 ? 8 : 0;
        } else {
            selectVisibility = 0;
        }

        long notOriginChosenDirty = dirtyFlags & 0x800L;
        boolean publishStatusIs2;
        if (notOriginChosenDirty != 0) {
            // Status 2 is tested only for entities not originally chosen. For example, status 2
            // sets 0x100, and any other status sets 0x80.
            publishStatusIs2 = ViewDataBinding.safeUnbox(publishStatus) == 2;
            if (notOriginChosenDirty != 0) {
                if (publishStatusIs2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            publishStatusIs2 = false;
        }

        boolean pdtEntityChosen;
        if ((dirtyFlags & 0x100L) != 0) {
            // A null entity counts as not chosen.
            if (pdtEntity != null) {
                pdtEntityChosen = pdtEntity._chosen;
            } else {
                pdtEntityChosen = false;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (pdtEntityChosen) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            pdtEntityChosen = false;
        }

        // True only when the entity was not originally chosen, the status is 2 and the entity is
        // chosen; for example _isOriginChosen false, status 2 and _chosen true give true.
        boolean chosenWithStatus2 = (dirtyFlags & 0x800L) != 0 && publishStatusIs2 ? pdtEntityChosen : false;

        // the select icon is disabled when the product was chosen originally, or is chosen while status is 2
        long disabledDirty = dirtyFlags & 0x7L;
        if (disabledDirty != 0) {
            // Worked cases: originally chosen gives disabled for any status; not originally
            // chosen, status 2 and chosen gives disabled; status 1 and chosen gives enabled
            // (0x20).
            if (pdtEntityIsOriginChosen) {
                selectDisabled = true;
            } else {
                selectDisabled = chosenWithStatus2;
            }
            if (disabledDirty != 0) {
                if (selectDisabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        long enabledDirty = dirtyFlags & 0x20L;
        Drawable selectDrawable;
        if (enabledDirty != 0) {
            if (pdtEntity != null) {
                // Reads the chosen flag again so it is current even when the status-2 block was
                // skipped; a null entity leaves it false.
                pdtEntityChosen = pdtEntity._chosen;
            }
            if (enabledDirty != 0) {
                if (pdtEntityChosen) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // An enabled icon shows the checked drawable when chosen and the default one
            // otherwise, so status 1 with _chosen true gives checked.
            selectDrawable = AppCompatResources.getDrawable(selectImageView.getContext(),
                    pdtEntityChosen ? R.drawable.yx_ic_publish_select_pdt_checked : R.drawable.yx_ic_publish_select_pdt_default);
        } else {
            selectDrawable = null;
        }

        long drawableDirty = dirtyFlags & 0x7L;
        if (drawableDirty != 0) {
            // When disabled, the enabled block above did not run, so the disable drawable is the
            // only value assigned.
            if (selectDisabled) {
                selectDrawable = AppCompatResources.getDrawable(selectImageView.getContext(), R.drawable.yx_ic_publish_select_pdt_disable);
            }
        } else {
            selectDrawable = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageView productImageView = this.productImageView;
            // The same failure colour fills both placeholder drawables, the corner radius is 6,
            // and a null URL is still passed to the adapter.
            GlideBindingAdapter.loadImageWithRadius(productImageView, pdtEntityProductUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(productImageView, R.color.yx_color_failed)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.productImageView, R.color.yx_color_failed)), 6.0F, false);
            TextViewBindingAdapter.setText(earnMoneyView, pdtEntityEarnMoneyDesc);
            TextViewBindingAdapter.setText(priceView, pdtEntityPriceText);
            TextViewBindingAdapter.setText(descriptionView, pdtEntityProductDescription);
            TextViewBindingAdapter.setText(nameView, pdtEntityProductName);
        }
        if (drawableDirty != 0) {
            // Rewritten on any input change, because the drawable depends on entity and status
            // together.
            ImageViewBindingAdapter.setImageDrawable(selectImageView, selectDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility depends only on the status, so an entity-only change leaves it as it was.
            selectImageView.setVisibility(selectVisibility);
        }
    }
}
