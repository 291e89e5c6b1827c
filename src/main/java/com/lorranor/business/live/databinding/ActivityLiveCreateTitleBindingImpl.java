/*
 * Two-way binding between the editName text field and the activity's name ObservableField.
 * executeBindings reads activity.name and writes it into the field, and registers observable slot
 * 0 on it so later set calls trigger a rebind. It also attaches a text watcher whose inverse
 * listener writes typed text back into activity.name. mDirtyFlags bits record what changed: 0x1
 * for the name value, 0x2 for the activity, 0x4 for a full invalidate. They are read and cleared
 * under synchronized(this).
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.business.live.BR;

public class ActivityLiveCreateTitleBindingImpl extends ActivityLiveCreateTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed: both bound views, the root and editName, are found by binding tags
        // alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The edit is dropped silently when the activity or its name field is null, so typing
        // before setActivity leaves no trace in the model.
        @Override
        public void onChange() {
            // Inverse of activity.name: writes the edited text back into activity.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity
            com.lorranor.business.live.manage.view.LiveCreateTitleActivity activity = mActivity;
            // activity.name != null
            boolean activityNameJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityNameJavaLangObjectNull = (activity.name) != (null);
                if (activityNameJavaLangObjectNull) {




                    // Writing here notifies the field's observers, which feeds back into
                    // onChangeActivityName; e.g. typing "ab" sets name to "ab", flag 0x1 is
                    // raised, and the next pass calls setText with "ab", which the adapter skips
                    // because the text is unchanged, so no loop forms.
                    activity.name.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityLiveCreateTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 covers slot 0 for the root and slot 1 for editName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLiveCreateTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, which executeBindings later uses for
        // activity.name.
        super(bindingComponent, root, 1
            , (com.bridalix.android.library.kit.widget.ClearEditText) bindings[1]
            );
        this.editName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass both sets the text and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that gates attaching the text watcher, so the watcher is
                // reattached only after invalidateAll.
                mDirtyFlags = 0x4L;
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

    /**
     * Only BR.activity is recognised, and the variable is cast to LiveCreateTitleActivity; any
     * other id returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lorranor.business.live.manage.view.LiveCreateTitleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lorranor.business.live.manage.view.LiveCreateTitleActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x2 makes the next pass reread activity.name and move the slot 0 registration
            // to the new activity's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, and it holds activity.name; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityName(androidx.databinding.ObservableField<java.lang.String> ActivityName, int fieldId) {
        // An ObservableField announces set calls with BR._all, so only that id marks the name
        // dirty; returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes made during this pass raise
        // new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityNameGet = null;
        com.lorranor.business.live.manage.view.LiveCreateTitleActivity activity = mActivity;
        androidx.databinding.ObservableField<java.lang.String> activityName = null;
        if ((dirtyFlags & 0x7L) != 0) {





                if (activity != null) {
                    // read activity.name
                    activityName = activity.name;
                }
                // This runs even when activityName is null, so a cleared or replaced activity
                // stops slot 0 from listening to its old field.
                updateRegistration(0, activityName);


                if (activityName != null) {
                    // read activity.name.get()
                    activityNameGet = activityName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null activity or name the text is set from null, so the field empties rather
            // than keeping stale text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, activityNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the after-change inverse listener is attached; the before, on and after text
            // callbacks are all passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.name
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
