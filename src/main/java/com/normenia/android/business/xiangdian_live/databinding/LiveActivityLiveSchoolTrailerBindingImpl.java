package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_activity_live_school_trailer: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveActivityLiveSchoolTrailerBindingImpl extends LiveActivityLiveSchoolTrailerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"live_layout_school_trailer_head_item"},
            new int[] {1},
            new int[] {R.layout.live_layout_school_trailer_head_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll, 2);
        sViewsWithIds.put(R.id.live_trailer_order, 3);
        sViewsWithIds.put(R.id.trailer_start_time, 4);
        sViewsWithIds.put(R.id.live_school_intro_desc, 5);
        sViewsWithIds.put(R.id.school_img_view1, 6);
        sViewsWithIds.put(R.id.school_img_view2, 7);
        sViewsWithIds.put(R.id.school_img_view3, 8);
        sViewsWithIds.put(R.id.school_img_view4, 9);
        sViewsWithIds.put(R.id.school_img_view5, 10);
        sViewsWithIds.put(R.id.school_img_view6, 11);
        sViewsWithIds.put(R.id.school_img_view7, 12);
        sViewsWithIds.put(R.id.school_img_view8, 13);
        sViewsWithIds.put(R.id.school_img_view9, 14);
    }

    public LiveActivityLiveSchoolTrailerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LiveActivityLiveSchoolTrailerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.normenia.android.business.xiangdian_live.databinding.LiveLayoutSchoolTrailerHeadItemBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.include1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        include1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include1.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(include1);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
