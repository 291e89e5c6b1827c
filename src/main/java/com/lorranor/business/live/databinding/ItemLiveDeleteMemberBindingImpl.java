/*
 * Binds one row of a delete-member list to an ItemLiveDeleteMemberViewModel, keeping an avatar, a
 * check icon, a name, a bottom divider and a row click in step with the view model's observable
 * fields. Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and touches only the views whose inputs
 * changed. Each observable is subscribed under a fixed local id from 0 to 4, and onFieldChange
 * turns a change on that id back into its dirty bit.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ItemLiveDeleteMemberBindingImpl extends ItemLiveDeleteMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The tagged layout is found by id rather than by tag and lands in slot 5 of the bindings
        // array, which the constructor passes to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.layout_tags, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;

    public ItemLiveDeleteMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: 0 is the root, 1 and 2 are the two ImageViews, 3 is the name
        // TextView, 4 is the divider View and 5 is layout_tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveDeleteMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves one local observer slot for each of the checked, bottomLineShowing,
        // available, avatar and name observables.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Tags are cleared once the views have been mapped, and the binding is then stored on the
        // root; invalidateAll must run last so the first bind sees every view field set.
        this.ivAvatar.setTag(null);
        this.ivItemSelectContactCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask in executeBindings includes it, so
                // the next pass recomputes all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one for an observable that changed but is not yet bound,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity Data) {
        this.mData = Data;
    }
    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks a replaced view model; every mask in executeBindings includes it, so all
            // fields are reread from the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration, so case 0 is checked
        // (bit 0x1), and cases 1 to 4 map to 0x2, 0x4, 0x8 and 0x10 in order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBottomLineShowing((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Observable primitives and fields report a change as BR._all; any other id leaves the
        // flags alone and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomLineShowing(androidx.databinding.ObservableInt ViewModelBottomLineShowing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailable(androidx.databinding.ObservableBoolean ViewModelAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while views
            // are being updated sets a fresh bit and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        float viewModelAvailableViewAlpha1f = 0f;
        java.lang.String viewModelAvatar = null;
        com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        int viewModelBottomLineShowing = 0;
        boolean viewModelAvailable = false;
        androidx.databinding.ObservableInt viewModelBottomLineShowingJavaLangObjectNull = null;
        androidx.databinding.ObservableBoolean viewModelAvailableJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarJavaLangObjectNull = null;
        boolean androidxDatabindingViewDataBindingSdkIntGreaterThanOrEqual11 = false;
        android.graphics.drawable.Drawable viewModelCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallUnCheck = null;
        boolean checked = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameJavaLangObjectNull = null;
        com.lorranor.business.live.databinding.ItemLiveDeleteMemberBindingImpl.OnClickListenerImpl viewModelOnItemClickAndroidViewViewOnClickListener = null;

        // 0xdf covers every bit that needs the view model to be read, namely 0x1, 0x2, 0x4, 0x8,
        // 0x10, 0x40 and 0x80.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.checked
                viewModelChecked = (viewModel != null) ? viewModel.checked : null;
                // Registering under id 0 moves the listener to the current checked observable;
                // passing null, when there is no view model, leaves nothing registered on that id.
                updateRegistration(0, viewModelChecked);
                // read viewModel.checked.get()
                checked = (viewModelChecked != null) ? viewModelChecked.get() : false;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.checked ? @drawable/ic_small_checked : @drawable/ic_small_un_check
                viewModelCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallUnCheck =
(checked
? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivItemSelectContactCheck.getContext(), R.drawable.ic_small_checked)
: androidx.appcompat.content.res.AppCompatResources.getDrawable(ivItemSelectContactCheck.getContext(), R.drawable.ic_small_un_check));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.bottomLineShowing
                viewModelBottomLineShowingJavaLangObjectNull = (viewModel != null) ? viewModel.bottomLineShowing : null;
                updateRegistration(1, viewModelBottomLineShowingJavaLangObjectNull);
                // read viewModel.bottomLineShowing.get()
                viewModelBottomLineShowing = (viewModelBottomLineShowingJavaLangObjectNull != null) ? viewModelBottomLineShowingJavaLangObjectNull.get() : 0;
            }
            // This block runs only on a view-model change or a full refresh. One listener object
            // is reused and repointed, and when the view model is null the local stays null, which
            // later clears the root's click listener.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel::onItemClick
                viewModelOnItemClickAndroidViewViewOnClickListener = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.available
                viewModelAvailableJavaLangObjectNull = (viewModel != null) ? viewModel.available : null;
                updateRegistration(2, viewModelAvailableJavaLangObjectNull);
                // read viewModel.available.get()
                viewModelAvailable = (viewModelAvailableJavaLangObjectNull != null) ? viewModelAvailableJavaLangObjectNull.get() : false;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelAvailable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.available ? 1f : 0.3f
                viewModelAvailableViewAlpha1f = ((viewModelAvailable) ? (1f) : (0.3f));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.avatar
                viewModelAvatarJavaLangObjectNull = (viewModel != null) ? viewModel.avatar : null;
                updateRegistration(3, viewModelAvatarJavaLangObjectNull);
                // read viewModel.avatar.get()
                viewModelAvatar = (viewModelAvatarJavaLangObjectNull != null) ? viewModelAvatarJavaLangObjectNull.get() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.name
                viewModelNameJavaLangObjectNull = (viewModel != null) ? viewModel.name : null;
                updateRegistration(4, viewModelNameJavaLangObjectNull);
                // read viewModel.name.get()
                viewModelName = (viewModelNameJavaLangObjectNull != null) ? viewModelNameJavaLangObjectNull.get() : null;
            }
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // View.setAlpha exists only from API 11, so on older builds the dimming is skipped.
            androidxDatabindingViewDataBindingSdkIntGreaterThanOrEqual11 = getBuildSdkInt() >= 11;

            if (androidxDatabindingViewDataBindingSdkIntGreaterThanOrEqual11) {
                this.ivAvatar.setAlpha(viewModelAvailableViewAlpha1f);
                this.ivItemSelectContactCheck.setAlpha(viewModelAvailableViewAlpha1f);
                this.mboundView3.setAlpha(viewModelAvailableViewAlpha1f);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The same default avatar drawable is passed twice, followed by 4f and false; a null
            // avatar URL reaches the adapter unchanged.
            com.normenia.android.library.glide.GlideBindingAdapter.loadRound(this.ivAvatar, viewModelAvatar,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_default_avatar_40),
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_default_avatar_40),
                    4f, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivItemSelectContactCheck, viewModelCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallCheckedViewIvItemSelectContactCheckAndroidContentContextR2attrIcSmallUnCheck);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // This runs only when the 0xc0 bits are set, so changes to single fields never replace
            // the click listener.
            this.mboundView0.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The int is passed straight to setVisibility, so bottomLineShowing must hold one of
            // the View visibility constants.
            this.mboundView4.setVisibility(viewModelBottomLineShowing);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel value;
        public OnClickListenerImpl setValue(com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of one
            // holding nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // onClick assumes setValue last received a non-null view model.
            this.value.onItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
