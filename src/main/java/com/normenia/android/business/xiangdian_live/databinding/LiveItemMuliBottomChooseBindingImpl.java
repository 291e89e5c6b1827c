/*
 * Binds three values of a choice row into two text views and a check box, all found by binding
 * tags. Each setter stores its value, raises its own bit (name 0x1, subContent 0x2, chosen 0x4)
 * and schedules a rebind, while invalidateAll raises 0x8. executeBindings takes and clears the
 * flags under the lock, then updates each view only when its own bit or 0x8 is set. Changing one
 * value therefore leaves the other two views untouched.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_muli_bottom_choose: the reason's name, its remark (gone when empty) and the check
 * ticked while chosen.
 */
public class LiveItemMuliBottomChooseBindingImpl extends LiveItemMuliBottomChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id'd views, mapBindings places every view by its binding tag: the root at 0 and
        // the three child views at 1 to 3.
        sViewsWithIds = null;
    }

    public LiveItemMuliBottomChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the name text, the remark text and the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveItemMuliBottomChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]);
        this.clItemBaseBottomChoose.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies above the three variable bits, so each of the masks 0x9, 0xa and 0xc picks
            // it up.
            mDirtyFlags = 0x8L;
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
        // chosen returns at once, name and subContent fall through to the shared return, and any
        // other id yields false.
        if (BR.chosen == variableId) {
            // Because of the cast, a value for BR.chosen must be a Boolean or null.
            setChosen((Boolean) variable);
            return true;
        }
        if (BR.name == variableId) {
            setName((Object) variable);
        }
        else if (BR.subContent == variableId) {
            setSubContent((Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setName(@Nullable Object name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setSubContent(@Nullable Object subContent) {
        this.mSubContent = subContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subContent);
        super.requestRebind();
    }

    @Override
    public void setChosen(@Nullable Boolean chosen) {
        this.mChosen = chosen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chosen);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x9 is the name bit plus the invalidate bit. A null name clears the text, and any
        // other object shows its String.valueOf form; for example 12 becomes "12".
        if ((dirtyFlags & 0x9L) != 0) {
            // read name
            this.mboundView1.setText(mName == null ? null : String.valueOf(mName));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read subContent, shown unless empty
            String subContent = mSubContent == null ? null : String.valueOf(mSubContent);
            this.mboundView2.setText(subContent);
            // TextUtils.isEmpty treats null and "" alike, so either hides the remark with GONE,
            // while " " (one space) stays visible.
            this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(subContent) ? View.GONE : View.VISIBLE);
        }
        // safeUnbox turns a null chosen into false, so the box stays unchecked until a Boolean
        // true arrives.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(chosen)
            this.mboundView3.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(mChosen));
        }
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final CheckBox mboundView3;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
