/*
 * Shows a lottery result by turning a LiveLotteryActivityEntity into two texts through
 * CommonEntityHelper: a participation text on view2 and a winner text on view3. The entity is a
 * plain variable, not an observable, so the only triggers are setDetail (bit 0x1) and
 * invalidateAll (bit 0x2). executeBindings recomputes and sets both texts whenever either bit is
 * pending.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity;

public class DialogLiveAnchorLotteryResultBindingImpl extends DialogLiveAnchorLotteryResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 hold views without expressions. They come after the root (0) and the two bound
     * texts, view2 (1) and view3 (2).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_cl_empty, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.view5, 6);
        sViewsWithIds.put(R.id.view6, 7);
    }

    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public DialogLiveAnchorLotteryResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLiveAnchorLotteryResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so slot 1 becomes view2 and slot 2 becomes
        // view3, while view1 comes from slot 5.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (RecyclerView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit, caught by the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.detail is taken, and other ids return false.
        if (BR.detail == variableId) {
            setDetail((com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity Detail) {
        this.mDetail = Detail;
        synchronized (this) {
            // ORed so that a pending full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so change notices are never handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock means a setDetail during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity detail = mDetail;
        java.lang.CharSequence detailToLotteryResultWinnerText = null;
        java.lang.CharSequence detailToLotteryResultParticipateText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // Called with detail even when it is null, so any handling of a null entity lies in
            // CommonEntityHelper.
            detailToLotteryResultWinnerText = CommonEntityHelper.toLotteryResultWinnerText(detail);
            detailToLotteryResultParticipateText = CommonEntityHelper.toLotteryResultParticipateText(detail);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, so unchanged results cost no relayout.
            TextViewBindingAdapter.setText(this.view2, detailToLotteryResultParticipateText);
            TextViewBindingAdapter.setText(this.view3, detailToLotteryResultWinnerText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
