/*
 * Binds a talent item, loading the entity's avatar URL into the rounded avatar view and setting
 * its nick on the text view at slot 2. setEntity ORs bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then reads
 * the entity and writes both views when either bit is set.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public class YxItemTalentBindingImpl extends YxItemTalentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView mboundView2;

    public YxItemTalentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the avatar at 1 and the nick text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YxItemTalentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x2 lies inside the 0x3 mask, so the first pass fills both
                // views even before an entity is set.
                mDirtyFlags = 0x2L;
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
        // Id 13 is the one setEntity reports; any other id returns false, and a non-entity value
        // fails the cast.
        if (13 == variableId) {
            setEntity((YouxueTalentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setEntity(@Nullable YouxueTalentEntity entity) {
        this.entity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityAvator = null;
        String entityNick = null;
        YouxueTalentEntity entity = this.entity;

        // A null entity leaves both values null, so the nick text is cleared and a null URL is
        // passed to the image loader.
        if ((dirtyFlags & 0x3L) != 0) {

            if (entity != null) {
                // read entity.avator
                entityAvator = entity.getAvator();
                // read entity.nick
                entityNick = entity.getNick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, entityNick);
            RoundedImageView avatarView = this.avatarView;
            // No corner radius is passed here, unlike the list items; the failure colour serves as
            // both placeholder drawables.
            GlideBindingAdapter.loadImage(avatarView, entityAvator,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(avatarView, R.color.yx_color_failed)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.avatarView, R.color.yx_color_failed)), false);
        }
    }
}
