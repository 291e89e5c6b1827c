/*
 * Binds the float info layout's single id view, tv_desc, and stores avatar, nickName and a String
 * desc without showing them, because no binding expression reads a variable. Construction fills
 * the view array, moves the binding tag onto the root and queues one pass; later passes only clear
 * mDirtyFlags.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_layout_im_float_info: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveLayoutImFloatInfoBindingImpl extends LiveLayoutImFloatInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two slots: the root at 0 and tv_desc at 1, matching the 2 given to mapBindings.
        sViewsWithIds.put(R.id.tv_desc, 1);
    }

    public LiveLayoutImFloatInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LiveLayoutImFloatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // The root's old tag is cleared just before this; setRootTag now stores this binding on
        // the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for any id other than avatar, desc and nickName; desc must be a String or
        // the cast throws.
        boolean variableSet = true;
        if (BR.avatar == variableId) {
            setAvatar((Object) variable);
        }
        else if (BR.desc == variableId) {
            setDesc((String) variable);
        }
        else if (BR.nickName == variableId) {
            setNickName((Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatar(@Nullable Object avatar) {
        this.mAvatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Override
    public void setDesc(@Nullable String desc) {
        // Stores and notifies only; with nothing bound, no dirty bit or rebind is needed and
        // hasPendingBindings is unaffected.
        this.mDesc = desc;
        notifyPropertyChanged(BR.desc);
    }

    @Override
    public void setNickName(@Nullable Object nickName) {
        this.mNickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole pass: no view reads a variable, so clearing the flags is all there
            // is to do.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
