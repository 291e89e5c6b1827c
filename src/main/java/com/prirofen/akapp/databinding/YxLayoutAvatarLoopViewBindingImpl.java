/*
 * Binds a CardView holding four avatar image views to five variables: a loop count and one URL per
 * avatar. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose inputs changed. The loop count decides how many of the four avatars are visible.
 * Each URL goes to GlideBindingAdapter.loadAvatar for its own view, with a drawable built from
 * R.color.yx_color_failed given for both drawable arguments.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.prirofen.akapp.R;
import com.normenia.android.library.glide.GlideBindingAdapter;

public class YxLayoutAvatarLoopViewBindingImpl extends YxLayoutAvatarLoopViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Bits: 0x1 loop count, 0x2 avatarUrl4, 0x4 avatarUrl1, 0x8 avatarUrl3, 0x10 avatarUrl2, 0x20
     * rebind everything. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public YxLayoutAvatarLoopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array: index 0 is the CardView held as
        // mboundView0, and 1 to 4 are the four RoundedImageView avatars passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private YxLayoutAvatarLoopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, so onFieldChange
        // below has nothing to handle.
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[2]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[3]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[4]
            );
        // mapBindings found these views by their tags, and the tags are cleared once the views are
        // held in fields.
        this.avatarView1.setTag(null);
        this.avatarView2.setTag(null);
        this.avatarView3.setTag(null);
        this.avatarView4.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets visibility and loads all
        // four URLs, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x20 is part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not bind. The
     * loop count id requires a non-null Integer, since the cast unboxes to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setLoopCount((int) variable);
        }
        else if (64 == variableId) {
            setAvatarUrl4((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setAvatarUrl1((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setAvatarUrl3((java.lang.String) variable);
        }
        else if (62 == variableId) {
            setAvatarUrl2((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, flag its bit under the lock, notify
     * listeners of the property id, then schedule a rebind. The views change only when
     * executeBindings runs.
     */
    @Override
    public void setLoopCount(int LoopCount) {
        this.mLoopCount = LoopCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl4(@Nullable java.lang.String AvatarUrl4) {
        this.mAvatarUrl4 = AvatarUrl4;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl1(@Nullable java.lang.String AvatarUrl1) {
        this.mAvatarUrl1 = AvatarUrl1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl3(@Nullable java.lang.String AvatarUrl3) {
        this.mAvatarUrl3 = AvatarUrl3;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl2(@Nullable java.lang.String AvatarUrl2) {
        this.mAvatarUrl2 = AvatarUrl2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags in one locked step, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loopCount = this.mLoopCount;
        java.lang.String avatarUrl4 = this.mAvatarUrl4;
        java.lang.String avatarUrl1 = this.mAvatarUrl1;
        java.lang.String avatarUrl3 = this.mAvatarUrl3;
        java.lang.String avatarUrl2 = this.mAvatarUrl2;
        int avatarView1Visibility = 0;
        int avatarView2Visibility = 0;
        int avatarView3Visibility = 0;
        int avatarView4Visibility = 0;

        // Runs when the loop count changed or on a full rebind. Example: loopCount 2 makes avatars
        // 1 and 2 VISIBLE and avatars 3 and 4 GONE. Zero or a negative count hides all four, and
        // any count of 4 or more shows all four.
        if ((dirtyFlags & 0x21L) != 0) {
                boolean loopCountGreaterThan0 = loopCount > 0;
                boolean loopCountGreaterThan1 = loopCount > 1;
                boolean loopCountGreaterThan2 = loopCount > 2;
                boolean loopCountGreaterThan3 = loopCount > 3;
                dirtyFlags |= loopCountGreaterThan1 ? 0x800L : 0x400L;
                dirtyFlags |= loopCountGreaterThan3 ? 0x80L : 0x40L;
                dirtyFlags |= loopCountGreaterThan2 ? 0x2000L : 0x1000L;
                dirtyFlags |= loopCountGreaterThan0 ? 0x200L : 0x100L;

                // the n-th avatar is shown only when more than n - 1 avatars are counted
                avatarView1Visibility = loopCountGreaterThan0 ? View.VISIBLE : View.GONE;
                avatarView2Visibility = loopCountGreaterThan1 ? View.VISIBLE : View.GONE;
                avatarView3Visibility = loopCountGreaterThan2 ? View.VISIBLE : View.GONE;
                avatarView4Visibility = loopCountGreaterThan3 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.avatarView1.setVisibility(avatarView1Visibility);
            this.avatarView2.setVisibility(avatarView2Visibility);
            this.avatarView3.setVisibility(avatarView3Visibility);
            this.avatarView4.setVisibility(avatarView4Visibility);
        }
        // Each URL has its own bit, so changing one URL reloads only that view: 0x24 is
        // avatarUrl1, 0x30 avatarUrl2, 0x28 avatarUrl3 and 0x22 avatarUrl4, and each also fires on
        // a full rebind. A hidden avatar still gets its URL loaded.
        if ((dirtyFlags & 0x24L) != 0) {

            GlideBindingAdapter.loadAvatar(this.avatarView1, avatarUrl1,  Converters.convertColorToDrawable(getColorFromResource(this.avatarView1, R.color.yx_color_failed)),  Converters.convertColorToDrawable(getColorFromResource(this.avatarView1, R.color.yx_color_failed)), false);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            GlideBindingAdapter.loadAvatar(this.avatarView2, avatarUrl2,  Converters.convertColorToDrawable(getColorFromResource(this.avatarView2, R.color.yx_color_failed)),  Converters.convertColorToDrawable(getColorFromResource(this.avatarView2, R.color.yx_color_failed)), false);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            GlideBindingAdapter.loadAvatar(this.avatarView3, avatarUrl3,  Converters.convertColorToDrawable(getColorFromResource(this.avatarView3, R.color.yx_color_failed)),  Converters.convertColorToDrawable(getColorFromResource(this.avatarView3, R.color.yx_color_failed)), false);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            GlideBindingAdapter.loadAvatar(this.avatarView4, avatarUrl4,  Converters.convertColorToDrawable(getColorFromResource(this.avatarView4, R.color.yx_color_failed)),  Converters.convertColorToDrawable(getColorFromResource(this.avatarView4, R.color.yx_color_failed)), false);
        }
    }
}
