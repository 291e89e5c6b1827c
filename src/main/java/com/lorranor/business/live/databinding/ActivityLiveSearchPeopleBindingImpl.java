/*
 * Ties the people-search layout's input field, clear and cancel controls and message text to a
 * LiveChooseHostSearchActivity. setActivity, and changes to the activity's three observable
 * fields, set dirty bits. executeBindings snapshots those bits and writes only the views whose
 * bits are set. The field works both ways: a pass pushes input into the field, and
 * edtInputandroidTextAttrChanged pushes typed text back into input. With no activity set, every
 * value reads as null and both click listeners are null.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.lorranor.business.live.manage.view.LiveChooseHostSearchActivity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.foundation.util.databinding.BaseBindingAdapter;

/**
 * Generated-style binding of activity_live_search_people: the field shows activity.hint and holds
 * activity.input both ways, with activity.searchTextWatcher on it; the clear and cancel views call
 * the activity's onClearClick and onCancelClick; the message view shows activity.error. Dirty bits:
 * 0x1 hint, 0x2 error, 0x4 input, 0x8 the activity variable, 0x10 a full rebind.
 */
public class ActivityLiveSearchPeopleBindingImpl extends ActivityLiveSearchPeopleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are the id'd view1 and list. Slots 1 to 4 are views found by their binding
        // tags, so mapBindings is given 7 slots with the root at 0.
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.rv_search_people, 6);
    }
    // views
    @NonNull
    private final ImageView mboundView2;
    /**
     * Slot 3 is the cancel text and slot 4, below, the message text; slot 2, above, is the clear
     * image.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    private OnClickListenerImpl mActivityOnClearClickAndroidViewViewOnClickListener;
    /**
     * Both listener holders are created on the first pass that has an activity, then reused, with
     * setValue pointing them at the current activity.
     */
    private OnClickListenerImpl1 mActivityOnCancelClickAndroidViewViewOnClickListener;
    /** Two-way half of the field: it copies edited text into activity.input. */
    private InverseBindingListener edtInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.input.get()
            //         is activity.input.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtInput);
            // The variable is read when the text changes, so with no activity or no input field
            // the typed text is not stored anywhere.
            LiveChooseHostSearchActivity activity = mActivity;
            if (activity != null && activity.input != null) {
                activity.input.set(callbackArg_0);
            }
        }
    };

    public ActivityLiveSearchPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLiveSearchPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are used: slots 0 to 2 for hint, error and input, matching the
        // updateRegistration calls.
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (RecyclerView) bindings[6]
            , (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // The layout's binding tags are cleared once each view is held.
        this.edtInput.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x10 is set, but every branch in executeBindings tests a mask containing 0x10.
            // A full pass therefore rewrites all views, and it is the only kind of pass that
            // attaches the inverse listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((LiveChooseHostSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable LiveChooseHostSearchActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // 0x8 re-runs every activity-dependent block (masks 0x18, 0x19, 0x1a, 0x1c) but not
            // the 0x10-only block, so the inverse listener from the first pass stays attached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        // This schedules a rebind directly, so the new activity reaches the views on the next
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 activity.hint, 1 activity.error, 2 activity.input; each marks its own bit.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                // Example: input.set(...) notifies with BR._all on local field 2, so this adds 1L
                // << 2 = 0x4, and in the next pass only the input block re-reads and writes the
                // field.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the base class schedule a rebind; notifications for a single
            // property id fall through and are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a change made while views are being
            // written sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveChooseHostSearchActivity activity = mActivity;
        SimpleTextWatcher activitySearchTextWatcher = null;
        OnClickListenerImpl activityOnClearClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 activityOnCancelClickAndroidViewViewOnClickListener = null;
        ObservableField<String> activityHint = null;
        String activityHintGet = null;
        ObservableField<CharSequence> activityError = null;
        CharSequence activityErrorGet = null;
        ObservableField<String> activityInput = null;
        String activityInputGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The watcher and both click listeners depend only on which activity is bound, so they
            // refresh for 0x8 or 0x10 and not when an observable field changes.
            if ((dirtyFlags & 0x18L) != 0) {
                if (activity != null) {
                    // read activity.searchTextWatcher
                    activitySearchTextWatcher = activity.searchTextWatcher;
                    // read activity::onClearClick
                    activityOnClearClickAndroidViewViewOnClickListener = (((mActivityOnClearClickAndroidViewViewOnClickListener == null) ? (mActivityOnClearClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClearClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onCancelClick
                    activityOnCancelClickAndroidViewViewOnClickListener = (((mActivityOnCancelClickAndroidViewViewOnClickListener == null) ? (mActivityOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnCancelClickAndroidViewViewOnClickListener).setValue(activity));
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (activity != null) {
                    // read activity.hint
                    activityHint = activity.hint;
                }
                // Registering in slot 0 moves observation to the current hint field, or drops it
                // when the activity or its hint is null, so a replaced activity's old field stops
                // triggering rebinds.
                updateRegistration(0, activityHint);
                if (activityHint != null) {
                    activityHintGet = activityHint.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (activity != null) {
                    // read activity.error
                    activityError = activity.error;
                }
                updateRegistration(1, activityError);
                if (activityError != null) {
                    activityErrorGet = activityError.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (activity != null) {
                    // read activity.input
                    activityInput = activity.input;
                }
                // Slot 2 observes input, which is the field the inverse listener writes to, so
                // typed text comes back here as a 0x4 change.
                updateRegistration(2, activityInput);
                if (activityInput != null) {
                    activityInputGet = activityInput.get();
                }
            }
        }
        // Example: setActivity sets 0x8, and 0x8 & 0x18 is non-zero, so the clear and cancel views
        // get listeners bound to the new activity, or null listeners when it is null.
        if ((dirtyFlags & 0x18L) != 0) {
            // BaseBindingAdapter.setTextWatcher adds the watcher; with no activity there is none to add.
            if (activitySearchTextWatcher != null) {
                BaseBindingAdapter.setTextWatcher(this.edtInput, activitySearchTextWatcher);
            }
            this.mboundView2.setOnClickListener(activityOnClearClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(activityOnCancelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null hint leaves the field with no hint shown.
            this.edtInput.setHint(activityHintGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // This runs for an input change (0x4) as well as a new activity. The text adapter
            // leaves the field alone when its text already matches, so echoing a typed value back
            // does not rewrite it.
            TextViewBindingAdapter.setText(this.edtInput, activityInputGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full pass (0x10) attaches the inverse listener, passing null for the before,
            // on and after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.edtInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, edtInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The message view follows the error field; a null error shows empty text.
            TextViewBindingAdapter.setText(this.mboundView4, activityErrorGet);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveChooseHostSearchActivity value;
        /**
         * Returning null for a null activity gives the view no listener at all. A holder that is
         * attached to a view therefore always has a non-null activity.
         */
        public OnClickListenerImpl setValue(LiveChooseHostSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the activity set on the last pass that had one.
            this.value.onClearClick(arg0);
        }
    }
    /**
     * Same holder shape as above, forwarding the click to onCancelClick instead.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LiveChooseHostSearchActivity value;
        public OnClickListenerImpl1 setValue(LiveChooseHostSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}
