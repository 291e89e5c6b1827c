/*
 * Concrete binding for activity_chat. It maps the inflated views into an array of slots, passes
 * them to ActivityChatBinding and wraps the included layout_audio as a nested binding. It declares
 * no variables or observed fields, so its dirty flag only records whether a rebind is pending.
 * Each rebind just forwards to the nested audio binding.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.ui.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots. Slot 0 is the root, 1 is the inner ConstraintLayout, 2 and 4 to 17
        // are the views with ids, and 3 is the included audio layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The include sits under the view in slot 0, and its binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_audio"},
            new int[] {3},
            new int[] {R.layout.layout_audio});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.face_panel, 2);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.left_icon, 5);
        sViewsWithIds.put(R.id.back_imageView, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.title_right_iv_layout, 8);
        sViewsWithIds.put(R.id.title_right_iv, 9);
        sViewsWithIds.put(R.id.tvNetworkError, 10);
        sViewsWithIds.put(R.id.refresh_sl, 11);
        sViewsWithIds.put(R.id.listView, 12);
        sViewsWithIds.put(R.id.svSmartThink, 13);
        sViewsWithIds.put(R.id.llSmartThink, 14);
        sViewsWithIds.put(R.id.custom_service_menu_layout, 15);
        sViewsWithIds.put(R.id.menu_title, 16);
        sViewsWithIds.put(R.id.menu_recycler, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final com.welrerio.im.ui.databinding.LayoutAudioBinding mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 18-slot array from the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The remaining arguments pick slots in the order
        // ActivityChatBinding's constructor lists its views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ListView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.welrerio.im.ui.chat.ResizeLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (com.welrerio.im.ui.widget.IMStatusTextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.welrerio.im.ui.databinding.LayoutAudioBinding) bindings[3];
        // Registers the audio binding as nested, so it is tracked together with this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Tags used to find these views during mapping are cleared once the views are stored.
        this.mboundView1.setTag(null);
        this.msgList.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is a single flag bit because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated too, so it rebinds along with this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the audio binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so nothing is stored and every call returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding receives the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only binding work is rebinding the included audio layout.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
