/*
 * Fills a live-feed card from one LiveDetailEntity: the cover image, title, creator name, viewer
 * count, start time and a living/not-living label. setData or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then snapshots and clears the bits and rewrites every bound
 * view in one block. The entity's _isLiving() result drives the visibility of the viewer count,
 * the start time and an indicator image, and it also picks the label drawable.
 */
package com.lorranor.business.live.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public class ItemLiveFeedBindingImpl extends ItemLiveFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry no bound expression, so mapBindings finds them by id and puts them
        // in slots 8 and 9. executeBindings never updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 8);
        sViewsWithIds.put(R.id.id_pro_img, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slots 0 to 7 for bound views and 8 to 9 for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemLiveFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                );
        this.image1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and overwrites whatever bits were pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else {
            // This layout declares only the data variable, so any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed; the actual view update waits for the scheduled
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setData call made during this pass is
            // carried into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsLiving = false;
        java.lang.String dataMPeopleNumberStr = null;
        int dataLivingViewVISIBLEViewGONE = 0;
        LiveDetailEntity data = mData;
        java.lang.String dataMStartTime = null;
        int dataLivingViewGONEViewVISIBLE = 0;
        java.lang.String dataMCoverUrl = null;
        java.lang.String dataMLiveCreatorNickName = null;
        java.lang.String dataMLiveTitle = null;
        Drawable dataLivingLabelDrawable = null;

        // Bits 0x3 cover a data change and a full rebind; both go through the same recompute.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the fields stay null and dataIsLiving stays false, so the card
                // shows the not-living layout.
                if (data != null) {
                    // read data.coverUrl
                    dataMCoverUrl = data.coverUrl;
                    // read data.liveCreatorNickName
                    dataMLiveCreatorNickName = data.liveCreatorNickName;
                    // read data._isLiving()
                    dataIsLiving = data._isLiving();
                    // read data.liveTitle
                    dataMLiveTitle = data.liveTitle;
                }
            // Bits 0x4 to 0x80 only record which branch was taken and are not read later in this
            // method.
            if((dirtyFlags & 0x3L) != 0) {
                    if(dataIsLiving) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                    if(dataIsLiving) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
                    // read CommonEntityHelper.formatViewPeopleNumber(data)
                    dataMPeopleNumberStr = CommonEntityHelper.formatViewPeopleNumber(data);
                    // read CommonEntityHelper.formatStartTime(data)
                    dataMStartTime = CommonEntityHelper.formatStartTime(data);
                    // read data._isLiving() ? View.GONE : View.VISIBLE
                    dataLivingViewGONEViewVISIBLE = dataIsLiving ? View.GONE : View.VISIBLE;
                    // read data._isLiving() ? View.VISIBLE : View.GONE
                    dataLivingViewVISIBLEViewGONE = ((dataIsLiving) ? (View.VISIBLE) : (View.GONE));
                    // read data._isLiving() ? @drawable/ic_lives_elabel_uw : @drawable/ic_lives_elabel_adn
                    dataLivingLabelDrawable = dataIsLiving ? 
                                AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_lives_elabel_uw) : 
                                AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_lives_elabel_adn);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A drawable built from the color_failed color is passed in both drawable slots, along
            // with true.
            GlideBindingAdapter.loadFrugal(this.image1, dataMCoverUrl, Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), true);
            this.mboundView3.setVisibility(dataLivingViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, dataLivingLabelDrawable);
            TextViewBindingAdapter.setText(this.text1, dataMPeopleNumberStr);
            // The viewer-count text is written even when it is hidden, so it is already current
            // when the entry goes live.
            this.text1.setVisibility(dataLivingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.text2, dataMLiveTitle);
            TextViewBindingAdapter.setText(this.text3, dataMLiveCreatorNickName);
            TextViewBindingAdapter.setText(this.text4, dataMStartTime);
            this.text4.setVisibility(dataLivingViewGONEViewVISIBLE);
        }
    }
}
