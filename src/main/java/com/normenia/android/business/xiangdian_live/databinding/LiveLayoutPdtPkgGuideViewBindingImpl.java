/*
 * Connects two variables to views: a String avatar loaded into ivAvatar through
 * GlideBindingAdapter.loadAvatar, and a LivePdtPkgGuideView whose onClick handles clicks on
 * clContainer, vRvMask and vShareBg. Each setter sets its own bit in mDirtyFlags (0x1 for avatar,
 * 0x2 for view) and requests a rebind. executeBindings takes and clears the bits under the lock,
 * then redoes only the work those bits mark. One OnClickListenerImpl is created lazily and reused,
 * with its target swapped on each view change.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LivePdtPkgGuideView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_layout_pdt_pkg_guide_view: it loads the avatar into iv_avatar and binds the card, the list's mask and the share button to view::onClick.
 */
public class LiveLayoutPdtPkgGuideViewBindingImpl extends LiveLayoutPdtPkgGuideViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow these ids, plus the root at slot 0, hence the 9 passed to
        // mapBindings; a layout view whose type differs from its cast in the constructor throws
        // ClassCastException.
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.rv_pdt_list, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_title_suffix, 6);
        sViewsWithIds.put(R.id.v_rv_mask, 7);
        sViewsWithIds.put(R.id.v_share_bg, 8);
    }

    public LiveLayoutPdtPkgGuideViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LiveLayoutPdtPkgGuideViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets both variable bits, so the first pass loads the avatar and wires the
            // listeners even if neither setter has run; both are then null, which passes null to
            // loadAvatar and clears the three listeners.
            mDirtyFlags = 0x3L;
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
        // Unknown ids return false; a non-String avatar, or a view value that is not a
        // LivePdtPkgGuideView, throws ClassCastException from the cast.
        if (BR.avatar == variableId) {
            setAvatar((String) variable);
        }
        else if (BR.view == variableId) {
            setView((LivePdtPkgGuideView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatar(@Nullable String avatar) {
        this.mAvatar = avatar;
        synchronized(this) {
            // OR keeps any pending bit: setting the avatar while 0x2 is waiting leaves 0x3, so the
            // next pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable LivePdtPkgGuideView view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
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
            // Copy, then clear under the lock: a setter running during this pass adds its bit to
            // the fresh zero and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatar = mAvatar;
        LivePdtPkgGuideView view = mView;
        OnClickListenerImpl viewOnClick = null;
        if ((dirtyFlags & 0x1L) != 0) {
            GlideBindingAdapter.loadAvatar(this.ivAvatar, avatar, null, null, true);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // With a null view, the cached listener is not touched and viewOnClick stays null.
            // With a non-null view, setValue points the one cached OnClickListenerImpl at it and
            // returns it. For example, setView(v) gives all three views the same listener
            // forwarding to v; a later setView(null) sets all three to null.
            if (view != null) {
                // read view::onClick
                viewOnClick = ((mViewOnClick == null) ? (mViewOnClick = new OnClickListenerImpl()) : mViewOnClick).setValue(view);
            }
            this.clContainer.setOnClickListener(viewOnClick);
            this.vRvMask.setOnClickListener(viewOnClick);
            this.vShareBg.setOnClickListener(viewOnClick);
        }
    }

    private OnClickListenerImpl mViewOnClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LivePdtPkgGuideView value;

        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * clear the handler.
         */
        public OnClickListenerImpl setValue(LivePdtPkgGuideView value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
