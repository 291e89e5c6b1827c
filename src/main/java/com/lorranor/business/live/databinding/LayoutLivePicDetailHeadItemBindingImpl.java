/*
 * Renders an ItemLivePicManageViewModel into the head item: the title, start time and want-to-see
 * count go to three TextViews, the image URL is loaded into the cover ImageView, and
 * managersVisible sets the managers row's visibility. Each of the five observables owns one dirty
 * bit and one listener slot; bit 5 marks a new view model and bit 6 a full invalidation.
 * setViewModel, invalidateAll or a change in any observable sets bits and requests a rebind.
 * executeBindings then rereads and rewrites only the parts whose mask overlaps those bits.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of layout_live_pic_detail_head_item: the view model's cover, title, start time and want-to-see
 * count over the cover, and the managers' row shown as the view model says.
 */
public class LayoutLivePicDetailHeadItemBindingImpl extends LayoutLivePicDetailHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id and exposed on the base class; views 4 to 8 are found
        // by their binding tags instead.
        sViewsWithIds.put(R.id.live_pic_img, 1);
        sViewsWithIds.put(R.id.live_pic_manager_recy, 2);
        sViewsWithIds.put(R.id.live_pic_product_title, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public LayoutLivePicDetailHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed: the root at 0, the three id views at 1 to 3 and the tagged views
        // at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutLivePicDetailHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields give one listener slot to each observable read in executeBindings.
        super(bindingComponent, root, 5
            , (View) bindings[1]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 6 alone is enough, because every mask in executeBindings includes 0x40, so each
            // part is redone.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 is in every mask too, so a new view model rereads all five observables and
            // moves the listeners from the old fields to the new ones.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 hold the view model's title, imageUrl, likecount, time and managersVisible.
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == BR._all) {
            synchronized(this) {
                    // A change in slot n sets bit n. For example, slot 2 (likecount) sets 0x4, and
                    // in executeBindings only the 0x64 mask overlaps 0x4, so only the count text
                    // is reread and set.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the framework a rebind is needed; other slots and specific
            // field ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives during the bind set
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelLikecountGet = null;
        java.lang.String viewModelTimeGet = null;
        int viewModelManagersVisibleGet = 0;

        if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.title
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = viewModel != null ? viewModel.title : null;
                // Moves listener slot 0 to the current title field, or drops it when the view
                // model or field is null, so later title changes reach onFieldChange.
                updateRegistration(0, viewModelTitle);
                // A null view model or a null field gives null text, which clears the title.
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.imageUrl
                androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = viewModel != null ? viewModel.imageUrl : null;
                updateRegistration(1, viewModelImageUrl);
                viewModelImageUrlGet = viewModelImageUrl != null ? viewModelImageUrl.get() : null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.likecount
                androidx.databinding.ObservableField<java.lang.String> viewModelLikecount = viewModel != null ? viewModel.likecount : null;
                updateRegistration(2, viewModelLikecount);
                viewModelLikecountGet = viewModelLikecount != null ? viewModelLikecount.get() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.time
                androidx.databinding.ObservableField<java.lang.String> viewModelTime = viewModel != null ? viewModel.time : null;
                updateRegistration(3, viewModelTime);
                viewModelTimeGet = viewModelTime != null ? viewModelTime.get() : null;
        }
        if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.managersVisible
                androidx.databinding.ObservableInt viewModelManagersVisible = viewModel != null ? viewModel.managersVisible : null;
                updateRegistration(4, viewModelManagersVisible);
                // A null view model gives 0, which is View.VISIBLE, so the managers row is shown
                // in that case.
                viewModelManagersVisibleGet = viewModelManagersVisible != null ? viewModelManagersVisible.get() : 0;
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The URL goes to GlideBindingAdapter.loadFrugal with live_icon_live_def passed for
            // both drawable arguments; both drawables are resolved again on each image rebind.
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.mboundView4, viewModelImageUrlGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.live_icon_live_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.live_icon_live_def), true);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLikecountGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView8.setVisibility(viewModelManagersVisibleGet);
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with bit 6 before the
     * first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.likecount
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel.managersVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
