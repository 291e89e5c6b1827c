/*
 * Binds a group row: the avatar goes through GlideBindingAdapter.loadCircle into an ImageView and
 * the title into a TextView. setAvatar and setTitle each store a value, set their own dirty bit
 * and request a rebind. executeBindings clears the bits under the lock and refreshes only the view
 * whose own bit, or the full-rebind bit 0x4, is set.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.normenia.android.library.glide.GlideBindingAdapter;

/**
 * Generated-style binding of item_live_show_group_item: the row shows the group's avatar and its name
 * (title). Dirty bits: 0x1 avatar, 0x2 title, 0x4 a full rebind.
 */
public class ItemLiveShowGroupItemBindingImpl extends ItemLiveShowGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only live_show_choose is found by id, into slot 3. The root is slot 0, and the image and
        // text come from binding tags in slots 1 and 2.
        sViewsWithIds.put(R.id.live_show_choose, 3);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemLiveShowGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLiveShowGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (View) bindings[3]);
        // The root is exposed as liveGroupLl, so its tag is cleared through that field.
        this.liveGroupLl.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A title id returns at once, an avatar id is handled by the if-else below, and any other
        // id returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (BR.avatar == variableId) {
            setAvatar((Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatar(@Nullable Object avatar) {
        this.mAvatar = avatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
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
        Object avatar = mAvatar;
        String title = mTitle;
        // 0x5 is avatar or full rebind, so setting only the title (0x2) leaves the image
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // The cast throws ClassCastException for any non-String value. ic_default_avatar_56 is
            // passed for both drawable arguments.
            GlideBindingAdapter.loadCircle(this.mboundView1, (String) avatar, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_default_avatar_56), AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_default_avatar_56), false);
        }
        // 0x6 is title or full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
