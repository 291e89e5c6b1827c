package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of activity_live_creator_pre: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class ActivityLiveCreatorPreBindingImpl extends ActivityLiveCreatorPreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_img_bg, 1);
        sViewsWithIds.put(R.id.id_img_business_close, 2);
        sViewsWithIds.put(R.id.id_img_logo, 3);
        sViewsWithIds.put(R.id.id_sbf_top, 4);
        sViewsWithIds.put(R.id.id_txt_detail, 5);
        sViewsWithIds.put(R.id.id_txt_status, 6);
    }

    public ActivityLiveCreatorPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLiveCreatorPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (StatusBarFillView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.liveData == variableId) {
            setLiveData((LiveDetailEntity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((LiveCreatorPreActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveData(@Nullable LiveDetailEntity liveData) {
        this.mLiveData = liveData;
        notifyPropertyChanged(BR.liveData);
    }

    @Override
    public void setActivity(@Nullable LiveCreatorPreActivity activity) {
        this.mActivity = activity;
        notifyPropertyChanged(BR.activity);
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
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
