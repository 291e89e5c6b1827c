/*
 * Binds a one-TextView row to a title string and an expanded flag. setTitle and setExpanded store
 * the value, OR a dirty bit into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the text, only the color, or both. Bits pile up until the
 * rebind runs, so the setters can be called in any order, or several times, and the view is
 * updated once.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;

public class YxItemMineTravelFloatListBindingImpl extends YxItemMineTravelFloatListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone, so mapBindings locates views by
        // binding tag only.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView textView;

    public YxItemMineTravelFloatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is requested; slot 0 is the root-tagged view, which the private constructor
        // casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private YxItemMineTravelFloatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4, so the first executeBindings applies both
        // title and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x4 alone matches both masks tested in
                // executeBindings, 0x5 and 0x6, so every expression is evaluated again.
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
        // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (15 == variableId) {
            setTitle((String) variable);
        }
        else if (9 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 only meets mask 0x5, so a title change runs just the text update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setter call during binding sets a bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = title;
        java.lang.Boolean Expanded = expanded;
        int textColor = 0;

        // safeUnbox maps a null Boolean to false, so an unset expanded flag takes the yx_color_333
        // branch.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(Expanded)
                    boolean Expanded_boolean = androidx.databinding.ViewDataBinding.safeUnbox(Expanded);
                if((dirtyFlags & 0x6L) != 0) {
                    if(Expanded_boolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Example: setExpanded(true) sets 0x2, this block runs and textColor becomes
                // yx_color_FF1010; false or null gives yx_color_333.
                if(Expanded_boolean) {
                    // read @color/yx_color_FF1010
                    textColor = getColorFromResource(textView, R.color.yx_color_FF1010);
                } else{
                    // read @color/yx_color_333
                    textColor = getColorFromResource(textView, R.color.yx_color_333);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, Title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Same 0x6 mask as the computation, so the default 0 in textColor is never applied to
            // the view.
            this.textView.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: title
        0x2L: expanded
        0x4L: invalidate all
        0x8L / 0x10L: expanded false / true
    flag mapping end*/
}
