/*
 * Shows a YouxueTalentEntity as a nickname in a text view and an avatar loaded into a rounded
 * image. setTalent stores the entity, raises dirty bit 0x1 and schedules a rebind; invalidateAll
 * raises bit 0x2. executeBindings takes and clears the bits under the lock and, when either bit is
 * set, reads the avatar and nick once and pushes them to the views. A null talent clears the text
 * and passes a null URL to loadAvatar.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailTopTalentBindingImpl extends YxItemDetailTopTalentBinding {

    /**
     * Both stay null, so mapBindings finds all three views through binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public YxItemDetailTopTalentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 3: slot 1 becomes the public avatarImage, and slots 0 and 2 become the
        // private root and nickname views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YxItemDetailTopTalentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces the full bind and replaces the all-ones start value.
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
        // Id 13 maps to setTalent, and any other id returns false. A value of another type under
        // id 13 fails the cast.
        if (13 == variableId) {
            setTalent((com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTalent(@Nullable com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity Talent) {
        // Stored before bit 0x1 is raised, so the scheduled pass reads this talent; null is
        // accepted.
        this.mTalent = Talent;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setTalent call made during the pass
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String talentAvator = null;
        com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity talent = mTalent;
        java.lang.String talentNick = null;

        // Mask 0x3 covers both the talent bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (talent != null) {
                    // read talent.avator
                    talentAvator = talent.getAvator();
                    // read talent.nick
                    talentNick = talent.getNick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, talentNick);
            // Unlike the loadImage calls in this package, loadAvatar gets false as its last
            // argument. Both drawable arguments use yx_color_failed.
            com.normenia.android.library.glide.GlideBindingAdapter.loadAvatar(this.avatarImage, talentAvator, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(avatarImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(avatarImage, R.color.yx_color_failed)), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): talent
        flag 1 (0x2L): null
    flag mapping end*/
}
