/*
 * Applies the avatar URL and the name to the header views. Each setter stores its value, sets its
 * dirty bit under the lock and requests a rebind. executeBindings then loads the avatar through
 * GlideBindingAdapter.loadAvatar and sets the name text, each only when its own input or a full
 * rebind is pending. No observables are registered, so onFieldChange always returns false.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemMineHeaderBindingImpl extends YxItemMineHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public YxItemMineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped, in order: the root layout, the avatar and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YxItemMineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.root.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks 0x6 and 0x5, so the first pass sets both the
                // avatar and the name.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 42 routes to setName and id 4 to setAvatarUrl, the same ids those setters notify; any
        // other id returns false.
        if (42 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            // Example: calling only setAvatarUrl leaves the flags at 0x2, which matches mask 0x6
            // but not 0x5, so only the avatar reloads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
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
            // Reading and clearing the flags under the lock keeps setter calls made during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String avatarUrl = this.avatarUrl;

        if ((dirtyFlags & 0x6L) != 0) {
                // The default avatar drawable fills both drawable arguments. The last argument is
                // false here, whereas the item images pass true.
                com.normenia.android.library.glide.GlideBindingAdapter.loadAvatar(this.avatar, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_yx_default_avatar), androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_yx_default_avatar), false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null name is passed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
    // dirty flag
    // 0x1 name, 0x2 avatarUrl, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
