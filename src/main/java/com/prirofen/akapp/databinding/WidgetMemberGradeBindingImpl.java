/*
 * Binds the member-grade widget layout to typed view references, with no data variables. A static
 * table gives each view with an id a slot. The public constructor fills all 31 slots from the
 * inflated root, and the private constructor casts each slot to its view type and passes it to the
 * superclass. One dirty-flag word drives the bind cycle: construction calls invalidateAll, which
 * marks work pending and schedules a rebind, and executeBindings later clears the flag without
 * updating any view. Every read or write of the flag synchronizes on the instance.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prirofen.akapp.R;

public class WidgetMemberGradeBindingImpl extends WidgetMemberGradeBinding  {

    /**
     * There are no included sub-layouts, so this stays null and mapBindings resolves only views in
     * this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root, which is why 30 entries need an array of 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.member_upgrade_logo, 2);
        sViewsWithIds.put(R.id.tv_grade_title, 3);
        sViewsWithIds.put(R.id.policy_title_layout, 4);
        sViewsWithIds.put(R.id.raise_line_top, 5);
        sViewsWithIds.put(R.id.tv_raise_desc, 6);
        sViewsWithIds.put(R.id.raise_line_bottom, 7);
        sViewsWithIds.put(R.id.policy_content_layout, 8);
        sViewsWithIds.put(R.id.commission_layout, 9);
        sViewsWithIds.put(R.id.tv_commission, 10);
        sViewsWithIds.put(R.id.tv_commission_name, 11);
        sViewsWithIds.put(R.id.iv_commission_flag, 12);
        sViewsWithIds.put(R.id.bounty_layout, 13);
        sViewsWithIds.put(R.id.tv_bounty, 14);
        sViewsWithIds.put(R.id.tv_bounty_name, 15);
        sViewsWithIds.put(R.id.coupon_layout, 16);
        sViewsWithIds.put(R.id.tv_coupon, 17);
        sViewsWithIds.put(R.id.tv_coupon_name, 18);
        sViewsWithIds.put(R.id.tv_coupon_num, 19);
        sViewsWithIds.put(R.id.service_title_layout, 20);
        sViewsWithIds.put(R.id.service_line_top, 21);
        sViewsWithIds.put(R.id.tv_service_desc, 22);
        sViewsWithIds.put(R.id.service_line_bottom, 23);
        sViewsWithIds.put(R.id.service_recyclerView1, 24);
        sViewsWithIds.put(R.id.service_recyclerView2, 25);
        sViewsWithIds.put(R.id.bottom_btn_layout, 26);
        sViewsWithIds.put(R.id.tv_receive_equity, 27);
        sViewsWithIds.put(R.id.shop_content_layout, 28);
        sViewsWithIds.put(R.id.iv_shop_logo, 29);
        sViewsWithIds.put(R.id.tv_shop_name, 30);
    }

    /**
     * mapBindings walks root once and fills 31 slots, using the id table for the numbered views,
     * before the private constructor takes over.
     */
    public WidgetMemberGradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private WidgetMemberGradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; slot 26
        // comes first, for example. A slot passed at the wrong position fails its cast with a
        // ClassCastException or binds the wrong view. The 0 after root is the count of observed
        // fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[29]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            );
        // The tag on content is cleared once the view lookup is done, and setRootTag then records
        // this binding on the root view.
        this.content.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so hasPendingBindings reports true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flag.
        synchronized(this) {
                // Only one bit is used because there are no variables; any non-zero value means a
                // bind is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of binding inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as its writers. The return after the block is reached
        // only when the flag is 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered, so every change
        // report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, since no view depends on data. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
