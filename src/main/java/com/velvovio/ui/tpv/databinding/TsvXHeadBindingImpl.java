/*
 * Binds an IProductTitle to a product header layout rooted at a ConstraintLayout, setting the
 * label's visibility and the product number and title text. The constructor maps the hierarchy
 * into a 7-slot array, passes the views to TsvXHeadBinding and schedules a first bind. setData
 * marks bit 0x1 and requests a rebind, invalidateAll sets 0x2, and executeBindings takes and
 * clears those bits under the instance lock, asks CommonEntityHelper whether the label shows,
 * reads the two strings and writes all three views.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProductTitle;
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper;

public class TsvXHeadBindingImpl extends TsvXHeadBinding {

    /**
     * No included layouts, so null is passed as the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the logo frame, logo and coupon row ids to slots 4, 5 and 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_head_logo_cv, 4);
        sViewsWithIds.put(R.id.x_head_logo, 5);
        sViewsWithIds.put(R.id.coupon_ll, 6);
    }

    /**
     * -1 marks the binding as pending from construction.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TsvXHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root layout, 1 to 3 the tagged label, title and number views, and 4 to
        // 6 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TsvXHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, for example bindings[3] becomes xHeadNumber and
        // bindings[2] xHeadTitle; mismatched view types throw ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[1]
                , (RetryImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Binding tags were consumed by mapBindings, so the root and the three bound views get
        // their tags cleared.
        this.rootLayout.setTag(null);
        this.xHeadLabel.setTag(null);
        this.xHeadNumber.setTag(null);
        this.xHeadTitle.setTag(null);
        setRootTag(root);
        // Guarantees one pass even without setData, so the label visibility is decided for null
        // data too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means rebind everything and passes every 0x3 check.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is handled; any other id returns false, and a non-null value of another
        // type fails the cast.
        if (BR.data == variableId) {
            setData((IProductTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable IProductTitle Data) {
        // Written before the dirty bit so the pass it triggers sees this value.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the lock so a setData during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IProductTitle data = mData;
        int xHeadLabelVisibleInt = 0;
        String dataProductNumber = null;
        String dataProductName = null;
        boolean xHeadLabelVisible = false;

        // Runs for a changed data object or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // read CommonEntityHelper.isProductLabelVisible(data)
            xHeadLabelVisible = CommonEntityHelper.isProductLabelVisible(data);

            // Records the branch in the local flags only: 0x8 when the label is visible, 0x4 when
            // it is hidden.
            if ((dirtyFlags & 0x3L) != 0) {
                if (xHeadLabelVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The helper above is called before this null check, so it receives null data; only
            // the getters are guarded.
            if (data != null) {
                // read data.productNumber
                dataProductNumber = data.getProductNumber();
                // read data.productName
                dataProductName = data.getProductName();
            }
            // read xHeadLabelVisible ? View.VISIBLE : View.GONE
            xHeadLabelVisibleInt = xHeadLabelVisible ? View.VISIBLE : View.GONE;
        }
        // With null data both texts are null and the label follows whatever the helper returned;
        // GONE removes it from layout.
        if ((dirtyFlags & 0x3L) != 0) {
            this.xHeadLabel.setVisibility(xHeadLabelVisibleInt);
            TextViewBindingAdapter.setText(this.xHeadNumber, dataProductNumber);
            TextViewBindingAdapter.setText(this.xHeadTitle, dataProductName);
        }
    }
}
