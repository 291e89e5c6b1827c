/*
 * Connects the group-choosing layout to its base class. A static table gives each view with an id
 * a slot, and the constructor fills the four view fields from those slots. The two variables are
 * only stored and announced to property listeners. No expression in the layout reads a variable,
 * so executeBindings has no view to update and only clears the dirty flag that invalidateAll
 * raised.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.manage.view.LiveShowChooseGroupActivity;
import com.lorranor.business.live.manage.view.adapter.LiveShowGroupAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of activity_live_show_choose_group: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class ActivityLiveShowChooseGroupBindingImpl extends ActivityLiveShowChooseGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns. Index 0 is the
        // root, so these slots run from 1 to 4 and must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_choose_all, 1);
        sViewsWithIds.put(R.id.live_show_own_group_list, 2);
        sViewsWithIds.put(R.id.tv_choose_all, 3);
        sViewsWithIds.put(R.id.tv_choose_complete, 4);
    }

    public ActivityLiveShowChooseGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLiveShowChooseGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // Runs after the super call has filled the view fields, so the first queued pass already
        // sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no expression depends on a variable; it only marks that a
            // pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known ids and false for any other id, which is ignored. A
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((LiveShowChooseGroupActivity) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((LiveShowGroupAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable LiveShowChooseGroupActivity activity) {
        // No dirty bit and no rebind request. Nothing in the layout reads this variable, so only
        // property listeners are told about the change.
        this.mActivity = activity;
        notifyPropertyChanged(BR.activity);
    }

    @Override
    public void setAdapter(@Nullable LiveShowGroupAdapter adapter) {
        this.mAdapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
