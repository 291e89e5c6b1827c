/*
 * Binds a share-tips dialog layout to a ShareTipsViewModel. Twelve views are located once at
 * construction, ten observable fields of the view model are watched, and their values are pushed
 * into the text and visibility of the views. setVm and onFieldChange only OR bits into the shared
 * mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose bits are set. Bits 0x1 to 0x200 each stand for one observable
 * slot, 0x400 for the view model itself and 0x800 for a full refresh; txtOpen's text lets
 * isComplete choose between two other fields, so those three bits share one mask.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.arch.dialog.BR;
import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.sharetips.ShareTipsViewModel;

public class MxpdShareTipsBindingImpl extends MxpdShareTipsBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression take indices 9 to 11, after the bound
        // views 0 to 8, which is why mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.loading_animation, 10);
        sViewsWithIds.put(R.id.split, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
    /**
     * Shows the save-media tip text; its parent mboundView6 is shown or hidden by
     * showSaveMediaTip, so text and visibility are driven by different flags.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the root once and fills a 12-entry array indexed by each view's binding
     * index, using sViewsWithIds for the id-only views; the private constructor then casts each
     * entry to its view type.
     */
    public MxpdShareTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MxpdShareTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching the local field ids 0 to 9 handled in
        // onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags mapBindings used to find these views, so they no longer hold binding
        // markers.
        this.ivSaving.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mxpdShareTipsCl.setTag(null);
        this.progress.setTag(null);
        this.tvCountDown.setTag(null);
        this.txtClipboard.setTag(null);
        this.txtLink.setTag(null);
        this.txtOpen.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // The first pass must fill every view; 0x800 is part of every mask in executeBindings, so
        // every block runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x800 alone already selects every block, and this
                // replaces the initial -1.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers in setVm and the onChange methods, which may run on
        // other threads.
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
        // Only the vm variable exists in this layout; any other id returns false so the caller
        // knows it was not applied.
        if (BR.vm == variableId) {
            setVm((ShareTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ShareTipsViewModel Vm) {
        // mVm is written outside the lock; executeBindings copies it once into a local, so a pass
        // sees a single model throughout.
        this.mVm = Vm;
        synchronized(this) {
            // 0x400 is in every mask, so a new model causes every observable to be read again and
            // re-registered, which moves the listeners off the previous model's fields.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding itself that vm changed, separate from scheduling the
        // view refresh.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot n maps to dirty bit 1 << n,
        // so slot 5 (isComplete) is bit 0x20. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCopyTextTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCopyLinkTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCancelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmSaveMediaTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmShowCopyTextTip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmIsComplete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmShowSaveMediaTip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmCountDownText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmOpenButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmShowCopyLinkTip((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCopyTextTip(androidx.databinding.ObservableField<java.lang.String> VmCopyTextTip, int fieldId) {
        // The ObservableField and ObservableBoolean types report a set() as BR._all; any other
        // property id is ignored, and returning false means no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCopyLinkTip(androidx.databinding.ObservableField<java.lang.String> VmCopyLinkTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCancelButtonText(androidx.databinding.ObservableField<java.lang.String> VmCancelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSaveMediaTip(androidx.databinding.ObservableField<java.lang.String> VmSaveMediaTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowCopyTextTip(androidx.databinding.ObservableBoolean VmShowCopyTextTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 sits in both the 0xd24 and 0xc20 masks, so one change refreshes txtOpen's text and
     * the three saving-state visibilities.
     */
    private boolean onChangeVmIsComplete(androidx.databinding.ObservableBoolean VmIsComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowSaveMediaTip(androidx.databinding.ObservableBoolean VmShowSaveMediaTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCountDownText(androidx.databinding.ObservableField<java.lang.String> VmCountDownText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is only in 0xd24; a change to the open text re-reads isComplete so the choice for
     * txtOpen is made again.
     */
    private boolean onChangeVmOpenButtonText(androidx.databinding.ObservableField<java.lang.String> VmOpenButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowCopyLinkTip(androidx.databinding.ObservableBoolean VmShowCopyLinkTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step; a change arriving while views are
        // updated sets fresh bits and triggers the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCopyTextTipGet = null;
        androidx.databinding.ObservableBoolean vmIsComplete = null;
        androidx.databinding.ObservableField<java.lang.String> vmCopyTextTip = null;
        java.lang.String vmCopyLinkTipGet = null;
        int vmShowSaveMediaTipViewVISIBLEViewGONE = 0;
        int vmIsCompleteViewGONEViewVISIBLE = 0;
        java.lang.String vmSaveMediaTipGet = null;
        boolean vmShowSaveMediaTipGet = false;
        java.lang.String vmCancelButtonTextGet = null;
        // With a null vm every observable stays null, so texts become null and every
        // boolean-driven view falls to its false case.
        com.bridalix.arch.dialog.sharetips.ShareTipsViewModel vm = mVm;
        int vmShowCopyTextTipViewVISIBLEViewGONE = 0;
        java.lang.String vmOpenButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCountDownText = null;
        androidx.databinding.ObservableField<java.lang.String> vmSaveMediaTip = null;
        boolean vmIsCompleteGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmOpenButtonText = null;
        boolean vmShowCopyLinkTipGet = false;
        androidx.databinding.ObservableBoolean vmShowCopyLinkTip = null;
        androidx.databinding.ObservableField<java.lang.String> vmCopyLinkTip = null;
        java.lang.String vmCountDownTextGet = null;
        androidx.databinding.ObservableBoolean vmShowSaveMediaTip = null;
        androidx.databinding.ObservableBoolean vmShowCopyTextTip = null;
        androidx.databinding.ObservableField<java.lang.String> vmCancelButtonText = null;
        boolean vmShowCopyTextTipGet = false;
        int vmIsCompleteViewVISIBLEViewGONE = 0;
        int vmShowCopyLinkTipViewVISIBLEViewGONE = 0;
        java.lang.String vmIsCompleteVmOpenButtonTextVmCancelButtonText = null;

        // 0xfff covers the twelve request bits; when none is set, all observable reads are
        // skipped.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is full refresh, new vm or a copyTextTip change.
            if ((dirtyFlags & 0xc01L) != 0) {
                        if (vm != null) {
                            // read vm.copyTextTip
                            vmCopyTextTip = vm.getCopyTextTip();
                        }
                // Called even when the field is null, which removes the listener from whatever
                // field slot 0 watched before.
                updateRegistration(0, vmCopyTextTip);


                if (vmCopyTextTip != null) {
                    // read vm.copyTextTip.get()
                    vmCopyTextTipGet = vmCopyTextTip.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                        if (vm != null) {
                            // read vm.copyLinkTip
                            vmCopyLinkTip = vm.getCopyLinkTip();
                        }
                updateRegistration(1, vmCopyLinkTip);


                if (vmCopyLinkTip != null) {
                    // read vm.copyLinkTip.get()
                    vmCopyLinkTipGet = vmCopyLinkTip.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                        if (vm != null) {
                            // read vm.saveMediaTip
                            vmSaveMediaTip = vm.getSaveMediaTip();
                        }
                updateRegistration(3, vmSaveMediaTip);


                if (vmSaveMediaTip != null) {
                    // read vm.saveMediaTip.get()
                    vmSaveMediaTipGet = vmSaveMediaTip.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                        if (vm != null) {
                            // read vm.showCopyTextTip
                            vmShowCopyTextTip = vm.getShowCopyTextTip();
                        }
                updateRegistration(4, vmShowCopyTextTip);


                if (vmShowCopyTextTip != null) {
                    // read vm.showCopyTextTip.get()
                    vmShowCopyTextTipGet = vmShowCopyTextTip.get();
                }
                // Bits above 0x800 exist only in this local copy for the current pass; they never
                // reach mDirtyFlags.
                if((dirtyFlags & 0xc10L) != 0) {
                    if(vmShowCopyTextTipGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                vmShowCopyTextTipViewVISIBLEViewGONE = vmShowCopyTextTipGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xd24 joins full refresh, vm, isComplete, openButtonText and cancelButtonText,
            // because a change to either text needs isComplete to pick which one txtOpen shows.
            if ((dirtyFlags & 0xd24L) != 0) {
                        if (vm != null) {
                            // read vm.isComplete
                            vmIsComplete = vm.isComplete();
                        }
                updateRegistration(5, vmIsComplete);


                if (vmIsComplete != null) {
                    // read vm.isComplete.get()
                    vmIsCompleteGet = vmIsComplete.get();
                }
                // 0x2000 (complete) or 0x1000 (not complete) selects which single text field is
                // read and registered further down; the other is left unread in this pass.
                if((dirtyFlags & 0xd24L) != 0) {
                    if(vmIsCompleteGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The 0x10000 to 0x80000 bits are set here but not tested anywhere later in this
                // method.
                if((dirtyFlags & 0xc20L) != 0) {
                    if(vmIsCompleteGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Example: isComplete true gives ivSaving GONE and progress plus tvCountDown
                // VISIBLE; false gives the reverse.
                if((dirtyFlags & 0xc20L) != 0) {
                    vmIsCompleteViewGONEViewVISIBLE = vmIsCompleteGet ? android.view.View.GONE : android.view.View.VISIBLE;
                    vmIsCompleteViewVISIBLEViewGONE = vmIsCompleteGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                        if (vm != null) {
                            // read vm.showSaveMediaTip
                            vmShowSaveMediaTip = vm.getShowSaveMediaTip();
                        }
                updateRegistration(6, vmShowSaveMediaTip);


                if (vmShowSaveMediaTip != null) {
                    // read vm.showSaveMediaTip.get()
                    vmShowSaveMediaTipGet = vmShowSaveMediaTip.get();
                }
                if((dirtyFlags & 0xc40L) != 0) {
                    if(vmShowSaveMediaTipGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                vmShowSaveMediaTipViewVISIBLEViewGONE = vmShowSaveMediaTipGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                        if (vm != null) {
                            // read vm.countDownText
                            vmCountDownText = vm.getCountDownText();
                        }
                updateRegistration(7, vmCountDownText);


                if (vmCountDownText != null) {
                    // read vm.countDownText.get()
                    vmCountDownTextGet = vmCountDownText.get();
                }
            }
            // 0xe00 is full refresh, vm or a showCopyLinkTip change (0x200).
            if ((dirtyFlags & 0xe00L) != 0) {
                        if (vm != null) {
                            // read vm.showCopyLinkTip
                            vmShowCopyLinkTip = vm.getShowCopyLinkTip();
                        }
                updateRegistration(9, vmShowCopyLinkTip);


                if (vmShowCopyLinkTip != null) {
                    // read vm.showCopyLinkTip.get()
                    vmShowCopyLinkTipGet = vmShowCopyLinkTip.get();
                }
                if((dirtyFlags & 0xe00L) != 0) {
                    if(vmShowCopyLinkTipGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                vmShowCopyLinkTipViewVISIBLEViewGONE = vmShowCopyLinkTipGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Runs only when isComplete read true in this pass, so slot 8 is re-registered only in
        // that case.
        if ((dirtyFlags & 0x2000L) != 0) {
                    if (vm != null) {
                        // read vm.openButtonText
                        vmOpenButtonText = vm.getOpenButtonText();
                    }
            updateRegistration(8, vmOpenButtonText);


            if (vmOpenButtonText != null) {
                // read vm.openButtonText.get()
                vmOpenButtonTextGet = vmOpenButtonText.get();
            }
        }
        // The mirror of the block above: the cancel text is read and slot 2 registered only when
        // isComplete read false.
        if ((dirtyFlags & 0x1000L) != 0) {
                    if (vm != null) {
                        // read vm.cancelButtonText
                        vmCancelButtonText = vm.getCancelButtonText();
                    }
            updateRegistration(2, vmCancelButtonText);


            if (vmCancelButtonText != null) {
                // read vm.cancelButtonText.get()
                vmCancelButtonTextGet = vmCancelButtonText.get();
            }
        }

        // Example: isComplete false with cancel text present makes txtOpen show the cancel text;
        // with vm null, isComplete is false and the cancel text is null, so txtOpen gets null.
        if ((dirtyFlags & 0xd24L) != 0) {
                // open button text once complete, cancel button text otherwise
                vmIsCompleteVmOpenButtonTextVmCancelButtonText = ((vmIsCompleteGet) ? (vmOpenButtonTextGet) : (vmCancelButtonTextGet));
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // ivSaving is shown only while not complete; progress and tvCountDown share the
            // opposite visibility.
            this.ivSaving.setVisibility(vmIsCompleteViewGONEViewVISIBLE);
            this.progress.setVisibility(vmIsCompleteViewVISIBLEViewGONE);
            this.tvCountDown.setVisibility(vmIsCompleteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Hides the whole save-media row, including its text view mboundView7, when
            // showSaveMediaTip is false or missing.
            this.mboundView6.setVisibility(vmShowSaveMediaTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The text is null when the vm or its saveMediaTip field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmSaveMediaTipGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // tvCountDown's text follows countDownText (0x80), while its visibility follows
            // isComplete in the block above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, vmCountDownTextGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // txtClipboard takes its text here from copyTextTip; its visibility is set separately
            // from showCopyTextTip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtClipboard, vmCopyTextTipGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Bit 0x10 refreshes only the visibility, leaving the text untouched.
            this.txtClipboard.setVisibility(vmShowCopyTextTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // txtLink text from copyLinkTip under 0xc02; its visibility follows showCopyLinkTip
            // under 0xe00 below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLink, vmCopyLinkTipGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.txtLink.setVisibility(vmShowCopyLinkTipViewVISIBLEViewGONE);
        }
        // Shares the 0xd24 mask with the choice above, so txtOpen is written exactly when that
        // choice was recomputed.
        if ((dirtyFlags & 0xd24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOpen, vmIsCompleteVmOpenButtonTextVmCancelButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
