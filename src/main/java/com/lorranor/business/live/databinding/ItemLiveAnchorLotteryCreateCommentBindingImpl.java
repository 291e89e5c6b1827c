/*
 * Binds a lottery-create row holding a switch and a text input to
 * LiveAnchorLotteryCreateItemEntity in both directions. executeBindings pushes data.input into the
 * EditText and data.enable into the switch's enabled state. It also pushes data.chosen into the
 * switch's checked state and into the visibility of the input and mboundView3. Two
 * InverseBindingListener fields write user edits back into data.input and data.chosen. Local slots
 * 0, 1 and 2 observe input, enable and chosen, setting dirty bits 0x1, 0x2 and 0x4. Bit 0x8 marks
 * a new entity and 0x10 a full invalidation, so each view group refreshes only when its own
 * observable, the entity or everything changed.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ItemLiveAnchorLotteryCreateCommentBindingImpl extends ItemLiveAnchorLotteryCreateCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * view4 and view6 are found only by id, in slots 4 and 5, and reach the base class through the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.view6, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The EditText and mboundView3 both follow data.chosen: VISIBLE when chosen, otherwise GONE.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // Inverse Binding Event Handlers
private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
            // Called by the text watcher installed on mboundView2 when its text changes; it writes
            // the current text into data.input and drops the edit if data or data.input is null.
            @Override
            public void onChange() {
                // Inverse of data.input.get()
                //         is data.input.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
                // localize variables for thread safety
                // data
                com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity data = mData;
                // data.input
                androidx.databinding.ObservableField<java.lang.String> dataInput = null;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.input != null
                boolean dataInputJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    dataInput = data.getInput();

                    dataInputJavaLangObjectNull = (dataInput) != (null);
                    if (dataInputJavaLangObjectNull) {




                        // Setting input notifies its observers, which sets bit 0x1 and rebinds.
                        // The setText adapter leaves equal text alone, so the round trip ends
                        // there.
                        dataInput.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        };
/**
 * Checked-state listener for the switch, installed in the 0x10 pass; it copies isChecked into
 * data.chosen and does nothing when data or chosen is null.
 */
private InverseBindingListener view5androidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of data.chosen.get()
                //         is data.chosen.set((java.lang.Boolean) callbackArg_0)
                boolean callbackArg_0 = view5.isChecked();
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity data = mData;
                // data.chosen
                androidx.databinding.ObservableBoolean dataChosen = null;
                // data.chosen != null
                boolean dataChosenJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    dataChosen = data.getChosen();

                    dataChosenJavaLangObjectNull = (dataChosen) != (null);
                    if (dataChosenJavaLangObjectNull) {




                        // This fires onChangeDataChosen (bit 0x4), whose pass shows or hides the
                        // input field and mboundView3 to match the switch.
                        dataChosen.set(((boolean) (callbackArg_0)));
                    }
                }
            }
        };

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveAnchorLotteryCreateCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 6 views into slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveAnchorLotteryCreateCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: input, enable and chosen.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.view5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, and it alone gates the listener installation at the end
                // of executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only BR.data is accepted; other ids return false without changing state.
        if (BR.data == variableId) {
            setData((com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x8 is in each of 0x19, 0x1a and 0x1c, so a new entity refreshes all three view
            // groups.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDataInput((com.bridalix.android.library.kit.util.databinding.ObservableString) object, fieldId);
            case 1 :
                return onChangeDataEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataChosen((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataInput(com.bridalix.android.library.kit.util.databinding.ObservableString DataInput, int fieldId) {
        // Each handler reacts only to BR._all, the id these observables report value changes with.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataEnable(androidx.databinding.ObservableBoolean DataEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataChosen(androidx.databinding.ObservableBoolean DataChosen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass trigger a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataInputGet = null;
        boolean dataEnableGet = false;
        boolean dataChosenGet = false;
        int dataChosenInt8Dat = 0;
        com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity data = mData;
        com.bridalix.android.library.kit.util.databinding.ObservableString dataInput = null;
        androidx.databinding.ObservableBoolean dataEnable = null;
        androidx.databinding.ObservableBoolean dataChosen = null;

        // Example: toggling chosen alone gives dirtyFlags 0x4. The 0x1c mask matches but 0x19 and
        // 0x1a do not, so only chosen is read, and only the visibility and checked state are
        // updated; text and enabled state stay as they were.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // Null data leaves input null, enable false and chosen false: the switch is
                    // disabled and unchecked, and the input field and mboundView3 are GONE.
                    if (data != null) {
                        // read data.input
                        dataInput = data.getInput();
                    }
                    // Re-registering slot 0 moves the listener to the current entity's input, or
                    // clears it when input is null.
                    updateRegistration(0, dataInput);


                    if (dataInput != null) {
                        // read data.input.get()
                        dataInputGet = dataInput.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (data != null) {
                        // read data.enable
                        dataEnable = data.getEnable();
                    }
                    updateRegistration(1, dataEnable);


                    if (dataEnable != null) {
                        // read data.enable.get()
                        dataEnableGet = dataEnable.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (data != null) {
                        // read data.chosen
                        dataChosen = data.getChosen();
                    }
                    updateRegistration(2, dataChosen);


                    if (dataChosen != null) {
                        // read data.chosen.get()
                        dataChosenGet = dataChosen.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(dataChosenGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read data.chosen.get() ?  View.VISIBLE : View.GONE
                    dataChosenInt8Dat = ((dataChosenGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataInputGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(dataChosenInt8Dat);
            this.mboundView3.setVisibility(dataChosenInt8Dat);
            // The setChecked adapter changes the switch only when the value differs, so the
            // write-back listener does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.view5, dataChosenGet);
        }
        // The text watcher and checked listener are installed only on a full invalidation, such as
        // the one from the constructor. The null arguments add no extra callbacks beyond the
        // inverse listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.view5, (android.widget.CompoundButton.OnCheckedChangeListener)null, view5androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With enable false or missing the switch is disabled, so the user cannot change
            // chosen through it.
            this.view5.setEnabled(dataEnableGet);
        }
    }
}
