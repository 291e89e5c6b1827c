/*
 * Binds the header row to an integer count. A count above 0 shows countText with the count
 * formatted into the yx_count_in_bracket string, and a count above 2 also shows extraText; each is
 * GONE otherwise. setCount stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits, then recomputes the string and both visibilities
 * together and applies them in one step. The background and title views are only located by id and
 * carry no bound values.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;

public class YxItemMineTravelHeaderBindingImpl extends YxItemMineTravelHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // v_bg and tv_title map to indexes 3 and 4 of the bindings array; tv_title's id comes from
        // the com.prirofen.lib.hybrid R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 3);
        sViewsWithIds.put(com.prirofen.lib.hybrid.R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.TextView extraText;

    public YxItemMineTravelHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 and 2 the tagged TextViews, 3 and 4 the
        // views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private YxItemMineTravelHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as layoutRoot, titleView, bgView (0, 4, 3); swapping indexes would hand
        // a field the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.layoutRoot.setTag(null);
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
        this.extraText = (android.widget.TextView) bindings[2];
        this.extraText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, which matches the 0x3 mask, so the first pass binds the count
        // even if setCount is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (58 == variableId) {
            // The Integer is unboxed into the int parameter, so a null variable throws
            // NullPointerException.
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(int Count) {
        // The value is stored without comparing to the old one, so setting the same count still
        // triggers a rebind.
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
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
        // One read of the field feeds all three derived values below.
        int count = this.count;
        java.lang.String countString = null;
        boolean countGtZero = false;
        int countTextVisibility = 0;
        int extraTextVisibility = 0;
        boolean countGtTwo = false;

        // Mask 0x3 means the count changed or a full invalidation; the string and both
        // visibilities depend only on count, so they are recomputed together.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read count > 2
                    countGtTwo = count > 2;
                    // read @string/yx_count_in_bracket(count)
                    countString = countText.getResources().getString(R.string.yx_count_in_bracket, count);
                    // read count > 0
                    countGtZero = count > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(countGtTwo) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(countGtZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read count > 0 ? View.VISIBLE : View.GONE
                    countTextVisibility = countGtZero ? View.VISIBLE : View.GONE;
                    // read count > 2 ? View.VISIBLE : View.GONE
                    extraTextVisibility = countGtTwo ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: count 1 shows countText with its formatted string and hides extraText;
            // count 3 shows both; count 0 or negative hides both, though the string is still
            // formatted and set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            this.countText.setVisibility(countTextVisibility);
            this.extraText.setVisibility(extraTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: count
        0x2L: invalidate all
        0x4L / 0x8L: count > 0 false / true
        0x10L / 0x20L: count > 2 false / true
    flag mapping end*/
}
