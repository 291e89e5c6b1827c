/*
 * Binds the component demo screen: one click-listener variable is applied to ten buttons and text
 * views, and the image view gets a fixed callback that goes back. setClickListener stores the
 * listener, sets bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings copies and
 * clears the flags under the lock. It reapplies the listener when either bit is set, and attaches
 * the image callback only on a full invalidation. That callback comes back into this class through
 * _internalCallbackOnClick.
 */
package com.prirofen.akapp.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;
import com.prirofen.akapp.generated.callback.OnClickListener;

public class ActivityComponentDemoBindingImpl extends ActivityComponentDemoBinding
        implements OnClickListener.Listener {

    /**
     * Created once in the constructor with source id 1; the same instance is attached again on
     * every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    /**
     * The root view from slot 0; only its tag is touched, in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    static {
        sIncludes = null;

        // Only slots 12 and 13 come from ids. Slots 1 to 11 are views found by their binding tags
        // and slot 0 is the root, 14 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 12);
        // Slot 13 is looked up by a raw numeric id and passed to the parent as the RecyclerView.
        sViewsWithIds.put(2131363076, 13);
    }

    public ActivityComponentDemoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityComponentDemoBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // 0 observed fields, because the click listener is a plain variable and not an observable.
        // Slots go in parameter order: bindings[13] is first (the RecyclerView) and bindings[12]
        // is last (the TextView).
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[13],
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[4],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[8],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[12]);
        // Each bound view's lookup tag is cleared once the view has been found.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.imageView1.setTag(null);
        this.idTextDev.setTag(null);
        this.idTextTest2.setTag(null);
        this.idTextPre.setTag(null);
        this.idTextRelease.setTag(null);
        this.idTextProduct.setTag(null);
        this.idTextOuterNew.setTag(null);
        this.constraintRoot = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.constraintRoot.setTag(null);
        setRootTag(root);

        // Created before invalidateAll, so it exists when the first rebind attaches it to
        // imageView1.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind: the listener is reapplied and mCallback1 is attached.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 35 is the same property id that setClickListener reports through notifyPropertyChanged;
        // any other id returns false. The value must be a View.OnClickListener or the cast throws.
        if (35 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // listener. Null is allowed and removes the listeners from the ten views on rebind.
        this.mClickListener = clickListener;
        synchronized (this) {
            // OR-ing in bit 1 keeps any full rebind that is already pending.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        // Asks for executeBindings to run so the new listener reaches the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock; the views are then updated outside it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 covers bit 1 (listener set) and bit 2 (full rebind). After only setClickListener
        // the flags are 1: 1 & 3 = 1 updates the ten views, and 1 & 2 = 0 leaves imageView1 as it
        // was.
        if ((dirtyFlags & 3) != 0) {
            this.button1.setOnClickListener(clickListener);
            this.button2.setOnClickListener(clickListener);
            this.button3.setOnClickListener(clickListener);
            this.button4.setOnClickListener(clickListener);
            this.idTextDev.setOnClickListener(clickListener);
            this.idTextTest2.setOnClickListener(clickListener);
            this.idTextPre.setOnClickListener(clickListener);
            this.idTextRelease.setOnClickListener(clickListener);
            this.idTextProduct.setOnClickListener(clickListener);
            this.idTextOuterNew.setOnClickListener(clickListener);
        }
        // Only a full rebind attaches the fixed callback. The constructor's invalidateAll sets bit
        // 2, so the first pass attaches it.
        if ((dirtyFlags & 2) != 0) {
            this.imageView1.setOnClickListener(mCallback1);
        }
    }

    // The bound image view closes the hosting activity.
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId and the clicked view are unused because only callback 1 exists. The root view's
        // context must be an Activity or the cast throws.
        android.content.Context context = getRoot().getContext();
        if (((Activity) context) != null) {
            ((Activity) context).onBackPressed();
        }
    }
}
